/*
 * Decodes a fixed-size transfer format in which every part takes exactly nine ints, then stores
 * the rebuilt part list, motion table and lowest y directly on the given entity. Parent references
 * are word offsets of the parent's record rather than part ids, and the parent side is stored
 * explicitly in the top four bits of the second word. The three-value packing here uses different
 * flag bits from JointDataSerializer, so words from one format cannot be decoded with the other's
 * helpers.
 */
package jp.mc.ancientred.jointblock.assemble;

import java.lang.ref.WeakReference;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.common.JBCommonUtil;
import jp.mc.ancientred.jointblock.entity.EntityJointed;

public class JointDataSerializerOld {

	/**
	 * Record length in ints: parent offset, side and coordinates, type and metas, item ids, two
	 * param words, init values, rotation, and flags with extend rate.
	 */
	private static final int SERIALIZE_DATA_NUMS = 9;
	@SuppressWarnings("unused")
	private static final int FULL_SYNC_FREQ = 30;


	/** 部品リストを通信配列から復旧する */
	public static final JointParts rebuildAll(int data[], EntityJointed entity) {

		JointParts topLevelParts = null;
		JointParts[] referenceAry = new JointParts[data.length / SERIALIZE_DATA_NUMS];
		JointParts[] motionReferenceAry = new JointParts[128];
		int refLen = referenceAry.length;

		short sWork[] = new short[3];
		int minY = 0;

		int motionPartsCount = 0;

		int len = data.length;
		for (int i = 0; i < len; i += SERIALIZE_DATA_NUMS) {
			int refIndex = data[i + 0];
			int param = data[i + 1];

			// The parent side comes straight from the data. The signed shift makes stored values 8
			// to 15 negative, and the range check below rejects them.
			int pSide = param >> 28;
			int cSide = (param >> 24) & 0x0F;
			int relX = (byte) ((param >> 16) & 0xFF);
			int relY = (byte) ((param >> 8) & 0xFF);
			int relZ = (byte) (param & 0xFF);
			JointParts jointParts = JBModContainer.proxy.creteSideBasedJointParts(relX, relY, relZ);
			jointParts.connectSide = (byte) cSide;

			// Ids equal record positions, so record 2 starts at word 18.
			referenceAry[i / SERIALIZE_DATA_NUMS] = jointParts;
			jointParts.id = (short) (i / SERIALIZE_DATA_NUMS);

			param = data[i + 2];

			jointParts.isDestructed = (param & 0x80000000) != 0;
			jointParts.jointType = (byte) ((param & 0x7F000000) >> 24);
			jointParts.motionMeta = (byte) ((param & 0x00FF0000) >> 16);
			jointParts.modelMeta = (byte) ((param & 0x0000FF00) >> 8);
			jointParts.bindNum = (short) (param & 0x000000FF);
			
			// This format allows only 64 motion ids.
			if(JBCommonUtil.jointHasMotion(jointParts.jointType) && motionPartsCount < 64) {
				jointParts.motionPartsId = (byte) motionPartsCount++;
				motionReferenceAry[jointParts.motionPartsId] = jointParts;
			} else {
				jointParts.motionPartsId = -1;
			}

			param = data[i + 3];

			jointParts.motionItemId = (short)(param >> 16);
			jointParts.modelItemId = (short)(param & 0x0000FFFF);

			param = data[i + 4];
			sWork = getTreeValuesFromInt(sWork ,param);
			jointParts.params[0] = sWork[0];
			jointParts.params[1] = sWork[1];
			jointParts.params[2] = sWork[2];

			param = data[i + 5];
			sWork = getTreeValuesFromInt(sWork ,param);
			jointParts.params[3] = sWork[0];
			jointParts.params[4] = sWork[1];
			jointParts.params[5] = sWork[2];

			// Only three init values are stored, so initValues[0][3] keeps whatever the new part
			// already holds.
			param = data[i + 6];
			sWork = getTreeValuesFromInt(sWork ,param);
			jointParts.initValues[0][0] = sWork[0];
			jointParts.initValues[0][1] = sWork[1];
			jointParts.initValues[0][2] = sWork[2];

			param = data[i + 7];
			sWork = getTreeValuesFromInt(sWork ,param);
			jointParts.rotateAngleX = jointParts.prevRotateAngleX = jointParts.rotateAngleXNew = sWork[0];
			jointParts.rotateAngleY = jointParts.prevRotateAngleY = jointParts.rotateAngleYNew = sWork[1];
			jointParts.rotateAngleZ = jointParts.prevRotateAngleZ = jointParts.rotateAngleZNew = sWork[2];

			param = data[i + 8];
			jointParts.requestDestruct = (param & 0x80000000) != 0;
			jointParts.cancelParentRotate = (param & 0x40000000) != 0;
			jointParts.guiPage = (byte) ((param & 0x30000000) >> 28);
			jointParts.rotatePoint = (byte) ((param & 0x0F000000) >> 24);
			jointParts.renderSide = (byte) ((param & 0x00F00000) >> 20);
			jointParts.facing = (byte) ((param & 0x000F0000) >> 16);
			// Here the extend rate shares the last word with the flags, in its low 16 bits.
			jointParts.extendRate
			 = jointParts.prevExtendRate = jointParts.extendRateNew = (short) (param & 0x0000FFFF);

			// refIndex is a word offset; for example, 18 divides to part 2.
			int refIndexDiv = refIndex / SERIALIZE_DATA_NUMS;
			if (refIndex == -1) {
				topLevelParts = JBModContainer.proxy.creteSideBasedJointParts(0, 0, 0);
				topLevelParts.child[0] = jointParts;
				jointParts.parentWeakRef = new WeakReference<JointParts>(topLevelParts);
			}
			else if (0 <= refIndexDiv && refIndexDiv < refLen) {
				if(0 <= pSide && pSide < 6){
					JointParts parent = referenceAry[refIndex / SERIALIZE_DATA_NUMS];
					parent.child[pSide] = jointParts;
					parent.hasChild = true;
					jointParts.parentWeakRef = new WeakReference<JointParts>(parent);

					jointParts.renderOffsetX = jointParts.xCoord - parent.xCoord;
					jointParts.renderOffsetY = jointParts.yCoord - parent.yCoord;
					jointParts.renderOffsetZ = jointParts.zCoord - parent.zCoord;
					// Only the lowest y is tracked in this format, starting from 0.
					if(minY > jointParts.yCoord) minY =jointParts.yCoord;
				}
			}
		}

		entity.refLists = referenceAry;
		entity.motionRefLists = motionReferenceAry;
		entity.minYSavedForDisassemble = minY;

		return topLevelParts;
	}

