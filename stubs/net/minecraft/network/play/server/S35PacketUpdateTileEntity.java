// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.Packet;

/** A tile entity's data for the client (the host delivers it to the tile entity at the same position). */
public class S35PacketUpdateTileEntity extends Packet {
	private final NBTTagCompound nbt;

	public S35PacketUpdateTileEntity(int x, int y, int z, int metadata, NBTTagCompound nbt) {
		this.nbt = nbt;
	}

	/** func_148857_g: the compound */
	public NBTTagCompound func_148857_g() {
		return this.nbt;
	}
}
