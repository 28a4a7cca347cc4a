/*
 * Swings a limb joint around X in a cycle driven by the entity's field_70754_ba, with the
 * amplitude scaled by field_70721_aZ capped at 1. The type given to the constructor picks the
 * curve: a full cosine swing for shoulders and hips, a one-sided bend for knees and ankles, or a
 * constant bend for elbows. subType 1 shifts the beast curves by a quarter cycle. While the entity
 * is jumping or flying, a fixed angle or zero replaces the swing, chosen by param bits.
 */
package jp.mc.ancientred.jointblock.motion.common;

import jp.mc.ancientred.jointblock.api.IJBGuiSettings;
import jp.mc.ancientred.jointblock.api.IJBJointParameterHolder;
import jp.mc.ancientred.jointblock.entity.EntityJointed;
import jp.mc.ancientred.jointblock.motion.EntryFormats;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.MathHelper;

/**
 * モデルパーツを前後や左右に振って移動する基本モーションハンドラです。
 */
public abstract class CommonSwingRotationHandler extends AbstractCommonMotionHandler
{
	/**
	 * Param slots: 0 picks the left or right phase, 1 is the amplitude in percent, 2 holds the
	 * jump/fall bit flags, and 3 is the angle used when a flag is set.
	 */
	protected static final int LR_PARAM_NUM			= 0;
	protected static final int SWING_COEFF_PARAM_NUM	= 1;
	protected static final int ONJUMP_PARAM_NUM		= 2;
	protected static final int JUMPDEGREES_PARAM_NUM	= 3;

    /**
     * The type constants are even numbers; any other type matches no case and leaves the swing at
     * 0 degrees.
     */
    public static final int TYPE_SHOLDER = 0;
    public static final int TYPE_ELBOW = 2;
    public static final int TYPE_COXA = 4;
    public static final int TYPE_KNEE = 6;
    public static final int TYPE_ANKLE = 8;
    public static final int TYPE_BEAST_COXA = 10;
    public static final int TYPE_BEAST_KNEE = 12;
    public static final int TYPE_BEAST_ANKLE = 14;

    private int type;
    private int subType;
    
    public CommonSwingRotationHandler(int type){
    	this(type, 0);
    }
    
    public CommonSwingRotationHandler(int type, int subType){
    	this.type = type;
    	this.subType = subType;
    }
    
	@Override
	public void setGuiEntryState(int jointType, IJBGuiSettings guiSettings)
	{
		guiSettings.setParamEntryState(LR_PARAM_NUM,
				"cmnmot.selectlr.title", EntryFormats.commonLRSelectValueFormat, 0, 1);
        guiSettings.setParamButtonToggleAry(LR_PARAM_NUM, EntryFormats.selectLRButtonStates, 0);
        
		// The percent range -500..500 becomes a coefficient of -5.0..5.0, and a negative value
		// flips the swing.
		guiSettings.setParamEntryState(SWING_COEFF_PARAM_NUM,
				"cmnmot.swingcoeff.title", "jbcommon.percentage.valueformat", -500, 500);
		
		// The values 0 to 3 are two bits: bit 2 applies the jump angle while rising and bit 1
		// while falling.
		guiSettings.setParamEntryState(ONJUMP_PARAM_NUM,
				"cmnmot.onjump.title", EntryFormats.commonOnJumpValueFormat, 0, 3);
        guiSettings.setParamButtonToggleAry(ONJUMP_PARAM_NUM, EntryFormats.selectLRButtonStates, 0);
		
		guiSettings.setParamEntryState(JUMPDEGREES_PARAM_NUM,
				"cmnmot.onjumpangle.title", "jbcommon.angledegreese.format", -180, 180);
	}

	@Override
	public boolean needsJointUpdate(EntityLivingBase entityLivingBase, IJBJointParameterHolder.IJBJoint joint){
		return true;
	}
	
