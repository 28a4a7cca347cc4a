// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraftforge.client;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;

/** Commands that run on the client, tried before the server's. */
public class ClientCommandHandler {
	public static final ClientCommandHandler instance = new ClientCommandHandler();

	/** Name or alias -> command. */
	public final Map<String, ICommand> commands = new HashMap<String, ICommand>();

	public ICommand func_71560_a(ICommand command) {
		commands.put(command.func_71517_b(), command);
		if (command.func_71514_a() != null) {
			for (Object alias : command.func_71514_a()) commands.put((String)alias, command);
		}
		return command;
	}

	/**
	 * Runs "/name args..." if name is a client command the sender may use: fires CommandEvent and
	 * runs the command unless a listener cancelled it. A CommandException goes to the sender's chat.
	 * Returns 1 when the command ran (or failed with a message), 0 when it is no client command or
	 * was cancelled.
	 */
	public int func_71556_a(ICommandSender sender, String message) {
		String[] words = message.trim().replaceFirst("^/", "").split(" ");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		ICommand command = commands.get(words[0]);
		if (command == null) return 0;
		if (!command.func_71519_b(sender)) {
			sender.func_145747_a(new ChatComponentTranslation("commands.generic.permission"));
			return 1;
		}
		if (MinecraftForge.EVENT_BUS.post(new CommandEvent(command, sender, args))) return 0;
		try {
			command.func_71515_b(sender, args);
		} catch (CommandException e) {
			sender.func_145747_a(new ChatComponentTranslation(e.getMessage(), e.func_74844_a()));
		}
		return 1;
	}
}
