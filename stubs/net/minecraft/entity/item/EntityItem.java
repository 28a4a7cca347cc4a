// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/** A dropped item lying in the world. */
public class EntityItem extends Entity {
	private ItemStack stack;

	public EntityItem(World world) {
		super(world);
		this.func_70105_a(0.25F, 0.25F);
		this.field_70129_M = this.field_70131_O / 2.0F;
	}

	public EntityItem(World world, double x, double y, double z, ItemStack stack) {
		this(world);
		this.func_70107_b(x, y, z);
		this.stack = stack;
	}

	/** Falls and slides until it lies still; bounces a little off the ground. */
	public void func_70071_h_() {
		super.func_70071_h_();
		this.field_70181_x -= 0.04D;
		this.func_70091_d(this.field_70159_w, this.field_70181_x, this.field_70179_y);
		double friction = this.field_70122_E ? 0.6D * 0.98D : 0.98D;
		this.field_70159_w *= friction;
		this.field_70181_x *= 0.98D;
		this.field_70179_y *= friction;
		if (this.field_70122_E) {
			this.field_70181_x *= -0.5D;
		}
	}

	/** getEntityItem */
	public ItemStack func_92059_d() {
		return this.stack;
	}

	protected void func_70088_a() {
	}

	protected void func_70037_a(NBTTagCompound tag) {
		this.stack = ItemStack.func_77949_a(tag.func_74775_l("Item"));
	}

	protected void func_70014_b(NBTTagCompound tag) {
		tag.func_74782_a("Item", this.stack.func_77955_b(new NBTTagCompound()));
	}
}
