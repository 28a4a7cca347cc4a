/*
 * Turns item-use flags on a jointed entity's seats into joint motion. getBindNumberList says which
 * bind numbers a joint type accepts. getBindMotionHandler turns a bind number and an item damage
 * value, capped at 3, into one of the preallocated handlers. That handler reads the seat at its
 * own index in entitySeatPartArray. needsJointUpdate reports whether the seat's flag for the
 * selected act is set, and doUpdateJointState writes new rotation or extend values through the
 * joint. All per-joint settings live in the joint's integer params, because the handler instances
 * are shared statics that hold only a seat index and, for rotators, an axis.
 */
package jp.mc.ancientred.jointblock.motion;

import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.api.IJBGuiSettings;
import jp.mc.ancientred.jointblock.api.IJBJointParameterHolder.IJBJoint;
import jp.mc.ancientred.jointblock.api.IJBMotionBinderItem;
import jp.mc.ancientred.jointblock.api.IJBMotionBinderItem.IJBMotionHandler;
import jp.mc.ancientred.jointblock.api.IJBVectorTransformer;
import jp.mc.ancientred.jointblock.entity.EntityJointed;
import jp.mc.ancientred.jointblock.entity.EntitySeatPart;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

public class ItemMotionBinder implements IJBMotionBinderItem.IJBMotionBinder {
    //game action
    public static final int BIND_TYPE_SIMPLE_ITEM = 0x00A;
    //game action, act switch Extender
    public static final int BIND_TYPE_COMPLEX_EXTENDER_ITEM = 0x014;
    //game action, act switch Rotator-X
    public static final int BIND_TYPE_COMPLEX_ROTATOR_X_ITEM = 0x01e;
    /**
     * Y and Z must stay one and two above the X value, because getBindMotionHandler subtracts the
     * X value and uses the difference 0..2 as the axis column.
     */
    public static final int BIND_TYPE_COMPLEX_ROTATOR_Y_ITEM = 0x01f;
    public static final int BIND_TYPE_COMPLEX_ROTATOR_Z_ITEM = 0x020;
    //motion seat names
    public static final String[] seatNames = {
	"jbcommon.jbseat0.name",
	"jbcommon.jbseat1.name",
	"jbcommon.jbseat2.name",
	"jbcommon.jbseat3.name"};


    /**
     * One simple handler per seat; each array position equals the seat number passed to its
     * constructor, so the capped item damage used as the index also picks the seat.
     */
    private static final IJBMotionHandler[] SIMPLEITEMBIND_LIST = {
	new ItemMotionBinder.SimpleItemActBindedHandler(0),
	new ItemMotionBinder.SimpleItemActBindedHandler(1),
	new ItemMotionBinder.SimpleItemActBindedHandler(2),
	new ItemMotionBinder.SimpleItemActBindedHandler(3)};

