/*
 * Packs an array of joint parts into a flat int array for transfer and rebuilds the linked part
 * tree from such an array. Each part becomes a variable-length record: parent id, a word with
 * connect side, relative coordinates and extra-section count, a word with type and model, a word
 * with flags and motion item, then an optional five-word parameter block and extra sections, each
 * headed by a type tag. The reader decides whether the parameter block is present from fields it
 * has already decoded, so writer and reader must test the same conditions in the same order. Small
 * signed values are packed three or four to an int by the bit helpers at the end.
 */
package jp.mc.ancientred.jointblock.assemble;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.common.JBCommonUtil;
import jp.mc.ancientred.jointblock.config.JBConfig;

import net.minecraftforge.common.util.ForgeDirection;

public class JointDataSerializer {

	/** 保存するデータのフォーマットの当該バージョン。フォーマットの変更があるたび+1すること */
	private static final byte FORMAT_VER = 0x0A;

	/** シリアライズのためのデータ保存ワークエリア。
	 * 毎回生成はせずにstaticなワークエリアを利用する。足りなければ倍に拡張する */
	private static int[] dataWorkAry = new int[Short.MAX_VALUE];

	/** 追加データの種類：追加初期値データ（2段目以降のレイヤー分） */
	private static final int EXTRADATA_TYPE_EXINIT = 0x0A;

	/** 追加データの種類：彫刻データ */
	private static final int EXTRADATA_TYPE_CARVING = 0x14;

	/** 配列内の部品を通信用のint配列にシリアライズし、子のparentIdを設定する */
	public static final int[] serializeAll(JointParts[] refLists, int partsNum) {
		// Ids follow array order. A part's parentId is set when its parent's iteration runs the
		// child loop below, so the value written here is current only if the parent appears
		// earlier in refLists.
		int index = 0;
		boolean retry = false;

		// If the shared work area overflows, the catch doubles it and the whole pass restarts from
		// index 0. Ids and counters are then reassigned the same way.
		do{
			try{
				index = 0;
				int data[] = dataWorkAry;

				int partsIdCnt = 0;
				int motionPartsIdCnt = 0;

				int len = refLists.length;
				for (int i = 0; i < len; i++) {
					JointParts target = refLists[i];
					target.id = (short) partsIdCnt++;
					// Only the first 128 parts with motion get motion ids 0 to 127, matching the
					// byte field and the 128-slot table built in rebuildAll; later ones get -1.
					if(JBCommonUtil.jointHasMotion(target.jointType) && motionPartsIdCnt < 128) {
						target.motionPartsId = (byte) motionPartsIdCnt++;
					} else {
						target.motionPartsId = -1;
					}

					// A parentId of -1 marks a root, which rebuildAll attaches to a fresh
					// top-level part.
					data[index++] = target.parentId;

					// extraDataCnts書き込み位置の保存用
					int extraDataCntsSaveIndex = index;
					// connect side + relative coord
					data[index++] = target.connectSide << 24 |
							(0xFF & target.xCoord) << 16 |
							(0xFF & target.yCoord) << 8 |
							(0xFF & target.zCoord);

					// Bit 31 is the destroyed flag, bits 24-30 the seven-bit joint type, bits
					// 16-23 the model meta and the low 16 bits the model item id.
					data[index++] = (target.isDestructed? 1 : 0) << 31 |
							(0x0000007F & target.jointType) << 24 |
							(0xFF & target.modelMeta) << 16 |
							target.modelItemId & 0x0000FFFF;

					// guiPage must fit in two bits (28-29), and rotatePoint, renderSide and facing
					// in four bits each, because the fields sit side by side with no masking here.
					data[index++] = (target.requestDestruct? 1 : 0) << 31 |
							(target.cancelParentRotate? 1 : 0) << 30 |
							(target.guiPage << 28) |
							(target.rotatePoint << 24) | (target.renderSide << 20) | (target.facing << 16) |
							(target.motionItemId & 0x0000FFFF);

					// パラメータが必要なジョイントかモーション有のジョイントのみ追加
					if(jointNeedsParam(target.jointType) || (target.motionItemId != 0))
					{
						// extendRate takes the upper 16 bits, while motionMeta and bindNum are cut
						// to 8 bits each, so a bindNum above 255 does not survive the round trip.
						data[index++] = (target.extendRate << 16) | ((0xFF & target.motionMeta) << 8) | (0xFF & target.bindNum);

						data[index++] = pushThreeValuesIntoInt(target.params[0], target.params[1], target.params[2]);
						data[index++] = pushThreeValuesIntoInt(target.params[3], target.params[4], target.params[5]);

						// Only layer 0 of initValues goes into this block; any further layers go
						// into an extra section below.
						data[index++] = pushFourValuesIntoInt(target.initValues[0][0], target.initValues[0][1], target.initValues[0][2], target.initValues[0][3]);
						data[index++] = pushThreeValuesIntoInt(target.rotateAngleX, target.rotateAngleY, target.rotateAngleZ);
					}

					int extraDataCnts = 0;
					if(target.initValues.length > 1) {
						// 追加データヘッダ
						data[index++] = EXTRADATA_TYPE_EXINIT;
						// 2段目以降の初期値データ保存
						index = setExInitLayers(data, index, target);
						extraDataCnts++;
					}
					if(target.carvingData != null && JBConfig.enableCarving) {
						// 追加データヘッダ
						data[index++] = EXTRADATA_TYPE_CARVING;
						// 彫刻データ保存
						index = setExCarvingData(data, index, target);
						extraDataCnts++;
					}

					// 追加データの個数を上位4bitの空きを利用して保存
					data[extraDataCntsSaveIndex] |= (extraDataCnts << 28);

					for (int k = 0; k < 6; k++) {
						if (target.child[k] == null) continue;

						target.child[k].parentId = target.id;
					}
				}
				retry = false;

			} catch(IndexOutOfBoundsException iobex){
				retry = true;
				// Sizes go 32767, 65534, 131068 and so on; the pass is retried until everything
				// fits.
				dataWorkAry = new int[dataWorkAry.length * 2];

			}
		}while(retry);

		// Only the written prefix is copied out, so the result does not change when a later call
		// reuses the shared work area.
		return Arrays.copyOf(dataWorkAry, index);
	}


