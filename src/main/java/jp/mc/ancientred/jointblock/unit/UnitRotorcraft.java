/*
 * Registers under the id given to its constructor and checks one requirement row with the machine
 * motion item. On success it marks the unit flyable and then applies the large-unit correction.
 */
package jp.mc.ancientred.jointblock.unit;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.assemble.AssembleInfo;
import jp.mc.ancientred.jointblock.assemble.JointParts;
import jp.mc.ancientred.jointblock.motion.MachineMotionBinder;

/**
 * 回転翼ユニット。機械のローターで動く回転関節が1つ要る。ローターを回して飛ぶ。
 */
public class UnitRotorcraft extends AbstractUnitBase {

	/**
	 * Only the shortfall is claimed, so at most one joint without a motion item is marked; extra
	 * rotor joints are counted but not needed.
	 */
	private static final int[][] REQUIREMENTS = {
		{IJBConsts.JOINT_TYPE_ROTATOR, 0, MachineMotionBinder.BIND_TYPE_ROTOR, 1}
	};

	public UnitRotorcraft(int unitId) {
		super(unitId);
	}

	@Override
	public String getUnitTypeName() {
		return "jbunit.rotorcraft.name";
	}

	@Override
	public String getRequirementName(int partsId, int cascadeId) {
		return "jbunit.rotorcraft.rotor";
	}

	@Override
	public UnitTestSuite onUnitRequirementTested(AssembleInfo assembleInfo, JointParts core) {
		return this.testRequirements(assembleInfo, JBModContainer.MachineMotionItem, REQUIREMENTS);
	}

	@Override
	public void setUnitAbility(AssembleInfo assembleInfo, UnitAbility unitAbility) {
		// The weight correction runs after flyable is set.
		unitAbility.flyable = true;
		this.setLargeUnitAbility(assembleInfo, unitAbility);
	}
}
