/*
 * Draws a placed joint block each frame, once per render pass. Each call pushes one matrix and
 * pops it on every path, including the early error path and the exception handler. A joint that
 * has thrown once is latched with failedOnRender and from then on draws only the error model.
 * Carved and basic models draw only in pass 0; a model block draws in the pass its block asks for,
 * and an IJBModel decides for each pass itself.
 */
package jp.mc.ancientred.jointblock.tileentity.render;

import jp.mc.ancientred.jointblock.api.IJBModelItem;
import jp.mc.ancientred.jointblock.common.JBCommonUtil;
import jp.mc.ancientred.jointblock.model.BasicJointRenderer;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJointCore;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.launchwrapper.LogWrapper;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.client.MinecraftForgeClient;

import org.apache.logging.log4j.Level;
import org.lwjgl.opengl.GL11;

/**
 * 設置されたジョイントブロック(コア含む)の描画。JointPartsRenderable と同じ順で、
 * 加工データ → モデルブロック → IJBModel → 基本モデル のどれか一つを描く。
 * ここで設定するGL座標系は部品の行列が与えるものと同じで、原点はブロック中心の1ブロック上、
 * Y軸は下向き、Z軸は反転。
 */
public class TileEntityJointerRenderer extends TileEntitySpecialRenderer {

	@Override
	public void func_147500_a(TileEntity tileEntity, double posX, double posY, double posZ, float partial) {
		TileEntityJoint te = (TileEntityJoint)tileEntity;
		int renderPass = MinecraftForgeClient.getRenderPass();
		int facing = te.getJointFacing();

		GL11.glPushMatrix();
		GL11.glTranslatef((float)posX + 0.5F, (float)posY + 1.5F, (float)posZ + 0.5F);
		GL11.glScalef(1.0F, -1.0F, -1.0F);

		// 一度失敗したらエラーモデルのみ
		if (te.failedOnRender) {
			BasicJointRenderer.renderErrorModel();
			GL11.glPopMatrix();
			return;
		}

		try {
			// A negative id selects a plain block as the model, a positive id an IJBModel item,
			// and 0 the basic model; isValidRenderModel false forces 0.
			int modelItemId = te.isValidRenderModel ? te.getModelItemID() : 0;
			// Carving data wins over any model item.
			if (te.carvingData != null) {
				if (renderPass == 0) {
					// In the flipped axes +1 on Y is one block down, which lands on the block
					// centre at posY + 0.5; the second flip restores the usual axes, so the facing
					// turns about the centre before -0.5 moves the origin to the block's corner.
					GL11.glTranslatef(0.0F, 1.0F, 0.0F);
					GL11.glScalef(1.0F, -1.0F, -1.0F);
					BasicJointRenderer.addAdditonalFacingRotatoin(facing, false);
					GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
					// Not yet linked to a core: the default palette.
					int[][] palette = te.boFixedPaletteDataList != null ? te.boFixedPaletteDataList : TileEntityJointCore.BOFIXED_DEFAULT_PALETTE_DATA;
					BasicJointRenderer.renderCarvedModel(te.carvingData, palette);
				}
			} else if (modelItemId < 0) {
				Block block = te.getBlockFromStack();
				// The block is drawn only in the pass the block itself reports.
				if (block.func_149701_w() == renderPass) {
					GL11.glTranslatef(0.0F, 1.0F, 0.0F);
					GL11.glScalef(1.0F, -1.0F, -1.0F);
					if (JBCommonUtil.doSideRotateOnRender(te.getJointType())) {
						BasicJointRenderer.addAdditonalSideRotatoin(te.renderSide, true);
					}
					BasicJointRenderer.addAdditonalFacingRotatoin(facing, false);
					GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
					BasicJointRenderer.renderNormalBlock(block, te.getModelItemDamage());

					// モデルブロックが持つTileEntityの描画(生成は一度だけ)
					if (renderPass == 0 && block instanceof ITileEntityProvider) {
						if (!te.checkdTileEntity) {
							// The flag is set before the factory call, so a block that yields
							// null, or an entity the dispatcher rejects, is never asked again and
							// tileEntityToRender stays null.
							te.checkdTileEntity = true;
							TileEntity modelTe = ((ITileEntityProvider)block).func_149915_a(te.func_145831_w(), te.getModelItemDamage());
							if (modelTe != null && TileEntityRendererDispatcher.field_147556_a.func_147545_a(modelTe)) {
								te.tileEntityToRender = modelTe;
							}
						}
						if (te.tileEntityToRender != null) {
							// Offset 0 because the matrix already sits at the block's corner.
							TileEntityRendererDispatcher.field_147556_a.func_147549_a(te.tileEntityToRender, 0.0D, 0.0D, 0.0D, partial);
						}
					}
				}
			} else if (modelItemId > 0) {
				int modelMeta = te.getModelItemDamage();
				IJBModelItem.IJBModel model = te.getModelItemFromStack().getIJBModel(modelMeta);
				if (model.shouldRenderInPass(modelMeta, renderPass)) {
					GL11.glTranslatef(0.0F, 1.0F, 0.0F);
					if (JBCommonUtil.doSideRotateOnRender(te.getJointType())) {
						BasicJointRenderer.addAdditonalSideRotatoin(te.renderSide);
					}
					BasicJointRenderer.addAdditonalFacingRotatoin(facing);
					// 0.0625 is one sixteenth of a block, the usual model pixel size.
					model.setRenderState(te, modelMeta, 0.0625F, partial, null, renderPass);
					// Undoes the +1 after the turns, so the model rotates about the block centre
					// but draws from the original origin.
					GL11.glTranslatef(0.0F, -1.0F, 0.0F);
					BasicJointRenderer.renderIJBModel(model, te.getJointType(), modelMeta);
				}
			} else if (renderPass == 0) {
				GL11.glTranslatef(0.0F, 1.0F, 0.0F);
				if (JBCommonUtil.doSideRotateOnRender(te.getJointType())) {
					// The basic model turns by the connect side, where the model-block and
					// IJBModel branches use renderSide.
					BasicJointRenderer.addAdditonalSideRotatoin(te.getConnectSide());
				}
				BasicJointRenderer.addAdditonalFacingRotatoin(facing);
				BasicJointRenderer.setAdditonalRenderState(te, partial);
				GL11.glTranslatef(0.0F, -1.0F, 0.0F);
				BasicJointRenderer.renderBasicModel(te.getJointType());
			}
		} catch (Exception ex) {
			LogWrapper.log(Level.DEBUG, "[JointBlock]Failed at TileEntityJoint render:");
			LogWrapper.log(Level.DEBUG, ex, "");
			// Later frames then take the early error-model path instead of throwing again.
			te.failedOnRender = true;
			// Resets a flag on the shared Tessellator that an interrupted draw can leave in its
			// mid-draw state.
			Tessellator.field_78398_a.field_78415_z = false;
		}
		// Reached after both the normal and the exception path, so the push at the top stays
		// balanced.
		GL11.glPopMatrix();
	}
}