    /**
     * Indexed as [seat][axis]: the row is seat 0..3 and the columns are AXIS_X, AXIS_Y, AXIS_Z in
     * that order, matching the offset that getBindMotionHandler derives from the bind number.
     */
    private static final IJBMotionHandler[][] COMP_R_ITEMBIND_LIST = {
	{
	    new ItemMotionBinder.ComplexItemActBindedRotatorHandler(0, ItemMotionBinder.ComplexItemActBindedRotatorHandler.AXIS_X),
	    new ItemMotionBinder.ComplexItemActBindedRotatorHandler(0, ItemMotionBinder.ComplexItemActBindedRotatorHandler.AXIS_Y),
	    new ItemMotionBinder.ComplexItemActBindedRotatorHandler(0, ItemMotionBinder.ComplexItemActBindedRotatorHandler.AXIS_Z)
	},
	{
	    new ItemMotionBinder.ComplexItemActBindedRotatorHandler(1, ItemMotionBinder.ComplexItemActBindedRotatorHandler.AXIS_X),
	    new ItemMotionBinder.ComplexItemActBindedRotatorHandler(1, ItemMotionBinder.ComplexItemActBindedRotatorHandler.AXIS_Y),
	    new ItemMotionBinder.ComplexItemActBindedRotatorHandler(1, ItemMotionBinder.ComplexItemActBindedRotatorHandler.AXIS_Z)
	},
	{
	    new ItemMotionBinder.ComplexItemActBindedRotatorHandler(2, ItemMotionBinder.ComplexItemActBindedRotatorHandler.AXIS_X),
	    new ItemMotionBinder.ComplexItemActBindedRotatorHandler(2, ItemMotionBinder.ComplexItemActBindedRotatorHandler.AXIS_Y),
	    new ItemMotionBinder.ComplexItemActBindedRotatorHandler(2, ItemMotionBinder.ComplexItemActBindedRotatorHandler.AXIS_Z)
	},
	{
	    new ItemMotionBinder.ComplexItemActBindedRotatorHandler(3, ItemMotionBinder.ComplexItemActBindedRotatorHandler.AXIS_X),
	    new ItemMotionBinder.ComplexItemActBindedRotatorHandler(3, ItemMotionBinder.ComplexItemActBindedRotatorHandler.AXIS_Y),
	    new ItemMotionBinder.ComplexItemActBindedRotatorHandler(3, ItemMotionBinder.ComplexItemActBindedRotatorHandler.AXIS_Z)
	}
    };
    /**
     * One complex extender handler per seat, indexed the same way as SIMPLEITEMBIND_LIST.
     */
    private static final IJBMotionHandler[] COMP_E_ITEMBIND_LIST = {
	new ItemMotionBinder.ComplexItemActBindedExtenderHandler(0),
	new ItemMotionBinder.ComplexItemActBindedExtenderHandler(1),
	new ItemMotionBinder.ComplexItemActBindedExtenderHandler(2),
	new ItemMotionBinder.ComplexItemActBindedExtenderHandler(3)};


    @Override
    public String getBinderName() {
	return "mbinder.itemresponse.name";
    }

    @Override
    public IJBMotionHandler getBindMotionHandler(int bindNum, int itemDamage) {			//--受け付けるアイテムの種別を定義
	// Caps only from above, so item damage 6 selects seat 3, while 0..3 pass through unchanged as
	// the array index.
	if (itemDamage > 3) { itemDamage = 3; }		//--ItemMotionは0~3に対応
	if (bindNum == BIND_TYPE_COMPLEX_EXTENDER_ITEM) {
	    return ItemMotionBinder.COMP_E_ITEMBIND_LIST[itemDamage];
	}
	else if(bindNum == BIND_TYPE_SIMPLE_ITEM) {
	    return ItemMotionBinder.SIMPLEITEMBIND_LIST[itemDamage];
	}

	// Rotator bind numbers run consecutively from the X value, so 0x01f gives sub 1 and picks the
	// Y-axis handler for the seat; any other bind number falls outside 0..2 and yields null.
	int sub = bindNum - BIND_TYPE_COMPLEX_ROTATOR_X_ITEM;
	if (0 <= sub && sub < 3) {
	    return ItemMotionBinder.COMP_R_ITEMBIND_LIST[itemDamage][sub];
	}
	return null;
    }

