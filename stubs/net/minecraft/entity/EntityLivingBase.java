// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.entity;

import java.util.List;

import net.minecraft.entity.ai.attributes.BaseAttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;

public abstract class EntityLivingBase extends Entity {
	/** DataWatcher id of the health */
	private static final int DW_HEALTH = 6;

	private BaseAttributeMap attributeMap;
	/** deathTime */
	public int field_70725_aQ;
	/** hurtResistantTime: ticks left after a hurt; while more than half are left, hurts are ignored */
	private int field_70172_ad;
	/** prevLimbSwingAmount, limbSwingAmount, limbSwing */
	public float field_70722_aY;
	public float field_70721_aZ;
	public float field_70754_ba;
	/** renderYawOffset, rotationYawHead */
	public float field_70761_aq;
	public float field_70759_as;
	/** jumpMovementFactor */
	public float field_70747_aH = 0.02F;
	/** moveStrafing, moveForward */
	public float field_70702_br;
	public float field_70701_bs;
	/** newPosRotationIncrements, newPosX, newPosY, newPosZ, newRotationYaw, newRotationPitch */
	protected int field_70716_bi;
	protected double field_70709_bj;
	protected double field_70710_bk;
	protected double field_110152_bk;
	protected double field_70712_bm;
	protected double field_70705_bn;

	public EntityLivingBase(World world) {
		super(world);
		this.func_110147_ax();
		this.func_70606_j(this.func_110138_aP());
	}

	protected void func_70088_a() {
		this.field_70180_af.func_75682_a(DW_HEALTH, Float.valueOf(1.0F));
	}

