/*
 * Holds the outcome of a unit check; resultIntArray starts as an empty array rather than null.
 */
package jp.mc.ancientred.jointblock.unit;

/**
 * ユニット要件の検査結果。resultIntArrayの形式はTileEntityJointCore.buildTestResultStringを参照。
 */
public class UnitTestSuite {

	public boolean succeed;

	public int[] resultIntArray = new int[0];
}
