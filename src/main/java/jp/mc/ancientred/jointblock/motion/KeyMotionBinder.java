/*
 * Drives a jointed entity's joints from a seated rider's key presses and look direction.
 * getBindNumberList gives the bind types a joint type accepts, and getBindMotionHandler maps a
 * bind type and an item damage value, used as a seat index, to one of the handler instances built
 * once in the static arrays. These handlers are shared by every joint bound to the same seat and
 * type, so they keep only a seat index and an axis; all per-joint settings live in the joint's
 * params. The engine asks needsJointUpdate first and then calls doUpdateJointState, which writes
 * new rotation or extend values onto the joint. The param indices set in setParamsInitialValue
 * must match those described in setGuiEntryState.
 */
package jp.mc.ancientred.jointblock.motion;

import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.api.IJBEntityState;
import jp.mc.ancientred.jointblock.api.IJBGuiSettings;
import jp.mc.ancientred.jointblock.api.IJBJointParameterHolder.IJBJoint;
import jp.mc.ancientred.jointblock.api.IJBMotionBinderItem.IJBMotionBinder;
import jp.mc.ancientred.jointblock.api.IJBMotionBinderItem.IJBMotionHandler;
import jp.mc.ancientred.jointblock.api.IJBVectorTransformer;
import jp.mc.ancientred.jointblock.entity.EntityJointed;
import jp.mc.ancientred.jointblock.entity.EntitySeatPart;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

public class KeyMotionBinder implements IJBMotionBinder {
	
	//キーバインドは最大8個まで
	private static final int MAX_KEY_INDEX = 7;
	
	/**
	 * These codes are returned by getBindNum and matched in getBindMotionHandler. The three
	 * rotator codes 30 to 32 must stay consecutive, because getBindMotionHandler subtracts 30 from
	 * them to get an axis index.
	 */
	public static final int BIND_TYPE_SIMPLE_KEY = 10;
	public static final int BIND_TYPE_COMPLEX_EXTENDER_KEY = 20;
	public static final int BIND_TYPE_COMPLEX_ROTATOR_X_KEY = 30;
	public static final int BIND_TYPE_COMPLEX_ROTATOR_Y_KEY = 31;
	public static final int BIND_TYPE_COMPLEX_ROTATOR_Z_KEY = 32;
	public static final int BIND_TYPE_FOLLOWLOOK = 40;
	
	//シート名称。
	public static final String[] seatNames = new String[] {
		"jbcommon.jbseat0.name",
		"jbcommon.jbseat1.name",
		"jbcommon.jbseat2.name",
		"jbcommon.jbseat3.name"
	};

	//シートごとのハンドラは固定なので事前にインスタンスを作っておく。
	private static final IJBMotionHandler[] SIMPLEKEYBIND_LIST = new IJBMotionHandler[] {
		new SimpleKeyBindedHandler(0),
		new SimpleKeyBindedHandler(1),
		new SimpleKeyBindedHandler(2),
		new SimpleKeyBindedHandler(3)
	};
	
	/**
	 * Indexed as [seat][axis]. The axis order X, Y, Z matches the values 0 to 2 of AXIS_X to
	 * AXIS_Z and the codes 30 to 32.
	 */
	private static final IJBMotionHandler[][] COMP_R_KEYBIND_LIST = new IJBMotionHandler[][] {
		{ new ComplexKeyBindedRotatorHandler(0, ComplexKeyBindedRotatorHandler.AXIS_X),
		  new ComplexKeyBindedRotatorHandler(0, ComplexKeyBindedRotatorHandler.AXIS_Y),
		  new ComplexKeyBindedRotatorHandler(0, ComplexKeyBindedRotatorHandler.AXIS_Z)
		},
		{ new ComplexKeyBindedRotatorHandler(1, ComplexKeyBindedRotatorHandler.AXIS_X),
		  new ComplexKeyBindedRotatorHandler(1, ComplexKeyBindedRotatorHandler.AXIS_Y),
		  new ComplexKeyBindedRotatorHandler(1, ComplexKeyBindedRotatorHandler.AXIS_Z)
		},
		{ new ComplexKeyBindedRotatorHandler(2, ComplexKeyBindedRotatorHandler.AXIS_X),
		  new ComplexKeyBindedRotatorHandler(2, ComplexKeyBindedRotatorHandler.AXIS_Y),
		  new ComplexKeyBindedRotatorHandler(2, ComplexKeyBindedRotatorHandler.AXIS_Z)
		},
		{ new ComplexKeyBindedRotatorHandler(3, ComplexKeyBindedRotatorHandler.AXIS_X),
		  new ComplexKeyBindedRotatorHandler(3, ComplexKeyBindedRotatorHandler.AXIS_Y),
		  new ComplexKeyBindedRotatorHandler(3, ComplexKeyBindedRotatorHandler.AXIS_Z)
		}
	};
	
