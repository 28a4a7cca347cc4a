/*
 * Draws a jointed entity part by part, building each part's transform on a ModelViewMatrix and
 * then replaying it through GL11. The public renderAllPartsWithOwnMatrix walks the entity's
 * refLists in order. For each live part it restores the stack position its parent recorded in
 * matrixIndex. It then applies a plain offset, an extender stretch or an interpolated rotation,
 * draws the part, and stores the newly pushed position in each child. renderThisPartWithOwnMatrix
 * picks what to draw from carvingData and the sign of modelItemId, caches looked-up blocks, tile
 * entities and models in fields, and turns any failure into a lasting error model.
 */
package jp.mc.ancientred.jointblock.assemble;

import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.api.IJBModelItem;
import jp.mc.ancientred.jointblock.common.JBCommonUtil;
import jp.mc.ancientred.jointblock.common.JBRotationUtil;
import jp.mc.ancientred.jointblock.entity.EntityJointed;
import jp.mc.ancientred.jointblock.model.BasicJointRenderer;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.item.Item;
import net.minecraft.launchwrapper.LogWrapper;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;

import org.apache.logging.log4j.Level;
import org.lwjgl.opengl.GL11;

/**
 * Joint parts with renderer stuffs.
 */
public class JointPartsRenderable extends JointParts
{

	/**
	 * Resolved from a positive modelItemId on first draw and reused afterwards.
	 */
	private IJBModelItem.IJBModel modelToRender;
	/**
	 * Resolved from a negative modelItemId on first draw and reused afterwards.
	 */
	private Block blockToRender;
	/**
	 * Makes the tile-entity creation run once per part, even when it yields nothing.
	 */
	private boolean checkdTileEntity;
	private TileEntity tileEntityToRender;

	/**
	 * Make the client fail to render if any Exception occurs in parts render.
	 * See also method: renderThisPartWithOwnMatrix
	 */
	private boolean failedOnRender = false;


	public JointPartsRenderable(int posX, int posY, int posZ)
	{
		super(posX, posY, posZ);
	}


	/**
	 * Pushes one level before the loop so that parts can return to the stack position their parent
	 * recorded. Every entry is cast to JointPartsRenderable, so refLists must hold only that
	 * subclass.
	 */
	public static void renderAllPartsWithOwnMatrix(EntityJointed entityJointed, float scale, float partial, ModelViewMatrix matrix)
	{
		JointParts[] referenceList = entityJointed.refLists;

		matrix.pushMatrix();

		for (int i = 0, len = referenceList.length; i < len; ++i)
		{
			JointPartsRenderable targetParts = (JointPartsRenderable) referenceList[i];

			renderAllPartsWithOwnMatrix(targetParts, entityJointed, scale, partial, matrix);
		}
	}


