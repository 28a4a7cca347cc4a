// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.entity;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.crash.CrashReportCategory;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

/**
 * Keeps an entity's position, rotation, motion, size, riding links and watched values, and moves
 * its bounding box against the world's block collision boxes, with much of the game's per-tick and
 * movement handling left out.
 */
public abstract class Entity {
	/** One counter for both worlds, so that the client copy of an entity can take the server's id. */
	private static int nextEntityID;
	/** entityId */
	private int field_145783_c = nextEntityID++;
	/** entityUniqueID */
	protected UUID field_96093_i = UUID.randomUUID();

	/** worldObj */
	public World field_70170_p;
	/** dimension */
	public int field_71093_bK;
	/** posX, posY, posZ */
	public double field_70165_t;
	public double field_70163_u;
	public double field_70161_v;
	/** prevPosX, prevPosY, prevPosZ */
	public double field_70169_q;
	public double field_70167_r;
	public double field_70166_s;
	/** lastTickPosX, lastTickPosY, lastTickPosZ */
	public double field_70142_S;
	public double field_70137_T;
	public double field_70136_U;
	/** motionX, motionY, motionZ */
	public double field_70159_w;
	public double field_70181_x;
	public double field_70179_y;
	/** rotationYaw, rotationPitch, prevRotationYaw, prevRotationPitch */
	public float field_70177_z;
	public float field_70125_A;
	public float field_70126_B;
	public float field_70127_C;
	/** boundingBox */
	public final AxisAlignedBB field_70121_D = AxisAlignedBB.func_72330_a(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
	/** onGround, isCollidedHorizontally, isCollidedVertically, isCollided */
	public boolean field_70122_E;
	public boolean field_70123_F;
	public boolean field_70124_G;
	public boolean field_70132_H;
	/** isInWeb */
	protected boolean field_70134_J;
	/** isDead */
	public boolean field_70128_L;
	/** yOffset, width, height */
	public float field_70129_M;
	public float field_70130_N = 0.6F;
	public float field_70131_O = 1.8F;
	/** distanceWalkedModified, distanceWalkedOnStepModified, fallDistance */
	public float field_70140_Q;
	public float field_82151_R;
	public float field_70143_R;
	/** ySize, stepHeight, entityCollisionReduction */
	public float field_70139_V;
	public float field_70138_W;
	public float field_70144_Y;
	/** noClip */
	public boolean field_70145_X;
	/** rand */
	protected Random field_70146_Z = new Random();
	/** ticksExisted */
	public int field_70173_aa;
	/** ignoreFrustumCheck, isAirBorne */
	public boolean field_70158_ak;
	public boolean field_70160_al;
	/** riddenByEntity, ridingEntity */
	public Entity field_70153_n;
	public Entity field_70154_o;
	/** dataWatcher */
	protected DataWatcher field_70180_af;
	/**
	 * Sneaking lives in this plain field here, whereas the game keeps it as a bit of the watched
	 * flags byte, so the DataWatcher never passes it on.
	 */
	private boolean sneaking;

	public Entity(World world) {
		this.field_70170_p = world;
		this.func_70107_b(0.0D, 0.0D, 0.0D);
		if (world != null) {
			this.field_71093_bK = world.field_73011_w.field_76574_g;
		}
		// Unlike the game's constructor, which registers the flags byte at id 0 and the air value
		// at id 1 before entityInit, this stub registers no watched values, so reading id 0 or 1
		// fails unless a subclass adds them.
		this.field_70180_af = new DataWatcher(this);
		this.func_70088_a();
	}

	/** entityInit */
	protected abstract void func_70088_a();

	/** readEntityFromNBT */
	protected abstract void func_70037_a(NBTTagCompound tag);

	/** writeEntityToNBT */
	protected abstract void func_70014_b(NBTTagCompound tag);

	/** getEntityId */
	public int func_145782_y() {
		return this.field_145783_c;
	}

	/** setEntityId */
	public void func_145769_d(int id) {
		this.field_145783_c = id;
	}

	/** getUniqueID */
	public UUID func_110124_au() {
		return this.field_96093_i;
	}

	/** getDataWatcher */
	public DataWatcher func_70096_w() {
		return this.field_70180_af;
	}

	/** setSize */
	protected void func_70105_a(float width, float height) {
		this.field_70130_N = width;
		this.field_70131_O = height;
		this.func_70107_b(this.field_70165_t, this.field_70163_u, this.field_70161_v);
	}

	/** setPosition: also moves the bounding box */
	public void func_70107_b(double x, double y, double z) {
		this.field_70165_t = x;
		this.field_70163_u = y;
		this.field_70161_v = z;
		double halfWidth = this.field_70130_N / 2.0F;
		double minY = y - this.field_70129_M + this.field_70139_V;
		this.field_70121_D.func_72324_b(x - halfWidth, minY, z - halfWidth, x + halfWidth, minY + this.field_70131_O, z + halfWidth);
	}

	/** setRotation */
	protected void func_70101_b(float yaw, float pitch) {
		this.field_70177_z = yaw % 360.0F;
		this.field_70125_A = pitch % 360.0F;
	}

	/** setPositionAndRotation */
	public void func_70080_a(double x, double y, double z, float yaw, float pitch) {
		this.field_70169_q = this.field_70165_t = x;
		this.field_70167_r = this.field_70163_u = y;
		this.field_70166_s = this.field_70161_v = z;
		this.field_70126_B = this.field_70177_z = yaw;
		this.field_70127_C = this.field_70125_A = pitch;
		this.field_70139_V = 0.0F;
		this.func_70107_b(x, y, z);
	}

	/** setLocationAndAngles */
	public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
		this.field_70142_S = this.field_70169_q = this.field_70165_t = x;
		this.field_70137_T = this.field_70167_r = this.field_70163_u = y + this.field_70129_M;
		this.field_70136_U = this.field_70166_s = this.field_70161_v = z;
		this.field_70177_z = yaw;
		this.field_70125_A = pitch;
		this.func_70107_b(this.field_70165_t, this.field_70163_u, this.field_70161_v);
	}