	/**
	 * One extender handler per seat, indexed by seat number, like the other single-dimension
	 * lists.
	 */
	private static final IJBMotionHandler[] COMP_E_KEYBIND_LIST = new IJBMotionHandler[] {
		new ComplexKeyBindedExtenderHandler(0),
		new ComplexKeyBindedExtenderHandler(1),
		new ComplexKeyBindedExtenderHandler(2),
		new ComplexKeyBindedExtenderHandler(3)
	};
	
	/**
	 * One look-following handler per seat. The handler's seat number picks both the rider and the
	 * seat part.
	 */
	private static final IJBMotionHandler[] FOLLOW_LOOK_KEYBIND_LIST = new IJBMotionHandler[] {
		new FolowLookKeyBindedHandler(0),
		new FolowLookKeyBindedHandler(1),
		new FolowLookKeyBindedHandler(2),
		new FolowLookKeyBindedHandler(3)
	};
	
	@Override
	public String getBinderName() {return "mbinder.keyresponse.name";}
	
	@Override
	public IJBMotionHandler getBindMotionHandler(int bindNum, int itemDamage) {
		// Only the upper end is clamped, so callers must pass a non-negative value. For example,
		// damage 5 becomes seat 3.
		if(itemDamage > 3) itemDamage = 3;
		if(bindNum == BIND_TYPE_COMPLEX_EXTENDER_KEY) return COMP_E_KEYBIND_LIST[itemDamage];
		if(bindNum == BIND_TYPE_SIMPLE_KEY) return SIMPLEKEYBIND_LIST[itemDamage];
		if(bindNum == BIND_TYPE_FOLLOWLOOK) return FOLLOW_LOOK_KEYBIND_LIST[itemDamage];
		// For example, bindNum 31 gives sub 1, the Y-axis handler of the seat. Code 33 gives sub
		// 3, which is out of range, so the method returns null.
		int sub = bindNum - BIND_TYPE_COMPLEX_ROTATOR_X_KEY;
		if(sub >= 0 && sub < 3) return COMP_R_KEYBIND_LIST[itemDamage][sub];
		//対応するハンドラが無い
		return null;
	}

	/**
	 * A normal joint cannot move, so it only offers the simple key binding, which can still fire a
	 * model action.
	 */
	private static final int[] motionNBindList = new int[]{
	 	BIND_TYPE_SIMPLE_KEY
	};

	/**
	 * Rotators accept the simple per-key spin, the clamped per-axis key rotators and look
	 * following.
	 */
	private static final int[] motionRBindList = new int[]{
	    BIND_TYPE_SIMPLE_KEY,
	    BIND_TYPE_COMPLEX_ROTATOR_X_KEY,
	    BIND_TYPE_COMPLEX_ROTATOR_Y_KEY,
	    BIND_TYPE_COMPLEX_ROTATOR_Z_KEY,
	    BIND_TYPE_FOLLOWLOOK
	};

	/**
	 * Extenders accept the simple cycling extend and the clamped two-key extend.
	 */
	private static final int[] motionEBindList = new int[]{
		BIND_TYPE_SIMPLE_KEY,
	    BIND_TYPE_COMPLEX_EXTENDER_KEY
	};

