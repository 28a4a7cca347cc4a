/*
 * Supplies four motion handlers for rotator joints and picks one by its bind number (10, 20, 30 or
 * 40). Each handler is a stateless static instance that owns its own slots in the joint's param
 * array, so the same slot means different things in different handlers. Each handler sets default
 * params, describes its GUI entries, may reset the parent rotation at init, and has a per-update
 * test plus an update step. The wheel and hover handlers find the horizontal travel from the
 * difference between the entity's current and previous position fields.
 */
package jp.mc.ancientred.jointblock.motion;

import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.api.IJBGuiSettings;
import jp.mc.ancientred.jointblock.api.IJBJointParameterHolder;
import jp.mc.ancientred.jointblock.api.IJBMotionBinderItem;
import jp.mc.ancientred.jointblock.entity.EntityJointed;
import jp.mc.ancientred.jointblock.motion.common.AbstractCommonMotionHandler;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.MathHelper;

public class MachineMotionBinder implements IJBMotionBinderItem.IJBMotionBinder
{
    /**
     * Bind numbers are spaced by ten; they are the keys matched in getBindMotionHandler and listed
     * in machineMotionBindList.
     */
    static public final int BIND_TYPE_WHEEL	= 10;
    static public final int BIND_TYPE_ROTOR	= 20;
    static public final int BIND_TYPE_HOVER	= 30;
    static public final int BIND_TYPE_STABILIZER = 40;

	/**
	 * バインダなどの名前としてロケールファイルから参照されるものです。
	 */
	@Override
	public String getBinderName() {
		return "mbinder.machine.name";
	}

	@Override
	public IJBMotionBinderItem.IJBMotionHandler getBindMotionHandler(int bindNum, int itemDamage) {
		// Any other bindNum, including 0, falls through to null; itemDamage is not used.
		switch(bindNum){
		case BIND_TYPE_WHEEL:		return wheelMotionHandler; 
		case BIND_TYPE_ROTOR:		return rotorMotionHandler; 
		case BIND_TYPE_HOVER:		return hoverMotionHandler; 
		case BIND_TYPE_STABILIZER:	return stabilizerMotionHandler; 
		}
		return null;
	}

	/**
	 * The same array instance is returned on every call to getBindNumberList.
	 */
	private static final int[] machineMotionBindList = new int[]{
		BIND_TYPE_WHEEL,
		BIND_TYPE_ROTOR,
		BIND_TYPE_HOVER,
		BIND_TYPE_STABILIZER
		};
	
	@Override
	public int[] getBindNumberList(int jointType, int itemDamage) {
		// Only rotator joints get machine bindings; every other joint type gets null, not an empty
		// array.
		if(jointType == IJBConsts.JOINT_TYPE_ROTATOR){
			return machineMotionBindList;
		}else{
			return null;
		}
	}
	