	/** setPositionAndRotation2: the position sent by the server, applied on the client */
	public void func_70056_a(double x, double y, double z, float yaw, float pitch, int increments) {
		// Unlike the game, which then lifts the entity out of any block boxes it overlaps, the
		// stub only sets position and rotation.
		this.func_70107_b(x, y, z);
		this.func_70101_b(yaw, pitch);
	}

	/** setDead */
	public void func_70106_y() {
		this.field_70128_L = true;
	}

	/** onUpdate */
	public void func_70071_h_() {
		this.func_70030_z();
	}

	/** onEntityUpdate */
	public void func_70030_z() {
		// Unlike the game, this tick does no fire, water, portal or walked-distance handling; it
		// only drops a dead mount, saves the previous position and rotation, and kills the entity
		// below y -64.
		if (this.field_70154_o != null && this.field_70154_o.field_70128_L) {
			this.field_70154_o = null;
		}
		this.field_70169_q = this.field_70165_t;
		this.field_70167_r = this.field_70163_u;
		this.field_70166_s = this.field_70161_v;
		this.field_70126_B = this.field_70177_z;
		this.field_70127_C = this.field_70125_A;
		if (this.field_70163_u < -64.0D) {
			this.func_70106_y();
		}
	}

	/** updateRidden: a rider's tick; the vehicle then places it */
	public void func_70098_U() {
		if (this.field_70154_o.field_70128_L) {
			this.field_70154_o = null;
			return;
		}
		this.field_70159_w = 0.0D;
		this.field_70181_x = 0.0D;
		this.field_70179_y = 0.0D;
		this.func_70071_h_();
		if (this.field_70154_o != null) {
			this.field_70154_o.func_70043_V();
		}
	}

