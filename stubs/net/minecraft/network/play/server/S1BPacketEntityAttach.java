// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.network.play.server;

import net.minecraft.entity.Entity;
import net.minecraft.network.Packet;

/** Tells the client that an entity rides another (vehicle id -1: it rides nothing). */
public class S1BPacketEntityAttach extends Packet {
	private final int leash;
	private final int entityId;
	private final int vehicleEntityId;

	public S1BPacketEntityAttach(int leash, Entity entity, Entity vehicle) {
		this.leash = leash;
		this.entityId = entity.func_145782_y();
		this.vehicleEntityId = vehicle != null ? vehicle.func_145782_y() : -1;
	}

	public int func_149404_c() {
		return this.leash;
	}

	public int func_149403_d() {
		return this.entityId;
	}

	public int func_149402_e() {
		return this.vehicleEntityId;
	}
}
