// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraftforge.event;

import cpw.mods.fml.common.eventhandler.Cancelable;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;

/** Posted before a command runs; cancelling it stops the command. */
@Cancelable
public class CommandEvent extends cpw.mods.fml.common.eventhandler.Event {

	public final ICommand command;
	public final ICommandSender sender;
	public String[] parameters;

	public CommandEvent(ICommand command, ICommandSender sender, String[] parameters) {
		this.command = command;
		this.sender = sender;
		this.parameters = parameters;
	}
}
