// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
	public String field_76373_n;
	private Entity attacker;

	public DamageSource(String type, Entity attacker) {
		this.field_76373_n = type;
		this.attacker = attacker;
	}

	/** causePlayerDamage */
	public static DamageSource func_76365_a(EntityPlayer player) {
		return new DamageSource("player", player);
	}

	/** causeThrownDamage: the thrower (may be null) is the attacker */
	public static DamageSource func_76356_a(Entity thrown, Entity thrower) {
		return new DamageSource("thrown", thrower);
	}

	/** getEntity: the attacker */
	public Entity func_76346_g() {
		return attacker;
	}
}
