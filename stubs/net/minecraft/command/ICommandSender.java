// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.command;

import net.minecraft.util.IChatComponent;

public interface ICommandSender {
	/** getCommandSenderName */
	String func_70005_c_();

	/** addChatMessage */
	void func_145747_a(IChatComponent message);

	/** canCommandSenderUseCommand: permission level and command name */
	boolean func_70003_b(int level, String command);
}
