package jp.mc.ancientred.jointblock.block;

import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Rotator joint block (type 8): init values are the X, Y, Z angles and the disable toggle.
 */
public class BlockJointRotator extends BlockJointNormal {
	@Override
	public TileEntity func_149915_a(final World pWorld, final int pMeta) {
		return new TileEntityJoint(IJBConsts.JOINT_TYPE_ROTATOR, new int[TileEntityJoint.INIT_VALS_NUM]);
	}
}
