package jp.mc.ancientred.jointblock.assemble;

import net.minecraft.world.World;

/**
 * Receives the part lists that JointDataSerializer.rebuildAll builds, and turns them back into
 * blocks.
 */
public interface IJointListsHolder {

	public void setReferenceLists(JointParts[] referenceAry, JointParts[] motionReferenceAry);

	public void setMinMaxY(int minY, int maxY);

	public void createBlocksFromRefLists(World world, int facing, int posX, int posY, int posZ);
}
