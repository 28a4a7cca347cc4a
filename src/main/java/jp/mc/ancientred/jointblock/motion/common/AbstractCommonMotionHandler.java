/*
 * Gives every motion handler empty defaults for setting params, init, GUI setup and position
 * updates, so a subclass overrides only the hooks it needs. The bind number, name, update test and
 * update step are left to subclasses, as the machine, neck and swing handlers show.
 */
package jp.mc.ancientred.jointblock.motion.common;

import jp.mc.ancientred.jointblock.api.IJBGuiSettings;
import jp.mc.ancientred.jointblock.api.IJBJointParameterHolder;
import jp.mc.ancientred.jointblock.api.IJBMotionBinderItem;
import jp.mc.ancientred.jointblock.api.IJBVectorTransformer;

import net.minecraft.entity.EntityLivingBase;

public abstract class AbstractCommonMotionHandler implements IJBMotionBinderItem.IJBMotionHandler
{
    /**
     * Left and right match the 0/1 values of the left/right select params, such as LR_PARAM_NUM in
     * CommonSwingRotationHandler.
     */
    public static final int CONST_LEFT  = 0;
    public static final int CONST_RIGHT = 1;
    
	@Override
	public void setParamsInitialValue(int jointType, int[] params)
	{
	}

	@Override
	public void onInitParts(IJBJointParameterHolder.IJBJoint joint, short[] initValues) {	
	}

	@Override
	public void setGuiEntryState(int jointType, IJBGuiSettings guiSettings)
	{
	}

	/**
	 * By default joint position updates change nothing; none of the handlers shown override this.
	 */
	@Override
	public void onJointPositionUpdate(
			IJBJointParameterHolder.IJBJoint joint, EntityLivingBase entityLivingBase, IJBVectorTransformer matrixUtil)
	{
	}
}
