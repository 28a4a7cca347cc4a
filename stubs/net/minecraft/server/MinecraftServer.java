// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.server;

import net.minecraft.command.CommandHandler;
import net.minecraft.server.management.ServerConfigurationManager;

public class MinecraftServer {

	private final ServerConfigurationManager configManager = new ServerConfigurationManager();
	private final CommandHandler commandManager = new CommandHandler();

	/** The player list. */
	public ServerConfigurationManager func_71203_ab() {
		return configManager;
	}

	/** getCommandManager */
	public CommandHandler func_71187_D() {
		return commandManager;
	}
}
