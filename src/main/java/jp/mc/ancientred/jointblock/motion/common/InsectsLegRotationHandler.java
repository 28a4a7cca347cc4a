/*
 * Drives the Z rotation, and for the trochanter type also the Y rotation, of an insect-style leg
 * joint from the living entity's movement. onInitParts bakes a side-dependent offset into the
 * stored initial Z through getFixedInitZ. doUpdateJointState runs on every update, because
 * needsJointUpdate returns true, and reapplies that same offset before adding a swing angle. The
 * swing comes from field_70754_ba, field_70721_aZ and three GUI parameters. Rising or falling
 * while jumping or flying replaces the swing with fixed spread angles.
 */
package jp.mc.ancientred.jointblock.motion.common;

import jp.mc.ancientred.jointblock.api.IJBGuiSettings;
import jp.mc.ancientred.jointblock.api.IJBJointParameterHolder;
import jp.mc.ancientred.jointblock.entity.EntityJointed;
import jp.mc.ancientred.jointblock.motion.EntryFormats;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.MathHelper;

public abstract class InsectsLegRotationHandler extends AbstractCommonMotionHandler{

	/**
	 * Parameter slots shared by the GUI setup and the motion code: slot 0 picks the side (0 is
	 * treated as left), slot 1 scales the swing in percent, and slot 2 shifts the left leg's phase
	 * in percent.
	 */
	protected static final int LR_PARAM_NUM = 0;
	protected static final int SWING_COEFF_PARAM_NUM = 1;
	protected static final int CYCLE_DELAY_PARAM_NUM = 2;

	/**
	 * Values for the constructor's type; any other type gets an init Z of 0 and no swing, and the
	 * airborne override then treats it like a femur.
	 */
	public static final int TYPE_TROCHANTER = 4;
	public static final int TYPE_FEMUR = 6;

	private int type;
	/**
	 * A subType of 1 flips the swing direction and moves the phase back a quarter turn.
	 */
	private int subType;

	public InsectsLegRotationHandler(int type,int subType){
		this.type = type;
		this.subType = subType;
	}

	@Override
	public void setGuiEntryState(int jointType, IJBGuiSettings guiSettings) {
		// These ranges bound the stored values: the side toggle is 0 or 1, the swing is -500..500
		// percent and the delay is -100..100 percent, so doUpdateJointState sees a swing factor of
		// -5..5 and a delay of -1..1.
		guiSettings.setParamEntryState(LR_PARAM_NUM, "cmnmot.selectlr.title", EntryFormats.commonLRSelectValueFormat, 0, 1);
		guiSettings.setParamButtonToggleAry(LR_PARAM_NUM, EntryFormats.selectLRButtonStates, 0);
		guiSettings.setParamEntryState(SWING_COEFF_PARAM_NUM, "cmnmot.swingcoeff.title", "jbcommon.percentage.valueformat", -500, 500);
		guiSettings.setParamEntryState(CYCLE_DELAY_PARAM_NUM, "cmnmot.cycledelay.title", "jbcommon.percentage.valueformat", -100, 100);		
	}

	@Override
	public void onInitParts(IJBJointParameterHolder.IJBJoint joint, short[] initValues) {
		// Index 2 of initValues holds the Z init value; it is replaced in place so the side offset
		// is part of the starting pose.
		initValues[2] = getFixedInitZ(joint, initValues[2]);
	}

	/**
	 * Adds the side offset (+30 for the trochanter or +45 for the femur on the left, minus those
	 * on the right), then takes % 360, which in Java keeps the sign: trochanter left with initZ
	 * 350 gives 380 % 360 = 20, and femur right with initZ 0 gives -45.
	 */
	private short getFixedInitZ(IJBJointParameterHolder.IJBJoint joint , int initZ){
		if(type == TYPE_TROCHANTER){
			int newInitZ;
			if(joint.getParam(LR_PARAM_NUM)==0){
				newInitZ = initZ+30;
			}else{
				newInitZ = initZ-30;
			}
			newInitZ = newInitZ % 360;
			return (short)newInitZ;
		}else if(type == TYPE_FEMUR){
			int newInitZ;
			if(joint.getParam(LR_PARAM_NUM)==0){
				newInitZ = initZ+45;
			}else{
				newInitZ = initZ-45;
			}
			newInitZ = newInitZ % 360;
			return (short)newInitZ;
		}else{
			return 0;
		}
	}