	@Override
	public int[] getBindNumberList(int jointType,int itemDamage){
		// Any other joint type gets null, so callers must handle a missing list.
		switch(jointType){
		case IJBConsts.JOINT_TYPE_NORMAL: return motionNBindList; //none
		case IJBConsts.JOINT_TYPE_ROTATOR: return motionRBindList; //rotator
		case IJBConsts.JOINT_TYPE_EXTENDER: return motionEBindList; //extendable
		default: return null;
		}
	}

	/**
	 * キーに対応する挙動を実際に行うハンドラ
	 */
	private static class SimpleKeyBindedHandler implements IJBMotionHandler {

		/**
		 * Index into EntityJointed.entitySeatPartArray, fixed at construction.
		 */
		private int seatNum;

		public SimpleKeyBindedHandler(int seatNum){
			this.seatNum = seatNum;
		}

		@Override
		public int getBindNum() {return BIND_TYPE_SIMPLE_KEY;}

		@Override
		public String getMotionHandlerName() {return "mhndl.keyresponse.simple.name";}

		@Override
		public void setParamsInitialValue(int jointType, int[] params) {
			// The param layout per joint type. For a normal joint, params[1] is the model action
			// flag read in onJointPositionUpdate. Joint types not listed leave params untouched.
			switch(jointType){
			case IJBConsts.JOINT_TYPE_EXTENDER:
				params[0] = 0; //key
				params[1] = 0; //extend amount, range -100-100
				params[2] = 100; //minExtend, range 0-300
				params[3] = 200; //maxExtend, range 0-300
				params[4] = 0; //model action 0:off, 1:on
				break;
			case IJBConsts.JOINT_TYPE_ROTATOR:
				params[0] = 0; //key
				params[1] = 0; //rotateX amount
				params[2] = 0; //rotateY amount
				params[3] = 0; //rotateZ amount
				params[4] = 0; //model action 0:off, 1:on
				break;
			case IJBConsts.JOINT_TYPE_NORMAL:
				params[0] = 0;
				params[1] = 0;
				break;
			}
		}

		@Override
		public void onInitParts(IJBJoint joint, short[] initValues) {
			//初期値がないのでここでは何もしない。
		}

		@Override
		public void setGuiEntryState(int jointType, IJBGuiSettings guiSettings) {
			switch(jointType){
			case IJBConsts.JOINT_TYPE_EXTENDER:
				// The model action toggle sits at index 4 here and for rotators, but at index 1
				// for normal joints. This matches the param that onJointPositionUpdate checks for
				// each type.
				guiSettings.setParamEntryState(0, "keymot.key.title", EntryFormats.keyValueFormat, 0, MAX_KEY_INDEX);
				guiSettings.setParamButtonToggleAry(0, EntryFormats.selectLRButtonStates, 0);
				guiSettings.setParamEntryState(1, "basicmot.extend.move.title", "jbcommon.percentage.valueformat", -100, 100);
				guiSettings.setParamEntryState(2, "basicmot.extend.min.tilte", "jbcommon.percentage.valueformat", 0, 300);
				guiSettings.setParamEntryState(3, "basicmot.extend.max.title", "jbcommon.percentage.valueformat", 0, 300);
				EntryFormats.setDefaultKeyActionButtonState(guiSettings,4);
				break;
			case IJBConsts.JOINT_TYPE_ROTATOR:
				guiSettings.setParamEntryState(0, "keymot.key.title", EntryFormats.keyValueFormat, 0, MAX_KEY_INDEX);
				guiSettings.setParamButtonToggleAry(0, EntryFormats.selectLRButtonStates, 0);
				EntryFormats.setDefaultJointTypeButtonState(guiSettings,jointType,false,1);
				EntryFormats.setDefaultKeyActionButtonState(guiSettings,4);
				break;
			case IJBConsts.JOINT_TYPE_NORMAL:
				guiSettings.setParamEntryState(0, "keymot.key.title", EntryFormats.keyValueFormat, 0, MAX_KEY_INDEX);
				guiSettings.setParamButtonToggleAry(0, EntryFormats.selectLRButtonStates, 0);
				EntryFormats.setDefaultKeyActionButtonState(guiSettings,1);
			}
		}
		@Override
		public boolean needsJointUpdate(EntityLivingBase entityLivingBase, IJBJoint joint) {
			// A normal joint never changes state. Its key only matters for the model action in
			// onJointPositionUpdate.
			if(joint.getJointType() == IJBConsts.JOINT_TYPE_NORMAL) return false;
			EntitySeatPart entitySeats = ((EntityJointed)entityLivingBase).entitySeatPartArray[seatNum];
			// An empty seat part, or one whose field_70153_n is null, stops the update.
			if(entitySeats == null || entitySeats.field_70153_n == null) return false;
			// Param 0 holds the key index, so the joint updates only while that key is held.
			return entitySeats.isRiddenbyPressingExKeyList[joint.getParam(0)];
		}

