/*
 * Render handler that draws nothing: world rendering returns false and inventory rendering is
 * empty, with 3D inventory rendering turned off so the item shows as a flat icon.
 */
package jp.mc.ancientred.jointblock.block.render;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.world.IBlockAccess;

/**
 * ジョイントブロック用(インベントリではブロックのアイコンを平面で描く)。設置されたブロックは TileEntityJointerRenderer が描く。
 */
public class BlockJointRenderHelper2D implements ISimpleBlockRenderingHandler {

	public static final int RENDER_ID = 6744557;

	@Override
	public void renderInventoryBlock(Block block, int metadata, int modelId, RenderBlocks renderer) {
	}

	@Override
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer) {
		// false reports that no geometry was added.
		return false;
	}

	@Override
	public boolean shouldRender3DInInventory(int modelId) {
		return false;
	}

	@Override
	public int getRenderId() {
		return RENDER_ID;
	}
}
