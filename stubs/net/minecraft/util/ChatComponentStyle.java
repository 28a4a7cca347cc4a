// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.util;

public abstract class ChatComponentStyle implements IChatComponent {
	private ChatStyle field_150250_b = new ChatStyle();

	public ChatStyle func_150256_b() {
		return field_150250_b;
	}

	public String toString() {
		return func_150260_c();
	}
}
