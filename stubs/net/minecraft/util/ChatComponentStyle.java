// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.util;

public abstract class ChatComponentStyle implements IChatComponent {
	private ChatStyle field_150250_b = new ChatStyle();

	public ChatStyle func_150256_b() {
		return field_150250_b;
	}

	public String func_150254_d() {
		EnumChatFormatting color = field_150250_b.func_150215_a();
		return (color == null ? "" : color.toString()) + func_150260_c() + EnumChatFormatting.RESET;
	}

	public String toString() {
		return func_150260_c();
	}
}
