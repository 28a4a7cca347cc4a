/*
 * Keeps every unit type in a static map sorted by id, and provides the requirement check that
 * subclasses run. Each constructor registers its instance under its id, and the next and prev
 * lookups walk those ids in order, using 0 as the wrap point. testRequirements counts matching
 * joints, marks and fills joints in the world until each row is satisfied, and packs the outcome
 * into an int array. When every row passes it calls the subclass's setUnitAbility, which may then
 * call setLargeUnitAbility for the weight correction.
 */
package jp.mc.ancientred.jointblock.unit;

import java.util.Arrays;
import java.util.TreeMap;

import jp.mc.ancientred.jointblock.assemble.AssembleInfo;
import jp.mc.ancientred.jointblock.assemble.JointParts;
import jp.mc.ancientred.jointblock.block.BlockJointBase;
import jp.mc.ancientred.jointblock.common.JBRotationUtil;
import jp.mc.ancientred.jointblock.config.JBConfig;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.item.Item;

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
		// put replaces any unit already registered under the same id.
		unitBases.put(unitId, this);
	}

	/** 登録されていなければnull */
	public static AbstractUnitBase getUnitBaseById(int unitId) {
		return unitBases.get(unitId);
	}

	/** 0と登録済みのidを昇順に巡回した次のid */
	public static int getNextUnitBaseId(int unitId) {
		// With ids 1, 2 and 3 registered, next(0) is 1 and next(3) finds no higher key, so it
		// wraps to 0.
		Integer next = unitBases.higherKey(unitId);
		return next == null ? 0 : next;
	}

	/** 0と登録済みのidを昇順に巡回した前のid */
	public static int getPrevUnitBaseId(int unitId) {
		// Mapping 0 to MAX_VALUE makes prev(0) return the highest id, 3 in that example; prev(1)
		// finds no lower key and returns 0.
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

	/**
	 * 要件の表で検査する。1行が1要件: { 関節の種類, 位置(1は左 x>0、-1は右 x<0、0は問わない), バインド番号, 必要数,
	 * 上書きするパラメータ番号, 値, ... }。motionItemとバインド番号で動く関節を数え、足りない分だけモーションアイテムのない関節に
	 * 印を付けて、設置可能なユニットパーツがあれば設置し、スロットのユニットパーツをユニットのモーションアイテムに替える。全要件を満たせばsetUnitAbilityを呼ぶ。
	 */
	protected UnitTestSuite testRequirements(AssembleInfo assembleInfo, Item motionItem, int[][] requirements) {
		int itemId = Item.func_150891_b(motionItem);
		UnitTestSuite suite = new UnitTestSuite();
		suite.succeed = true;
		// Five summary ints, then three per row; for example, two rows give 11 ints.
		suite.resultIntArray = new int[5 + requirements.length * 3];
		int[] pos = new int[3];
		for (int r = 0; r < requirements.length; r++) {
			int[] req = requirements[r];
			int found = 0;
			for (JointParts p : assembleInfo) {
				// Joints that already carry this motion item on the row's bind number count toward
				// the row.
				if (isRequiredJoint(p, req) && p.motionItemId == itemId && p.bindNum == req[2]) found++;
			}
			int missing = req[3] - found;
			for (JointParts p : assembleInfo) {
				if (missing <= 0) break;
				// Only joints with no motion item are claimed, so a joint bound to another item or
				// bind number is left as it is.
				if (!isRequiredJoint(p, req) || p.motionItemId != 0) continue;
				missing--;
				// pos receives the part's offset turned by the core's facing; adding the core
				// position gives the joint's block in the world.
				JBRotationUtil.rotateZFrontToFacing(assembleInfo.coreFacing, pos, p.xCoord, p.yCoord, p.zCoord);
				TileEntityJoint te = BlockJointBase.getTileEntityJointerBase(assembleInfo.world, assembleInfo.corePosX + pos[0], assembleInfo.corePosY + pos[1], assembleInfo.corePosZ + pos[2]);
				te.unitMarker = this.unitId;
				te.unitCoordX = assembleInfo.corePosX;
				te.unitCoordY = assembleInfo.corePosY;
				te.unitCoordZ = assembleInfo.corePosZ;
				te.unitMarkedCoreFacing = assembleInfo.coreFacing;
				te.unitMItemId = itemId;
				te.unitMBindId = req[2];
				// Columns after the required count are copied as the parameter overrides:
				// UnitBiped's left row gives {0, 0}, and a four-column row gives an empty array.
				te.exParamOverWrite = Arrays.copyOfRange(req, 4, req.length);
				// The && skips the deploy attempt once no deployable unit parts are left, and the
				// count drops only when a deploy succeeds.
				if (assembleInfo.deployableUnitPartsCount > 0 && te.deployUnitPartsIfAble()) {
					assembleInfo.deployableUnitPartsCount--;
				}
				te.setUnitRelatedMotionItemStackIfPartsSet();
				// A claimed joint counts only if it now carries the unit's motion item.
				if (te.getMotionBinderItemId() == itemId) found++;
				te.markUpdateThis();
			}
			boolean passed = found >= req[3];
			suite.succeed &= passed;
			suite.resultIntArray[5 + r * 3] = passed ? 1 : 0;
			// The second int keeps the row index in its high 16 bits; the third packs found high
			// and required low, so 1 found of 2 gives 0x10002.
			suite.resultIntArray[6 + r * 3] = r << 16;
			suite.resultIntArray[7 + r * 3] = found << 16 | req[3];
		}
		suite.resultIntArray[0] = suite.succeed ? 1 : 0;
		// Parts count low and motion-parts count high; the next three are the extent on each axis,
		// so minX -1 and maxX 1 give 3.
		suite.resultIntArray[1] = assembleInfo.partsCount | assembleInfo.motionPartsCount << 16;
		suite.resultIntArray[2] = assembleInfo.maxX - assembleInfo.minX + 1;
		suite.resultIntArray[3] = assembleInfo.maxY - assembleInfo.minY + 1;
		suite.resultIntArray[4] = assembleInfo.maxZ - assembleInfo.minZ + 1;
		if (suite.succeed) this.setUnitAbility(assembleInfo, assembleInfo.unitAbility);
		return suite;
	}

	private static boolean isRequiredJoint(JointParts p, int[] req) {
		// signum puts x 0 on neither side, so a centred joint counts only for rows whose position
		// is 0.
		return p.jointType == req[0] && (req[1] == 0 || Integer.signum(p.xCoord) == req[1]);
	}

	/**
	 * 大型ユニットの補正。パーツ1つを重さ1とし、32を超える重さの分だけ、設定に従って足の振りを重く(遅く)するか、移動を速くする。
	 */
	protected void setLargeUnitAbility(AssembleInfo assembleInfo, UnitAbility unitAbility) {
		assembleInfo.totalWeight = assembleInfo.partsCount;
		// 64 parts give 100 * 32 / 64 = 50; above 3200 parts the division gives 0, which max
		// raises to 1; 32 parts or fewer keep 100.
		assembleInfo.largeUnitWeight = (short)(assembleInfo.totalWeight > 32 ? Math.max(1, 100 * 32 / assembleInfo.totalWeight) : 100);
		if (JBConfig.largeUnitAbilityFixType == JBConfig.LARGEUNIT_FIXTYPE_SWING_WEIGHT) {
			unitAbility.lageUnitWeight = assembleInfo.largeUnitWeight;
		} else if (JBConfig.largeUnitAbilityFixType == JBConfig.LARGEUNIT_FIXTYPE_SPEED_BOOTST) {
			// At weight 50 a forward rate of 100 becomes 100 * 100 / 50 = 200.
			unitAbility.moveForwardSpeedRate = unitAbility.moveForwardSpeedRate * 100 / assembleInfo.largeUnitWeight;
			unitAbility.moveStrafingSpeedRate = unitAbility.moveStrafingSpeedRate * 100 / assembleInfo.largeUnitWeight;
		}
	}
}
