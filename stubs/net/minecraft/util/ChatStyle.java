// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.util;

public class ChatStyle {
	/** setColor: chat is printed as plain text, so the colour is not kept */
	public ChatStyle func_150238_a(EnumChatFormatting color) {
		return this;
	}
}