	private static boolean jointNeedsParam(int jointType) {
		return (jointType == IJBConsts.JOINT_TYPE_CORE || jointType == IJBConsts.JOINT_TYPE_SEAT || jointType == IJBConsts.JOINT_TYPE_ROTATOR || jointType == IJBConsts.JOINT_TYPE_EXTENDER);
	}

	/**
	 * short3つをintに一括反映する
	 */
	private static final int pushTreeValuesIntoInt(short valueA, short valueB, short valueC) {
		byte flgs = 0;
		int absValA = valueA < 0? -valueA : valueA;
		int absValB = valueB < 0? -valueB : valueB;
		int absValC = valueC < 0? -valueC : valueC;
		flgs |= valueA < 0 ? 0x80 : 0;
		flgs |= valueB < 0 ? 0x40 : 0;
		flgs |= valueC < 0 ? 0x20 : 0;
		flgs |= (absValA & 0x100) != 0 ?  0x10 : 0;
		flgs |= (absValB & 0x100) != 0 ?  0x08 : 0;
		flgs |= (absValC & 0x100) != 0 ?  0x04 : 0;
		return (flgs << 24) |
				((0xFF & absValA) << 16) |
				((0xFF & absValB) << 8) |
				((0xFF & absValC));
	}

	/**
	 * Inverse of pushTreeValuesIntoInt: the byte 0x2C plus 256 from flag 0x10 gives 300, which is
	 * negated if flag 0x80 is set.
	 */
	private static final short[] getTreeValuesFromInt(short[] ret, int value) {
		byte flgs = (byte) (0xFF & (value >> 24));

		int additionalValABit = (flgs & 0x10) != 0 ? 256 : 0;
		int additionalValBBit = (flgs & 0x08) != 0 ? 256 : 0;
		int additionalValCBit = (flgs & 0x04) != 0 ? 256 : 0;

		int absedValA  = (0xFF & (value >> 16)) | additionalValABit;
		int absedValB  = (0xFF & (value >> 8)) | additionalValBBit;
		int absedValC  = (0xFF & (value)) | additionalValCBit;

		if((flgs & 0x80) != 0){
			ret[0] = (short)(-absedValA); 
		} else {
			ret[0] = (short)absedValA; 
		}

		if((flgs & 0x40) != 0){
			ret[1] = (short)(-absedValB); 
		} else {
			ret[1] = (short)absedValB; 
		}

		if((flgs & 0x20) != 0){
			ret[2] = (short)(-absedValC); 
		} else {
			ret[2] = (short)absedValC; 
		}

		return ret;
	}
}