    /**
     * Allowed bind numbers per joint type: normal joints accept only the simple handler, rotators
     * also accept the three per-axis complex handlers, and extenders also accept the complex
     * extender handler.
     */
    private static final int[] motionNBindList = {BIND_TYPE_SIMPLE_ITEM};
    private static final int[] motionRBindList = {
	BIND_TYPE_SIMPLE_ITEM,
	BIND_TYPE_COMPLEX_ROTATOR_X_ITEM,
	BIND_TYPE_COMPLEX_ROTATOR_Y_ITEM,
	BIND_TYPE_COMPLEX_ROTATOR_Z_ITEM};
    private static final int[] motionEBindList = {BIND_TYPE_SIMPLE_ITEM, BIND_TYPE_COMPLEX_EXTENDER_ITEM};
    @Override
    public int[] getBindNumberList(int jointType, int itemDamage) {		//motion handlerを制限by item
	// The same static array instance comes back on every call, so writing into it changes the list
	// for every joint; joint types other than the three listed get null.
	switch (jointType) {
	    case IJBConsts.JOINT_TYPE_NORMAL:	//--kNeutralKeyMotion
		return ItemMotionBinder.motionNBindList;
	    case IJBConsts.JOINT_TYPE_ROTATOR:	//--kRotator
		return ItemMotionBinder.motionRBindList;
	    case IJBConsts.JOINT_TYPE_EXTENDER:	//--kExtender
		return ItemMotionBinder.motionEBindList;
	    default:
		break;
	}
	return null;
    }




    /**
     * Drives one selected act on one seat, with a param layout that depends on joint type. Param 0
     * is always the act index. A rotator uses params 1..3 as X/Y/Z deltas and param 4 as the
     * model-action flag. An extender uses param 1 as the step, params 2 and 3 as min and max, and
     * param 4 as the flag. A normal joint uses param 1 as the flag.
     */
    private static class SimpleItemActBindedHandler implements IJBMotionHandler {

	private int seatNum;
	public SimpleItemActBindedHandler(int seatNum) {
	    this.seatNum = seatNum;
	}

	@Override
	public int getBindNum()	  {  return ItemMotionBinder.BIND_TYPE_SIMPLE_ITEM;  }

	@Override
	public String getMotionHandlerName()  {  return "mhndl.itemresponse.simple.name";  }




	/**
	 * Every step and delta starts at zero, so a fresh joint keeps its angles or extend rate until
	 * the user sets them; extender bounds default to 100..200.
	 */
	@Override
	public void setParamsInitialValue(int jointType, int[] params) {
	    switch (jointType) {
		case IJBConsts.JOINT_TYPE_NORMAL:
		    params[0] = 0;
		    params[1] = 0;
		    break;
		case IJBConsts.JOINT_TYPE_ROTATOR:
		    params[0] = 0;
		    params[1] = 0;
		    params[2] = 0;
		    params[3] = 0;
		    params[4] = 0;
		    break;
		case IJBConsts.JOINT_TYPE_EXTENDER:
		    params[0] = 0;
		    params[1] = 0;
		    params[2] = 100;
		    params[3] = 200;
		    params[4] = 0;
		    break;
	    }
	}

	@Override
	public void onInitParts(IJBJoint joint, short[] initValues) { }

	//EntryState
	@Override
	public void setGuiEntryState(int jointType, IJBGuiSettings guiSettings) {
	    // The entry index in each call is the param index it edits, so the GUI rows follow the
	    // same layout that setParamsInitialValue fills; the act index in param 0 is offered only
	    // in the range 0..7.
	    switch (jointType) {
		case IJBConsts.JOINT_TYPE_NORMAL:
		    guiSettings.setParamEntryState(0, "itemmot.act.title", EntryFormats.itemValueFormat, 0, 7);
		    guiSettings.setParamButtonToggleAry(0, EntryFormats.selectLRButtonStates, 0);
		    EntryFormats.setDefaultKeyActionButtonState(guiSettings, 1);
		    break;
		case IJBConsts.JOINT_TYPE_ROTATOR:
		    guiSettings.setParamEntryState(0, "itemmot.act.title", EntryFormats.itemValueFormat, 0, 7);
		    guiSettings.setParamButtonToggleAry(0, EntryFormats.selectLRButtonStates, 0);
		    EntryFormats.setDefaultJointTypeButtonState(guiSettings, jointType, false, 1);
		    EntryFormats.setDefaultKeyActionButtonState(guiSettings, 4);
		    break;
		case IJBConsts.JOINT_TYPE_EXTENDER:
		    guiSettings.setParamEntryState(0, "itemmot.act.title", EntryFormats.itemValueFormat, 0, 7);
		    guiSettings.setParamButtonToggleAry(0, EntryFormats.selectLRButtonStates, 0);
		    // The GUI lets each limit range over 0..300 independently, so min can exceed max;
		    // handleExtenderMotion then pins the rate to min, unless the step is zero.
		    guiSettings.setParamEntryState(1, "basicmot.extend.move.title", "jbcommon.percentage.valueformat", -100, 100);
		    guiSettings.setParamEntryState(2, "basicmot.extend.min.tilte", "jbcommon.percentage.valueformat", 0, 300);
		    guiSettings.setParamEntryState(3, "basicmot.extend.max.title", "jbcommon.percentage.valueformat", 0, 300);
		    EntryFormats.setDefaultKeyActionButtonState(guiSettings, 4);
		    break;
	    }
	}

