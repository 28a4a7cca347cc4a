package jp.mc.ancientred.jointblock.entity;

import jp.mc.ancientred.jointblock.item.ItemFacingJointBlock;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

/**
 * A joint block shot from a dispenser. It flies as a dropped item; on striking a block it places
 * itself against it, facing its own yaw. Where it cannot, it stays an item to pick up.
 */
public class EntityJBPartsProjectile extends EntityItem {

	public EntityJBPartsProjectile(World world) {
		super(world);
	}

	public EntityJBPartsProjectile(World world, double posX, double posY, double posZ, ItemStack stack) {
		super(world, posX, posY, posZ, stack);
	}

	@Override
	public void func_70071_h_() {
		double mx = this.field_70159_w;
		double mz = this.field_70179_y;
		super.func_70071_h_();
		ItemStack stack = this.func_92059_d();
		if (this.field_70170_p.field_72995_K || this.field_70128_L || !this.field_70132_H
				|| !(stack.func_77973_b() instanceof ItemFacingJointBlock)) {
			return;
		}
		// The struck block's face toward the projectile: a wall across the main horizontal motion,
		// otherwise the floor or the ceiling.
		int side = this.field_70122_E ? 1 : 0;
		if (this.field_70123_F) {
			side = Math.abs(mx) > Math.abs(mz) ? (mx > 0.0D ? 4 : 5) : (mz > 0.0D ? 2 : 3);
		}
		((ItemFacingJointBlock) stack.func_77973_b()).tryPlaceJointBlockAt(stack, this, this.field_70170_p,
				MathHelper.func_76128_c(this.field_70165_t), MathHelper.func_76128_c(this.field_70163_u),
				MathHelper.func_76128_c(this.field_70161_v), side, 0.5F, 0.5F, 0.5F);
		if (stack.field_77994_a <= 0) {
			this.func_70106_y();
		}
	}
}
