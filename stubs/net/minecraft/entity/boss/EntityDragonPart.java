// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.entity.boss;

import net.minecraft.entity.Entity;
import net.minecraft.entity.IEntityMultiPart;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;

/** A part of a multi-part entity; damage goes to the whole. */
public class EntityDragonPart extends Entity {
	/** entityDragonObj */
	public final IEntityMultiPart field_70259_a;

	public EntityDragonPart(IEntityMultiPart owner, float width, float height) {
		super(owner.func_82194_d());
		this.func_70105_a(width, height);
		this.field_70259_a = owner;
	}

	protected void func_70088_a() {
	}

	protected void func_70037_a(NBTTagCompound tag) {
	}

	protected void func_70014_b(NBTTagCompound tag) {
	}

	public boolean func_70067_L() {
		return true;
	}

	public boolean func_70097_a(DamageSource source, float amount) {
		return this.field_70259_a.func_70965_a(this, source, amount);
	}
}
