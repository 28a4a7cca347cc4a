// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraftforge.client;

import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommandSender;

/** Commands that run on the client, tried before the server's. */
public class ClientCommandHandler extends CommandHandler {
	public static final ClientCommandHandler instance = new ClientCommandHandler();

	/** As the server's, but a name that is no client command is left to the server: returns 0 without a message. */
	public int func_71556_a(ICommandSender sender, String message) {
		return commands.containsKey(message.trim().replaceFirst("^/", "").split(" ")[0]) ? super.func_71556_a(sender, message) : 0;
	}
}