	/**
	 * moveEntity: the box moves along y, then x, then z, each as far as the blocks' collision boxes
	 * let it; the collision flags and onGround tell where it was stopped.
	 */
	public void func_70091_d(double x, double y, double z) {
		double startX = x, startY = y, startZ = z;
		// Unlike the game, this ignores step height, webs, sneaking at edges, block collision
		// callbacks and step sounds; only the three axis clips and the flags are kept.
		if (!this.field_70145_X) {
			List list = this.field_70170_p.func_72945_a(this, this.field_70121_D.func_72321_a(x, y, z));
			for (Object box : list) {
				y = ((AxisAlignedBB) box).func_72323_b(this.field_70121_D, y);
			}
			this.field_70121_D.func_72317_d(0.0D, y, 0.0D);
			for (Object box : list) {
				x = ((AxisAlignedBB) box).func_72316_a(this.field_70121_D, x);
			}
			this.field_70121_D.func_72317_d(x, 0.0D, 0.0D);
			for (Object box : list) {
				z = ((AxisAlignedBB) box).func_72322_c(this.field_70121_D, z);
			}
			this.field_70121_D.func_72317_d(0.0D, 0.0D, z);
		} else {
			this.field_70121_D.func_72317_d(x, y, z);
		}
		this.field_70165_t = (this.field_70121_D.field_72340_a + this.field_70121_D.field_72336_d) / 2.0D;
		this.field_70163_u = this.field_70121_D.field_72338_b + this.field_70129_M - this.field_70139_V;
		this.field_70161_v = (this.field_70121_D.field_72339_c + this.field_70121_D.field_72334_f) / 2.0D;
		this.field_70123_F = startX != x || startZ != z;
		this.field_70124_G = startY != y;
		this.field_70122_E = startY != y && startY < 0.0D;
		this.field_70132_H = this.field_70123_F || this.field_70124_G;
		this.func_70064_a(y, this.field_70122_E);
		if (startX != x) {
			this.field_70159_w = 0.0D;
		}
		if (startY != y) {
			this.field_70181_x = 0.0D;
		}
		if (startZ != z) {
			this.field_70179_y = 0.0D;
		}
	}

	/** moveFlying: adds input, turned by the yaw, to the motion */
	public void func_70060_a(float strafe, float forward, float speed) {
		float amount = strafe * strafe + forward * forward;
		if (amount >= 1.0E-4F) {
			amount = Math.max(MathHelper.func_76129_c(amount), 1.0F);
			amount = speed / amount;
			strafe *= amount;
			forward *= amount;
			float sin = MathHelper.func_76126_a(this.field_70177_z * (float) Math.PI / 180.0F);
			float cos = MathHelper.func_76134_b(this.field_70177_z * (float) Math.PI / 180.0F);
			this.field_70159_w += strafe * cos - forward * sin;
			this.field_70179_y += forward * cos + strafe * sin;
		}
	}

	/** addVelocity */
	public void func_70024_g(double x, double y, double z) {
		this.field_70159_w += x;
		this.field_70181_x += y;
		this.field_70179_y += z;
		this.field_70160_al = true;
	}

	/** updateFallState */
	protected void func_70064_a(double y, boolean onGround) {
		if (onGround) {
			if (this.field_70143_R > 0.0F) {
				this.func_70069_a(this.field_70143_R);
				this.field_70143_R = 0.0F;
			}
		} else if (y < 0.0D) {
			this.field_70143_R = (float) (this.field_70143_R - y);
		}
	}

	/** fall */
	protected void func_70069_a(float distance) {
	}

	/** isInWater: the stand-in world has no fluids */
	public boolean func_70090_H() {
		return false;
	}

	/** handleLavaMovement */
	public boolean func_70058_J() {
		return false;
	}

	/** isOffsetPositionInLiquid: true when the moved box is free of blocks */
	public boolean func_70038_c(double x, double y, double z) {
		return this.field_70170_p.func_72945_a(this, this.field_70121_D.func_72325_c(x, y, z)).isEmpty();
	}

	/** canTriggerWalking */
	protected boolean func_70041_e_() {
		return true;
	}

	/** doBlockCollisions */
	protected void func_145775_I() {
	}

	/** playStepSound */
	protected void func_145780_a(int x, int y, int z, Block block) {
	}

	/** getSwimSound */
	protected String func_145776_H() {
		return "game.neutral.swim";
	}

	/** playSound */
	public void func_85030_a(String name, float volume, float pitch) {
		this.field_70170_p.func_72956_a(this, name, volume, pitch);
	}

