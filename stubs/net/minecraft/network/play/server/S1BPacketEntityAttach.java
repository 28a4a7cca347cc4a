// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.network.play.server;

import net.minecraft.entity.Entity;
import net.minecraft.network.Packet;

/** Tells the client that an entity rides another (vehicle id -1: it rides nothing). */
public class S1BPacketEntityAttach extends Packet {
	public S1BPacketEntityAttach(int leash, Entity entity, Entity vehicle) {
	}
}
