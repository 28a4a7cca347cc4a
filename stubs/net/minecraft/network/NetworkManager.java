// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.network;

import cpw.mods.fml.common.network.handshake.NetworkDispatcher;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;

/**
 * One end of a connection. Its netty channel is a real EmbeddedChannel: packets written inbound pass
 * FML's dispatcher, "fml:packet_handler" (and whatever handlers were added after it), and can be
 * read at the end of the pipeline. The dispatcher is also kept under FML_DISPATCHER, as FML does.
 */
public class NetworkManager {
	private final EmbeddedChannel channel;

	public NetworkManager() {
		// An EmbeddedChannel must start with a handler; it is swapped for the named one at once.
		ChannelHandler first = new ChannelInboundHandlerAdapter();
		NetworkDispatcher dispatcher = new NetworkDispatcher();
		this.channel = new EmbeddedChannel(first);
		this.channel.pipeline().replace(first, "fml:packet_handler", dispatcher);
		this.channel.attr(NetworkDispatcher.FML_DISPATCHER).set(dispatcher);
	}

	public EmbeddedChannel channel() {
		return this.channel;
	}
}