	@Override
	public boolean needsJointUpdate(EntityLivingBase entityLivingBase, IJBJoint joint) {
	    // Normal joints never ask for an update here, and doUpdateJointState does nothing for them
	    // anyway.
	    if (joint.getJointType() == IJBConsts.JOINT_TYPE_NORMAL) {
		return false;
	    }

	    // The cast requires an EntityJointed; any other living entity throws ClassCastException
	    // here.
	    EntityJointed entityJointed = (EntityJointed) entityLivingBase;
	    EntitySeatPart entitySeats = entityJointed.entitySeatPartArray[this.seatNum];
	    //乗客が運転していない場合、起動しない
	    if (entitySeats == null || entitySeats.field_70153_n == null) { return false;  }

	    // True while the seat's flag for the act chosen by param 0 is set.
	    return entitySeats.isRiddenbyUsedItemList[joint.getParam(0)];
	}

	@Override
	public void doUpdateJointState(EntityLivingBase entityLivingBase, IJBJoint joint) {
	    switch(joint.getJointType()) {
		case IJBConsts.JOINT_TYPE_NORMAL:
		    break;
		case IJBConsts.JOINT_TYPE_ROTATOR:
		    this.handleRotatorMotion(entityLivingBase, joint);
		    break;
		case IJBConsts.JOINT_TYPE_EXTENDER:
		    this.handleExtenderMotion(entityLivingBase, joint);
		    break;
	    }
	}

	private void handleRotatorMotion(EntityLivingBase entity, IJBJoint joint) {
	    // Adds the raw deltas on every update with no wrap or limit, so a delta of 5 in param 1
	    // turns X by 5 each time for as long as the act flag is set.
	    joint.setNewRotationX(joint.getRotationX() + joint.getParam(1));
	    joint.setNewRotationY(joint.getRotationY() + joint.getParam(2));
	    joint.setNewRotationZ(joint.getRotationZ() + joint.getParam(3));
	}