	@Override
	public void doUpdateJointState(EntityLivingBase entityLivingBase, IJBJointParameterHolder.IJBJoint joint)
	{
		float limbSwingAmountF = entityLivingBase.field_70721_aZ;
		float limbSwing = entityLivingBase.field_70754_ba;
		
		// The cap keeps fast movement from making the swing larger than the full amplitude.
		if (limbSwingAmountF > 1.0F) limbSwingAmountF = 1.0F;

		// The phase in radians grows 0.32 per unit of field_70754_ba.
		float radSpeed = limbSwing * 0.32F;
		boolean isLeftCycle = (joint.getParam(LR_PARAM_NUM) == 0);
		double swingCoeff = (double)joint.getParam(SWING_COEFF_PARAM_NUM) / 100.0;
		float radiansVal = 0.0F;

		switch(type){
	    	case TYPE_SHOLDER:
				// A shoulder shifts half a cycle on the left, while a hip (coxa) shifts on the
				// right, so an arm and the leg on the same side swing in opposite directions.
				if(isLeftCycle) radSpeed += (float)Math.PI;
	    		// With a coefficient of 100 and an amount of 1, the shoulder peaks at ±60 degrees.
	    		radiansVal = MathHelper.func_76134_b(radSpeed) * (float)Math.toRadians(-60.0 * swingCoeff) * limbSwingAmountF;
	    		break;
	    	case TYPE_ELBOW:
	    		// The elbow has no cycle: it holds a steady bend, for example -45 degrees at
	    		// coefficient 100 and amount 0.5.
	    		radiansVal = (float)Math.toRadians(-90.0 * swingCoeff) * limbSwingAmountF;
	    		break;
	    	case TYPE_COXA:
				if(!isLeftCycle) radSpeed += (float)Math.PI;
	    		radiansVal = MathHelper.func_76134_b(radSpeed) * (float)Math.toRadians(50.0 * swingCoeff)	* limbSwingAmountF;
	    		break;
	    	case TYPE_KNEE:
				if(isLeftCycle) radSpeed += (float)Math.PI;
				radSpeed -= (float)(Math.PI / 2.0F);
	    		radSpeed /= 2.0F;
				// (-|cos|/2 + 0.5) * 2 equals 1 - |cos|, which stays in 0..1, so the knee bends
				// only one way. The phase is halved because |cos| repeats every PI, so the knee
				// bends once per full 2PI swing cycle. At amount 1 and coefficient 100 it peaks at
				// 80 degrees.
				radiansVal = (MathHelper.func_76135_e(MathHelper.func_76134_b(radSpeed)) / -2.0F + 0.5F)*2.0F * (float)Math.toRadians(80.0 * swingCoeff) * limbSwingAmountF;
	    		break;
	    	case TYPE_ANKLE:
				if(isLeftCycle) radSpeed += (float)Math.PI;
				radSpeed -= (float)(Math.PI / 2.0F);
	    		radSpeed /= 2.0F;
	    		// Same curve as the knee, with a 90 degree amplitude.
	    		radiansVal = (MathHelper.func_76135_e(MathHelper.func_76134_b(radSpeed)) / -2.0F + 0.5F)*2.0F * (float)Math.toRadians(90.0 * swingCoeff) * limbSwingAmountF;
	    		break;
	    	case TYPE_BEAST_COXA:
				if(!isLeftCycle) radSpeed += (float)Math.PI;
				// subType 1 moves the beast hip back a quarter cycle, so the front and hind legs
				// can move out of step.
				if(subType == 1) radSpeed -= (float)(Math.PI / 2.0F);
	    		radiansVal = MathHelper.func_76134_b(radSpeed) * (float)Math.toRadians(60.0 * swingCoeff)	* limbSwingAmountF;
	    		break;
	    	case TYPE_BEAST_KNEE:
				if(isLeftCycle) radSpeed += (float)Math.PI;
				// The quarter-cycle shift comes before the usual -PI/2 and halving, as for the
				// knee.
				if(subType == 1) radSpeed -= (float)(Math.PI / 2.0F);
				radSpeed -= (float)(Math.PI / 2.0F);
	    		radSpeed /= 2.0F;
	    		radiansVal = (MathHelper.func_76135_e(MathHelper.func_76134_b(radSpeed)) / -2.0F + 0.5F)*2.0F * (float)Math.toRadians(80.0 * swingCoeff) * limbSwingAmountF;
	    		break;
	    	case TYPE_BEAST_ANKLE:
				if(isLeftCycle) radSpeed += (float)Math.PI;
				if(subType == 1)  radSpeed -= (float)(Math.PI / 2.0F);
				radSpeed -= (float)(Math.PI / 2.0F);
	    		radSpeed /= 2.0F;
	    		radiansVal = (MathHelper.func_76135_e(MathHelper.func_76134_b(radSpeed)) / -2.0F + 0.5F)*2.0F * (float)Math.toRadians(90.0 * swingCoeff) * limbSwingAmountF;
	    		break;
	    }
		
		// The angle is truncated to whole degrees before the overrides and the init offset are
		// applied.
		int degree = (int)Math.toDegrees(radiansVal);
		// Rising and falling cannot both be true, because one checks a y change of 0 or more and
		// the other a y change below 0, so at most one override applies.
		if(isFlyingOrJumpingUp(entityLivingBase)){
			if((joint.getParam(ONJUMP_PARAM_NUM) & 2) != 0){
				degree = joint.getParam(JUMPDEGREES_PARAM_NUM);
			}else{
				degree = 0;
			}
		}
		// A cleared bit does not keep the swing; it forces the joint to 0 degrees, which is then
		// added to init value 0.
		if(isFallingDown(entityLivingBase)){
			if((joint.getParam(ONJUMP_PARAM_NUM) & 1) != 0){
				degree = joint.getParam(JUMPDEGREES_PARAM_NUM);
			}else{
				degree = 0;
			}
		}
		// X is absolute, init value 0 plus the computed degrees, so nothing builds up between
		// updates.
		joint.setNewRotationX(joint.getInitValue(0) + degree);
	}

    /**
     * True only while the entity is jumping or flying and its y has not dropped since the last
     * update; no change in y counts as rising.
     */
    private boolean isFlyingOrJumpingUp(EntityLivingBase entityLivingBase){
    	EntityJointed entityJointed = (EntityJointed)entityLivingBase;
        if (!entityJointed.isEntityJumping() && !entityJointed.isEntityFlying()){
        	return false;
        }else if(entityLivingBase.field_70163_u - entityLivingBase.field_70167_r >= 0.0D){
        	return true;
        }else{
        	return false;
        }
    }

    /**
     * This is the mirror of the rising test, and it needs a strict drop in y.
     */
    private boolean isFallingDown(EntityLivingBase entityLivingBase){
    	EntityJointed entityJointed = (EntityJointed)entityLivingBase;
        if (!entityJointed.isEntityJumping() && !entityJointed.isEntityFlying()){
        	return false;
        }else if(entityLivingBase.field_70163_u - entityLivingBase.field_70167_r < 0.0D){
        	return true;
        }else{
        	return false;
        }
    }
}