	private static final void renderAllPartsWithOwnMatrix(JointPartsRenderable target, EntityJointed entityJointed, float scale, float partial, ModelViewMatrix matrix)
	{
		// A destructed part draws nothing and flags its children. When a child is reached later in
		// the loop, it skips itself and passes the flag on to its own children.
		if (target.isDestructed)
		{
			for (int i = 0; i < 6; ++i)
			{
				if (target.child[i] != null)
				{
					target.child[i].isDestructed = true;
				}
			}
			return;
		}

		// Starts from the position the parent stored in matrixIndex, so each child begins from its
		// parent's transform rather than from the previous part's.
		matrix.popBeforeIndexAndPushMatrix(target.matrixIndex);

		// A motionPartsId of -1 marks a fixed part; any other value takes the extender branch or
		// the rotating branch.
		boolean hasMotion = target.motionPartsId != -1;


		float preOffsetX = target.renderOffsetX;
		float preOffsetY = target.renderOffsetY;
		float preOffsetZ = target.renderOffsetZ;

		if (!hasMotion)
		{
			matrix.translate(preOffsetX, -preOffsetY, -preOffsetZ);

			target.renderThisPartWithOwnMatrix(entityJointed, scale, partial, matrix);

			if (target.hasChild)
			{
				matrix.pushMatrix();

				for (int i = 0; i < 6; ++i)
				{
					if (target.child[i] != null)
					{
						target.child[i].matrixIndex = matrix.index;
					}
				}
			}
		}
		else if (target.jointType == IJBConsts.JOINT_TYPE_EXTENDER)
		{
			float afterOffsetX = 0;
			float afterOffsetY = 0;
			float afterOffsetZ = 0;
			float extendRateX = 1;
			float extendRateY = 1;
			float extendRateZ = 1;

			// The scale on the axis from getExtenderAxis is extendRate as a percent. For example,
			// 150 gives 1.5 and 50 gives 0.5. The other two axes stay at 1.
			int extendAxis = JBRotationUtil.getExtenderAxis(target.connectSide);

			if (extendAxis == 0)
			{
				extendRateX = MathHelper.func_76135_e(target.extendRate / 100.0f);
			}

			if (extendAxis == 1)
			{
				extendRateY = MathHelper.func_76135_e(target.extendRate / 100.0f);
			}

			if (extendAxis == 2)
			{
				extendRateZ = MathHelper.func_76135_e(target.extendRate / 100.0f);
			}


			// Moves the drawn part by half the size lost, and afterOffset adds the same again for
			// children. With rate 0.5 and offset -1, fix is 0.25, the pre-offset is -0.75 and the
			// after-offset is 0.25, so children land at -0.5.
			if (target.renderOffsetX < 0)
			{
				float fix = (1.0f - extendRateX) / 2;
				preOffsetX = target.renderOffsetX + fix;

				afterOffsetX = fix;
			}
			else if (target.renderOffsetX > 0)
			{
				float fix = (1.0f - extendRateX) / 2;
				preOffsetX = target.renderOffsetX - fix;

				afterOffsetX = -fix;
			}

			// Y is built from two half terms. Rate 2.0 gives a shift of 1.0 and a fix of 0.5. The
			// sum added to preOffsetY is kept only when the Y offset is 0; otherwise it is
			// overwritten below.
			float fix, renderOffsetYShift = 0;
			renderOffsetYShift += 0.5f * extendRateY - 0.5f;
			renderOffsetYShift += (fix = (1.0f * extendRateY - 1.0f) / 2);
			preOffsetY += renderOffsetYShift;

			// In both signed cases children end at renderOffsetY plus or minus (rate - 1). With
			// rate 2.0 and offset -1, the pre-offset is -0.5 and the after-offset is -1.5,
			// totalling -2.
			if (target.renderOffsetY < 0)
			{
				preOffsetY = target.renderOffsetY + renderOffsetYShift - fix;

				afterOffsetY = -renderOffsetYShift - fix;
			}
			else if (target.renderOffsetY > 0)
			{
				preOffsetY = target.renderOffsetY + renderOffsetYShift + fix;

				afterOffsetY = -renderOffsetYShift + fix;
			}


			// Z follows the same rule as X and reuses fix.
			if (target.renderOffsetZ < 0)
			{
				fix = (1.0f - extendRateZ) / 2;
				preOffsetZ = target.renderOffsetZ + fix;

				afterOffsetZ = fix;
			}
			else if (target.renderOffsetZ > 0)
			{
				fix = (1.0f - extendRateZ) / 2;
				preOffsetZ = target.renderOffsetZ - fix;

				afterOffsetZ = -fix;
			}

			matrix.translate(preOffsetX, -preOffsetY, -preOffsetZ);

			// At extendRate 0 the part is neither drawn nor scaled, which keeps the 1/rate undo
			// step from dividing by zero. Children are still placed.
			if (target.extendRate != 0)
			{
				matrix.scale(extendRateX, extendRateY, extendRateZ);

				target.renderThisPartWithOwnMatrix(entityJointed, scale, partial, matrix);

				matrix.scale(1.0f / extendRateX, 1.0f / extendRateY, 1.0f / extendRateZ);
			}

			matrix.translate(afterOffsetX, -afterOffsetY, -afterOffsetZ);

			if (target.hasChild)
			{
				matrix.pushMatrix();

				for (int i = 0; i < 6; ++i)
				{
					if (target.child[i] != null)
					{
						target.child[i].matrixIndex = matrix.index;
					}
				}
			}
		}
		else
		{
			// Blends from the previous tick's angle to the current one by partial. For example, 0
			// and 90 with partial 0.5 give 45 degrees.
			float rotAngleX = target.prevRotateAngleX + (target.rotateAngleX - target.prevRotateAngleX) * partial;
			float rotAngleY = target.prevRotateAngleY + (target.rotateAngleY - target.prevRotateAngleY) * partial;
			float rotAngleZ = target.prevRotateAngleZ + (target.rotateAngleZ - target.prevRotateAngleZ) * partial;

			matrix.translate(preOffsetX, -preOffsetY, -preOffsetZ);

			float xShift = 0;
			float yShift = 0;
			float zShift = 0;

			// rotatePoint 15 keeps the pivot at (0, 1, 0). Any other value moves the pivot half a
			// block along that side's side_matrix row.
			if (target.rotatePoint != 15)
			{
				xShift = JBRotationUtil.side_matrix[target.rotatePoint][0] * 0.5f;
				yShift = -JBRotationUtil.side_matrix[target.rotatePoint][1] * 0.5f;
				zShift = -JBRotationUtil.side_matrix[target.rotatePoint][2] * 0.5f;
			}


			// Moving to the pivot, rotating and moving back makes the part turn about the pivot
			// rather than about its origin.
			matrix.translate(0 + xShift,
					(1.0F) + yShift,
					0 + zShift);

			if (target.cancelParentRotate)
			{
				matrix.resetRotate();
			}

			// Rotations apply in Z, Y, X order, with degrees turned into radians by dividing by
			// 180/pi. Reordering them changes the pose when angles are combined.
			if (rotAngleZ != 0.0F)
			{
				matrix.rotate(rotAngleZ / 57.295776F, 0.0F, 0.0F, 1.0F);
			}

			if (rotAngleY != 0.0F)
			{
				matrix.rotate(rotAngleY / 57.295776F, 0.0F, 1.0F, 0.0F);
			}

			if (rotAngleX != 0.0F)
			{
				matrix.rotate(rotAngleX / 57.295776F, 1.0F, 0.0F, 0.0F);
			}

			matrix.translate(-(0 + xShift),
					-((1.0F) + yShift),
					-(0 + zShift));

			target.renderThisPartWithOwnMatrix(entityJointed, scale, partial, matrix);


			if (target.hasChild)
			{
				matrix.pushMatrix();

				for (int i = 0; i < 6; ++i)
				{
					if (target.child[i] != null)
					{
						target.child[i].matrixIndex = matrix.index;
					}
				}

			}
		}
	}


