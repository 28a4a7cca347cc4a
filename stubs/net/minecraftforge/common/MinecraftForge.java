// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraftforge.common;

import cpw.mods.fml.common.eventhandler.EventBus;

public class MinecraftForge {

	/** The Forge bus: game events (entity, command, render) go here. */
	public static final EventBus EVENT_BUS = new EventBus();
}
