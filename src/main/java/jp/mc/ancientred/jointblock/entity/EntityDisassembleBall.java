/*
 * Thrown projectile that acts on the entity it hits. On the jointed body or one of its seats, it
 * starts disassembly, but only if the thrower is accepted as the owner. Any other entity gets a
 * zero-damage thrown hit. Every impact shows particles, and the server then removes the ball.
 */
package jp.mc.ancientred.jointblock.entity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

public class EntityDisassembleBall extends EntityThrowable {

	public EntityDisassembleBall(World world) {
		super(world);
	}

	public EntityDisassembleBall(World world, EntityLivingBase entityLivingBase) {
		super(world, entityLivingBase);
	}

	public EntityDisassembleBall(World world, double posX, double posY, double posZ) {
		super(world, posX, posY, posZ);
	}

	@Override
	protected void func_70184_a(MovingObjectPosition hit) {
		// The hit entity is null when a block is struck, so a block hit only shows particles and
		// removes the ball.
		if (hit.field_72308_g != null) {
			Entity entity = hit.field_72308_g;
			if (entity instanceof EntityJointed) {
				if (((EntityJointed) entity).isDisassembleCallFromOwner(func_85052_h())) {
					((EntityJointed) hit.field_72308_g).startDisassemble();
				}
			} else if(hit.field_72308_g instanceof EntitySeatPart) {
				// A seat forwards the owner check to its body, and the body it points to is
				// disassembled.
				if (((EntitySeatPart) entity).isDisassembleCallFromOwner(func_85052_h())) {
					((EntitySeatPart) hit.field_72308_g).entityJointed.startDisassemble();
				}
			} else {
				// Zero damage still registers a hit credited to the thrower, without hurting.
				hit.field_72308_g.func_70097_a(DamageSource.func_76356_a(this, func_85052_h()), 0.0F);
			}
		}
		for (int i = 0; i < 8; ++i) {
			this.field_70170_p.func_72869_a("angryVillager", this.field_70165_t, this.field_70163_u, this.field_70161_v, 0.0D, 0.0D, 0.0D);
		}
        // Only the server removes the ball; the client just shows the particles.
        if (!this.field_70170_p.field_72995_K) {
            this.func_70106_y();
        }
	}

}
