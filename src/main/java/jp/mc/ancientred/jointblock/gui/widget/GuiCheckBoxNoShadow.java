/*
 * Replaces the drawing of a Forge config checkbox with an 11-pixel box, an "x" mark when checked
 * and the label to its right; checking and unchecking stay inherited.
 */
package jp.mc.ancientred.jointblock.gui.widget;

import cpw.mods.fml.client.config.GuiCheckBox;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;

/**
 * 明るい背景の上に置くチェックボックス。ラベルを影なしで packedFGColour (0 なら黒) で描く。
 */
public class GuiCheckBoxNoShadow extends GuiCheckBox {

	private static final int BOX_WIDTH = 11;

	public GuiCheckBoxNoShadow(int id, int x, int y, String label, boolean checked) {
		super(id, x, y, label, checked);
	}

	@Override
	public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
		if (this.field_146125_m) {
			FontRenderer fontRenderer = mc.field_71466_p;
			func_73734_a(this.field_146128_h, this.field_146129_i, this.field_146128_h + BOX_WIDTH, this.field_146129_i + BOX_WIDTH, 0xFF373737);
			// Inset by one pixel on each side, so the dark fill of the step before is left showing
			// as a 1-pixel border.
			func_73734_a(this.field_146128_h + 1, this.field_146129_i + 1, this.field_146128_h + BOX_WIDTH - 1, this.field_146129_i + BOX_WIDTH - 1, 0xFFFFFFFF);
			if (this.isChecked()) {
				fontRenderer.func_78276_b("x", this.field_146128_h + 3, this.field_146129_i + 1, 0x000000);
			}
			// The label uses packedFGColour only while field_146124_l is set, and grey 0xA0A0A0
			// otherwise.
			fontRenderer.func_78276_b(this.field_146126_j, this.field_146128_h + BOX_WIDTH + 2, this.field_146129_i + 2, this.field_146124_l ? this.packedFGColour : 0xA0A0A0);
		}
	}
}
