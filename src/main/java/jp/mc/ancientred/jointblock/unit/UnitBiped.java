/*
 * Registers under the id given to its constructor and hands its two-row table to the shared check,
 * together with the human-lower motion item. On success it makes the unit jumpable and then
 * applies the large-unit correction.
 */
package jp.mc.ancientred.jointblock.unit;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.assemble.AssembleInfo;
import jp.mc.ancientred.jointblock.assemble.JointParts;
import jp.mc.ancientred.jointblock.motion.HumanLowerMotionBinder;

/**
 * 二足歩行ユニット。コアの左と右に、人型下半身の股関節で動く回転関節が1つずつ要る。跳べて、ダッシュできる。
 */
public class UnitBiped extends AbstractUnitBase {

	/** 左足は左右パラメータ(0番)を0、右足は1にして、交互に振らせる */
	private static final int[][] REQUIREMENTS = {
		{IJBConsts.JOINT_TYPE_ROTATOR, 1, HumanLowerMotionBinder.BIND_TYPE_COXA, 1, 0, 0},
		{IJBConsts.JOINT_TYPE_ROTATOR, -1, HumanLowerMotionBinder.BIND_TYPE_COXA, 1, 0, 1}
	};

	public UnitBiped(int unitId) {
		super(unitId);
	}

	@Override
	public String getUnitTypeName() {
		return "jbunit.biped.name";
	}

	@Override
	public String getRequirementName(int partsId, int cascadeId) {
		// partsId 0 gives the left leg; any other value gives the right leg.
		return partsId == 0 ? "jbunit.biped.leftleg" : "jbunit.biped.rightleg";
	}

	@Override
	public UnitTestSuite onUnitRequirementTested(AssembleInfo assembleInfo, JointParts core) {
		return this.testRequirements(assembleInfo, JBModContainer.HumanLowerMotionItem, REQUIREMENTS);
	}

	@Override
	public void setUnitAbility(AssembleInfo assembleInfo, UnitAbility unitAbility) {
		unitAbility.jumpable = true;
		// The weight correction touches only the swing weight or the speed rates, so it does not
		// depend on jumpable being set first.
		this.setLargeUnitAbility(assembleInfo, unitAbility);
	}
}