	/** 部品リストを通信配列から復旧する */
	public static final JointParts rebuildAll(int data[], int partsCount, IJointListsHolder refHolder) {

		// Records are expected in id order with each parent before its children, because a child
		// is linked through referenceAry[refId], which must already be filled.
		JointParts topLevelParts = null;
		JointParts[] referenceAry = new JointParts[partsCount];
		JointParts[] motionReferenceAry = new JointParts[128];

		short sWork[] = new short[4];

		int minY = 0;
		int maxY = 0;
		int partsIdCnt = 0;
		int motionPartsCount = 0;

		int len = data.length;
		for (int index = 0; index < len; ) {
			int refId = data[index++];
			int param = data[index++];

			// The writer stores at most 2 here, so the signed shift yields 0 to 2.
			int extraDataCnts = param >> 28;

			int cSide = (param >> 24) & 0x0F;
			// The parent holds the child in the slot opposite the side the child connects on; for
			// example, connect side 0 gives pSide 1 in ForgeDirection's ordering.
			int pSide = ForgeDirection.OPPOSITES[cSide];
			// The byte cast restores the sign, so a stored 0xFE becomes -2.
			int relX = (byte) ((param >> 16) & 0xFF);
			int relY = (byte) ((param >> 8) & 0xFF);
			int relZ = (byte) (param & 0xFF);
			JointParts jointParts = JBModContainer.proxy.creteSideBasedJointParts(relX, relY, relZ);
			jointParts.connectSide = (byte) cSide;

			jointParts.id = (short) partsIdCnt++;
			referenceAry[jointParts.id] = jointParts;

			param = data[index++];

			jointParts.isDestructed = (param & 0x80000000) != 0;
			jointParts.jointType = (byte) ((param & 0x7F000000) >> 24);
			jointParts.modelMeta = (byte) ((param & 0x00FF0000) >> 16);
			jointParts.modelItemId = (short) (param & 0x0000FFFF);

			
			// Mirrors the numbering in serializeAll so that motion ids agree on both ends.
			if(JBCommonUtil.jointHasMotion(jointParts.jointType) && motionPartsCount < 128) {
				jointParts.motionPartsId = (byte) motionPartsCount++;
				motionReferenceAry[jointParts.motionPartsId] = jointParts;
			} else {
				jointParts.motionPartsId = -1;
			}

			param = data[index++];
			jointParts.requestDestruct = (param & 0x80000000) != 0;
			jointParts.cancelParentRotate = (param & 0x40000000) != 0;
			jointParts.guiPage = (byte) ((param & 0x30000000) >> 28);
			jointParts.rotatePoint = (byte) ((param & 0x0F000000) >> 24);
			jointParts.renderSide = (byte) ((param & 0x00F00000) >> 20);
			jointParts.facing = (byte) ((param & 0x000F0000) >> 16);
			jointParts.motionItemId = (short) (param & 0x0000FFFF);


			// Same test as the writer. motionItemId and jointType were decoded from the preceding
			// words, so those reads must stay before this check.
			if(jointNeedsParam(jointParts.jointType) || (jointParts.motionItemId != 0)){
				param = data[index++];
				jointParts.extendRate = (short) (param >> 16);
				jointParts.prevExtendRate = jointParts.extendRate;
				jointParts.extendRateNew = jointParts.extendRate;

				jointParts.motionMeta = (byte) ((param & 0x0000FF00) >> 8);
				jointParts.bindNum = (short) (param & 0x000000FF);

				param = data[index++];
				// sWork is scratch space; each helper overwrites it and returns the same array.
				sWork = getThreeValuesFromInt(sWork ,param);
				jointParts.params[0] = sWork[0];
				jointParts.params[1] = sWork[1];
				jointParts.params[2] = sWork[2];

				param = data[index++];
				sWork = getThreeValuesFromInt(sWork ,param);
				jointParts.params[3] = sWork[0];
				jointParts.params[4] = sWork[1];
				jointParts.params[5] = sWork[2];

				param = data[index++];
				sWork = getFourValuesFromInt(sWork ,param);
				jointParts.initValues[0][0] = sWork[0];
				jointParts.initValues[0][1] = sWork[1];
				jointParts.initValues[0][2] = sWork[2];
				jointParts.initValues[0][3] = sWork[3];

				param = data[index++];
				sWork = getThreeValuesFromInt(sWork ,param);
				jointParts.rotateAngleX = jointParts.prevRotateAngleX = jointParts.rotateAngleXNew = sWork[0];
				jointParts.rotateAngleY = jointParts.prevRotateAngleY = jointParts.rotateAngleYNew = sWork[1];
				jointParts.rotateAngleZ = jointParts.prevRotateAngleZ = jointParts.rotateAngleZNew = sWork[2];

			}
			// Section tags are read in the writer's order. A tag matching neither type is consumed
			// without reading a payload.
			for (; extraDataCnts > 0; extraDataCnts--) {
				param = data[index++];
				if (param == EXTRADATA_TYPE_EXINIT) {
					index = buildExInitLayers(data, sWork, index, jointParts);
				}
				if(param == EXTRADATA_TYPE_CARVING) {
					index = buildExCarvingData(data, index, jointParts);
				}
			}
			// A root gets a new top-level part at the origin that holds it in child[0], and the
			// root's depth is 0. If several roots occur, the holder of the last one is returned.
			if (refId == -1) {
				topLevelParts = JBModContainer.proxy.creteSideBasedJointParts(0, 0, 0);
				topLevelParts.child[0] = jointParts;
				topLevelParts.hasChild = true;
				jointParts.parentWeakRef = new WeakReference<JointParts>(topLevelParts);
				jointParts.depth = 0;
			}
			else if (0 <= refId && refId < partsCount) {
				if(0 <= pSide && pSide < 6){
					JointParts parent = referenceAry[refId];
					parent.child[pSide] = jointParts;
					parent.hasChild = true;
					jointParts.parentWeakRef = new WeakReference<JointParts>(parent);
					jointParts.depth = parent.depth + 1;

					// The render offset is the child's block position relative to its parent.
					jointParts.renderOffsetX = jointParts.xCoord - parent.xCoord;
					jointParts.renderOffsetY = jointParts.yCoord - parent.yCoord;
					jointParts.renderOffsetZ = jointParts.zCoord - parent.zCoord;
					// minY and maxY start at 0 and only attached non-root parts update them, so
					// the range always includes 0.
					if(minY > jointParts.yCoord) minY =jointParts.yCoord;
					if(maxY < jointParts.yCoord) maxY =jointParts.yCoord;
				}
			}
		}

		refHolder.setReferenceLists(referenceAry, motionReferenceAry);
		refHolder.setMinMaxY(minY, maxY);

		return topLevelParts;
	}

