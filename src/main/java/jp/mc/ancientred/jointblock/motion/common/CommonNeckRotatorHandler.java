/*
 * Turns a joint to follow the head of the player in a chosen seat. Param 0 holds a 1-based seat
 * number (1 to 4 in the GUI) and param 1 resets the parent rotation at init. The update test and
 * the update step both look up the rider through IJBEntityState, so the entity must implement it.
 * The joint does nothing while that seat is empty.
 */
package jp.mc.ancientred.jointblock.motion.common;

import jp.mc.ancientred.jointblock.api.IJBEntityState;
import jp.mc.ancientred.jointblock.api.IJBGuiSettings;
import jp.mc.ancientred.jointblock.api.IJBJointParameterHolder;
import jp.mc.ancientred.jointblock.motion.EntryFormats;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

/**
 * 搭乗者ごとの頭部動作クラスです。
 */
public abstract class CommonNeckRotatorHandler extends AbstractCommonMotionHandler
{
	private static final int SEAT_PARAM_NUM = 0;
	private static final int CANCEL_PARENT_ROT_PARAM_NUM = 1;
	
	@Override
	public void setParamsInitialValue(int jointType, int[] params){
		// The seat default of 1 maps to rider index 0 after the subtraction below.
		params[SEAT_PARAM_NUM]					= 1;
		params[CANCEL_PARENT_ROT_PARAM_NUM]		= 1;
	}
	
	@Override
	public void setGuiEntryState(int jointType, IJBGuiSettings guiSettings){
		guiSettings.setParamEntryState(SEAT_PARAM_NUM,
				"basicmot.seat.seatnum.title", 
				EntryFormats.seatNumValueFormat, 1, 4);
		guiSettings.setParamButtonToggleAry(SEAT_PARAM_NUM, EntryFormats.oneOnlyButtonStates, 0);
		guiSettings.setParamEntryState(CANCEL_PARENT_ROT_PARAM_NUM,
				"cmnmot.resetrot.title", 
				EntryFormats.commonOnOffValueFormat, 0, 1);
		guiSettings.setParamButtonToggleAry(CANCEL_PARENT_ROT_PARAM_NUM, EntryFormats.selectLRButtonStates, 0);
	}


	@Override
	public void onInitParts(IJBJointParameterHolder.IJBJoint joint, short[] initValues) {
		if(joint.getParam(CANCEL_PARENT_ROT_PARAM_NUM) == 1) joint.setResetParentRotation();
	}

	@Override
	public boolean needsJointUpdate(EntityLivingBase entityLivingBase, IJBJointParameterHolder.IJBJoint joint){
        // The 1-based seat param becomes a 0-based index, so seats 1 to 4 map to 0 to 3.
        EntityPlayer entityPlayer = ((IJBEntityState)entityLivingBase).getRidingPlayer(joint.getParam(SEAT_PARAM_NUM) - 1);
        if(entityPlayer == null){
        	return false;
        }
		return true;
	}

	@Override
	public void doUpdateJointState(EntityLivingBase entityLivingBase, IJBJointParameterHolder.IJBJoint joint){
        // The lookup is done again here, so an empty seat leaves the joint unchanged even if this
        // runs without the test.
        EntityPlayer entityPlayer = ((IJBEntityState)entityLivingBase).getRidingPlayer(joint.getParam(SEAT_PARAM_NUM) - 1);
        if(entityPlayer == null){
        	return;
        }

        // Both branches set X to init value 0 plus the rider's field_70125_A. For Y, seat index 0
        // uses the rider's field_70177_z minus field_70759_as, while other seats use the rider's
        // field_70759_as minus the vehicle's field_70177_z.
        if(joint.getParam(SEAT_PARAM_NUM) - 1 == 0){
    		joint.setNewRotationX(joint.getInitValue(0) + (int)entityPlayer.field_70125_A);
    		joint.setNewRotationY(joint.getInitValue(1) + (int)(entityPlayer.field_70177_z - entityPlayer.field_70759_as));
        }else{
    		joint.setNewRotationX(joint.getInitValue(0) + (int)entityPlayer.field_70125_A);
    		joint.setNewRotationY(joint.getInitValue(1) + (int)(entityPlayer.field_70759_as - entityLivingBase.field_70177_z));
		}
	}
}