		@Override
		public void doUpdateJointState(EntityLivingBase entityLivingBase, IJBJoint joint) {
			// Normal joints fall through with no change.
			switch(joint.getJointType()){
			case IJBConsts.JOINT_TYPE_ROTATOR:
				handleRotatorMotion(entityLivingBase,joint); break;
			case IJBConsts.JOINT_TYPE_EXTENDER:
				handleExtenderMotion(entityLivingBase,joint); break;
			}
		}

		private void handleRotatorMotion(EntityLivingBase entity, IJBJoint joint) {
			// Each update adds the per-axis amount with no clamping. Holding the key with amount 5
			// turns the joint by 5 on every update.
			joint.setNewRotationX(joint.getRotationX() + joint.getParam(1));
			joint.setNewRotationY(joint.getRotationY() + joint.getParam(2));
			joint.setNewRotationZ(joint.getRotationZ() + joint.getParam(3));
		}

		/**
		 * Extend rates cycle through min..max and then -max..-min as one loop. With min 100 and
		 * max 200, the loop has length 200.
		 */
		private void handleExtenderMotion(EntityLivingBase entity, IJBJoint joint) {
			int amount = joint.getParam(1);
			int min = joint.getParam(2);
			int max = joint.getParam(3);
			// A zero amount leaves the rate as it is.
			if(amount == 0){return;}
			int minmaxDiff = max - min;
			// An empty or inverted range pins the rate to min.
			if(minmaxDiff <= 0){
				joint.setNewExtendRate(min);
				return;
			}
			int worldRange = minmaxDiff*2;
			int value = joint.getExtendRate();
			//-max～-min と min～max の二つの範囲を循環させる。
			if(value >= min){
				value = value - min;
			} else if(value <= -min){
				value = value + min;
			} else {
				value = 0;
			}
			// Java's % keeps the sign, so a negative result is wrapped once below. Example with
			// min 100 and max 200: rate 190 and amount 20 give 90+100+20=210, then 10. Since 10 is
			// below 100, the new rate is 10-200=-190.
			value = (value + minmaxDiff + amount) % worldRange;
			if(value < 0) value = worldRange + value;
			// Results from diff up to 2*diff map to min..max, and lower results map to -max..-min.
			// Example: rate 100 and amount -150 give -50, which wraps to 150, which maps to rate
			// 150.
			if(value >= minmaxDiff){
				joint.setNewExtendRate(value - minmaxDiff + min);
			} else {
				joint.setNewExtendRate(value - max);
			}
		}
		@Override
		public void onJointPositionUpdate(IJBJoint joint, EntityLivingBase entityLivingBase, IJBVectorTransformer matrixUtil) {
			// Actions fire only when the joint has a model action and the seat's field_70153_n is
			// an EntityPlayer.
			EntitySeatPart entitySeats = ((EntityJointed)entityLivingBase).entitySeatPartArray[seatNum];
			if(!(joint.hasModelAction() && entitySeats != null && entitySeats.field_70153_n != null && entitySeats.field_70153_n instanceof EntityPlayer)){return;}
			boolean doAction = false;
			switch(joint.getJointType()){
			case IJBConsts.JOINT_TYPE_NORMAL:
				// A normal joint keeps its action flag at param 1. The other types keep it at
				// param 4, as laid out in setParamsInitialValue.
				doAction = joint.getParam(1) == 1; break;
			case IJBConsts.JOINT_TYPE_ROTATOR: //fallthrou
			case IJBConsts.JOINT_TYPE_EXTENDER:
				doAction = joint.getParam(4) == 1; break;
			}
			// The same key that moves the joint must be held. The player is passed to the joint's
			// action.
			if(doAction && entitySeats.isRiddenbyPressingExKeyList[joint.getParam(0)]){
				joint.dispatchModelAction((EntityPlayer)entitySeats.field_70153_n);
			}
		}
	}