	private void handleExtenderMotion(EntityLivingBase entity, IJBJoint joint) {
	    int amount = joint.getParam(1);
	    int min = joint.getParam(2);
	    int max = joint.getParam(3);
	    // A zero step leaves the extend rate untouched, even when min and max are inverted,
	    // because this return comes before the range check.
	    if (amount == 0) {
		return;
	    }
	    int minmaxDiff = max - min;
	    if (minmaxDiff <= 0) { //--max-minの差が生成できないなら、強制的にminに設定
		joint.setNewExtendRate(min);
		return;
	    }
	    // The rate cycles through two bands, min..max and -max..-min, so one full cycle spans
	    // twice the band width; the upper half of 0..worldRange-1 stands for the positive band and
	    // the lower half for the negative band.
	    int worldRange = 2 * minmaxDiff;

	    int value = joint.getExtendRate();
	    // Converts the current rate to a signed offset from its band's inner edge: with min 100, a
	    // rate of 150 becomes 50 and -195 becomes -95, while anything strictly between -min and
	    // min becomes 0, which is treated as sitting at min.
	    if (value >= min) {	value -= min;  }
	    else if (value <= -min) {	value += min;  }
	    else {  value = 0;  }

	    // Example with min 100, max 200 and step 10: rate 150 gives 50+110 = 160, which maps to
	    // 160-100+100 = 160. Rate 195 gives 95+110 = 205, and 205 % 200 = 5, which lands in the
	    // lower half and yields 5-200 = -195, so passing max carries on in the negative band.
	    value += minmaxDiff + amount;	//添加後
	    value %= worldRange;
	    // Java's remainder keeps the sign of the dividend, so a negative step can leave value
	    // below zero; adding worldRange brings it back into 0..worldRange-1.
	    if (value < 0) {    value = worldRange + value;  }	//maxの場合-minとmaxの範囲を繰り返すため

	    // The upper half maps to min..max-1 and the lower half to -max..-min-1.
	    if (value >= minmaxDiff) {	joint.setNewExtendRate(value - minmaxDiff + min);  }
	    else {  joint.setNewExtendRate(value - max);  }
	}

	@Override
	public void onJointPositionUpdate(IJBJoint joint, EntityLivingBase entityLivingBase, IJBVectorTransformer matrixUtil) {
	    EntityJointed entityJointed = (EntityJointed) entityLivingBase;
	    EntitySeatPart entitySeats = entityJointed.entitySeatPartArray[this.seatNum];

	    // Model actions fire only when the seat's field_70153_n is an EntityPlayer, because
	    // dispatchModelAction receives it cast to that type.
	    if (!joint.hasModelAction()  ||  entitySeats == null  ||  entitySeats.field_70153_n == null  ||  !(entitySeats.field_70153_n instanceof EntityPlayer)) {
		return;
	    }

	    // The on/off flag sits at param 1 for normal joints and at param 4 for rotators and
	    // extenders, which matches the index where setGuiEntryState places the key action buttons.
	    boolean doAction = false;
	    switch(joint.getJointType()) {
		case IJBConsts.JOINT_TYPE_NORMAL:
		    doAction = joint.getParam(1) == 1;
		    break;
		case IJBConsts.JOINT_TYPE_ROTATOR:
		    doAction = joint.getParam(4) == 1;
		    break;
		case IJBConsts.JOINT_TYPE_EXTENDER:
		    doAction = joint.getParam(4) == 1;
		    break;
	    }
	    // Requires the flag to equal exactly 1 and the seat's flag for the act in param 0 to be
	    // set.
	    if (doAction  &&  entitySeats.isRiddenbyUsedItemList[joint.getParam(0)]) {	//*F6 check*/
		joint.dispatchModelAction((EntityPlayer) entitySeats.field_70153_n);
	    }
	}

    }





    /**
     * Combines two act slots on one seat. Params 0 and 2 pick act indices, params 1 and 3 are the
     * steps applied while each act is active, and params 4 and 5 bound the extend rate. The layout
     * does not depend on jointType.
     */
    private static class ComplexItemActBindedExtenderHandler implements IJBMotionHandler {

	private int seatNum;
	public ComplexItemActBindedExtenderHandler(int seatNum) {
	    this.seatNum = seatNum;
	}


	/** @return このperserの番号*/
	public int getBindNum() {
	    return BIND_TYPE_COMPLEX_EXTENDER_ITEM;
	}

	/** @return このperserの名前*/
	public String getMotionHandlerName() {
	    return "mhndl.itemresponse.complex.name";
	}




	/** * 初期セットアップ時に呼ばれる									*/
	public void setParamsInitialValue(int jointType, int[] params) {
	    params[0] = 0;
	    params[1] = 0;
	    params[2] = 0;
	    params[3] = 0;
	    params[4] = 100;
	    params[5] = 200;
	}

