// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.entity;

import net.minecraft.entity.boss.EntityDragonPart;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public interface IEntityMultiPart {
	/** getWorld */
	World func_82194_d();

	/** attackEntityFromPart */
	boolean func_70965_a(EntityDragonPart part, DamageSource source, float amount);
}
