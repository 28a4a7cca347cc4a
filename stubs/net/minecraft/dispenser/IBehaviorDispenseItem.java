// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.dispenser;

import net.minecraft.item.ItemStack;

public interface IBehaviorDispenseItem {
	/** Dispenses from the stack; returns what stays in the dispenser slot. */
	ItemStack func_82482_a(IBlockSource source, ItemStack stack);
}
