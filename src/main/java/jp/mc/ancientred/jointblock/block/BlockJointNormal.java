/*
 * Normal joint block: creates a normal-type joint tile entity with zeroed init values. When
 * clicked, it opens the joint GUI unless the player holds a joint block or an item the block
 * handles.
 */
package jp.mc.ancientred.jointblock.block;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.block.render.BlockJointRenderHelper2D;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Normal joint block (type 4). The rotator and extender blocks differ from it only in their tile
 * entity.
 */
public class BlockJointNormal extends BlockJointBase {
	@Override
	public TileEntity func_149915_a(final World pWorld, final int pMeta) {
		return new TileEntityJoint(IJBConsts.JOINT_TYPE_NORMAL, new int[TileEntityJoint.INIT_VALS_NUM]);
	}
	
	@Override
	public boolean func_149727_a(final World world, final int parX, final int parY, final int parZ,
			final EntityPlayer entityPlayer, final int side, final float hitX, final float hitY, final float hitZ) {
		// Returning false leaves the click unhandled here, so the held joint block can still be
		// used.
		if (this.isPlayerHoldingJointBlock(entityPlayer)) {
			return false;
		} else if (this.isPlayerHoldingInteractiveItem(world, parX, parY, parZ, entityPlayer)) {
			return true;
		} else {
			// The GUI is opened only on the server; both sides report the click as handled.
			if (!world.field_72995_K) {
				entityPlayer.openGui(JBModContainer.instance, JBModContainer.guiJointBlockId, world, parX, parY, parZ);
			}
			return true;
		}
	}
	
	@Override
	public int func_149645_b() {
		return BlockJointRenderHelper2D.RENDER_ID;
	}
}