	/**
	 * Param slots: 0 turns the wheel toward the travel direction, 1 enables the steering limit, 2
	 * is that limit in degrees, and 3 resets the parent rotation at init.
	 */
	private static final AbstractCommonMotionHandler wheelMotionHandler = new AbstractCommonMotionHandler(){
		protected static final int DO_YROT_PARAM_NUM = 0;
		protected static final int LIMIT_ROT_PARAM_NUM = 1;
		protected static final int LIMIT_ROT_RANGE_PARAM_NUM = 2;
		protected static final int CANCEL_PARENT_ROT_PARAM_NUM = 3;

		@Override			public int getBindNum() {	return BIND_TYPE_WHEEL;		}
		@Override			public String getMotionHandlerName() { return "mhndl.machine.wheel.name"; }

		@Override
		public void setParamsInitialValue(int jointType, int[] params){
			// Defaults are steering on, limit on at 45 degrees, and parent reset on.
			params[DO_YROT_PARAM_NUM]				= 1;
			params[LIMIT_ROT_PARAM_NUM]				= 1;
			params[LIMIT_ROT_RANGE_PARAM_NUM]		= 45;
			params[CANCEL_PARENT_ROT_PARAM_NUM]		= 1;
		}

		@Override
		public void onInitParts(IJBJointParameterHolder.IJBJoint joint, short[] initValues) {
			// The parent rotation is reset only when the param is exactly 1.
			if(joint.getParam(CANCEL_PARENT_ROT_PARAM_NUM) == 1) joint.setResetParentRotation();
		}

		@Override
		public void setGuiEntryState(int jointType, IJBGuiSettings guiSettings){
			guiSettings.setParamEntryState(DO_YROT_PARAM_NUM,
					"mechmot.rotytoway.title", 
					EntryFormats.commonOnOffValueFormat, 0, 1);
			guiSettings.setParamButtonToggleAry(DO_YROT_PARAM_NUM, EntryFormats.selectLRButtonStates, 0);
			guiSettings.setParamEntryState(LIMIT_ROT_PARAM_NUM,
					"cmnmot.limitrot.title", 
					EntryFormats.commonOnOffValueFormat, 0, 1);
			guiSettings.setParamButtonToggleAry(LIMIT_ROT_PARAM_NUM, EntryFormats.selectLRButtonStates, 0);
			// The limit range is 0 to 90 degrees, which matches the fold into -90..90 in
			// doUpdateJointState.
			guiSettings.setParamEntryState(LIMIT_ROT_RANGE_PARAM_NUM,
					"cmnmot.limitrotrange.title", 
					"cmnmot.limitrotrange.valueformat", 0, 90);
			guiSettings.setParamEntryState(CANCEL_PARENT_ROT_PARAM_NUM,
					"cmnmot.resetrot.title", 
					EntryFormats.commonOnOffValueFormat, 0, 1);
			guiSettings.setParamButtonToggleAry(CANCEL_PARENT_ROT_PARAM_NUM, EntryFormats.selectLRButtonStates, 0);
		}

		@Override
		public boolean needsJointUpdate(EntityLivingBase entityLivingBase, IJBJointParameterHolder.IJBJoint joint){
			final double dx =  entityLivingBase.field_70165_t - entityLivingBase.field_70169_q;
			final double dz =  entityLivingBase.field_70161_v - entityLivingBase.field_70166_s;
			// Only horizontal travel counts: with none, the direction of travel below is undefined.
			final float distMoved = MathHelper.func_76133_a(dx * dx + dz * dz);
    		// With the threshold at 0.1 blocks per update, small drift does not spin or steer the
    		// wheel.
    		return distMoved > 0.1;
		}

		@Override
		public void doUpdateJointState(EntityLivingBase entityLivingBase, IJBJointParameterHolder.IJBJoint joint){
			final double dx=  entityLivingBase.field_70165_t - entityLivingBase.field_70169_q;
			final double dz =  entityLivingBase.field_70161_v - entityLivingBase.field_70166_s;
			final float distMovedXZ = MathHelper.func_76133_a(dx * dx + dz * dz);
			// atan2 gives the travel heading, and the -90 offset lines it up with the yaw field.
			// For example, travel along +z (dx 0, dz 1) gives 90 - 90 = 0, and travel along -z
			// gives -90 - 90 = -180.
			double yaw = -90.0D + Math.atan2(dz, dx) * 180.0D / Math.PI;
			// Java's % keeps the sign, so a body yaw of -370 becomes -10. The two checks below
			// make one correction in each direction.
			float yRot = (float)yaw - (entityLivingBase.field_70177_z % 360F);
			if(yRot < -180.0F) yRot += 360.0F;
			if(yRot > 180.0F) yRot -= 360.0F;
			// Rolling is 90 degrees per block moved, so 0.2 blocks adds 18 to the X rotation. It
			// is truncated to int when applied.
			float spin = distMovedXZ * 90.0f;
			// When travel points more than 90 degrees away from the facing, for example yRot -180
			// while backing along -z at yaw 0, the wheel rolls the other way.
			if(yRot < -90.0F || yRot > 90.0F) spin = -spin;
			// X rotation builds up from its current value, so the wheel keeps turning from update
			// to update.
			joint.setNewRotationX(joint.getRotationX()	+ (int)spin);

			// Rolling is applied before this return, so a wheel with steering off still spins.
			if(joint.getParam(DO_YROT_PARAM_NUM) == 0) return;
			
    		// Backward headings are folded into -90..90 so the wheel steers as if reversing. For
    		// example, 150 becomes -30.
    		if(yRot < -90.0F) yRot += 180.0F;
    		else if(yRot > 90.0F) yRot -= 180.0F;
			if(joint.getParam(LIMIT_ROT_PARAM_NUM) == 1){
				int limit = joint.getParam(LIMIT_ROT_RANGE_PARAM_NUM);
				// With the default limit of 45, a yRot of 60 is clamped to 45.
				if(yRot < -limit) yRot = -limit;
				if(yRot > limit) yRot = limit;
			}
    		// Unlike X, the Y rotation is absolute: init value 1 plus the steering angle, so it
    		// does not build up.
    		joint.setNewRotationY(joint.getInitValue(1) + (int)yRot);
		}
	};

