// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.util;

public class ChatComponentTranslation extends ChatComponentStyle {
	private final String field_150276_d;
	private final Object[] field_150277_e;

	public ChatComponentTranslation(String key, Object... args) {
		this.field_150276_d = key;
		this.field_150277_e = args;
	}

	/** the translated key with its arguments (components as their text) */
	public String func_150260_c() {
		Object[] args = new Object[field_150277_e.length];
		for (int i = 0; i < args.length; i++) {
			args[i] = field_150277_e[i] instanceof IChatComponent ? ((IChatComponent) field_150277_e[i]).func_150260_c() : field_150277_e[i];
		}
		return StatCollector.func_74837_a(field_150276_d, args);
	}
}
