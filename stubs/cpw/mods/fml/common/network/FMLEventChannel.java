// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.common.network.handshake.NetworkDispatcher;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * A named packet channel whose handlers get ClientCustomPacketEvent / ServerCustomPacketEvent.
 * Delivery hook for the host: a packet to a client goes out over that player's connection (its
 * server-side channel's outbound messages); a packet to the server waits in toServer. Each tick the
 * host moves them: a client-bound one into the client connection's pipeline (writeInbound), and
 * what comes out at its end (readInbound) to deliverToClient; a server-bound one to deliverToServer.
 */
public class FMLEventChannel {

	public static final Queue<FMLProxyPacket> toServer = new ConcurrentLinkedQueue<FMLProxyPacket>();

	private final EventBus eventBus = new EventBus();

	/** Collects the object's @SubscribeEvent methods for this channel's packet events. */
	public void register(Object handler) {
		eventBus.register(handler);
	}

	public void sendTo(FMLProxyPacket packet, EntityPlayerMP player) {
		player.field_71135_a.field_147371_a.channel().attr(NetworkDispatcher.FML_DISPATCHER).get().sendProxy(packet);
	}

	public void sendToServer(FMLProxyPacket packet) {
		toServer.add(packet);
	}

	/** To the players in the point's dimension that are closer than its range. */
	public void sendToAllAround(FMLProxyPacket packet, NetworkRegistry.TargetPoint point) {
		for (Object obj : FMLCommonHandler.instance().getMinecraftServerInstance().func_71203_ab().field_72404_b) {
			EntityPlayerMP player = (EntityPlayerMP)obj;
			double dx = point.x - player.field_70165_t;
			double dy = point.y - player.field_70163_u;
			double dz = point.z - player.field_70161_v;
			if (player.field_71093_bK == point.dimension && dx * dx + dy * dy + dz * dz < point.range * point.range) {
				sendTo(packet, player);
			}
		}
	}

	/** Hands an arrived packet to the handlers of the channel it names (client side). */
	public static void deliverToClient(FMLProxyPacket packet, Object netHandlerPlayClient) {
		FMLEventChannel channel = NetworkRegistry.INSTANCE.channels.get(packet.channel());
		if (channel != null) {
			channel.eventBus.post(new FMLNetworkEvent.ClientCustomPacketEvent(packet, netHandlerPlayClient, null));
		}
	}

	/** Hands an arrived packet to the handlers of the channel it names (server side). */
	public static void deliverToServer(FMLProxyPacket packet, Object netHandlerPlayServer) {
		FMLEventChannel channel = NetworkRegistry.INSTANCE.channels.get(packet.channel());
		if (channel != null) {
			channel.eventBus.post(new FMLNetworkEvent.ServerCustomPacketEvent(packet, netHandlerPlayServer, null));
		}
	}
}
