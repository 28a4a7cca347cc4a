// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class ItemBlock extends Item {
	public final Block field_150939_a;

	public ItemBlock(Block block) {
		this.field_150939_a = block;
	}

	/** onItemUse: places the block on the clicked face, or into a replaceable block */
	public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
		if (!world.func_147439_a(x, y, z).isReplaceable(world, x, y, z)) {
			x += side == 4 ? -1 : side == 5 ? 1 : 0;
			y += side == 0 ? -1 : side == 1 ? 1 : 0;
			z += side == 2 ? -1 : side == 3 ? 1 : 0;
		}
		if (stack.field_77994_a == 0 || !world.func_147472_a(field_150939_a, x, y, z, false, side, player, stack)) {
			return false;
		}
		int meta = field_150939_a.func_149660_a(world, x, y, z, side, hitX, hitY, hitZ, func_77647_b(stack.func_77960_j()));
		if (world.func_147465_d(x, y, z, field_150939_a, meta, 3)) {
			if (world.func_147439_a(x, y, z) == field_150939_a) {
				field_150939_a.func_149689_a(world, x, y, z, player, stack);
				field_150939_a.func_149714_e(world, x, y, z, meta);
			}
			--stack.field_77994_a;
		}
		return true;
	}
}
