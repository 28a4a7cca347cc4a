// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.client.renderer;

/** Camera orientation terms used for facing sprites; neutral values. */
public class ActiveRenderInfo {
	public static float field_74588_d;
	public static float field_74586_f;
	public static float field_74587_g;
	public static float field_74596_h;
	public static float field_74589_e;
}
