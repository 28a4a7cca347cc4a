// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.block;

import net.minecraft.dispenser.BehaviorDefaultDispenseItem;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.RegistryDefaulted;

public class BlockDispenser {
	/** Item -> IBehaviorDispenseItem; an item not registered gets the default behaviour. */
	public static final RegistryDefaulted field_149943_a = new RegistryDefaulted(new BehaviorDefaultDispenseItem());

	/** The facing kept in the low three bits of a dispenser's metadata. */
	public static EnumFacing func_149937_b(int meta) {
		return EnumFacing.func_82600_a(meta & 7);
	}
}