	//伸縮用のキー
	private static class ComplexKeyBindedExtenderHandler implements IJBMotionHandler {
		private int seatNum;
		public ComplexKeyBindedExtenderHandler(int seatNum){
			this.seatNum = seatNum;
		}

		@Override
		public int getBindNum() {return BIND_TYPE_COMPLEX_EXTENDER_KEY;}

		@Override
		public String getMotionHandlerName() {return "mhndl.keyresponse.complex.name";}

		@Override
		public void setParamsInitialValue(int jointType, int[] params) {
			// Two key/amount pairs sit at params 0-1 and 2-3, and the shared clamp range at params
			// 4-5.
			params[0] = 0; //key
			params[1] = 0; //extend amount, range -100-100
			params[2] = 0; //key
			params[3] = 0; //extend amount, range -100-100
			params[4] = 100; //minExtend, range 0-300
			params[5] = 200; //maxExtend, range 0-300
		}
		@Override
		public void onInitParts(IJBJoint joint, short[] initValues) {
			//初期値がないのでここでは何もしない。
		}
		@Override
		public void setGuiEntryState(int jointType, IJBGuiSettings guiSettings) {
			guiSettings.setParamEntryState(0, "keymot.key.title", EntryFormats.keyValueFormat, 0, MAX_KEY_INDEX);
			guiSettings.setParamButtonToggleAry(0, EntryFormats.selectLRButtonStates, 0);
			guiSettings.setParamEntryState(1, "basicmot.extend.move.title", "jbcommon.percentage.valueformat", -100, 100);
			guiSettings.setParamEntryState(2, "keymot.key.title", EntryFormats.keyValueFormat, 0, MAX_KEY_INDEX);
			guiSettings.setParamButtonToggleAry(2, EntryFormats.selectLRButtonStates, 0);
			guiSettings.setParamEntryState(3, "basicmot.extend.move.title", "jbcommon.percentage.valueformat", -100, 100);
			guiSettings.setParamEntryState(4, "basicmot.extend.min.tilte", "jbcommon.percentage.valueformat", 0, 300);
			guiSettings.setParamEntryState(5, "basicmot.extend.max.title", "jbcommon.percentage.valueformat", 0, 300);
		}
		@Override
		public boolean needsJointUpdate(EntityLivingBase entityLivingBase, IJBJoint joint) {
			EntitySeatPart entitySeats = ((EntityJointed)entityLivingBase).entitySeatPartArray[seatNum];
			if(entitySeats == null || entitySeats.field_70153_n == null) return false;
			// Either bound key triggers an update.
			return (entitySeats.isRiddenbyPressingExKeyList[joint.getParam(0)] || entitySeats.isRiddenbyPressingExKeyList[joint.getParam(2)]);
		}

		@Override
		public void doUpdateJointState(EntityLivingBase entityLivingBase, IJBJoint joint) {
			EntitySeatPart entitySeats = ((EntityJointed)entityLivingBase).entitySeatPartArray[seatNum];
			if(entitySeats == null || entitySeats.field_70153_n == null) return;
			int min = joint.getParam(4);
			int max = joint.getParam(5);
			int minmaxDiff = max - min;
			// An empty or inverted range pins the rate to min, as in the simple handler.
			if(minmaxDiff <= 0){
				joint.setNewExtendRate(min);
				return;
			}
			int nowValue = joint.getExtendRate();
			// The keys are applied in order, and the value is clamped after each one rather than
			// after the sum. With max 200, rate 190, key 0 at +20 and key 2 at -30, the result is
			// 200 and then 170, not 180. Unlike the simple handler, this never wraps.
			nowValue = addExtendForKey(0,nowValue,joint,entitySeats,min,max);
			nowValue = addExtendForKey(2,nowValue,joint,entitySeats,min,max);
			joint.setNewExtendRate(nowValue);
		}

