/*
 * Client-side Netty inbound step that takes FMLProxyPacket messages on its configured channel and
 * hands them to JBPacketHandlerClient.switchByPacketType without passing them on. Every other
 * message is forwarded down the pipeline unchanged.
 */
package jp.mc.ancientred.jointblock.packet;

import cpw.mods.fml.common.network.internal.FMLProxyPacket;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import net.minecraft.network.Packet;

public class JBClientPacketInboudHandler extends SimpleChannelInboundHandler<Packet> {

	private final String channelName;

	public JBClientPacketInboudHandler(String channelName) {
		this.channelName = channelName;
	}

	@Override
	protected void channelRead0(ChannelHandlerContext ctx, Packet msg) throws Exception {
		if (msg instanceof FMLProxyPacket) {
			FMLProxyPacket packet = (FMLProxyPacket)msg;
				if (channelName.equals(packet.channel())) {
					JBPacketHandlerClient.switchByPacketType(packet);
					return;
				}
		}
		ctx.fireChannelRead(msg);
	}

}
