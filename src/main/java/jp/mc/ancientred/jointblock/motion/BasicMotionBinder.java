/*
 * Provides three motion handlers for joints, still, act every tick and act on movement, chosen by
 * bind number. getBindNumberList offers all three only to rotator and extender joints and offers
 * only still to the rest. getBindMotionHandler maps a number back to one shared static handler.
 * Both acting handlers extend CommonActHandler, which seeds the three params, fills the GUI
 * entries and on each update either adds the params to the rotation or steps the extend rate. The
 * two acting handlers differ only in needsJointUpdate.
 */
package jp.mc.ancientred.jointblock.motion;

import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.api.IJBGuiSettings;
import jp.mc.ancientred.jointblock.api.IJBJointParameterHolder.IJBJoint;
import jp.mc.ancientred.jointblock.api.IJBMotionBinderItem.IJBMotionBinder;
import jp.mc.ancientred.jointblock.api.IJBMotionBinderItem.IJBMotionHandler;
import jp.mc.ancientred.jointblock.api.IJBVectorTransformer;
import jp.mc.ancientred.jointblock.motion.common.CommonDescriptionDummyHandler;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.MathHelper;

public class BasicMotionBinder implements IJBMotionBinder {
	public static BasicMotionBinder instance;

	@Override
	public String getBinderName() {
		return "mbinder.basic.name";
	}

	//BIND_NUMBER値の対応はgetBindNumberListと合わせること
	public static final int BIND_TYPE_STILL = 0;
	public static final int BIND_TYPE_ACTONTICK = 1;
	public static final int BIND_TYPE_ACTONMOVE = 2;

	@Override
	public IJBMotionHandler getBindMotionHandler(int bindNum,
			int damageValue) {
		// Any number outside 0 to 2 falls back to the still handler, so an unknown value still
		// yields a handler.
		switch(bindNum){
		case BIND_TYPE_STILL:
			return bindStillHandler;
		case BIND_TYPE_ACTONTICK:
			return bindActOnTickHandler;
		case BIND_TYPE_ACTONMOVE:
			return bindActOnMoveHandler;
		default:
			return bindStillHandler;
		}
	}
	/**
	 * getBindNumberList returns these same array objects on every call.
	 */
	private static final int[] motionJointBindList = {BIND_TYPE_STILL, BIND_TYPE_ACTONTICK, BIND_TYPE_ACTONMOVE};
	private static final int[] staticJointBindList = {BIND_TYPE_STILL};

	@Override
	public int[] getBindNumberList(int jointType, int damageValue) {
		// rotator (8) and extender (10) joints can move
		switch(jointType){
		case IJBConsts.JOINT_TYPE_ROTATOR:
		case IJBConsts.JOINT_TYPE_EXTENDER:
			return motionJointBindList;
		default:
			return staticJointBindList;
		}
	}

	/**
	 * The still handler only sets a description key per joint type. Unlisted types get no text.
	 */
	private static final CommonDescriptionDummyHandler bindStillHandler = new CommonDescriptionDummyHandler() {

		@Override
		public String getMotionHandlerName() {
			return "mhndl.basic.bindstill.name";
		}

		@Override
		public int getBindNum() {
			return BIND_TYPE_STILL;
		}

		@Override
		public void setGuiEntryState(int jointType, IJBGuiSettings buttonSettings)
		{
			switch(jointType)
			{
			case IJBConsts.JOINT_TYPE_NORMAL:
				buttonSettings.setDescriptionText("jointtype.normal.desc", 0);
				break;
			case IJBConsts.JOINT_TYPE_ROTATOR:
				buttonSettings.setDescriptionText("jointtype.rotator.desc", 0);
				break;
			case IJBConsts.JOINT_TYPE_EXTENDER:
				buttonSettings.setDescriptionText("jointtype.extender.desc", 0);
				break;
			case IJBConsts.JOINT_TYPE_SEAT:
				buttonSettings.setDescriptionText("jointtype.seat.desc", 0);
				break;
			default:
			}
		}

	};

	private static final IJBMotionHandler bindActOnTickHandler = new CommonActHandler() {

		@Override
		public int getBindNum() {
			return BIND_TYPE_ACTONTICK;
		}

		@Override
		public String getMotionHandlerName() {
			return "mhndl.basic.bindactontick.name";
		}

		@Override
		public boolean needsJointUpdate(
				EntityLivingBase entity, IJBJoint joint) {
			// Always true, so the joint is updated on every check.
			return true;
		}

	};

	private static final IJBMotionHandler bindActOnMoveHandler = new CommonActHandler() {

		@Override
		public int getBindNum() {
			return BIND_TYPE_ACTONMOVE;
		}

		@Override
		public String getMotionHandlerName() {
			return "mhndl.basic.bindactonmove.name";
		}

		@Override
		public boolean needsJointUpdate(
				EntityLivingBase entity, IJBJoint joint) {
	        // Per-axis change dx, dz and dy between pairs of entity fields. For example, dx = dz =
	        // 0.08 and dy = 0 give a sum of squares of 0.0128.
	        double dx = entity.field_70165_t - entity.field_70169_q;
	        double dz = entity.field_70161_v - entity.field_70166_s;
	        double dy = entity.field_70163_u - entity.field_70167_r;
			return MathHelper.func_76133_a(dx * dx + dz * dz + dy * dy) > 0.1d;
		}

	};

