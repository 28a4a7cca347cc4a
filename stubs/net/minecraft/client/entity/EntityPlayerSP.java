// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.client.entity;

import net.minecraft.util.MovementInput;
import net.minecraft.world.World;

/** The local player; its movement keys are set by the host. */
public class EntityPlayerSP extends net.minecraft.entity.player.EntityPlayer {
	public MovementInput field_71158_b = new MovementInput();

	public EntityPlayerSP(World world, String name) {
		super(world, name);
	}

	/** isSneaking: the local player sneaks while its sneak key is down */
	public boolean func_70093_af() {
		return this.field_71158_b.field_78899_d;
	}
}
