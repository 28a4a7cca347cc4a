// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.entity.projectile;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/** A thrown thing: flies by its motion each tick and calls onImpact on the first block or entity in its way. */
public abstract class EntityThrowable extends Entity {
	private EntityLivingBase thrower;
	private int ticksInAir;

	public EntityThrowable(World world) {
		super(world);
		this.func_70105_a(0.25F, 0.25F);
	}

	/** Thrown by the entity from its eyes, where it looks, at speed 1.5. */
	public EntityThrowable(World world, EntityLivingBase thrower) {
		this(world);
		this.thrower = thrower;
		// The game then shifts the start 0.16 sideways and 0.1 down, and adds random spread to the
		// heading.
		this.func_70012_b(thrower.field_70165_t, thrower.field_70163_u + thrower.func_70047_e(), thrower.field_70161_v, thrower.field_70177_z, thrower.field_70125_A);
		Vec3 look = thrower.func_70676_i(1.0F);
		this.field_70159_w = look.field_72450_a * 1.5D;
		this.field_70181_x = look.field_72448_b * 1.5D;
		this.field_70179_y = look.field_72449_c * 1.5D;
	}

	public EntityThrowable(World world, double x, double y, double z) {
		this(world);
		this.func_70107_b(x, y, z);
	}

	/** setThrowableHeading: flies along the direction at the given speed (the stand-in throws without spread) */
	public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy) {
		double length = Math.sqrt(x * x + y * y + z * z);
		this.field_70159_w = x / length * velocity;
		this.field_70181_x = y / length * velocity;
		this.field_70179_y = z / length * velocity;
	}

	/** getThrower */
	public EntityLivingBase func_85052_h() {
		return this.thrower;
	}

	/** onImpact */
	protected abstract void func_70184_a(MovingObjectPosition hit);

	public void func_70071_h_() {
		super.func_70071_h_();
		++this.ticksInAir;
		Vec3 from = Vec3.func_72443_a(this.field_70165_t, this.field_70163_u, this.field_70161_v);
		Vec3 to = from.func_72441_c(this.field_70159_w, this.field_70181_x, this.field_70179_y);
		MovingObjectPosition hit = null;
		double nearest = Double.MAX_VALUE;

		for (int x = MathHelper.func_76128_c(Math.min(from.field_72450_a, to.field_72450_a)); x <= MathHelper.func_76128_c(Math.max(from.field_72450_a, to.field_72450_a)); ++x) {
			for (int y = MathHelper.func_76128_c(Math.min(from.field_72448_b, to.field_72448_b)); y <= MathHelper.func_76128_c(Math.max(from.field_72448_b, to.field_72448_b)); ++y) {
				for (int z = MathHelper.func_76128_c(Math.min(from.field_72449_c, to.field_72449_c)); z <= MathHelper.func_76128_c(Math.max(from.field_72449_c, to.field_72449_c)); ++z) {
					Block block = this.field_70170_p.func_147439_a(x, y, z);
					MovingObjectPosition blockHit = block.func_149688_o() == Material.field_151579_a ? null : block.func_149731_a(this.field_70170_p, x, y, z, from, to);
					if (blockHit != null && from.func_72436_e(blockHit.field_72307_f) < nearest) {
						hit = blockHit;
						nearest = from.func_72436_e(blockHit.field_72307_f);
					}
				}
			}
		}

		// An entity counts when the ball's path passes within 0.3 of its box; the thrower only after 5 ticks.
		AxisAlignedBB path = this.field_70121_D.func_72321_a(this.field_70159_w, this.field_70181_x, this.field_70179_y);
		List list = this.field_70170_p.func_72839_b(this, path.func_72314_b(1.0D, 1.0D, 1.0D));
		for (int i = 0; i < list.size(); ++i) {
			Entity entity = (Entity) list.get(i);
			Vec3 at = Vec3.func_72443_a(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
			// The game intersects the ray with each box grown by 0.3 and measures to that hit
			// point. Here the swept box only has to overlap the grown box, and the distance is to
			// the entity's position.
			if (entity.func_70067_L() && (entity != this.thrower || this.ticksInAir >= 5)
					&& entity.field_70121_D.func_72314_b(0.3D, 0.3D, 0.3D).func_72326_a(path) && from.func_72436_e(at) < nearest) {
				hit = new MovingObjectPosition(entity);
				nearest = from.func_72436_e(at);
			}
		}

		if (hit != null) {
			this.func_70184_a(hit);
		}

		this.func_70107_b(to.field_72450_a, to.field_72448_b, to.field_72449_c);
		this.field_70159_w *= 0.99D;
		this.field_70181_x = this.field_70181_x * 0.99D - 0.03D;
		this.field_70179_y *= 0.99D;
	}

	protected void func_70088_a() {
	}

	/**
	 * Nothing is loaded or saved in this stub. The game's throwable keeps its tile position, shake
	 * and thrower's name in the tag.
	 */
	protected void func_70037_a(NBTTagCompound tag) {
	}

	protected void func_70014_b(NBTTagCompound tag) {
	}
}