	/**
	 * Writes the total layer count, including layer 0, then one word for each layer from 1 onward;
	 * for example, 3 layers take 1 + 2 = 3 words.
	 */
	private static int setExInitLayers(int data[], int index, JointParts target) {
		data[index++] = target.initValues.length;
		for (int j = 1; j < target.initValues.length; j++) {
			data[index++] = pushFourValuesIntoInt(target.initValues[j][0], target.initValues[j][1], target.initValues[j][2], target.initValues[j][3]);
		}
		return index;
	}

	/**
	 * Layer 0 came from the parameter block, or is the part's existing value if there was no
	 * block. It is kept while the array is resized to the stored layer count.
	 */
	private static int buildExInitLayers(int data[], short sWork[], int index, JointParts jointParts) {
		int initValuesLayerNum = data[index++];

		// 0番目は設定済みなので保持しておく
		short[] saved = jointParts.initValues[0];
		// この配列のレイヤー数を確定させる。
		jointParts.initValues = new short[initValuesLayerNum][];

		// 0の要素だけリストア。
		jointParts.initValues[0] = saved;

		// 1以降をデータからの設定
		for (int j = 1; j < initValuesLayerNum; j++) {
			sWork = getFourValuesFromInt(sWork, data[index++]);
			jointParts.initValues[j] = new short[4];
			jointParts.initValues[j][0] = sWork[0];
			jointParts.initValues[j][1] = sWork[1];
			jointParts.initValues[j][2] = sWork[2];
			jointParts.initValues[j][3] = sWork[3];
		}
		return index;
	}

