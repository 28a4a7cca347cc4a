// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.tileentity;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class TileEntity {
	/** worldObj */
	public World field_145850_b;
	/** xCoord, yCoord, zCoord */
	public int field_145851_c;
	public int field_145848_d;
	public int field_145849_e;
	/** blockMetadata: -1 until known */
	public int field_145847_g = -1;
	/** blockType */
	protected Block field_145854_h;
	/** tileEntityInvalid */
	protected boolean field_145846_f;

	/** getWorldObj */
	public World func_145831_w() {
		return this.field_145850_b;
	}

	/** setWorldObj */
	public void func_145834_a(World world) {
		this.field_145850_b = world;
	}

	/** readFromNBT */
	public void func_145839_a(NBTTagCompound tag) {
		this.field_145851_c = tag.func_74762_e("x");
		this.field_145848_d = tag.func_74762_e("y");
		this.field_145849_e = tag.func_74762_e("z");
	}

	/** writeToNBT: "id" is the name the class was registered under (GameRegistry.registerTileEntity) */
	public void func_145841_b(NBTTagCompound tag) {
		for (Map.Entry<String, Class<? extends TileEntity>> entry : GameRegistry.tileEntities.entrySet()) {
			if (entry.getValue() == this.getClass()) {
				tag.func_74778_a("id", entry.getKey());
			}
		}
		tag.func_74768_a("x", this.field_145851_c);
		tag.func_74768_a("y", this.field_145848_d);
		tag.func_74768_a("z", this.field_145849_e);
	}

	/** updateEntity: each tick */
	public void func_145845_h() {
	}

	/** getBlockType */
	public Block func_145838_q() {
		if (this.field_145854_h == null) {
			this.field_145854_h = this.field_145850_b.func_147439_a(this.field_145851_c, this.field_145848_d, this.field_145849_e);
		}
		return this.field_145854_h;
	}

	/** markDirty */
	public void func_70296_d() {
		if (this.field_145850_b != null) {
			this.field_145847_g = this.field_145850_b.func_72805_g(this.field_145851_c, this.field_145848_d, this.field_145849_e);
		}
	}

	/** getDistanceFrom: the squared distance from the block's centre */
	public double func_145835_a(double x, double y, double z) {
		double dx = this.field_145851_c + 0.5D - x;
		double dy = this.field_145848_d + 0.5D - y;
		double dz = this.field_145849_e + 0.5D - z;
		return dx * dx + dy * dy + dz * dz;
	}

	/** isInvalid */
	public boolean func_145837_r() {
		return this.field_145846_f;
	}

	/** invalidate */
	public void func_145843_s() {
		this.field_145846_f = true;
	}

	/** getDescriptionPacket: what the host sends the client for a block marked for update; null for none */
	public Packet func_145844_m() {
		return null;
	}

	/** Forge: the client side receives the description packet */
	public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity packet) {
	}

	/** Forge */
	public boolean shouldRenderInPass(int pass) {
		return pass == 0;
	}

	/** Forge */
	public AxisAlignedBB getRenderBoundingBox() {
		return AxisAlignedBB.func_72330_a(this.field_145851_c, this.field_145848_d, this.field_145849_e,
				this.field_145851_c + 1, this.field_145848_d + 1, this.field_145849_e + 1);
	}
}
