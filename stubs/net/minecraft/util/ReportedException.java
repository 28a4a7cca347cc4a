// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.util;

import net.minecraft.crash.CrashReport;

public class ReportedException extends RuntimeException {
	private final CrashReport field_71576_a;

	public ReportedException(CrashReport report) {
		super(report.func_71501_a(), report.func_71505_b());
		this.field_71576_a = report;
	}

	public String toString() {
		return super.toString() + "\n" + field_71576_a;
	}
}
