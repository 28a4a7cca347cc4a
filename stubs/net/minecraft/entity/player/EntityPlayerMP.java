// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.play.server.S1BPacketEntityAttach;
import net.minecraft.world.World;

/** The player on the server side. */
public class EntityPlayerMP extends EntityPlayer {
	/** playerNetServerHandler: set by the handler's constructor */
	public NetHandlerPlayServer field_71135_a;

	public EntityPlayerMP(World world, String name) {
		super(world, name);
		this.field_70129_M = 0.0F;
	}

	/** mountEntity: also tells the client */
	public void func_70078_a(Entity entity) {
		super.func_70078_a(entity);
		this.field_71135_a.func_147359_a(new S1BPacketEntityAttach(0, this, this.field_70154_o));
		this.field_71135_a.func_147364_a(this.field_70165_t, this.field_70163_u, this.field_70161_v, this.field_70177_z, this.field_70125_A);
	}

	/** setPositionAndUpdate */
	public void func_70634_a(double x, double y, double z) {
		this.field_71135_a.func_147364_a(x, y, z, this.field_70177_z, this.field_70125_A);
	}
}
