/*
 * Holds one displayed line of a unit check: either an overall line given ready strings, or a line
 * for one requirement whose strings are built later from the unit's translated requirement name
 * and the found and required counts.
 */
package jp.mc.ancientred.jointblock.unit;

import net.minecraft.util.StatCollector;

/**
 * ユニット要件の検査結果の1行(GUI表示用)。
 */
public class UnitTestResult {

	public boolean result;
	public String displayString;
	public String displayValuesString;

	public int partsId;
	public int cascadeId;
	public int dataA;
	public int dataB;
	public short foundPartsCount;
	public short requiredPartsCount;

	/** 総合結果の行 */
	public UnitTestResult(boolean result, String displayString, String displayValuesString) {
		this.result = result;
		this.displayString = displayString;
		this.displayValuesString = displayValuesString;
	}

	/** 要件ごとの行。表示文字列はsetupDisplayStringで作る */
	public UnitTestResult(int partsId, int cascadeId, int unused) {
		this.partsId = partsId;
		this.cascadeId = cascadeId;
	}

	public void setupDisplayString(AbstractUnitBase unit) {
		this.displayString = StatCollector.func_74838_a(unit.getRequirementName(this.partsId, this.cascadeId));
		// The counts must be set beforehand; found 1 and required 2 give "1 / 2".
		this.displayValuesString = this.foundPartsCount + " / " + this.requiredPartsCount;
	}
}
