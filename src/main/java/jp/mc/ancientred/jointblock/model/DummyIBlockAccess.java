/*
 * A one-block world for rendering. setDummyBlock puts a block and its metadata at the origin and
 * returns this instance so it can be passed straight on. Every other position reads as air with
 * metadata 0; every position has no tile entity and fixed full light, and the height is 256.
 */
package jp.mc.ancientred.jointblock.model;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * RenderBlocks 用の世界。原点(0,0,0)に一つのブロックだけがあり、他は空気。明るさは一定。
 */
public class DummyIBlockAccess implements IBlockAccess {

	private Block block = Blocks.field_150350_a;
	private int metadata;

	public IBlockAccess setDummyBlock(Block block, int metadata) {
		this.block = block;
		this.metadata = metadata;
		return this;
	}

	private boolean isOrigin(int x, int y, int z) {
		return x == 0 && y == 0 && z == 0;
	}

	@Override
	public Block func_147439_a(int x, int y, int z) {
		return isOrigin(x, y, z) ? this.block : Blocks.field_150350_a;
	}

	@Override
	public TileEntity func_147438_o(int x, int y, int z) {
		return null;
	}

	/**
	 * Packs 15 into both light fields as 15 << 20 | 15 << 4 (0xF000F0) for every position.
	 */
	@Override
	public int func_72802_i(int x, int y, int z, int lightValue) {
		// full sky and block light
		return 15 << 20 | 15 << 4;
	}

	@Override
	public int func_72805_g(int x, int y, int z) {
		return isOrigin(x, y, z) ? this.metadata : 0;
	}

	@Override
	public int func_72879_k(int x, int y, int z, int side) {
		return 0;
	}

	@Override
	public boolean func_147437_c(int x, int y, int z) {
		return !isOrigin(x, y, z);
	}

	@Override
	public int func_72800_K() {
		return 256;
	}

	@Override
	public boolean func_72806_N() {
		return false;
	}

	@Override
	public boolean isSideSolid(int x, int y, int z, ForgeDirection side, boolean _default) {
		// Only the origin can be solid, and only if its block's func_149662_c returns true.
		return isOrigin(x, y, z) && this.block.func_149662_c();
	}
}
