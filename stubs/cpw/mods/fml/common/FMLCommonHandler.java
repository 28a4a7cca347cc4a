// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.server.MinecraftServer;

public class FMLCommonHandler {

	private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

	/** The FML bus: PlayerEvent, TickEvent and FMLNetworkEvent go here. */
	private final EventBus eventBus = new EventBus();

	/** Set by the host when its integrated server starts. */
	public MinecraftServer minecraftServer;

	public static FMLCommonHandler instance() {
		return INSTANCE;
	}

	/** One process plays single player, so the physical side is always the client. */
	public Side getSide() {
		return Side.CLIENT;
	}

	public EventBus bus() {
		return eventBus;
	}

	public MinecraftServer getMinecraftServerInstance() {
		return minecraftServer;
	}
}
