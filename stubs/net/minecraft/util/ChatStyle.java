// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.util;

public class ChatStyle {
	private EnumChatFormatting field_150247_b;

	/** getColor */
	public EnumChatFormatting func_150215_a() {
		return field_150247_b;
	}

	/** setColor */
	public ChatStyle func_150238_a(EnumChatFormatting color) {
		this.field_150247_b = color;
		return this;
	}
}