	@Override
	public boolean needsJointUpdate(EntityLivingBase entityLivingBase, IJBJointParameterHolder.IJBJoint joint) {
		return true;
	}


	@Override
	public void doUpdateJointState(EntityLivingBase entityLivingBase, IJBJointParameterHolder.IJBJoint joint) {
		boolean movingBack = false;
		// atan2 of deltaZ and deltaX gives the movement heading in degrees, shifted by -90;
		// subtracting field_70177_z (mod 360) leaves the angle between that heading and
		// field_70177_z.
		double deltaX = entityLivingBase.field_70165_t - entityLivingBase.field_70169_q;
        double deltaZ = entityLivingBase.field_70161_v - entityLivingBase.field_70166_s;
        double yaw = -90D + Math.atan2(deltaZ, deltaX)*180D/Math.PI;
        float yRot = (float) yaw - entityLivingBase.field_70177_z % 360F;

        // One wrap in each direction pulls yRot toward -180..180; for example a yaw of 0 and
        // field_70177_z of 200 give -200, wrapped to 160, which is past 120 and so counts as
        // moving back.
        if (yRot < -180.0F)
        {
            yRot += 360.0F;
        }

        if (yRot > 180.0F)
        {
            yRot -= 360.0F;
        }

        // movement direction far from facing direction means walking backwards
        if(yRot>120 || yRot<-120){
        	movingBack = true;
        }

        float coeff = 0.32f;
        float limbSwingAmount = entityLivingBase.field_70721_aZ;
        float limbSwing = entityLivingBase.field_70754_ba;
        // Capping at 1 keeps the amplitude from exceeding the full configured angle.
        if (limbSwingAmount > 1.0f){
        	limbSwingAmount = 1.0f;
        }
        float radSpeed = limbSwing*coeff;

        boolean isLeftCycle = (joint.getParam(LR_PARAM_NUM)==0);
        // reverse is -1 for the left leg and 1 for the right, negated again for subType 1, so
        // mirrored legs swing in opposite directions.
        int reverse = isLeftCycle?-1:1;
        if(subType == 1){
        	reverse = -reverse;
        }
        double swingCoeff = ((double)(joint.getParam(SWING_COEFF_PARAM_NUM))/100D);
        double cycleDelay = ((double)(joint.getParam(CYCLE_DELAY_PARAM_NUM))/100D);
        float radiansValY = 0;
        float radiansValZ = 0;

        switch(type){
	        case TYPE_TROCHANTER:
				if(isLeftCycle){
					// The left leg runs half a cycle behind the right, plus up to another half
					// cycle from cycleDelay; for example a cycleDelay of 0.5 adds 1.5π.
					radSpeed += ((float)Math.PI+(float)Math.PI*cycleDelay);
	        	}
				if(subType==1){
					// 1.5707963705062866 is π/2 in float precision, so this is a quarter-turn
					// phase shift.
					radSpeed-=(1.5707963705062866);
				}

				radiansValY = MathHelper.func_76134_b(radSpeed)
							* ((float)Math.toRadians((-50D)*swingCoeff*reverse))
							* limbSwingAmount;

				// Z is driven a quarter turn ahead of Y so the two axes move out of step; moving
				// back adds half a turn, which flips Z relative to Y.
				radSpeed +=(1.5707963705062866);
				if(movingBack){
					radSpeed+=((float)Math.PI);
				}
				radiansValZ = MathHelper.func_76134_b(radSpeed)
							* ((float)Math.toRadians((30D)*swingCoeff*reverse))
							* limbSwingAmount;
				// Z is clamped to one side: the left leg keeps only non-positive values and the
				// right only non-negative, so the swing never crosses the side-adjusted init Z.
				if (isLeftCycle)
		        {
		            radiansValZ = radiansValZ > 0.0F ? 0.0F : radiansValZ;
		        }
		        else
		        {
		            radiansValZ = radiansValZ < 0.0F ? 0.0F : radiansValZ;
		        }

				break;
	        case TYPE_FEMUR:
	        	// The femur ignores cycleDelay and drives only Z, so its radiansValY stays 0.
	        	if(isLeftCycle){
					radSpeed +=(float)Math.PI;
				}
				if(subType==1){
					radSpeed-=(1.5707963705062866);
				}

				radSpeed += (1.5707963705062866);
				if(movingBack){
					radSpeed+=(float)Math.PI;
				}
				radiansValZ = MathHelper.func_76134_b(radSpeed)
							* ((float)Math.toRadians((30D)*swingCoeff*reverse))
							* limbSwingAmount;
				if (isLeftCycle)
		        {
		            radiansValZ = radiansValZ > 0.0F ? 0.0F : radiansValZ;
		        }
		        else
		        {
		            radiansValZ = radiansValZ < 0.0F ? 0.0F : radiansValZ;
		        }

	        	break;
	        default:
	        	break;
        }
       
        // The int casts truncate toward zero, so the angles are whole degrees.
        int degreeY = (int)Math.toDegrees(radiansValY);
        int degreeZ = (int)Math.toDegrees(radiansValZ);

		// When rising while jumping or flying, Z is pinned to ±110 for the trochanter and ∓90 for
		// every other type, mirrored by side.
		if(isFlyingOrJumpingUp(entityLivingBase)){
			if(type==TYPE_TROCHANTER){
				degreeZ = isLeftCycle ? 110 : -110;
			}else{
				degreeZ = isLeftCycle ? -90 : 90;
			}
			//回転の打ち消し
			degreeY = 0;
		}
		// The two checks test opposite signs of the vertical change, so at most one fires, and a
		// zero change leaves the walking swing in place.
		if(isFallingDown(entityLivingBase)){
			if(type==TYPE_TROCHANTER){
					degreeZ = isLeftCycle ? 110 : -110;
			}else{
				degreeZ = isLeftCycle ? -90 : 90 ;
			}
			//回転の打ち消し
			degreeY = 0;
		}
        // Z is rebuilt from the init value each tick with the side offset reapplied, and Y uses
        // init index 1; the swing is added on top without accumulating.
        joint.setNewRotationZ(getFixedInitZ(joint,joint.getInitValue(2))+degreeZ);
        joint.setNewRotationY(joint.getInitValue(1)+degreeY);

	}

	/**
	 * The cast means any entity other than an EntityJointed throws ClassCastException here; rising
	 * means field_70163_u exceeds field_70167_r.
	 */
	private boolean isFlyingOrJumpingUp(EntityLivingBase entityLivingBase){
		EntityJointed entity = (EntityJointed)entityLivingBase;
		if(entity.isEntityJumping() || entity.isEntityFlying()){
			double diff = entityLivingBase.field_70163_u - entityLivingBase.field_70167_r;//prevPostion
			if(diff>0.0){
				return true;
			}
		}
		return false;
	}
	
	private boolean isFallingDown(EntityLivingBase entityLivingBase){
		EntityJointed entity = (EntityJointed)entityLivingBase;
		if(entity.isEntityJumping() || entity.isEntityFlying()){
			double diff = entityLivingBase.field_70163_u - entityLivingBase.field_70167_r;//prevPostion
			if(diff<0.0){
				return true;
			}
		}
		return false;
	}
}
