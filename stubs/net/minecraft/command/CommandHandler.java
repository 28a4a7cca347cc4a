// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ChatComponentTranslation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;

/** The server's commands (registered at server start). */
public class CommandHandler {

	/** Name or alias -> command. */
	public final Map<String, ICommand> commands = new HashMap<String, ICommand>();

	/** registerCommand */
	public ICommand func_71560_a(ICommand command) {
		commands.put(command.func_71517_b(), command);
		if (command.func_71514_a() != null) {
			for (Object alias : command.func_71514_a()) commands.put((String)alias, command);
		}
		return command;
	}

	/**
	 * executeCommand: runs "/name args..." if the sender may use it, after CommandEvent on the
	 * Forge bus (a cancelled event stops it). A refusal or a CommandException goes to the sender's
	 * chat. Returns 0 when the name is unknown or the event was cancelled, else 1.
	 */
	public int func_71556_a(ICommandSender sender, String message) {
		String[] words = message.trim().replaceFirst("^/", "").split(" ");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		ICommand command = commands.get(words[0]);
		if (command == null) {
			sender.func_145747_a(new ChatComponentTranslation("commands.generic.notFound"));
			return 0;
		}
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
