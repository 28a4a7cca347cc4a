// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.util;

public interface IChatComponent {
	/** getChatStyle */
	ChatStyle func_150256_b();

	/** getUnformattedText */
	String func_150260_c();
}