	/** addEntityCrashInfo */
	public void func_85029_a(CrashReportCategory category) {
	}

	/** mountEntity: rides the given entity, or gets off with null */
	public void func_70078_a(Entity entity) {
		if (entity == null) {
			if (this.field_70154_o != null) {
				this.func_70012_b(this.field_70154_o.field_70165_t, this.field_70154_o.field_70121_D.field_72338_b + this.field_70154_o.field_70131_O,
						this.field_70154_o.field_70161_v, this.field_70177_z, this.field_70125_A);
				this.field_70154_o.field_70153_n = null;
			}
			this.field_70154_o = null;
		} else {
			if (this.field_70154_o != null) {
				this.field_70154_o.field_70153_n = null;
			}
			this.field_70154_o = entity;
			entity.field_70153_n = this;
		}
	}

	/** updateRiderPosition */
	public void func_70043_V() {
		if (this.field_70153_n != null) {
			this.field_70153_n.func_70107_b(this.field_70165_t, this.field_70163_u + this.func_70042_X() + this.field_70153_n.func_70033_W(), this.field_70161_v);
		}
	}

	/** getMountedYOffset */
	public double func_70042_X() {
		return this.field_70131_O * 0.75D;
	}

	/** getYOffset */
	public double func_70033_W() {
		return this.field_70129_M;
	}

	/** isSneaking */
	public boolean func_70093_af() {
		return this.sneaking;
	}

	/** setSneaking */
	public void func_70095_a(boolean sneaking) {
		this.sneaking = sneaking;
	}

	/** getEyeHeight */
	public float func_70047_e() {
		return this.field_70131_O * 0.85F;
	}

	/** canBeCollidedWith */
	public boolean func_70067_L() {
		return false;
	}

	/** canBePushed */
	public boolean func_70104_M() {
		return false;
	}

	/** getCollisionBorderSize */
	public float func_70111_Y() {
		return 0.1F;
	}

	/** isEntityInsideOpaqueBlock */
	public boolean func_70094_T() {
		return false;
	}

	/** isEntityInvulnerable */
	public boolean func_85032_ar() {
		return false;
	}

	/** attackEntityFrom */
	public boolean func_70097_a(DamageSource source, float amount) {
		return false;
	}

	/** isEntityEqual */
	public boolean func_70028_i(Entity entity) {
		return this == entity;
	}

	/** interactFirst: a player right-clicked this entity */
	public boolean func_130002_c(EntityPlayer player) {
		return false;
	}

	/** getParts */
	public Entity[] func_70021_al() {
		return null;
	}

	/** applyEntityCollision: pushes the two entities apart */
	public void func_70108_f(Entity other) {
		if (other.field_70153_n != this && other.field_70154_o != this) {
			double dx = other.field_70165_t - this.field_70165_t;
			double dz = other.field_70161_v - this.field_70161_v;
			double dist = Math.max(Math.abs(dx), Math.abs(dz));

			if (dist >= 0.01D) {
				dist = Math.sqrt(dist);
				double scale = Math.min(1.0D / dist, 1.0D) * 0.05D / dist;
				dx *= scale * (1.0F - this.field_70144_Y);
				dz *= scale * (1.0F - this.field_70144_Y);
				this.func_70024_g(-dx, 0.0D, -dz);
				other.func_70024_g(dx, 0.0D, dz);
			}
		}
	}

	/** Forge: whether the entity is drawn in this render pass */
	public boolean shouldRenderInPass(int pass) {
		return pass == 0;
	}

	/** getDistance */
	public double func_70011_f(double x, double y, double z) {
		double dx = this.field_70165_t - x;
		double dy = this.field_70163_u - y;
		double dz = this.field_70161_v - z;
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	/** getDistanceToEntity */
	public float func_70032_d(Entity entity) {
		return (float) this.func_70011_f(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
	}

	public String toString() {
		// The game's format also has the name and world and rounds coordinates to two decimals;
		// this one does not.
		return this.getClass().getSimpleName() + "[" + this.func_145782_y() + "](" + this.field_70165_t + ", " + this.field_70163_u + ", " + this.field_70161_v + ")";
	}
}