	/** coreの初期化時に呼ばれる */
	public void onInitParts(IJBJoint joint, short[] initValues) { }

	//EntryState
	public void setGuiEntryState(int jointType, IJBGuiSettings guiSettings) {
	    guiSettings.setParamEntryState(0, "itemmot.act.title", EntryFormats.itemValueFormat, 0, 7);
	    guiSettings.setParamButtonToggleAry(0, EntryFormats.selectLRButtonStates, 0);
	    guiSettings.setParamEntryState(1, "basicmot.extend.move.title",
		    "jbcommon.percentage.valueformat",
		    -100,
		    100);

	    guiSettings.setParamEntryState(2, "itemmot.act.title", EntryFormats.itemValueFormat, 0, 7);
	    guiSettings.setParamButtonToggleAry(2, EntryFormats.selectLRButtonStates, 0);
	    guiSettings.setParamEntryState(3, "basicmot.extend.move.title",
		    "jbcommon.percentage.valueformat",
		    -100,
		    100);

	    guiSettings.setParamEntryState(4, "basicmot.extend.min.tilte", "jbcommon.percentage.valueformat",0,300);
	    guiSettings.setParamEntryState(5, "basicmot.extend.max.title", "jbcommon.percentage.valueformat",0,300);
	}

	@Override
	public boolean needsJointUpdate(EntityLivingBase entityLivingBase, IJBJoint joint) {
	    EntityJointed entityJointed = (EntityJointed) entityLivingBase;
	    EntitySeatPart entitySeats = entityJointed.entitySeatPartArray[this.seatNum];
	    //乗客が運転していない場合、起動しない
	    if (entitySeats == null || entitySeats.field_70153_n == null) { return false;  }

	    // Either act slot is enough to request an update, and both slots may name the same act.
	    return entitySeats.isRiddenbyUsedItemList[joint.getParam(0)]  ||
		    entitySeats.isRiddenbyUsedItemList[joint.getParam(2)];
	}

	@Override
	public void doUpdateJointState(EntityLivingBase entityLivingBase, IJBJoint joint) {
	    EntityJointed entityJointed = (EntityJointed) entityLivingBase;
	    EntitySeatPart entitySeats = entityJointed.entitySeatPartArray[this.seatNum];

	    // Repeats the seat check from needsJointUpdate, so nothing is written when the seat or its
	    // field_70153_n is null.
	    if (entitySeats == null || entitySeats.field_70153_n == null) { return; }//乗客が居ない

	    int min = joint.getParam(4);
	    int max = joint.getParam(5);
	    int minmaxDiff = max - min;
	    if (minmaxDiff <= 0) { //--max-minの差が生成できないなら、強制的にminに設定
		joint.setNewExtendRate(min);
		return;
	    }
	    int nowValue = joint.getExtendRate();

	    // The acts apply in order, with clamping after each one. With min 100, max 200 and rate
	    // 195, an act 0 step of +10 and an act 2 step of -30 give 200 and then 170, not the 175
	    // that clamping once at the end would give.
	    nowValue = addExtendForAct(0, nowValue, joint, entitySeats, min, max);
	    nowValue = addExtendForAct(2, nowValue, joint, entitySeats, min, max);

	    // When neither act flag is set, the value is written back unchanged and is not clamped
	    // into min..max.
	    joint.setNewExtendRate(nowValue);
	}

	//指定アイテムが使用中なら次のparamの量を加算し、min~maxに収める
	private int addExtendForAct(int actNum, int nowValue, IJBJoint joint, EntitySeatPart entitySeats, int min, int max) {
	    // param(actNum) is the act index and param(actNum+1) is its step, which is why only 0 and
	    // 2 are passed in.
	    if ( entitySeats.isRiddenbyUsedItemList[joint.getParam(actNum)]) {
		int amount = joint.getParam(actNum+1);
		nowValue += amount;
		if (nowValue < min) {	nowValue = min;	}
		if (nowValue > max) {	nowValue = max;	}
	    }
	    return nowValue;
	}

