// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.block;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public interface ITileEntityProvider {
	/** createNewTileEntity: the world calls this when it needs the tile entity of such a block */
	TileEntity func_149915_a(World world, int meta);
}
