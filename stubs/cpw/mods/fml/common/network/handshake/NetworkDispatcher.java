// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package cpw.mods.fml.common.network.handshake;

import cpw.mods.fml.common.network.internal.FMLProxyPacket;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.util.AttributeKey;

/** FML's handler of a connection ("fml:packet_handler"), also kept under FML_DISPATCHER on its
 *  netty channel. Arriving packets pass it unchanged. */
public class NetworkDispatcher extends ChannelInboundHandlerAdapter {

	public static final AttributeKey<NetworkDispatcher> FML_DISPATCHER = new AttributeKey<NetworkDispatcher>("fml:dispatcher");

	private ChannelHandlerContext ctx;

	@Override
	public void handlerAdded(ChannelHandlerContext ctx) {
		this.ctx = ctx;
	}

	/** Sends the packet out over this connection (to the other side). */
	public void sendProxy(FMLProxyPacket packet) {
		ctx.writeAndFlush(packet);
	}
}
