// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.crash;

public class CrashReportCategory {
	private final StringBuilder field_85077_c;

	public CrashReportCategory(CrashReport report, String name) {
		this.field_85077_c = new StringBuilder("-- " + name + " --");
	}

	public String toString() {
		return field_85077_c.toString();
	}
}