	/**
	 * Rendered from center of this parts(offset is 0, 0, 0)
	 */
	public void renderThisPartWithOwnMatrix(EntityJointed entityJointed, float scale, float partial, ModelViewMatrix matrix)
	{

		// Once failedOnRender is set, this part never tries its real model again and draws the
		// error model on every call.
		if (!failedOnRender)
		{
			// Set once this part's matrix is pushed, so that a failed draw still pops it.
			boolean pushed = false;
			try

			{
				// A carved part takes priority over modelItemId and is drawn only in render pass
				// 0.
				if (this.carvingData != null)
				{
					if (0 != matrix.renderPass)
					{
						return;
					}

					GL11.glPushMatrix();
					pushed = true;
					// Loads the part's matrix onto the GL stack. The Y/Z flip and the facing
					// rotation are then applied about the point one unit up.
					GL11.glMultMatrix(matrix.getMatrixTransferredFBuf());
					GL11.glTranslatef(0.0F, 1.0F, 0.0F);

					GL11.glScalef(1.0F, -1.0F, -1.0F);

					BasicJointRenderer.addAdditonalFacingRotatoin(facing, false);

					GL11.glTranslatef(-0.0F, -1.0F, -0.0F);

					GL11.glTranslatef(-0.5F, 0.5F, -0.5F);
					BasicJointRenderer.renderCarvedModel(this.carvingData, entityJointed.boFixedPaletteDataList);
					GL11.glPopMatrix();

					return;
				}


				// A negative modelItemId names a block by its negated id, so -1 looks up block 1.
				// A missing block sets failedOnRender.
				if (modelItemId < 0)
				{
					if (blockToRender == null)
					{
						blockToRender = Block.func_149729_e(-modelItemId);

						if (blockToRender == null)
						{
							failedOnRender = true;
							return;
						}
					}


					// The block is drawn only in the render pass it reports, so it appears once
					// across passes.
					if (blockToRender.func_149701_w() != matrix.renderPass)
					{
						return;
					}


					GL11.glPushMatrix();
					pushed = true;
					GL11.glMultMatrix(matrix.getMatrixTransferredFBuf());
					GL11.glTranslatef(0.0F, 1.0F, 0.0F);

					GL11.glScalef(1.0F, -1.0F, -1.0F);

					/** Add side value again here. */
					if(JBCommonUtil.doSideRotateOnRender(jointType))
					{
						BasicJointRenderer.addAdditonalSideRotatoin(renderSide, true);
					}

					BasicJointRenderer.addAdditonalFacingRotatoin(facing, false);

					GL11.glTranslatef(-0.0F, -1.0F, -0.0F);
					GL11.glTranslatef(-0.5F, 0.5F, -0.5F);
					BasicJointRenderer.renderNormalBlock(blockToRender, modelMeta);

					// The created tile entity is kept only when the dispatcher accepts it, and it
					// is then drawn at the local origin in pass 0.
					if (matrix.renderPass == 0 && blockToRender instanceof ITileEntityProvider)
					{
						if (!checkdTileEntity)
						{
							checkdTileEntity = true;
							TileEntity te = ((ITileEntityProvider) blockToRender).func_149915_a(entityJointed.field_70170_p, modelMeta);

							if (te != null && TileEntityRendererDispatcher.field_147556_a.func_147545_a(te))
							{
								tileEntityToRender = te;
							}
						}

						if (tileEntityToRender != null)
						{
							TileEntityRendererDispatcher.field_147556_a.func_147549_a(tileEntityToRender,
									0.0D, 0.0D, 0.0D, partial);
						}
					}

					GL11.glPopMatrix();
					return;
				}

				// At this point modelItemId is exactly 0, the built-in joint model, which is drawn
				// in pass 0 only.
				if (this.modelItemId <= 0)
				{
					if (0 == matrix.renderPass)
					{
						GL11.glPushMatrix();
						pushed = true;
						GL11.glMultMatrix(matrix.getMatrixTransferredFBuf());
						GL11.glTranslatef(0.0F, 1.0F, 0.0F);

						/** Exclude over side-state cases */
						if(JBCommonUtil.doSideRotateOnRender(jointType))
						{
							BasicJointRenderer.addAdditonalSideRotatoin(connectSide);
						}

						BasicJointRenderer.addAdditonalFacingRotatoin(facing);

						BasicJointRenderer.setAdditonalRenderState(this, partial);

						GL11.glTranslatef(-0.0F, -1.0F, -0.0F);
						BasicJointRenderer.renderBasicModel(jointType);

						GL11.glPopMatrix();
					}

					return;
				}


				// A positive id must be an IJBModelItem whose getIJBModel returns a model for
				// modelMeta; otherwise failedOnRender is set. Once cached, the model is not
				// reloaded when modelMeta changes.
				if (modelToRender == null)
				{
					Item item = Item.func_150899_d(modelItemId);

					if (item == null || !(item instanceof IJBModelItem))
					{
						failedOnRender = true;
						return;
					}

					modelToRender = ((IJBModelItem) item).getIJBModel(this.modelMeta);

					if (modelToRender == null)
					{
						failedOnRender = true;
						return;
					}
				}

				if (modelToRender.shouldRenderInPass(modelMeta, matrix.renderPass))
				{
					GL11.glPushMatrix();
					pushed = true;
					GL11.glMultMatrix(matrix.getMatrixTransferredFBuf());
					GL11.glTranslatef(0.0F, 1.0F, 0.0F);

					if(JBCommonUtil.doSideRotateOnRender(jointType))
					{
						BasicJointRenderer.addAdditonalSideRotatoin(renderSide);
					}

					BasicJointRenderer.addAdditonalFacingRotatoin(facing);

					modelToRender.setRenderState(this, modelMeta, scale, partial, entityJointed, matrix.renderPass);

					GL11.glTranslatef(-0.0F, -1.0F, -0.0F);
					BasicJointRenderer.renderIJBModel(modelToRender, jointType, modelMeta);

					GL11.glPopMatrix();
				}

			}
			catch (Exception ex)
			{
				// The part is marked failed and the tessellator's drawing flag is cleared. The GL
				// matrix is popped only if this call pushed it, which keeps the GL stack balanced.
				LogWrapper.log(Level.DEBUG, "[JointBlock]Failed at JointParts render:");
				LogWrapper.log(Level.DEBUG, ex, "");
				this.failedOnRender = true;

				// reset the tessellator's drawing state
				Tessellator.field_78398_a.field_78415_z = false;
				if (pushed)
				{
					GL11.glPopMatrix();
				}
			}
		}
		else

		{

			GL11.glPushMatrix();
			GL11.glMultMatrix(matrix.getMatrixTransferredFBuf());
			BasicJointRenderer.renderErrorModel();
			GL11.glPopMatrix();
		}
	}

}
