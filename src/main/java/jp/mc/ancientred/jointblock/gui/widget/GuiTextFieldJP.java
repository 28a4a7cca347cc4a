/*
 * A one-line text field that keeps its own text, focus and colours and is drawn through Gui.
 * mouseClicked sets focus, textboxKeyTyped edits only the end of the text while the field is
 * focused and enabled, and drawTextBox paints it. Text changes go through setText or the backspace
 * branch, so the text stays within maxStringLength.
 */
package jp.mc.ancientred.jointblock.gui.widget;

import jp.mc.ancientred.jointblock.common.JBUnicodeUtil;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;

/**
 * 日本語(IME確定文字)も受け付ける1行テキスト入力欄。文字は末尾に追加し、BackSpaceで末尾を消す。
 */
public class GuiTextFieldJP extends Gui {

	private static final int KEY_BACK = 14;

	private final FontRenderer fontRenderer;
	private final int xPosition;
	private final int yPosition;
	private final int width;
	private final int height;
	private String text = "";
	private int maxStringLength = 32;
	private boolean isFocused;
	private boolean isEnabled = true;
	private boolean visible = true;
	private boolean enableBackgroundDrawing = true;
	private int enabledColor = 0xE0E0E0;
	private int disabledColor = 0x707070;

	public GuiTextFieldJP(FontRenderer fontRenderer, int x, int y, int width, int height) {
		this.fontRenderer = fontRenderer;
		this.xPosition = x;
		this.yPosition = y;
		this.width = width;
		this.height = height;
	}

	public void setTextColor(int color) {
		this.enabledColor = color;
	}

	public void setDisabledTextColour(int color) {
		this.disabledColor = color;
	}

	public void setEnableBackgroundDrawing(boolean enable) {
		this.enableBackgroundDrawing = enable;
	}

	public void setMaxStringLength(int length) {
		this.maxStringLength = length;
		// Re-applies the new limit at once: "abcdef" with a limit of 4 becomes "abcd".
		setText(this.text);
	}

	public void setText(String newText) {
		this.text = newText.length() > this.maxStringLength ? newText.substring(0, this.maxStringLength) : newText;
	}

	public String getText() {
		return this.text;
	}

	public boolean isFocused() {
		return this.isFocused;
	}

	public void setEnabled(boolean enabled) {
		this.isEnabled = enabled;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** 欄内のクリックでフォーカス、欄外のクリックでフォーカスを外す。非表示・無効の間はフォーカスしない。 */
	public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
		// Focus is recomputed on every click, so a click outside the field, or one made while it
		// is hidden or disabled, drops focus; the right and bottom edges are exclusive.
		this.isFocused = this.visible && this.isEnabled
				&& mouseX >= this.xPosition && mouseX < this.xPosition + this.width
				&& mouseY >= this.yPosition && mouseY < this.yPosition + this.height;
	}

	/** @return true:このキーを受け取った(フォーカスが無い時は常にfalse) */
	public boolean textboxKeyTyped(char typedChar, int keyCode) {
		if (!this.isFocused || !this.isEnabled) {
			return false;
		}
		if (keyCode == KEY_BACK) {
			// Backspace on empty text still counts as consumed.
			if (this.text.length() > 0) {
				this.text = this.text.substring(0, this.text.length() - 1);
			}
			return true;
		}
		// Besides what isJPChar accepts, takes characters from space upward except 127 and the
		// section sign; control characters fall through to false.
		if (JBUnicodeUtil.isJPChar(typedChar) || (typedChar >= ' ' && typedChar != 127 && typedChar != '\u00a7')) {
			// At the limit, setText cuts the new character off again, yet the key is still
			// reported as consumed.
			setText(this.text + typedChar);
			return true;
		}
		return false;
	}

	public void drawTextBox() {
		if (this.visible) {
			if (this.enableBackgroundDrawing) {
				func_73734_a(this.xPosition - 1, this.yPosition - 1, this.xPosition + this.width + 1, this.yPosition + this.height + 1, 0xFFA0A0A0);
				func_73734_a(this.xPosition, this.yPosition, this.xPosition + this.width, this.yPosition + this.height, 0xFF000000);
			}
			// The underscore is only drawn, never stored in text.
			String shown = this.isFocused ? this.text + "_" : this.text;
			this.fontRenderer.func_78261_a(shown, this.xPosition + 4, this.yPosition + (this.height - 8) / 2, this.isEnabled ? this.enabledColor : this.disabledColor);
		}
	}
}