	private static final AbstractCommonMotionHandler rotorMotionHandler = new AbstractCommonMotionHandler(){
		// Param slots: 0 reverses the spin, 1 picks the axis, and 2 resets the parent rotation at
		// init.
		protected static final int REVROT_PARAM_NUM = 0;
		protected static final int ROTAXIS_PARAM_NUM = 1;
		protected static final int CANCEL_PARENT_ROT_PARAM_NUM = 2;

		@Override			public int getBindNum() {	return BIND_TYPE_ROTOR;		}
		@Override			public String getMotionHandlerName() { return "mhndl.machine.rotor.name"; }

		@Override
		public void setParamsInitialValue(int jointType, int[] params){
			// Defaults are reversed spin around axis 1 (Y), with parent reset on.
			params[REVROT_PARAM_NUM]				= 1;
			params[ROTAXIS_PARAM_NUM]				= 1;
			params[CANCEL_PARENT_ROT_PARAM_NUM]		= 1;
		}

		@Override
		public void onInitParts(IJBJointParameterHolder.IJBJoint joint, short[] initValues) {
			if(joint.getParam(CANCEL_PARENT_ROT_PARAM_NUM) == 1) joint.setResetParentRotation();
		}

		@Override
		public void setGuiEntryState(int jointType, IJBGuiSettings guiSettings){
			guiSettings.setParamEntryState(REVROT_PARAM_NUM,
					"mechmot.reverserot.title", 
					EntryFormats.commonYRotValueFormat, 0, 1);
			guiSettings.setParamButtonToggleAry(REVROT_PARAM_NUM, EntryFormats.selectLRButtonStates, 0);
			guiSettings.setParamEntryState(ROTAXIS_PARAM_NUM,
					"mechmot.rotaxis.title", 
					EntryFormats.commonRotAxisValueFormat, 0, 2);
			guiSettings.setParamButtonToggleAry(ROTAXIS_PARAM_NUM, EntryFormats.selectLRButtonStates, 0);
			guiSettings.setParamEntryState(CANCEL_PARENT_ROT_PARAM_NUM,
					"cmnmot.resetrot.title", 
					EntryFormats.commonOnOffValueFormat, 0, 1);
			guiSettings.setParamButtonToggleAry(CANCEL_PARENT_ROT_PARAM_NUM, EntryFormats.selectLRButtonStates, 0);
		}

		@Override
		public boolean needsJointUpdate(EntityLivingBase entityLivingBase, IJBJointParameterHolder.IJBJoint joint){
			// The entity must be an EntityJointed, or the cast throws; the rotor only updates
			// while spinningRate is positive.
			return ((EntityJointed)entityLivingBase).spinningRate > 0.0f;
		}

		@Override
		public void doUpdateJointState(EntityLivingBase entityLivingBase, IJBJointParameterHolder.IJBJoint joint){
			// The spin is 60 degrees per unit of spinningRate, so 0.5 gives 30 per update. After
			// int truncation, a rate below 1/60 adds nothing.
			float spinRate = ((EntityJointed)entityLivingBase).spinningRate * 60.0f;

			if(joint.getParam(REVROT_PARAM_NUM) == 1){
				spinRate *= -1.0f;
			}

    		// 0 selects X and 1 selects Y; 2 and any other value select Z.
    		int rotAxis = joint.getParam(ROTAXIS_PARAM_NUM);
    		if(rotAxis == 0){
    			joint.setNewRotationX(joint.getRotationX() + (int)spinRate);
    		}else if(rotAxis == 1){
        		joint.setNewRotationY(joint.getRotationY() + (int)spinRate);
    		}else{
    			joint.setNewRotationZ(joint.getRotationZ() + (int)spinRate);
    		}
		}
	};
	private static final AbstractCommonMotionHandler hoverMotionHandler = new AbstractCommonMotionHandler(){
		// Param slots: 0 turns the joint toward the travel direction, and 1 resets the parent
		// rotation at init.
		protected static final int DO_YROT_PARAM_NUM = 0;
		protected static final int CANCEL_PARENT_ROT_PARAM_NUM = 1;

		@Override			public int getBindNum() {	return BIND_TYPE_HOVER;		}
		@Override			public String getMotionHandlerName() { return "mhndl.machine.hover.name"; }

		@Override
		public void setParamsInitialValue(int jointType, int[] params){
			params[DO_YROT_PARAM_NUM]				= 1;
			params[CANCEL_PARENT_ROT_PARAM_NUM]		= 1;
		}

		@Override
		public void setGuiEntryState(int jointType, IJBGuiSettings guiSettings){
			guiSettings.setParamEntryState(DO_YROT_PARAM_NUM,
					"mechmot.rotytoway.title", 
					EntryFormats.commonOnOffValueFormat, 0, 1);
			guiSettings.setParamButtonToggleAry(DO_YROT_PARAM_NUM, EntryFormats.selectLRButtonStates, 0);
			guiSettings.setParamEntryState(CANCEL_PARENT_ROT_PARAM_NUM,
					"cmnmot.resetrot.title", 
					EntryFormats.commonOnOffValueFormat, 0, 1);
			guiSettings.setParamButtonToggleAry(CANCEL_PARENT_ROT_PARAM_NUM, EntryFormats.selectLRButtonStates, 0);
		}

		@Override
		public void onInitParts(IJBJointParameterHolder.IJBJoint joint, short[] initValues) {
			// The rotate point is set before the parent-reset check, and it is set whatever the
			// params are.
			joint.setRotatePoint(1);
			if(joint.getParam(CANCEL_PARENT_ROT_PARAM_NUM) == 1) joint.setResetParentRotation();
		}

		// ホバーは何もしてなくても常に実行
		@Override
		public boolean needsJointUpdate(EntityLivingBase entityLivingBase, IJBJointParameterHolder.IJBJoint joint){
    		return true;
		}

		@Override
		public void doUpdateJointState(EntityLivingBase entityLivingBase, IJBJointParameterHolder.IJBJoint joint){
			final double dx =  entityLivingBase.field_70165_t - entityLivingBase.field_70169_q;
			final double dz =  entityLivingBase.field_70161_v - entityLivingBase.field_70166_s;
			final float distMovedXZ = MathHelper.func_76133_a(dx * dx + dz * dz);
			double yaw = -90.0D + Math.atan2(dz, dx) * 180.0D / Math.PI;
			float yRot = (float)yaw - (entityLivingBase.field_70177_z % 360F);
			if(yRot < -180.0F) yRot += 360.0F;
			if(yRot > 180.0F) yRot -= 360.0F;
    		// X is set absolutely to 60 times field_70721_aZ, not added to the current value as
    		// the wheel does.
    		joint.setNewRotationX((int)(60.0f * entityLivingBase.field_70721_aZ));

			if(joint.getParam(DO_YROT_PARAM_NUM) == 0) return;
			
    		// There is no fold or clamp as in the wheel, so the Y offset can reach about ±180
    		// degrees from init value 1.
    		joint.setNewRotationY(joint.getInitValue(1) + (int)yRot);
		}
	};

