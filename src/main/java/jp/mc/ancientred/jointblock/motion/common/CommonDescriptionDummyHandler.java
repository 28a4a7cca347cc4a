package jp.mc.ancientred.jointblock.motion.common;

import jp.mc.ancientred.jointblock.api.IJBJointParameterHolder;

import net.minecraft.entity.EntityLivingBase;

/**
 * A handler that never moves its joint; it only shows description text in the GUI.
 */
public abstract class CommonDescriptionDummyHandler extends AbstractCommonMotionHandler
{
	@Override
	public boolean needsJointUpdate(EntityLivingBase entityLivingBase, IJBJointParameterHolder.IJBJoint joint){
		return false;
	}

	@Override
	public void doUpdateJointState(EntityLivingBase entityLivingBase, IJBJointParameterHolder.IJBJoint joint){
	}
}
