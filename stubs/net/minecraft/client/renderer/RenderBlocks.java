// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.client.renderer;

import net.minecraft.block.Block;
import net.minecraft.world.IBlockAccess;

/** The renderer is not rebuilt: block drawing does nothing. */
public class RenderBlocks {
	public IBlockAccess field_147845_a;

	public boolean func_147805_b(Block block, int x, int y, int z) {
		return false;
	}
}