	/**
	 * Unlike the simple handler, this handler triggers no model action on position updates.
	 */
	@Override
	public void onJointPositionUpdate(IJBJoint joint, EntityLivingBase entityLivingBase, IJBVectorTransformer matrixUtil) {	}
    }





    /**
     * Uses the same two-slot scheme as the extender handler but drives one rotation axis fixed at
     * construction; params 1 and 3 are degree steps of -180..180 in the GUI, and params 4 and 5
     * bound the angle.
     */
    private static class ComplexItemActBindedRotatorHandler implements IJBMotionHandler {
	public static final int AXIS_X = 0;
	public static final int AXIS_Y = 1;
	public static final int AXIS_Z = 2;

	private int seatNum;
	private int axis;
	public ComplexItemActBindedRotatorHandler(int seatNum, int axis) {
	    this.seatNum = seatNum;
	    this.axis = axis;
	}


	/** @return このperserの番号*/
	public int getBindNum() {
	    // Axis values outside 0..2 fall through to the Z entries, here and in every other axis
	    // switch in this class.
	    switch(this.axis) {
		case ComplexItemActBindedRotatorHandler.AXIS_X:
		    return BIND_TYPE_COMPLEX_ROTATOR_X_ITEM;
		case ComplexItemActBindedRotatorHandler.AXIS_Y:
		    return BIND_TYPE_COMPLEX_ROTATOR_Y_ITEM;
		case ComplexItemActBindedRotatorHandler.AXIS_Z:
		default:
		    return BIND_TYPE_COMPLEX_ROTATOR_Z_ITEM;
	    }
	}

	/** @return このperserの名前*/
	public String getMotionHandlerName() {
	    switch(this.axis) {
		case ComplexItemActBindedRotatorHandler.AXIS_X:
		    return "mhndl.itemresponse.complex.name, [X]";
		case ComplexItemActBindedRotatorHandler.AXIS_Y:
		    return "mhndl.itemresponse.complex.name, [Y]";
		case ComplexItemActBindedRotatorHandler.AXIS_Z:
		default:
		    return "mhndl.itemresponse.complex.name, [Z]";
	    }
	}




	/** * 初期セットアップ時に呼ばれる									*/
	public void setParamsInitialValue(int jointType, int[] params) {
	    params[0] = 0;
	    params[1] = 0;
	    params[2] = 0;
	    params[3] = 0;
	    params[4] = -359;
	    params[5] = 359;
	}

	/** coreの初期化時に呼ばれる */
	public void onInitParts(IJBJoint joint, short[] initValues) { }

	//EntryState
	public void setGuiEntryState(int jointType, IJBGuiSettings guiSettings) {
	    guiSettings.setParamEntryState(0, "itemmot.act.title", EntryFormats.itemValueFormat, 0, 7);
	    guiSettings.setParamButtonToggleAry(0, EntryFormats.selectLRButtonStates, 0);
	    guiSettings.setParamEntryState(1, "keymot.rotamount.title",
			"jbcommon.angledegreese.format",
			-180,
			180);
	    guiSettings.setParamEntryState(2, "itemmot.act.title", EntryFormats.itemValueFormat, 0, 7);
	    guiSettings.setParamButtonToggleAry(2, EntryFormats.selectLRButtonStates, 0);
	    guiSettings.setParamEntryState(3, "keymot.rotamount.title",
			"jbcommon.angledegreese.format",
			-180,
			180);
	    guiSettings.setParamEntryState(4, "basicmot.rotate.min.tilte", "jbcommon.angledegreese.format",-359,359);
	    guiSettings.setParamEntryState(5, "basicmot.rotate.max.title","jbcommon.angledegreese.format",-359,359);
	}

