/*
 * Joint block whose tile entity is a TileEntityJointCore and whose use opens the core GUI.
 * Activation first declines when a joint block is held. It then lets the inherited item handlers
 * consume the click, and only otherwise opens the GUI where world.field_72995_K is false.
 */
package jp.mc.ancientred.jointblock.block;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.block.render.BlockJointRenderHelper3D;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJointCore;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockJointCore extends BlockJointBase {
	@Override
	public TileEntity func_149915_a(final World pWorld, final int pMeta) {
		return new TileEntityJointCore();
	}
	
	@Override
	public boolean func_149727_a(final World world, final int parX, final int parY, final int parZ,
			final EntityPlayer entityPlayer, final int side, final float hitX, final float hitY, final float hiyZ) {
		if (this.isPlayerHoldingJointBlock(entityPlayer)) {
			// Returning false leaves the click unhandled by this block while a joint block is in
			// hand.
			return false;
		} else if (this.isPlayerHoldingInteractiveItem(world, parX, parY, parZ, entityPlayer)) {
			return true;
		} else {
			if (!world.field_72995_K) {
				entityPlayer.openGui(JBModContainer.instance, JBModContainer.guiJointCoreId, world, parX, parY, parZ);
			}
			return true;
		}
	}
	
	@Override
	public int func_149645_b() {
		return BlockJointRenderHelper3D.RENDER_ID;
	}
	
	public static TileEntityJointCore getTileEntityJointerCore(final IBlockAccess world, final int par2,
			final int par3, final int par4) {
		final TileEntity te = world.func_147438_o(par2, par3, par4);
		// Unlike getTileEntityJointerBase, this returns null for a plain TileEntityJoint.
		return te instanceof TileEntityJointCore ? (TileEntityJointCore) te : null;
	}
}
