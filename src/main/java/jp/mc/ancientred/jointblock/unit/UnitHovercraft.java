/*
 * Registers under the id given to its constructor and checks one requirement row with the machine
 * motion item. On success it marks the unit hoverable and then applies the large-unit correction.
 */
package jp.mc.ancientred.jointblock.unit;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.assemble.AssembleInfo;
import jp.mc.ancientred.jointblock.assemble.JointParts;
import jp.mc.ancientred.jointblock.motion.MachineMotionBinder;

/**
 * ホバーユニット。機械のホバーで動く回転関節が2つ要る。地面の近くで浮いて進む。
 */
public class UnitHovercraft extends AbstractUnitBase {

	/**
	 * Position 0 accepts joints on either side or at x 0; this four-column row copies an empty
	 * override array onto each claimed joint.
	 */
	private static final int[][] REQUIREMENTS = {
		{IJBConsts.JOINT_TYPE_ROTATOR, 0, MachineMotionBinder.BIND_TYPE_HOVER, 2}
	};

	public UnitHovercraft(int unitId) {
		super(unitId);
	}

	@Override
	public String getUnitTypeName() {
		return "jbunit.hovercraft.name";
	}

	@Override
	public String getRequirementName(int partsId, int cascadeId) {
		// There is only one row, so both ids are ignored.
		return "jbunit.hovercraft.hover";
	}

	@Override
	public UnitTestSuite onUnitRequirementTested(AssembleInfo assembleInfo, JointParts core) {
		return this.testRequirements(assembleInfo, JBModContainer.MachineMotionItem, REQUIREMENTS);
	}

	@Override
	public void setUnitAbility(AssembleInfo assembleInfo, UnitAbility unitAbility) {
		unitAbility.hoverable = true;
		this.setLargeUnitAbility(assembleInfo, unitAbility);
	}
}