		/**
		 * keyNum is the param index of the key. Its amount is read from the next param.
		 */
		private int addExtendForKey(int keyNum,int nowValue, IJBJoint joint, EntitySeatPart entitySeats, int min, int max) {
			if(entitySeats.isRiddenbyPressingExKeyList[joint.getParam(keyNum)]){
				int amount = joint.getParam(keyNum+1);
				nowValue += amount;
				if(nowValue < min){nowValue = min;}
				if(nowValue > max){nowValue = max;}
			}
			return nowValue;
		}

		@Override
		public void onJointPositionUpdate(IJBJoint joint, EntityLivingBase entityLivingBase, IJBVectorTransformer matrixUtil) {}
	}

	//回転
	private static class ComplexKeyBindedRotatorHandler implements IJBMotionHandler {

		/**
		 * These values double as the second index into COMP_R_KEYBIND_LIST.
		 */
		public static final int AXIS_X = 0;
		public static final int AXIS_Y = 1;
		public static final int AXIS_Z = 2;

		private int seatNum;
		private int axis;

		public ComplexKeyBindedRotatorHandler(int seatNum,int axis){
			this.seatNum = seatNum;
			this.axis = axis;
		}

		@Override
		public int getBindNum() {
			// Any axis value other than 0 or 1 is reported as Z.
			switch(axis){
			case AXIS_X: return BIND_TYPE_COMPLEX_ROTATOR_X_KEY;
			case AXIS_Y: return BIND_TYPE_COMPLEX_ROTATOR_Y_KEY;
			default: return BIND_TYPE_COMPLEX_ROTATOR_Z_KEY;
			}
		}

		@Override
		public String getMotionHandlerName() {
			switch(axis){
			case AXIS_X: return "mhndl.keyresponse.complex.name, [X]";
			case AXIS_Y: return "mhndl.keyresponse.complex.name, [Y]";
			default: return "mhndl.keyresponse.complex.name, [Z]";
			}

		}

		@Override
		public void setParamsInitialValue(int jointType, int[] params) {
			params[0] = 0; //key
			params[1] = 0; //rotate amount, range -180-180
			params[2] = 0; //key
			params[3] = 0; //rotate amount, range -180-180
			// The default range covers -359 to 359, matching the GUI limits.
			params[4] = -359; //minRotation
			params[5] = 359; //maxRotation
		}
		@Override
		public void onInitParts(IJBJoint joint, short[] initValues) {
			//初期値がないのでここでは何もしない。
		}
		@Override
		public void setGuiEntryState(int jointType, IJBGuiSettings guiSettings) {
			guiSettings.setParamEntryState(0, "keymot.key.title", EntryFormats.keyValueFormat, 0, MAX_KEY_INDEX);
			guiSettings.setParamButtonToggleAry(0, EntryFormats.selectLRButtonStates, 0);
			guiSettings.setParamEntryState(1, "keymot.rotamount.title", "jbcommon.angledegreese.format", -180, 180);
			guiSettings.setParamEntryState(2, "keymot.key.title", EntryFormats.keyValueFormat, 0, MAX_KEY_INDEX);
			guiSettings.setParamButtonToggleAry(2, EntryFormats.selectLRButtonStates, 0);
			guiSettings.setParamEntryState(3, "keymot.rotamount.title", "jbcommon.angledegreese.format", -180, 180);
			guiSettings.setParamEntryState(4, "basicmot.rotate.min.tilte", "jbcommon.angledegreese.format", -359, 359);
			guiSettings.setParamEntryState(5, "basicmot.rotate.max.title", "jbcommon.angledegreese.format", -359, 359);
		}

		@Override
		public boolean needsJointUpdate(EntityLivingBase entityLivingBase, IJBJoint joint) {
			EntitySeatPart entitySeats = ((EntityJointed)entityLivingBase).entitySeatPartArray[seatNum];
			if(entitySeats == null || entitySeats.field_70153_n == null) return false;
			return (entitySeats.isRiddenbyPressingExKeyList[joint.getParam(0)] || entitySeats.isRiddenbyPressingExKeyList[joint.getParam(2)]);
		}

