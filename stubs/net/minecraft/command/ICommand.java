// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.command;

import java.util.List;

public interface ICommand {
	/** getCommandName */
	String func_71517_b();

	/** getCommandUsage */
	String func_71518_a(ICommandSender sender);

	/** getCommandAliases */
	List func_71514_a();

	/** processCommand */
	void func_71515_b(ICommandSender sender, String[] args);

	/** canCommandSenderUseCommand */
	boolean func_71519_b(ICommandSender sender);
}
