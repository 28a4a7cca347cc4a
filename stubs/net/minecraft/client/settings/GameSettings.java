// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.client.settings;

import org.lwjgl.input.Keyboard;

public class GameSettings {
	public int field_74320_O;
	public String field_74363_ab = "en_US";
	public KeyBinding field_74311_E = new KeyBinding("key.sneak", Keyboard.KEY_LSHIFT, "key.categories.movement");

	public static String func_74298_c(int keyCode) {
		return Keyboard.getKeyName(keyCode);
	}
}