	@Override
	public boolean needsJointUpdate(EntityLivingBase entityLivingBase, IJBJoint joint) {
	    EntityJointed entityJointed = (EntityJointed) entityLivingBase;
	    EntitySeatPart entitySeats = entityJointed.entitySeatPartArray[this.seatNum];
	    //乗客が運転していない場合、起動しない
	    if (entitySeats == null || entitySeats.field_70153_n == null) { return false;  }

	    return entitySeats.isRiddenbyUsedItemList[joint.getParam(0)]  ||
		    entitySeats.isRiddenbyUsedItemList[joint.getParam(2)];
	}

	@Override
	public void doUpdateJointState(EntityLivingBase entityLivingBase, IJBJoint joint) {
	    EntityJointed entityJointed = (EntityJointed) entityLivingBase;
	    EntitySeatPart entitySeats = entityJointed.entitySeatPartArray[this.seatNum];

	    if (entitySeats == null || entitySeats.field_70153_n == null) { return; }//乗客が居ない

	    int min = joint.getParam(4);
	    int max = joint.getParam(5);
	    int minmaxDiff = max - min;
	    // When max is not above min, the handler's axis is forced to min; for example, min 90 and
	    // max 90 pins it at 90.
	    if (minmaxDiff <= 0) { //--max-minの差が生成できないなら、強制的にminに設定
		switch(this.axis) {
		    case ComplexItemActBindedRotatorHandler.AXIS_X:
			joint.setNewRotationX(min);
			break;
		    case ComplexItemActBindedRotatorHandler.AXIS_Y:
			joint.setNewRotationY(min);
			break;
		    case ComplexItemActBindedRotatorHandler.AXIS_Z:
		    default:
			joint.setNewRotationZ(min);
			break;
		}
		return;
	    }
	    // Reads and later writes only this handler's axis, leaving the joint's other two angles as
	    // they are.
	    int nowValue;
	    switch(this.axis) {
		case ComplexItemActBindedRotatorHandler.AXIS_X:
		    nowValue = joint.getRotationX();
		    break;
		case ComplexItemActBindedRotatorHandler.AXIS_Y:
		    nowValue = joint.getRotationY();
		    break;
		case ComplexItemActBindedRotatorHandler.AXIS_Z:
		default:
		    nowValue = joint.getRotationZ();
		    break;
	    }

	    // Clamping happens after each act, so with the default bounds a step of 180 from 300 stops
	    // at 359 rather than wrapping around.
	    nowValue = addAmountForAct(0, nowValue, joint, entitySeats, min, max);
	    nowValue = addAmountForAct(2, nowValue, joint, entitySeats, min, max);

	    switch(this.axis) {
		case ComplexItemActBindedRotatorHandler.AXIS_X:
		    joint.setNewRotationX(nowValue);
		    break;
		case ComplexItemActBindedRotatorHandler.AXIS_Y:
		    joint.setNewRotationY(nowValue);
		    break;
		case ComplexItemActBindedRotatorHandler.AXIS_Z:
		default:
		    joint.setNewRotationZ(nowValue);
		    break;
	    }
	}

	//指定アイテムが使用中なら次のparamの量を加算し、min~maxに収める
	private int addAmountForAct(int actNum, int nowValue, IJBJoint joint, EntitySeatPart entitySeats, int min, int max) {
	    if ( entitySeats.isRiddenbyUsedItemList[joint.getParam(actNum)]) {
		int amount = joint.getParam(actNum+1);
		nowValue += amount;
		if (nowValue < min) {	nowValue = min;	}
		if (nowValue > max) {	nowValue = max;	}
	    }
	    return nowValue;
	}

	/**
	 * As with the complex extender, position updates trigger no model action here.
	 */
	@Override
	public void onJointPositionUpdate(IJBJoint joint, EntityLivingBase entityLivingBase, IJBVectorTransformer matrixUtil) {	}
    }



}
