// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.util;

public enum EnumChatFormatting {
	RED('c'), WHITE('f'), RESET('r');

	private final char field_96329_z;

	private EnumChatFormatting(char code) {
		this.field_96329_z = code;
	}

	public String toString() {
		return "\u00a7" + field_96329_z;
	}
}
