// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.profiler;

/** Timing sections; nothing is measured here. */
public class Profiler {
	/** startSection */
	public void func_76320_a(String name) {
	}

	/** endSection */
	public void func_76319_b() {
	}
}
