// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.client.renderer;

public class RenderHelper {
	public static void func_74518_a() {}

	public static void func_74519_b() {}
}
