// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.client.gui;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;

/** Keeps its buttons; the host clicks them and types into it through hostClick/hostType. */
public class GuiScreen extends Gui {
	public Minecraft field_146297_k;
	public int field_146294_l;
	public int field_146295_m;
	public List field_146292_n = new ArrayList();
	public boolean field_146291_p;
	public FontRenderer field_146289_q;
	private GuiButton selectedButton;

	public void func_146280_a(Minecraft mc, int width, int height) {
		field_146297_k = mc;
		field_146289_q = mc.field_71466_p;
		field_146294_l = width;
		field_146295_m = height;
		field_146292_n.clear();
		func_73866_w_();
		MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(this, field_146292_n));
	}

	public void func_73866_w_() {}

	public void func_73876_c() {}

	public void func_146281_b() {}

	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		for (Object b : field_146292_n) ((GuiButton)b).func_146112_a(field_146297_k, mouseX, mouseY);
	}

	protected void func_73869_a(char typedChar, int keyCode) {
		if (keyCode == 1) field_146297_k.func_147108_a(null);
	}

	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
		if (mouseButton != 0) return;
		for (Object o : new ArrayList(field_146292_n)) {
			GuiButton b = (GuiButton)o;
			if (b.func_146116_c(field_146297_k, mouseX, mouseY)) {
				selectedButton = b;
				func_146284_a(b);
			}
		}
	}

	/** Mouse moved or released (state 0 = left button up). */
	protected void func_146286_b(int mouseX, int mouseY, int state) {
		if (selectedButton != null && state == 0) {
			selectedButton.func_146118_a(mouseX, mouseY);
			selectedButton = null;
		}
	}

	protected void func_146284_a(GuiButton button) {}

	public void func_146282_l() {
		if (Keyboard.getEventKeyState()) func_73869_a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
		field_146297_k.func_152348_aa();
	}

	/**
	 * Host: a left click (press and release) on the button with this id, in the middle of its width
	 * and at the given share of its height (0 its top, 1 its bottom). False if there is none.
	 */
	public boolean hostClick(int id, float where) {
		for (Object o : field_146292_n) {
			GuiButton b = (GuiButton)o;
			if (b.field_146127_k == id) {
				int x = b.field_146128_h + b.field_146120_f / 2;
				int y = b.field_146129_i + Math.min(b.field_146121_g - 1, (int)(where * b.field_146121_g));
				func_73864_a(x, y, 0);
				func_146286_b(x, y, 0);
				return true;
			}
		}
		return false;
	}

	/**
	 * Host: clicks the middle of the screen's first text field (a field object with int xPosition,
	 * yPosition, width and height), as a player does to focus it, then types each character as a
	 * key-down event ('\b' is the backspace key).
	 */
	public void hostType(String text) throws IllegalAccessException {
		int[] box = textFieldBox();
		if (box != null) func_73864_a(box[0] + box[2] / 2, box[1] + box[3] / 2, 0);
		for (char ch : text.toCharArray()) {
			Keyboard.eventCharacter = ch;
			Keyboard.eventKey = ch == '\b' ? Keyboard.KEY_BACK : 0;
			Keyboard.eventKeyState = true;
			func_146282_l();
		}
		Keyboard.eventKeyState = false;
	}

	private int[] textFieldBox() throws IllegalAccessException {
		String[] names = {"xPosition", "yPosition", "width", "height"};
		for (Class c = getClass(); c != GuiScreen.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				f.setAccessible(true);
				Object o = f.get(this);
				if (o == null || f.getType().isPrimitive()) continue;
				try {
					int[] box = new int[4];
					for (int i = 0; i < 4; i++) {
						Field g = o.getClass().getDeclaredField(names[i]);
						g.setAccessible(true);
						box[i] = g.getInt(o);
					}
					return box;
				} catch (NoSuchFieldException e) {
				}
			}
		}
		return null;
	}
}
