// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.util;

public enum EnumChatFormatting {
	RED, WHITE
}
