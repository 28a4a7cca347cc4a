// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;

import net.minecraft.network.NetworkManager;

public class FMLNetworkEvent extends Event {

	/** The receiving side's net handler (NetHandlerPlayClient or NetHandlerPlayServer). */
	public final Object handler;
	public final NetworkManager manager;

	public FMLNetworkEvent(Object handler, NetworkManager manager) {
		this.handler = handler;
		this.manager = manager;
	}

	/** Posted on the FML bus when the client has connected to a server. */
	public static class ClientConnectedToServerEvent extends FMLNetworkEvent {
		public ClientConnectedToServerEvent(Object handler, NetworkManager manager) {
			super(handler, manager);
		}
	}

	/** Posted on a channel's own bus when one of its packets arrives. */
	public static class CustomPacketEvent extends FMLNetworkEvent {
		public final FMLProxyPacket packet;

		public CustomPacketEvent(FMLProxyPacket packet, Object handler, NetworkManager manager) {
			super(handler, manager);
			this.packet = packet;
		}
	}

	public static class ClientCustomPacketEvent extends CustomPacketEvent {
		public ClientCustomPacketEvent(FMLProxyPacket packet, Object handler, NetworkManager manager) {
			super(packet, handler, manager);
		}
	}

	public static class ServerCustomPacketEvent extends CustomPacketEvent {
		public ServerCustomPacketEvent(FMLProxyPacket packet, Object handler, NetworkManager manager) {
			super(packet, handler, manager);
		}
	}
}