	/** applyEntityAttributes */
	protected void func_110147_ax() {
		// Only max health is registered here. The game also registers knockback resistance and
		// movement speed, so asking this map for those gives null.
		this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111267_a);
	}

	/** getAttributeMap */
	public BaseAttributeMap func_110140_aT() {
		if (this.attributeMap == null) {
			this.attributeMap = new BaseAttributeMap();
		}
		return this.attributeMap;
	}

	/** getEntityAttribute */
	public IAttributeInstance func_110148_a(IAttribute attribute) {
		return this.func_110140_aT().func_111151_a(attribute);
	}

	/** getHealth */
	public final float func_110143_aJ() {
		return this.field_70180_af.func_111145_d(DW_HEALTH);
	}

	/** setHealth */
	public void func_70606_j(float health) {
		this.field_70180_af.func_75692_b(DW_HEALTH, Float.valueOf(MathHelper.func_76131_a(health, 0.0F, this.func_110138_aP())));
	}

	/** getMaxHealth */
	public final float func_110138_aP() {
		return (float) this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e();
	}

	/** getLastActiveItems */
	public abstract ItemStack[] func_70035_c();

	/** getHeldItem */
	public abstract ItemStack func_70694_bm();

	/** getEquipmentInSlot */
	public abstract ItemStack func_71124_b(int slot);

	/** setCurrentItemOrArmor */
	public abstract void func_70062_b(int slot, ItemStack stack);

	/**
	 * attackEntityFrom: Forge's LivingAttackEvent first, then (unless the hurt-resistance time of the
	 * last hurt is running) the damage, knockback and death
	 */
	public boolean func_70097_a(DamageSource source, float amount) {
		if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
			return false;
		}
		// A hurt that comes while more than 10 ticks of resistance are left is dropped whole here.
		// The game still applies the part above the last damage taken.
		if (this.func_85032_ar() || this.field_70170_p.field_72995_K || this.func_110143_aJ() <= 0.0F || this.field_70172_ad > 10) {
			return false;
		}
		this.field_70172_ad = 20;
		this.func_70665_d(source, amount);
		Entity attacker = source.func_76346_g();
		if (attacker != null) {
			double dx = attacker.field_70165_t - this.field_70165_t, dz = attacker.field_70161_v - this.field_70161_v;
			// an attacker at the same x and z pushes along x, as there is no direction to push away from
			if (dx * dx + dz * dz < 1.0E-4D) {
				// The game picks small random offsets here instead of this fixed one.
				dx = 0.01D;
			}
			this.func_70653_a(attacker, amount, dx, dz);
		}
		if (this.func_110143_aJ() <= 0.0F) {
			// onDeath has an empty body in this stub. The game's posts Forge's LivingDeathEvent
			// and drops the entity's loot.
			this.func_70645_a(source);
		}
		return true;
	}

	/** damageEntity */
	protected void func_70665_d(DamageSource source, float amount) {
		if (!this.func_85032_ar()) {
			// The full amount comes off health here. The game first posts Forge's LivingHurtEvent
			// and lowers the amount by armour, potion effects and absorption.
			this.func_70606_j(this.func_110143_aJ() - amount);
		}
	}

	/** knockBack: pushed away from the attacker */
	public void func_70653_a(Entity attacker, float amount, double dx, double dz) {
		// The push is always applied here. The game skips it when a random roll falls under the
		// knockback-resistance attribute.
		this.field_70160_al = true;
		double dist = Math.sqrt(dx * dx + dz * dz);
		this.field_70159_w /= 2.0D;
		this.field_70181_x /= 2.0D;
		this.field_70179_y /= 2.0D;
		this.field_70159_w -= dx / dist * 0.4D;
		this.field_70181_x = Math.min(this.field_70181_x + 0.4D, 0.4D);
		this.field_70179_y -= dz / dist * 0.4D;
	}

	/** onDeath: the entity is removed 20 ticks later */
	public void func_70645_a(DamageSource source) {
	}

	/** getHurtSound */
	protected String func_70621_aR() {
		return "game.neutral.hurt";
	}

	/** getDeathSound */
	protected String func_70673_aS() {
		return "game.neutral.die";
	}

	public void func_70071_h_() {
		super.func_70071_h_();
		if (this.field_70172_ad > 0) {
			--this.field_70172_ad;
		}
		this.func_70636_d();
		if (this.func_110143_aJ() <= 0.0F && ++this.field_70725_aQ >= 20) {
			this.func_70106_y();
		}
	}

	/** onLivingUpdate: follows the server's position on the client, then moves by the input */
	public void func_70636_d() {
		if (this.field_70716_bi > 0) {
			double x = this.field_70165_t + (this.field_70709_bj - this.field_70165_t) / this.field_70716_bi;
			double y = this.field_70163_u + (this.field_70710_bk - this.field_70163_u) / this.field_70716_bi;
			double z = this.field_70161_v + (this.field_110152_bk - this.field_70161_v) / this.field_70716_bi;
			double yaw = MathHelper.func_76138_g(this.field_70712_bm - this.field_70177_z);
			this.field_70177_z = (float) (this.field_70177_z + yaw / this.field_70716_bi);
			this.field_70125_A = (float) (this.field_70125_A + (this.field_70705_bn - this.field_70125_A) / this.field_70716_bi);
			--this.field_70716_bi;
			this.func_70107_b(x, y, z);
			this.func_70101_b(this.field_70177_z, this.field_70125_A);
		}
		this.field_70747_aH = 0.02F;
		this.func_70612_e(this.field_70702_br, this.field_70701_bs);
		this.func_85033_bc();
	}

	public void func_70056_a(double x, double y, double z, float yaw, float pitch, int increments) {
		this.field_70709_bj = x;
		this.field_70710_bk = y;
		this.field_110152_bk = z;
		this.field_70712_bm = yaw;
		this.field_70705_bn = pitch;
		this.field_70716_bi = increments;
	}

	/** moveEntityWithHeading: the input moves the entity (there is no gravity here), then friction slows it */
	public void func_70612_e(float strafe, float forward) {
		this.func_70060_a(strafe, forward, this.func_70689_ay());
		this.func_70091_d(this.field_70159_w, this.field_70181_x, this.field_70179_y);
		this.field_70159_w *= 0.546D;
		this.field_70181_x *= 0.98D;
		this.field_70179_y *= 0.546D;
	}

	/** getAIMoveSpeed */
	public float func_70689_ay() {
		return 0.1F;
	}

	/** isAIEnabled */
	protected boolean func_70650_aV() {
		return false;
	}

	/** collideWithNearbyEntities */
	protected void func_85033_bc() {
		List list = this.field_70170_p.func_72839_b(this, this.field_70121_D.func_72314_b(0.2D, 0.0D, 0.2D));
		for (int i = 0; i < list.size(); ++i) {
			Entity entity = (Entity) list.get(i);
			if (entity.func_70104_M()) {
				this.func_82167_n(entity);
			}
		}
	}

	/** collideWithEntity */
	protected void func_82167_n(Entity entity) {
		entity.func_70108_f(this);
	}

	public boolean func_70067_L() {
		return !this.field_70128_L;
	}

	public boolean func_70104_M() {
		return !this.field_70128_L;
	}

	/** isOnLadder */
	public boolean func_70617_f_() {
		// Always false here, while the game's checks for a ladder or vine at the entity's feet.
		return false;
	}

	/** canBreatheUnderwater */
	public boolean func_70648_aU() {
		return false;
	}

	/** setPositionAndUpdate */
	public void func_70634_a(double x, double y, double z) {
		this.func_70012_b(x, y, z, this.field_70177_z, this.field_70125_A);
	}

	/** getPosition */
	public Vec3 func_70666_h(float partialTick) {
		return Vec3.func_72443_a(this.field_70169_q + (this.field_70165_t - this.field_70169_q) * partialTick,
				this.field_70167_r + (this.field_70163_u - this.field_70167_r) * partialTick,
				this.field_70166_s + (this.field_70161_v - this.field_70166_s) * partialTick);
	}

	/** getLook: the unit vector of the view direction */
	public Vec3 func_70676_i(float partialTick) {
		float yaw = this.field_70126_B + (this.field_70177_z - this.field_70126_B) * partialTick;
		float pitch = this.field_70127_C + (this.field_70125_A - this.field_70127_C) * partialTick;
		float cosYaw = MathHelper.func_76134_b(-yaw * 0.017453292F - (float) Math.PI);
		float sinYaw = MathHelper.func_76126_a(-yaw * 0.017453292F - (float) Math.PI);
		float cosPitch = -MathHelper.func_76134_b(-pitch * 0.017453292F);
		return Vec3.func_72443_a(sinYaw * cosPitch, MathHelper.func_76126_a(-pitch * 0.017453292F), cosYaw * cosPitch);
	}
}
