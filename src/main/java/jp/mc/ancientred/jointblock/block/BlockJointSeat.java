/*
 * Seat-type joint block whose shape depends on its tile entity. It is a full cube when there is no
 * tile entity, a non-zero model item ID or carving data present; otherwise it is a slab 0.0625
 * tall. The box from func_149668_a, reused by func_149633_g, and the bounds set by func_149719_a
 * both follow this rule. Activation follows the same order as the core block but opens the joint
 * block GUI.
 */
package jp.mc.ancientred.jointblock.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.block.render.BlockJointRenderHelper3D;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockJointSeat extends BlockJointBase {
	public BlockJointSeat() {
		// Starts as the thin slab; func_149719_a later resets the bounds for each position.
		this.func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
	}
	
	@Override
	public TileEntity func_149915_a(final World pWorld, final int pMeta) {
		return new TileEntityJoint(IJBConsts.JOINT_TYPE_SEAT, new int[] {
				1, 2, 0, 0 });
	}
	
	@Override
	public boolean func_149727_a(final World world, final int parX, final int parY, final int parZ,
			final EntityPlayer entityPlayer, final int side, final float hitX, final float hitY, final float hitZ) {
		if (this.isPlayerHoldingJointBlock(entityPlayer)) {
			return false;
		} else if (this.isPlayerHoldingInteractiveItem(world, parX, parY, parZ, entityPlayer)) {
			return true;
		} else {
			if (!world.field_72995_K) {
				entityPlayer.openGui(JBModContainer.instance, JBModContainer.guiJointBlockId, world, parX, parY, parZ);
			}
			return true;
		}
	}
	
	@Override
	public int func_149645_b() {
		return BlockJointRenderHelper3D.RENDER_ID;
	}
	
	@Override
	public AxisAlignedBB func_149668_a(final World world, final int par2, final int par3, final int par4) {
		final TileEntityJoint te = getTileEntityJointerBase(world, par2, par3, par4);
		// This test must stay in step with the identical one in func_149719_a, or the returned box
		// and the traced bounds disagree.
		if (te == null || te.getModelItemID() != 0 || te.carvingData != null) {
			return AxisAlignedBB.func_72330_a(par2 + 0.0D, par3 + 0.0D, par4 + 0.0D, par2 + 1.0D, par3 + 1.0D,
					par4 + 1.0D);
		} else {
			return AxisAlignedBB.func_72330_a(par2 + 0.0D, par3 + 0.0D, par4 + 0.0D, par2 + 1.0D, par3 + 0.0625D,
					par4 + 1.0D);
		}
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public AxisAlignedBB func_149633_g(final World par1World, final int par2, final int par3, final int par4) {
		return this.func_149668_a(par1World, par2, par3, par4);
	}
	
	// 範囲内だけ選択可能
	@Override
	public MovingObjectPosition func_149731_a(final World world, final int parX, final int parY, final int parZ,
			final Vec3 vecA, final Vec3 vecB) {
		// The bounds are stored on this block object rather than per position, so they are
		// refreshed for this position before super traces against them.
		this.func_149719_a(world, parX, parY, parZ);
		return super.func_149731_a(world, parX, parY, parZ, vecA, vecB);
	}
	
	// ブロックの範囲を設定する
	// レンダーや当たり判定に効く
	@Override
	public void func_149719_a(final IBlockAccess world, final int par2, final int par3, final int par4) {
		final TileEntityJoint te = getTileEntityJointerBase(world, par2, par3, par4);
		// An empty seat with no model item and no carving data gets the 1/16-tall bounds; giving
		// it a model item switches it to the full cube.
		if (te == null || te.getModelItemID() != 0 || te.carvingData != null) {
			this.func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
		} else {
			this.func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
		}
	}
}