		@Override
		public void doUpdateJointState(EntityLivingBase entityLivingBase, IJBJoint joint) {
			EntitySeatPart entitySeats = ((EntityJointed)entityLivingBase).entitySeatPartArray[seatNum];
			if(entitySeats == null || entitySeats.field_70153_n == null) return;
			int min = joint.getParam(4);
			int max = joint.getParam(5);
			int minmaxDiff = max - min;
			// An empty or inverted range pins only this handler's axis to min.
			if(minmaxDiff <= 0){
				switch(axis){
				case AXIS_X: joint.setNewRotationX(min); break;
				case AXIS_Y: joint.setNewRotationY(min); break;
				default: joint.setNewRotationZ(min); break;
				}
				return;
			}
			int nowValue;
			// Only the axis chosen at construction is read and written. The other two rotations
			// are left unchanged.
			switch(axis){
			case AXIS_X: nowValue = joint.getRotationX(); break;
			case AXIS_Y: nowValue = joint.getRotationY(); break;
			default: nowValue = joint.getRotationZ(); break;
			}
			// As with the extender, each key's amount is clamped in turn. With max 359, rotation
			// 350 and key 0 at +20 give 359.
			nowValue = addAmountForKey(0,nowValue,joint,entitySeats,min,max);
			nowValue = addAmountForKey(2,nowValue,joint,entitySeats,min,max);
			switch(axis){
			case AXIS_X: joint.setNewRotationX(nowValue); break;
			case AXIS_Y: joint.setNewRotationY(nowValue); break;
			default: joint.setNewRotationZ(nowValue); break;
			}
		}

		/**
		 * This is the same rule as addExtendForKey, applied to the chosen rotation.
		 */
		private int addAmountForKey(int keyNum,int nowValue, IJBJoint joint, EntitySeatPart entitySeats, int min, int max) {
			if(entitySeats.isRiddenbyPressingExKeyList[joint.getParam(keyNum)]){
				int amount = joint.getParam(keyNum+1);
				nowValue += amount;
				if(nowValue < min){nowValue = min;}
				if(nowValue > max){nowValue = max;}
			}
			return nowValue;
		}

		@Override
		public void onJointPositionUpdate(IJBJoint joint, EntityLivingBase entityLivingBase, IJBVectorTransformer matrixUtil) {}
	}

	/**
	 * 搭乗者の視線に追従するハンドラ
	 */
	private static class FolowLookKeyBindedHandler implements IJBMotionHandler {

		private int seatNum;

		public FolowLookKeyBindedHandler(int seatNum){
			this.seatNum = seatNum;
		}

		@Override
		public int getBindNum() {return BIND_TYPE_FOLLOWLOOK;}

		@Override
		public String getMotionHandlerName() {return "mhndl.keyresponse.followlook.name";}

		@Override
		public void setParamsInitialValue(int jointType, int[] params) {
			params[0] = 0;	//key
			// Params 1 to 4 are on/off flags. Param 1 is read once in onInitParts, and params 2
			// and 3 on every update.
			params[1] = 1;	//reset parent rotation, range 0-1
			params[2] = 0;	//reverse-direction, range 0-1
			params[3] = 0;	//only pressed, range 0-1
			params[4] = 0; 	//model action 0:off, 1:on
		}

		@Override
		public void onInitParts(IJBJoint joint, short[] initValues) {
			// This is applied when the parts are built, so changing param 1 later has no effect
			// until the next init.
			if(joint.getParam(1) == 1){
				joint.setResetParentRotation();
			}
		}

