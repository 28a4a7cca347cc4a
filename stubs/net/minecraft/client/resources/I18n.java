// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.client.resources;

import net.minecraft.util.StatCollector;

/** The same translation as StatCollector (the mod's lang file). */
public class I18n {
	public static String func_135052_a(String key, Object... args) {
		return StatCollector.func_74837_a(key, args);
	}
}
