// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.command;

import java.util.List;

import net.minecraft.util.ChatComponentTranslation;

public abstract class CommandBase implements ICommand {
	/** getRequiredPermissionLevel */
	public int func_82362_a() {
		return 4;
	}

	public List func_71514_a() {
		return null;
	}

	public boolean func_71519_b(ICommandSender sender) {
		return sender.func_70003_b(func_82362_a(), func_71517_b());
	}

	/** notifyOperators: in single player the sender is the operator and gets the message */
	public static void func_152373_a(ICommandSender sender, ICommand command, String key, Object... args) {
		sender.func_145747_a(new ChatComponentTranslation(key, args));
	}
}
