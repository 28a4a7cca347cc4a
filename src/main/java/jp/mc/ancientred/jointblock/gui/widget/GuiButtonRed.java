/*
 * Draws a GuiButton as a solid red rectangle with its label centred on it, and does so only while
 * field_146125_m is set; only the drawing step is replaced, so clicking and everything else stay
 * those of GuiButton.
 */
package jp.mc.ancientred.jointblock.gui.widget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;

/**
 * 注意を促す赤いボタン。動作は GuiButton と同じ。
 */
public class GuiButtonRed extends GuiButton {

	public GuiButtonRed(int id, int x, int y, int width, int height, String label) {
		super(id, x, y, width, height, label);
	}

	@Override
	public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
		if (this.field_146125_m) {
			FontRenderer fontRenderer = mc.field_71466_p;
			func_73734_a(this.field_146128_h, this.field_146129_i, this.field_146128_h + this.field_146120_f, this.field_146129_i + this.field_146121_g, this.field_146124_l ? 0xFFAA2222 : 0xFF553333);
			// Centres the label: for a width of 100 and text 40 pixels wide, labelX is x + 30, and
			// the y offset centres an 8-pixel line in the same way.
			int labelX = this.field_146128_h + (this.field_146120_f - fontRenderer.func_78256_a(this.field_146126_j)) / 2;
			fontRenderer.func_78261_a(this.field_146126_j, labelX, this.field_146129_i + (this.field_146121_g - 8) / 2, this.field_146124_l ? 0xFFFFFF : 0xA0A0A0);
		}
	}
}
