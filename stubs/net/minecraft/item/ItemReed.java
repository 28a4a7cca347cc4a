// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemReed extends Item {
	private Block field_150935_a;

	public ItemReed(Block block) {
		this.field_150935_a = block;
	}
}
