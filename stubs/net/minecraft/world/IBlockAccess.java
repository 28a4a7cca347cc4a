// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.world;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

public interface IBlockAccess {
	/** getBlock */
	Block func_147439_a(int x, int y, int z);

	/** getTileEntity */
	TileEntity func_147438_o(int x, int y, int z);

	/** getBlockMetadata */
	int func_72805_g(int x, int y, int z);

	/** isAirBlock */
	boolean func_147437_c(int x, int y, int z);

	/** getLightBrightnessForSkyBlocks */
	int func_72802_i(int x, int y, int z, int lightValue);

	/** isBlockProvidingPowerTo */
	int func_72879_k(int x, int y, int z, int side);

	/** getHeight */
	int func_72800_K();

	/** extendedLevelsInChunkCache */
	boolean func_72806_N();

	/** Forge */
	boolean isSideSolid(int x, int y, int z, ForgeDirection side, boolean _default);
}