		@Override
		public void setGuiEntryState(int jointType, IJBGuiSettings guiSettings) {
			guiSettings.setParamEntryState(0, "keymot.key.title", EntryFormats.keyValueFormat, 0, MAX_KEY_INDEX);
			guiSettings.setParamButtonToggleAry(0, EntryFormats.selectLRButtonStates, 0);
			guiSettings.setParamEntryState(1, "cmnmot.resetrot.title", EntryFormats.commonOnOffValueFormat, 0, 1);
			guiSettings.setParamButtonToggleAry(1, EntryFormats.selectLRButtonStates, 0);
			guiSettings.setParamEntryState(2, "cmnmot.reverse.title", EntryFormats.commonOnOffValueFormat, 0, 1);
			guiSettings.setParamButtonToggleAry(2, EntryFormats.selectLRButtonStates, 0);
			guiSettings.setParamEntryState(3, "keymot.onpressedonly.title", EntryFormats.commonOnOffValueFormat, 0, 1);
			guiSettings.setParamButtonToggleAry(3, EntryFormats.selectLRButtonStates, 0);
			EntryFormats.setDefaultKeyActionButtonState(guiSettings,4);

		}

		@Override
		public boolean needsJointUpdate(EntityLivingBase entityLivingBase, IJBJoint joint) {
			EntitySeatPart entitySeats = ((EntityJointed)entityLivingBase).entitySeatPartArray[seatNum];
			if(entitySeats == null || entitySeats.field_70153_n == null) return false;
			// When param 3 is 1, the joint follows only while the key is held. Otherwise it
			// follows on every update while the seat is occupied.
			if(joint.getParam(3) == 1){
				return entitySeats.isRiddenbyPressingExKeyList[joint.getParam(0)];
			} else {
				return true;
			}
		}

		@Override
		public void doUpdateJointState(EntityLivingBase entityLivingBase, IJBJoint joint) {
			// The rider is looked up through IJBEntityState.getRidingPlayer, not through the seat
			// part used by needsJointUpdate.
			IJBEntityState entityState = (IJBEntityState)entityLivingBase;
			EntityPlayer entityPlayer = entityState.getRidingPlayer(seatNum);
			if(entityPlayer == null){return;}

			// Reverse negates the X term and adds 180 to the Y term. Both are offset by the
			// joint's init values 0 and 1, and each cast truncates toward zero.
			boolean reverse = (joint.getParam(2) == 1);
			// Seat 0 takes Y from the player's field_70177_z minus field_70759_as. The other seats
			// take Y from the player's field_70759_as minus the entity's field_70177_z.
			if(seatNum == 0){
				if(reverse){
					joint.setNewRotationX(joint.getInitValue(0) + (int)(-entityPlayer.field_70125_A));
					joint.setNewRotationY(joint.getInitValue(1) + (int)(entityPlayer.field_70177_z - entityPlayer.field_70759_as) + 180);
				} else {
					joint.setNewRotationX(joint.getInitValue(0) + (int)(entityPlayer.field_70125_A));
					joint.setNewRotationY(joint.getInitValue(1) + (int)(entityPlayer.field_70177_z - entityPlayer.field_70759_as));
				}
			} else {
				if(reverse){
					joint.setNewRotationX(joint.getInitValue(0) + (int)(-entityPlayer.field_70125_A));
					joint.setNewRotationY(joint.getInitValue(1) + (int)(entityPlayer.field_70759_as - entityLivingBase.field_70177_z) + 180);
				} else {
					joint.setNewRotationX(joint.getInitValue(0) + (int)(entityPlayer.field_70125_A));
					joint.setNewRotationY(joint.getInitValue(1) + (int)(entityPlayer.field_70759_as - entityLivingBase.field_70177_z));
				}
			}
		}

		@Override
		public void onJointPositionUpdate(IJBJoint joint, EntityLivingBase entityLivingBase, IJBVectorTransformer matrixUtil) {
			EntitySeatPart entitySeats = ((EntityJointed)entityLivingBase).entitySeatPartArray[seatNum];
			if(!(joint.hasModelAction() && entitySeats != null && entitySeats.field_70153_n != null && entitySeats.field_70153_n instanceof EntityPlayer)){return;}
			// Param 4 enables the action, and the key in param 0 must be held for it to fire.
			if(joint.getParam(4) == 1 && entitySeats.isRiddenbyPressingExKeyList[joint.getParam(0)]){
				joint.dispatchModelAction((EntityPlayer)entitySeats.field_70153_n);
			}
		}
	}
}
