/*
 * A vertical slider built on GuiButton. A press inside it sets sliderValue from the mouse and
 * starts a drag, each draw during the drag re-reads the mouse y, and release ends the drag.
 * getValueInt maps the 0..1 fraction back to minValue..maxValue.
 */
package jp.mc.ancientred.jointblock.gui.widget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

/**
 * 縦スライダー。sliderValue は 0(上端)～1(下端) に正規化して持ち、getValueInt は minValue～maxValue を返す。
 */
public class GuiVerticalSlider extends GuiButton {

	private static final int KNOB_HEIGHT = 8;

	public double sliderValue;
	public double minValue;
	public double maxValue;
	private boolean dragging;

	public GuiVerticalSlider(int id, int x, int y, int width, int height, double minValue, double maxValue, double current) {
		super(id, x, y, width, height, "");
		this.minValue = minValue;
		this.maxValue = maxValue;
		// With max not above min the fraction is 0; for min 0, max 10 and current 4 it is 0.4.
		this.sliderValue = maxValue > minValue ? (current - minValue) / (maxValue - minValue) : 0.0D;
	}

	public int getValueInt() {
		// Rounds to the nearest integer: 0.46 of the range 0..10 gives 5.
		return (int)Math.round(this.sliderValue * (this.maxValue - this.minValue) + this.minValue);
	}

	private void setSliderValueFromMouse(int mouseY) {
		// The knob's centre follows the mouse over a travel of height minus 8; for y 100, height
		// 58 and mouseY 129 the value is (129 - 104) / 50 = 0.5, then clamped to 0..1.
		this.sliderValue = (double)(mouseY - (this.field_146129_i + KNOB_HEIGHT / 2)) / (double)(this.field_146121_g - KNOB_HEIGHT);
		if (this.sliderValue < 0.0D) {
			this.sliderValue = 0.0D;
		}
		if (this.sliderValue > 1.0D) {
			this.sliderValue = 1.0D;
		}
	}

	@Override
	public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
		if (this.field_146125_m) {
			if (this.dragging) {
				setSliderValueFromMouse(mouseY);
			}
			// 溝とつまみ
			func_73734_a(this.field_146128_h, this.field_146129_i, this.field_146128_h + this.field_146120_f, this.field_146129_i + this.field_146121_g, 0xFF8B8B8B);
			int knobY = this.field_146129_i + (int)(this.sliderValue * (this.field_146121_g - KNOB_HEIGHT));
			func_73734_a(this.field_146128_h, knobY, this.field_146128_h + this.field_146120_f, knobY + KNOB_HEIGHT, 0xFFFFFFFF);
		}
	}

	@Override
	public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
		if (super.func_146116_c(mc, mouseX, mouseY)) {
			setSliderValueFromMouse(mouseY);
			this.dragging = true;
			return true;
		}
		return false;
	}

	@Override
	public void func_146118_a(int mouseX, int mouseY) {
		this.dragging = false;
	}
}