	/**
	 * Writes a length prefix followed by the raw ints and returns the index just past them.
	 */
	private static int setExCarvingData(int data[], int index, JointParts jointParts) {
		int[] carvingData = jointParts.carvingData;

		data[index++] = carvingData.length;
		System.arraycopy(carvingData, 0, data, index, carvingData.length);

		return index + carvingData.length;
	}

	/**
	 * Reads the length prefix written by setExCarvingData, copies that many ints, and returns the
	 * index after them.
	 */
	private static int buildExCarvingData(int data[], int index, JointParts jointParts) {
		int carvingDataLength = data[index++];

		int[] carvingData = new int[carvingDataLength];
		System.arraycopy(data, index, carvingData, 0, carvingDataLength);
		jointParts.carvingData = carvingData;

		return index + carvingData.length;
	}

	/**
	 * These four joint types always carry the parameter block; other types carry it only when
	 * motionItemId is nonzero.
	 */
	private static boolean jointNeedsParam(int jointType) {
		return (jointType == IJBConsts.JOINT_TYPE_CORE || jointType == IJBConsts.JOINT_TYPE_SEAT || jointType == IJBConsts.JOINT_TYPE_ROTATOR || jointType == IJBConsts.JOINT_TYPE_EXTENDER);
	}

	/**
	 * short4つをintに一括反映する（4つ目は上位2bit）
	 */
	private static final int pushFourValuesIntoInt(short valueA, short valueB, short valueC, short valueD) {
		// valueD occupies bits 30-31, above the six flag bits in 24-29, so only 0 to 3 survive;
		// for example, valueD 2 gives 0x80000000.
		return (valueD << 30) | pushThreeValuesIntoInt(valueA, valueB, valueC);
	}

	private static final short[] getFourValuesFromInt(short[] ret, int value) {
		// The unsigned shift yields 0 to 3 even when bit 31 is set.
		ret[3] = (short)(value >>> 30);
		return getThreeValuesFromInt(ret, value);
	}

	/**
	 * short3つをintに一括反映する
	 */
	private static final int pushThreeValuesIntoInt(short valueA, short valueB, short valueC) {
		// Each value becomes a sign flag plus a nine-bit magnitude: the low eight bits fill its
		// own byte and bit 8 goes into a flag. For example, -300 has magnitude 0x12C, which sets
		// flags 0x20 and 4 and stores byte 0x2C. Magnitudes above 511 keep only their low nine
		// bits.
		byte flgs = 0;
		int absValA = valueA < 0? -valueA : valueA;
		int absValB = valueB < 0? -valueB : valueB;
		int absValC = valueC < 0? -valueC : valueC;
		flgs |= valueA < 0 ? 0x20 : 0;
		flgs |= valueB < 0 ? 0x10 : 0;
		flgs |= valueC < 0 ? 0x08 : 0;
		flgs |= (absValA & 0x100) != 0 ? 4 : 0;
		flgs |= (absValB & 0x100) != 0 ? 2 : 0;
		flgs |= (absValC & 0x100) != 0 ? 1 : 0;
		return (flgs << 24) |
				((0xFF & absValA) << 16) |
				((0xFF & absValB) << 8) |
				((0xFF & absValC));
	}

	/**
	 * Reverses the packing: byte 0x2C plus 256 from flag 4 gives 300, which flag 0x20 negates to
	 * -300. The flag tests ignore bits 30-31, so four-value words decode correctly here.
	 */
	private static final short[] getThreeValuesFromInt(short[] ret, int value) {
		byte flgs = (byte) (0xFF & (value >> 24));

		int additionalValABit = (flgs & 4) != 0 ? 256 : 0;
		int additionalValBBit = (flgs & 2) != 0 ? 256 : 0;
		int additionalValCBit = (flgs & 1) != 0 ? 256 : 0;

		int absedValA  = (0xFF & (value >> 16)) | additionalValABit;
		int absedValB  = (0xFF & (value >> 8)) | additionalValBBit;
		int absedValC  = (0xFF & (value)) | additionalValCBit;

		if((flgs & 0x20) != 0){
			ret[0] = (short)(-absedValA); 
		} else {
			ret[0] = (short)absedValA; 
		}

		if((flgs & 0x10) != 0){
			ret[1] = (short)(-absedValB); 
		} else {
			ret[1] = (short)absedValB; 
		}

		if((flgs & 0x08) != 0){
			ret[2] = (short)(-absedValC); 
		} else {
			ret[2] = (short)absedValC; 
		}

		return ret;
	}
}