	private static final AbstractCommonMotionHandler stabilizerMotionHandler = new AbstractCommonMotionHandler(){
		// The stabilizer's only param is the parent-rotation reset, which takes effect only in
		// onInitParts.
		protected static final int CANCEL_PARENT_ROT_PARAM_NUM = 0;

		@Override			public int getBindNum() {	return BIND_TYPE_STABILIZER;		}
		@Override			public String getMotionHandlerName() { return "mhndl.machine.stabilizer.name"; }

		@Override
		public void setParamsInitialValue(int jointType, int[] params){
			params[CANCEL_PARENT_ROT_PARAM_NUM]		= 1;
		}

		@Override
		public void setGuiEntryState(int jointType, IJBGuiSettings guiSettings){
			guiSettings.setParamEntryState(CANCEL_PARENT_ROT_PARAM_NUM,
					"cmnmot.resetrot.title", 
					EntryFormats.commonOnOffValueFormat, 0, 1);
			guiSettings.setParamButtonToggleAry(CANCEL_PARENT_ROT_PARAM_NUM, EntryFormats.selectLRButtonStates, 0);
		}

		@Override
		public void onInitParts(IJBJointParameterHolder.IJBJoint joint, short[] initValues) {
			if(joint.getParam(CANCEL_PARENT_ROT_PARAM_NUM) == 1) joint.setResetParentRotation();
		}

		// 特には何もしない。もちろんイニシャライズ時のリセットは実行
		@Override
		public boolean needsJointUpdate(EntityLivingBase entityLivingBase, IJBJointParameterHolder.IJBJoint joint){
    		return false;
		}

		@Override
		public void doUpdateJointState(EntityLivingBase entityLivingBase, IJBJointParameterHolder.IJBJoint joint){
		}
	};
}
