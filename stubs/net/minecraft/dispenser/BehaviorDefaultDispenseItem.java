// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.dispenser;

import net.minecraft.item.ItemStack;

public class BehaviorDefaultDispenseItem implements IBehaviorDispenseItem {
	@Override
	public final ItemStack func_82482_a(IBlockSource source, ItemStack stack) {
		return this.func_82487_b(source, stack);
	}

	/** The stand-in's default leaves the stack as it is (no dropped item). */
	protected ItemStack func_82487_b(IBlockSource source, ItemStack stack) {
		return stack;
	}
}
