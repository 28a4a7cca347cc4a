package jp.mc.ancientred.jointblock.unit;

import java.util.TreeMap;

import jp.mc.ancientred.jointblock.assemble.AssembleInfo;
import jp.mc.ancientred.jointblock.assemble.JointParts;

/**
 * 合体ユニットの種類。生成時にidで登録される。
 * id 0 は「ユニットなし」で、登録されない(getUnitBaseById(0)はnull)。
 */
public abstract class AbstractUnitBase {

	private static final TreeMap<Integer, AbstractUnitBase> unitBases = new TreeMap<Integer, AbstractUnitBase>();

	public final int unitId;

	/** @param unitId 1～127 */
	protected AbstractUnitBase(int unitId) {
		this.unitId = unitId;
		unitBases.put(unitId, this);
	}

	/** 登録されていなければnull */
	public static AbstractUnitBase getUnitBaseById(int unitId) {
		return unitBases.get(unitId);
	}

	/** 0と登録済みのidを昇順に巡回した次のid */
	public static int getNextUnitBaseId(int unitId) {
		Integer next = unitBases.higherKey(unitId);
		return next == null ? 0 : next;
	}

	/** 0と登録済みのidを昇順に巡回した前のid */
	public static int getPrevUnitBaseId(int unitId) {
		Integer prev = unitBases.lowerKey(unitId == 0 ? Integer.MAX_VALUE : unitId);
		return prev == null ? 0 : prev;
	}

	/** 表示名の翻訳キー */
	public abstract String getUnitTypeName();

	/** 要件の表示名の翻訳キー(UnitTestResultの表示用) */
	public abstract String getRequirementName(int partsId, int cascadeId);

	/**
	 * 組み立てた内容がユニットの要件を満たすか検査する。
	 * 満たした場合はsetUnitAbilityで能力を設定すること。
	 */
	public abstract UnitTestSuite onUnitRequirementTested(AssembleInfo assembleInfo, JointParts core);

	public abstract void setUnitAbility(AssembleInfo assembleInfo, UnitAbility unitAbility);
}