	//CommonActHandlers
	private static abstract class CommonActHandler implements IJBMotionHandler
	{

		@Override
		public void setParamsInitialValue(int jointType, int[] params) {
			// The rotator starts with zero step on all three axes. The extender starts with amount
			// 0, min 100 and max 200. Other types leave params as they are, and params needs at
			// least three entries.
			switch(jointType){
			case IJBConsts.JOINT_TYPE_ROTATOR:
				params[0] = 0; params[1] = 0; params[2] = 0;
				break;
			case IJBConsts.JOINT_TYPE_EXTENDER:
				params[0] = 0; params[1] = 100; params[2] = 200;
				break;
			}
		}

		@Override
		public void onInitParts(IJBJoint joint, short[] initValues) {

		}

		@Override
		public void doUpdateJointState(EntityLivingBase entibase,
				IJBJoint joint) {
			// Only rotator and extender joints change state.
			switch(joint.getJointType())
			{
			case IJBConsts.JOINT_TYPE_ROTATOR:
				handleRotatorMotion(entibase, joint);
				break;
			case IJBConsts.JOINT_TYPE_EXTENDER:
				handleExtenderMotion(entibase, joint);
				break;
			}
		}

		private void handleRotatorMotion(Entity entity, IJBJoint joint)
		{
			// Each update adds params 0 to 2 to the current rotation, so a param of 5 turns that
			// axis by 5 per update.
			joint.setNewRotationX(joint.getRotationX() + joint.getParam(0));
			joint.setNewRotationY(joint.getRotationY() + joint.getParam(1));
			joint.setNewRotationZ(joint.getRotationZ() + joint.getParam(2));
		}

		private void handleExtenderMotion(Entity entity, IJBJoint joint)
		{
			// The rate is kept signed. Positive values run from min to max-1 and negative values
			// from -max to -min-1, so as the phase advances, the size of the rate climbs and falls
			// between min and max.
			int amount = joint.getParam(0);
			int min = joint.getParam(1);
			int max = joint.getParam(2);
			if(amount == 0)return;
			int minmaxDiff = max - min;
			// If max is not above min there is nothing to cycle, so the rate is pinned at min.
			if(minmaxDiff <= 0){ joint.setNewExtendRate(min); return; }
			// One cycle goes out and back, so it is twice the range.
			int worldRange = minmaxDiff * 2;
			int value = joint.getExtendRate();
			//取り消し
			if(value >= min)value -= min;
			else if(value <= -min)value += min;
			else value = 0;

			// After min is removed, adding minmaxDiff turns the rate into a phase from 0 to
			// worldRange-1, with positive rates in the upper half and negative rates in the lower
			// half. Amount then advances this phase. A rate strictly between -min and min becomes
			// phase minmaxDiff.
			value = (value + minmaxDiff + amount) % (worldRange);
			// Java % keeps the sign of the dividend, so a negative amount can leave a negative
			// remainder. Adding worldRange wraps it, so -30 with a range of 200 becomes 170.
			if(value < 0)value = worldRange + value;

			// With min 100, max 200 and amount 10, rate 190 gives phase 190, then 200 % 200 = 0,
			// which maps to rate -200. Rate -200 then gives phase 0, then 10, which maps to -190,
			// so the size turns back down.
			if(value >= minmaxDiff)
				joint.setNewExtendRate(value - minmaxDiff + min);
			else
				joint.setNewExtendRate(value - max);
		}

		@Override
		public void setGuiEntryState(int jointType, IJBGuiSettings guiSettings)
		{
			// The rotator uses the default entries. The extender gets three percentage entries:
			// amount from -100 to 100, and min and max each from 0 to 300. Because min can be set
			// above max here, handleExtenderMotion pins that case to min.
			switch(jointType)
			{
			case IJBConsts.JOINT_TYPE_ROTATOR:
				EntryFormats.setDefaultJointTypeButtonState(guiSettings, false, jointType);
				break;
			case IJBConsts.JOINT_TYPE_EXTENDER:
				guiSettings.setParamEntryState(0, "basicmot.extend.move.title", "jbcommon.percentage.valueformat", -100, 100);
				guiSettings.setParamEntryState(1, "basicmot.extend.min.tilte", "jbcommon.percentage.valueformat", 0, 300);
				guiSettings.setParamEntryState(2, "basicmot.extend.max.title", "jbcommon.percentage.valueformat", 0, 300);
				break;
			}
		}

		@Override
		public void onJointPositionUpdate(IJBJoint joint,
				EntityLivingBase entibase, IJBVectorTransformer matrixUtil) {

		}

	}

}
