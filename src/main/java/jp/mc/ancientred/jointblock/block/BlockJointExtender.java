package jp.mc.ancientred.jointblock.block;

import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Extender joint block (type 10): the first init value is the initial extend rate, 100 %.
 */
public class BlockJointExtender extends BlockJointNormal {
	@Override
	public TileEntity func_149915_a(final World pWorld, final int pMeta) {
		return new TileEntityJoint(IJBConsts.JOINT_TYPE_EXTENDER, new int[] {
				100, 0, 0, 0 });
	}
}
