// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.crash;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a description, cause and categories; unlike the game, makeCrashReport always builds a new
 * report, even for a cause already carrying one.
 */
public class CrashReport {
	private final String field_71513_a;
	private final Throwable field_71511_b;
	private final List<CrashReportCategory> field_71512_c = new ArrayList<CrashReportCategory>();

	public CrashReport(String description, Throwable cause) {
		this.field_71513_a = description;
		this.field_71511_b = cause;
	}

	/** makeCrashReport */
	public static CrashReport func_85055_a(Throwable cause, String description) {
		return new CrashReport(description, cause);
	}

	/** makeCategory */
	public CrashReportCategory func_85058_a(String name) {
		CrashReportCategory category = new CrashReportCategory(this, name);
		field_71512_c.add(category);
		return category;
	}

	/** getDescription */
	public String func_71501_a() {
		return field_71513_a;
	}

	/** getCrashCause */
	public Throwable func_71505_b() {
		return field_71511_b;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("Description: " + field_71513_a + "\n" + field_71511_b);
		for (CrashReportCategory category : field_71512_c) {
			sb.append("\n").append(category);
		}
		return sb.toString();
	}
}
