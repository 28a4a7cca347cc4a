// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.client.network;

import cpw.mods.fml.common.network.FMLEventChannel;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;
import net.minecraft.network.Packet;

public class NetHandlerPlayClient {
	/** Sends a packet to the server; the mod only sends FMLProxyPackets, queued like FMLEventChannel.sendToServer. */
	public void func_147297_a(Packet packet) {
		FMLEventChannel.toServer.add((FMLProxyPacket)packet);
	}
}
