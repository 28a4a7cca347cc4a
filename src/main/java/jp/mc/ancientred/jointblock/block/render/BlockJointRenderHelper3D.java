/*
 * Inventory render handler that draws the basic model for the joint type of the tile entity the
 * block would create; world rendering draws nothing.
 */
package jp.mc.ancientred.jointblock.block.render;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;

import jp.mc.ancientred.jointblock.model.BasicJointRenderer;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.world.IBlockAccess;

import org.lwjgl.opengl.GL11;

/**
 * ジョイントブロック用(インベントリでは基本モデルを3Dで描く)。設置されたブロックは TileEntityJointerRenderer が描く。
 */
public class BlockJointRenderHelper3D implements ISimpleBlockRenderingHandler {

	/** BlockJointCore / BlockJointSeat の func_149645_b と同じ値 */
	public static final int RENDER_ID = 6744556;

	@Override
	public void renderInventoryBlock(Block block, int metadata, int modelId, RenderBlocks renderer) {
		// The joint type comes from the tile entity the block would create.
		TileEntityJoint te = (TileEntityJoint)((ITileEntityProvider)block).func_149915_a(null, metadata);
		// The flip and shift are pushed and popped so the caller's matrix is left unchanged.
		GL11.glPushMatrix();
		// モデル座標(Y下向き、中心は原点の1ブロック下)をアイテム描画の中心に合わせる
		GL11.glScalef(1.0F, -1.0F, -1.0F);
		GL11.glTranslatef(0.0F, -1.0F, 0.0F);
		BasicJointRenderer.renderBasicModel(te.getJointType());
		GL11.glPopMatrix();
	}

	@Override
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer) {
		// false reports that no geometry was added.
		return false;
	}

	@Override
	public boolean shouldRender3DInInventory(int modelId) {
		// true makes the game call renderInventoryBlock instead of drawing the flat icon.
		return true;
	}

	@Override
	public int getRenderId() {
		return RENDER_ID;
	}
}
