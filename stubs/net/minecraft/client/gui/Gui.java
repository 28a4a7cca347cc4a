// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.client.gui;

import net.minecraft.util.IIcon;

/** The renderer is not rebuilt: textured and filled rectangles draw nothing. */
public class Gui {
	public static void func_73734_a(int left, int top, int right, int bottom, int color) {}

	public void func_73729_b(int x, int y, int u, int v, int width, int height) {}

	public void func_94065_a(int x, int y, IIcon icon, int width, int height) {}
}
