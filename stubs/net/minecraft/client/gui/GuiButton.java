// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
	public int field_146120_f = 200;
	public int field_146121_g = 20;
	public int field_146128_h;
	public int field_146129_i;
	public String field_146126_j;
	public int field_146127_k;
	public boolean field_146124_l = true;
	public boolean field_146125_m = true;
	public int packedFGColour;

	public GuiButton(int id, int x, int y, String label) {
		this(id, x, y, 200, 20, label);
	}

	public GuiButton(int id, int x, int y, int width, int height, String label) {
		field_146127_k = id;
		field_146128_h = x;
		field_146129_i = y;
		field_146120_f = width;
		field_146121_g = height;
		field_146126_j = label;
	}

	/** Draws nothing: the host prints a screen's buttons from its list. */
	public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {}

	/** True when an enabled, visible button is under the mouse. */
	public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
		return field_146124_l && field_146125_m && mouseX >= field_146128_h && mouseY >= field_146129_i
				&& mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;
	}

	public void func_146118_a(int mouseX, int mouseY) {}
}
