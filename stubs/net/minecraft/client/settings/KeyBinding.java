// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

/** No keyboard: a binding is pressed while the host says its key is down (func_74510_a). */
public class KeyBinding {
	private static final List<KeyBinding> all = new ArrayList<KeyBinding>();

	private final String description;
	private final int keyCode;
	private boolean pressed;

	public KeyBinding(String description, int keyCode, String category) {
		this.description = description;
		this.keyCode = keyCode;
		all.add(this);
	}

	public static void func_74510_a(int keyCode, boolean pressed) {
		for (KeyBinding k : all) {
			if (k.keyCode == keyCode) k.pressed = pressed;
		}
	}

	public boolean func_151470_d() {
		return pressed;
	}

	public int func_151463_i() {
		return keyCode;
	}

	public String func_151464_g() {
		return description;
	}
}
