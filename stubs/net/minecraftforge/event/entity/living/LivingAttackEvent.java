// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraftforge.event.entity.living;

import cpw.mods.fml.common.eventhandler.Cancelable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraftforge.event.entity.EntityEvent;

/** Posted when a living entity is attacked; cancelling it stops the damage. */
@Cancelable
public class LivingAttackEvent extends EntityEvent {

	public final EntityLivingBase entityLiving;
	public final DamageSource source;
	public final float ammount;

	public LivingAttackEvent(EntityLivingBase entity, DamageSource source, float ammount) {
		super(entity);
		this.entityLiving = entity;
		this.source = source;
		this.ammount = ammount;
	}
}
