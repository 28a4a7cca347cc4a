/*
 * Receives rebuilt parts from a serializer and keeps only the part list and y range. It later
 * turns each non-null part into a placed block.
 */
package jp.mc.ancientred.jointblock.assemble;

import net.minecraft.world.World;

public class JointListsHolderImpl implements IJointListsHolder {

	public JointParts[] refLists;

	public int minY = 0;

	public int maxY = 0;

	@Override
	public void setReferenceLists(JointParts[] referenceAry, JointParts[] motionReferenceAry) {
		refLists = referenceAry;
	}

	@Override
	public void setMinMaxY(int minY, int maxY) {
		this.minY = minY;
		this.maxY = maxY;
	}


	@Override
	public void createBlocksFromRefLists(World world, int facing, int posX, int posY, int posZ) {
		// setReferenceLists must run first; otherwise refLists is still null here.
		int len = refLists.length;
		for (int i = 0; i < len; i++) {
			if (refLists[i] != null)
				refLists[i].turnIntoBlock(world, null, facing, posX, posY, posZ);
		}
	}
}
