// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

/** The server's handler of one player's connection. */
public class NetHandlerPlayServer {
	/** netManager */
	public final NetworkManager field_147371_a;
	/** playerEntity */
	public EntityPlayerMP field_147369_b;

	public NetHandlerPlayServer(NetworkManager manager, EntityPlayerMP player) {
		this.field_147371_a = manager;
		this.field_147369_b = player;
		player.field_71135_a = this;
	}

	/** sendPacket: queued on the channel's outbound side, where the host takes it to the client */
	public void func_147359_a(Packet packet) {
		this.field_147371_a.channel().writeOutbound(packet);
	}

	/** setPlayerLocation */
	public void func_147364_a(double x, double y, double z, float yaw, float pitch) {
		this.field_147369_b.func_70080_a(x, y, z, yaw, pitch);
	}
}
