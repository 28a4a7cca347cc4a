/*
 * Stores a carved block's voxel grid in a packed int array and transforms it. Cells sit at index x
 * + z·div + y·div², eight 4-bit cells per int, and the last int holds the division count in bits
 * 0–7 and a palette index in bits 8–11. Cell edits write one nibble and then call
 * organizeCarveData, which rebuilds a bit-3 flag on enclosed interior cells before the tile is
 * marked. Flips and rotations remap every nibble into a fresh array. Palette helpers move a set of
 * 8-int palettes through ByteBuf and NBT and repack their colours by native byte order.
 */
package jp.mc.ancientred.jointblock.carving;

import io.netty.buffer.ByteBuf;

import java.nio.ByteOrder;

import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJointCore;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.MathHelper;

public class JBCarvingDataUtil {

	/**
	 * Read once when the class loads; boFixlPalette uses it to choose which of its two packings to
	 * produce.
	 */
	private static final boolean isByteOrderLE = ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN;
	private static final int DATA_BITLEN = 4;//1区画あたりのデータのbit数

	/**
	 * Direction codes used only by the switches in fillCarveData, so only their distinctness
	 * matters.
	 */
	private static final int FILL_WAY_XPLUS = 1;
	private static final int FILL_WAY_XMINS = 2;
	private static final int FILL_WAY_YPLUS = 3;
	private static final int FILL_WAY_YMINS = 4;
	private static final int FILL_WAY_ZPLUS = 5;
	private static final int FILL_WAY_ZMINS = 6;

	//区画数から、int配列で表現した時の必要サイズを取得
	public static int getCVDataLenFromDiv(int carvingDiv){
		//面の面積^3個に対する色データのbit数(DATA_BITLENずつ) ÷32bit　端数切り上げ。+1はCarveDivide用の容量加算分
		return MathHelper.func_76143_f((carvingDiv * carvingDiv * carvingDiv * DATA_BITLEN) / 32D) + 1;
	}

	/** 指定された区画定数でカービングデータ(int配列)を作成 */
	public static int[] createCarvingData(int carvingDiv) {
		// Example: carvingDiv 4 gives 64 cells × 4 bits = 256 bits = 8 ints, plus one control int,
		// so len is 9; carvingDiv 3 gives 108 bits, which needs 4 ints with the last only partly
		// used, so len is 5.
		int len = getCVDataLenFromDiv(carvingDiv);
		int[] carvingData = new int[len];

		//調整用定数を代入
		carvingData[len-1] = carvingDiv;

		//とりあえず4bitずつ7で埋める
		len--;
		// The control int is excluded from the fill because len was decremented, so the division
		// count is not overwritten; every cell starts at 7, and for counts below 256 the palette
		// index bits start at 0.
		for (int i = 0; i < len; i++) {
			carvingData[i] = 0x77777777;
		}

		//作成したカービングデータを整える
		organizeCarveData(carvingData);
		// organizeCarveData has by now zeroed the padding nibbles past the last cell and set the
		// bit-3 flag on every interior cell, since all their neighbours are 7.
		return carvingData;
	}

	/** 調整用データから、パレットindexGetする */
	public static int getPaletteIndex(int[] carvingData){
		if(carvingData != null && carvingData.length > 0){
			// Bits 8–11 give 0..15; stored values 6 to 15 read as palette 0, so the result is
			// always 0..5, and a null or empty array also yields 0.
			int pdataIndex = (carvingData[carvingData.length-1] & 0x00000f00) >> 8;//index用bitはint32中の8bit目から4bit分
			if (pdataIndex < 0 || pdataIndex >= 6) {
				pdataIndex = 0;
			}
			return pdataIndex;
		}
		return 0;
	}

	/** 利用するコアのパレットを次のindexに設定 */
	public static void setPaletteIndexNext(int[] carvingData) {
		if(carvingData != null && carvingData.length > 0){
			// Cycles forward through 0..5: index 5 becomes 6 and wraps to 0, and an out-of-range
			// stored value (6..15) gives 7..16 and also wraps to 0.
			int pdataIndex = ((carvingData[carvingData.length-1] & 0x00000f00) >> 8) + 1;//index用bitはint32中の8bit目から4bit分
			if (pdataIndex < 0 || pdataIndex >= 6) {
				pdataIndex = 0;
			}
			// The old 4-bit field is cleared before OR-ing so leftover bits of the previous index
			// cannot merge with the new one; bits outside 8–11, including the division count, are
			// kept.
			carvingData[carvingData.length-1] = (carvingData[carvingData.length-1] & (~0x00000f00));
			carvingData[carvingData.length-1] |= (pdataIndex << 8);
		}
	}

	/** 利用するコアのパレットを前のindexに設定 */
	public static void setPaletteIndexPrev(int[] carvingData) {
		if(carvingData != null && carvingData.length > 0){
			// Cycles backward: index 0 gives -1 and wraps to 5; a stored 6 gives 5 directly, and
			// stored 7..15 give 6..14, which also become 5.
			int pdataIndex = ((carvingData[carvingData.length-1] & 0x00000f00) >> 8) - 1;//index用bitはint32中の8bit目から4bit分
			if (pdataIndex < 0 || pdataIndex >= 6) {
				pdataIndex = 5;
			}
			carvingData[carvingData.length-1] = (carvingData[carvingData.length-1] & (~0x00000f00));
			carvingData[carvingData.length-1] |= (pdataIndex << 8);
		}
	}

	/** カービングデータから、区画定数が取れる */
	public static int getCarvingDivide(int[] carvingData){
		if(carvingData != null && carvingData.length > 0){
			// Only the low 8 bits count; a null or empty array gives 0, which makes
			// organizeCarveData and the flip and rotate methods return early.
			return carvingData[carvingData.length-1] & 0x000000ff;//区画はint32中の1~8bit分
		}
		return 0;
	}

	/** 区画定数を元に、正常なカービングデータかを検査する */
	public static boolean validateCarvingData(int[] carvingData){
		// A null array yields 0 here and is rejected before its length is read.
		int divideCount = getCarvingDivide(carvingData);//調整用データを取得
		if(divideCount < 2 || divideCount > 16){
			//分割数は2から16まで
			return false;
		}
		// Example: a count of 3 needs length 5; a 5-int array whose control int reads 4 fails
		// because 4 needs 9.
		int len = JBCarvingDataUtil.getCVDataLenFromDiv(divideCount);
		if(carvingData.length != len){
			//必要サイズと一致しない場合は破損
			return false;
		}
		return true;
	}

	/** カービングデータ(int配列)を変更 */
	public static void modifyCarveData(TileEntityJoint te, int boxIndex ,int value){
		//int配列取得
		final int[] carvingData = te.carvingData;

		//8ずつ
		int index = boxIndex >> 3;

		//値をリダイレクトして書き込み
		if ((index >= 0) && (index < carvingData.length)) {
			// Example: boxIndex 13 lies in int 1 (13 >> 3) at nibble 5, so mod is 20 and bits
			// 20–23 are replaced by the low 4 bits of value.
			int mod = (boxIndex & 0x7) << 2;//4ずつの余り
			int data = carvingData[index] & (~(0xf << mod));
			data |= (value & 0xf) << mod;// マスクも兼ねている
			carvingData[index] = data;
			//データを整えてから同期用のdirtyをセット
			organizeCarveData(carvingData);
			// organizeCarveData runs on every write so the flags of neighbouring cells follow the
			// change and any bit 3 passed in with value is stripped; if this write empties the
			// last filled cell, the whole grid is refilled with 7. Marking the tile afterwards
			// means the synced state already carries the rebuilt flags.
			te.markUpdateThis();
		}
	}

	/** 指定された座標を含む面積ぶん、面塗り */
	public static void fillCarveData(TileEntityJoint te, int boxIndex, int hitSide){
		// hitSide 0..5 picks a face of the hit cell; anything else does nothing.
		if(hitSide < 0 || hitSide > 5){
			return;
		}
		// facing feeds two flags below: unturn (facing 2 or 3) decides whether side faces 2–5 map
		// to the Z or X axis, and reverse (facing 2 or 4) flips the sign.
		int facing = te.getJointFacing();
		int fillWay;
		int unit;
		int divideCount;
		int[] carvingData = te.carvingData;
		divideCount = getCarvingDivide(carvingData);//調整用データを取得

		//塗り方向選択
		boolean unturn = (facing == 2 || facing == 3);//facingが2か3
        boolean reverse = (facing == 2 || facing == 4);//facingが2か4なら反転
		// Sides 0 and 1 map to Y minus and Y plus whatever the facing. Example: facing 2 with
		// hitSide 2 sets unturn and reverse, giving Z plus; facing 5 with hitSide 2 sets neither,
		// giving X plus.
		switch (hitSide) {
        case 0:
            fillWay = FILL_WAY_YMINS;
            break;
        case 1:
            fillWay = FILL_WAY_YPLUS;
            break;
        case 2:
            if (unturn) {
                fillWay = reverse ? FILL_WAY_ZPLUS : FILL_WAY_ZMINS;
            } else {
                fillWay = reverse ? FILL_WAY_XMINS : FILL_WAY_XPLUS;
            }
            break;
        case 3:
            if (unturn) {
                fillWay = reverse ? FILL_WAY_ZMINS : FILL_WAY_ZPLUS;
            } else {
                fillWay = reverse ? FILL_WAY_XPLUS : FILL_WAY_XMINS;
            }
            break;
        case 4:
            if (unturn) {
                fillWay = reverse ? FILL_WAY_XPLUS : FILL_WAY_XMINS;
            } else {
                fillWay = reverse ? FILL_WAY_ZPLUS : FILL_WAY_ZMINS;
            }
            break;
        case 5:
            if (unturn) {
                fillWay = reverse ? FILL_WAY_XMINS : FILL_WAY_XPLUS;
            } else {
                fillWay = reverse ? FILL_WAY_ZMINS : FILL_WAY_ZPLUS;
            }
            break;
        default:
            return;
		}

		//塗り方向へ1区画進める(端なら進めない)
		switch (fillWay) {
		//X桁は1、Z桁はdivideCount、Y桁はdivideCount*divideCountで繰り上がり
		case FILL_WAY_XPLUS:
			// Each case reads the cell's coordinate on that axis as boxIndex / unit % divideCount.
			// Example with divideCount 4: boxIndex 5 is x 1, z 1, y 0; X plus moves it to 6, while
			// Y minus finds y 0 and keeps 5, so the hit cell itself is written.
			unit = 1;
			if (boxIndex / unit % divideCount != divideCount - 1) {
				boxIndex += unit;
			}
			break;
		case FILL_WAY_XMINS:
			unit = 1;
			if (boxIndex / unit % divideCount != 0) {
				boxIndex -= unit;
			}
			break;
		case FILL_WAY_YPLUS:
			unit = divideCount * divideCount;
			if (boxIndex / unit % divideCount != divideCount - 1) {
				boxIndex += unit;
			}
			break;
		case FILL_WAY_YMINS:
			unit = divideCount * divideCount;
			if (boxIndex / unit % divideCount != 0) {
				boxIndex -= unit;
			}
			break;
		case FILL_WAY_ZPLUS:
			unit = divideCount;
			if (boxIndex / unit % divideCount != divideCount - 1) {
				boxIndex += unit;
			}
			break;
		case FILL_WAY_ZMINS:
			unit = divideCount;
			if (boxIndex / unit % divideCount != 0) {
				boxIndex -= unit;
			}
			break;
		default:
			return;
		}

		//7に更新
		if(boxIndex>=0 && boxIndex<divideCount*divideCount*divideCount){
			// Only indices inside the cube reach modifyCarveData, which writes 7, reorganizes the
			// array and marks the tile.
			modifyCarveData(te, boxIndex, 7);
		}
	}

	/** カービングデータ(int配列)を整える */
	public static void organizeCarveData(int[] carvingData){
		// A count below 2, including the 0 read from an empty array, leaves the array untouched.
		final int divideCount = getCarvingDivide(carvingData);//調整用データを取得
		if(divideCount < 2){
			//最低2なので
			return;
		}
		//調整用定数を扱う
		final int divCountPow = (divideCount * divideCount);

		// Example: divideCount 3 gives 27 cells, lastCnt 26 and lastMod 2, so nibbles 3–7 of int 3
		// are zeroed; divideCount 4 gives lastCnt 63 and lastMod 7, so there is no padding.
		final int lastCnt = (divideCount * divideCount * divideCount) - 1;//最後の区画のindex
		final int lastMod = lastCnt & 0x7;//8ずつ
		if(lastMod != 7){
			// 配列の端数に余った4bit領域を0で埋める
			final int lastIndex = lastCnt >> 3;//8ずつ
			for(int j=lastMod+1;j<8;j++){
				carvingData[lastIndex] = carvingData[lastIndex] & ~(0xf << (j<<2));
			}
		}

		// Padding is cleared before this scan so padding nibbles cannot count as filled cells.
		boolean hasAtLeastOne = false;//1つでも埋まった区画があるか
		int len = carvingData.length-1;
		for(int i=0;i<len;i++){
			// Masking each nibble with 7 drops every old bit-3 flag so the pass below rebuilds
			// them from scratch.
			carvingData[i] = carvingData[i] & 0x77777777;//4bitずつ最上位bit(8)を解除
			hasAtLeastOne = hasAtLeastOne || (carvingData[i] != 0);
		}

		// When every cell is 0 the grid is refilled with 7, padding nibbles included, and the
		// method returns before setting any flags.
		if(!hasAtLeastOne){
			//短絡。reset
			len = carvingData.length-1;
			for(int i=0;i<len;i++){
				carvingData[i] = 0x77777777;
			}
			return;
		}

		//ここから本番処理
		final int divideCountSub1 = divideCount-1;
		// Only cells with coordinates 1..divideCount-2 are visited, so each neighbour offset (±1,
		// ±divideCount, ±divideCount²) stays inside the cube and never wraps into another row or
		// layer; divideCount 2 visits none.
		for(int y=1 ; y<divideCountSub1 ; y++){
			final int yCalc = divCountPow * y;
			for(int z=1 ; z<divideCountSub1 ; z++){
				final int zCalc = divideCount * z;
				final int yPzCalc = yCalc + zCalc;
				for(int x=1 ; x<divideCountSub1 ; x++){
					// X,Y,Zごとのカービングデータindexを渡すよ。
					int boxIndex = x + yPzCalc;

					int boxIndexCntNeighbour = boxIndex + divCountPow;
					// Each neighbour read masks with 7, so flags already set earlier in this same
					// pass do not change the result; any neighbour of 0 skips the cell.
					int dat = (carvingData[boxIndexCntNeighbour >> 3] >>> ((boxIndexCntNeighbour & 0x7) << 2)) & 0x7;
					if(dat == 0){
						continue;
					}

					boxIndexCntNeighbour = boxIndex - divCountPow;
					dat = (carvingData[boxIndexCntNeighbour >> 3] >>> ((boxIndexCntNeighbour & 0x7) << 2)) & 0x7;
					if(dat == 0){
						continue;
					}
					boxIndexCntNeighbour = boxIndex + divideCount;
					dat = (carvingData[boxIndexCntNeighbour >> 3] >>> ((boxIndexCntNeighbour & 0x7) << 2)) & 0x7;
					if(dat == 0){
						continue;
					}

					boxIndexCntNeighbour = boxIndex - divideCount;
					dat = (carvingData[boxIndexCntNeighbour >> 3] >>> ((boxIndexCntNeighbour & 0x7) << 2)) & 0x7;
					if(dat == 0){
						continue;
					}
					boxIndexCntNeighbour = boxIndex + 1;
					dat = (carvingData[boxIndexCntNeighbour >> 3] >>> ((boxIndexCntNeighbour & 0x7) << 2)) & 0x7;
					if(dat == 0){
						continue;
					}
					// If all six neighbours pass, bit 3 of this cell's nibble is set; the cell's
					// own value is not read. Example with divideCount 4: boxIndex 21 (x 1, z 1, y
					// 1) is in int 2 at nibble 5, so bit 23 is set.
					boxIndexCntNeighbour = boxIndex - 1;
					dat = (carvingData[boxIndexCntNeighbour >> 3] >>> ((boxIndexCntNeighbour & 0x7) << 2)) & 0x7;
					if(dat == 0){
						continue;
					}

					//6方向の隣接区画がすべて埋まっていれば8のbitを立てる
					carvingData[boxIndex >> 3] = carvingData[boxIndex >> 3] | (1 << 3 << ((boxIndex & 0x7) << 2));
				}
			}
		}

	}

	/**
	 * Returns a new array mirrored along X and leaves the input unchanged; with fewer than 2
	 * divisions the input itself is returned, and the caller must store the result.
	 */
	public static int[] flipCarveDataX(int[] carvingData){

		final int divideCount = getCarvingDivide(carvingData);//調整用データを取得
		if(divideCount < 2){
			//最低2なので
			return carvingData;
		}
		//調整用定数を扱う
		final int divCountPow = (divideCount * divideCount);
		final int divideCountSub1 = divideCount-1;
		// The copy starts as zeros so each cell can be OR-ed in; the mapping hits each destination
		// once and padding nibbles stay 0. The control int is copied so the count and palette
		// index carry over.
		int[] copyData = new int[carvingData.length];
		copyData[copyData.length-1] = carvingData[carvingData.length-1];

		for(int y=0 ; y<divideCount ; y++){
			final int yCalc = divCountPow * y;
			for(int z=0 ; z<divideCount ; z++){
				final int zCalc = divideCount * z;
				final int yPzCalc = yCalc + zCalc;
				for(int x=0 ; x<divideCount ; x++){
					// X,Y,Zごとのカービングデータindexを渡すよ。
					int boxIndex = x + yPzCalc;
					// Example with divideCount 4: boxIndex 4 (x 0, z 1, y 0) goes to 7 (x 3). The
					// nibble is taken with & 0xf, flag included; a mirror keeps interior cells
					// interior and maps a cell's six neighbours onto the new cell's six, so flags
					// stay consistent.
					int boxIndexCopy = (divideCountSub1-x) + yPzCalc;
					int dat = (carvingData[boxIndex >> 3] >>> ((boxIndex & 0x7) << 2)) & 0xf;
					//コピーデータの上書き
					copyData[boxIndexCopy >> 3] = copyData[boxIndexCopy >> 3] | (dat << ((boxIndexCopy & 0x7) << 2));
				}
			}
		}
		return copyData;
	}

	/**
	 * Same scheme as flipCarveDataX, but z becomes divideCount-1-z while x and y stay.
	 */
	public static int[] flipCarveDataZ(int[] carvingData){

		final int divideCount = getCarvingDivide(carvingData);//調整用データを取得
		if(divideCount < 2){
			//最低2なので
			return carvingData;
		}
		//調整用定数を扱う
		final int divCountPow = (divideCount * divideCount);
		final int divideCountSub1 = divideCount-1;
		int[] copyData = new int[carvingData.length];
		copyData[copyData.length-1] = carvingData[carvingData.length-1];

		for(int y=0 ; y<divideCount ; y++){
			final int yCalc = divCountPow * y;
			for(int z=0 ; z<divideCount ; z++){
				final int zCalc = divideCount * z;
					final int yPzCalc = yCalc + zCalc;
					for(int x=0 ; x<divideCount ; x++){
						// X,Y,Zごとのカービングデータindexを渡すよ。
						int boxIndex = x + yPzCalc;
						// Example with divideCount 4: boxIndex 4 (x 0, z 1, y 0) goes to 0 + 2·4 =
						// 8.
						int boxIndexCopy = x + (divideCountSub1-z)*(divideCount) + yCalc;//Zは1段増える毎にdivideCountずつindexが進む
						int dat = (carvingData[boxIndex >> 3] >>> ((boxIndex & 0x7) << 2)) & 0xf;
						//コピーデータの上書き
						copyData[boxIndexCopy >> 3] = copyData[boxIndexCopy >> 3] | (dat << ((boxIndexCopy & 0x7) << 2));
					}
			}
		}
		return copyData;
	}

	/**
	 * Same scheme again, with y becoming divideCount-1-y while x and z stay.
	 */
	public static int[] flipCarveDataY(int[] carvingData){

		final int divideCount = getCarvingDivide(carvingData);//調整用データを取得
		if(divideCount < 2){
			//最低2なので
			return carvingData;
		}
		//調整用定数を扱う
		final int divCountPow = (divideCount * divideCount);
		final int divideCountSub1 = divideCount-1;
		int[] copyData = new int[carvingData.length];
		copyData[copyData.length-1] = carvingData[carvingData.length-1];

		for(int y=0 ; y<divideCount ; y++){
			final int yCalc = divCountPow * y;
			for(int z=0 ; z<divideCount ; z++){
				final int zCalc = divideCount * z;
					final int yPzCalc = yCalc + zCalc;
					for(int x=0 ; x<divideCount ; x++){
						// X,Y,Zごとのカービングデータindexを渡すよ。
						int boxIndex = x + yPzCalc;
						// Example with divideCount 4: boxIndex 4 (y 0) goes to 4 + 3·16 = 52.
						int boxIndexCopy = x + zCalc + (divideCountSub1-y)*(divCountPow);//YはxZ面故に1段増える毎にdivideCount²ずつindexが進む
						int dat = (carvingData[boxIndex >> 3] >>> ((boxIndex & 0x7) << 2)) & 0xf;
						//コピーデータの上書き
						copyData[boxIndexCopy >> 3] = copyData[boxIndexCopy >> 3] | (dat << ((boxIndexCopy & 0x7) << 2));
					}
			}
		}
		return copyData;
	}

	/**
	 * Replaces the tile's array with the quarter turn from rotateCarveData3to4, then marks the
	 * tile.
	 */
	public static void rotateCarvingDataClockwize(TileEntityJoint te){
		te.carvingData = rotateCarveData3to4(te.carvingData);
		te.markUpdateThis();
	}

	//y軸基準として
	public static int[] rotateCarveData3to4(int[] carvingData){

		// Builds a new array like the flips do, with the control int copied and the input left
		// unchanged.
		final int divideCount = getCarvingDivide(carvingData);//調整用データを取得
		if(divideCount < 2){
			//最低2なので
			return carvingData;
		}
		//調整用定数を扱う
		final int divCountPow = (divideCount * divideCount);
		final int divideCountSub1 = divideCount-1;
		int[] copyData = new int[carvingData.length];
		copyData[copyData.length-1] = carvingData[carvingData.length-1];

		//x方向をz軸へ
		//z方向をx-に

		for(int y=0 ; y<divideCount ; y++){
			final int yCalc = divCountPow * y;
			for(int z=0 ; z<divideCount ; z++){
				final int zCalc = divideCount * z;
				final int yPzCalc = yCalc + zCalc;
				for(int x=0 ; x<divideCount ; x++){
					// X,Y,Zごとのカービングデータindexを渡すよ。
					int boxIndex = x + yPzCalc;
					// Destination x is divideCount-1-z, destination z is the source x, and y is
					// kept. Example with divideCount 4: x 1, z 0, y 0 (index 1) lands at x 3, z 1,
					// index 7.
					int boxIndexCopy = (divideCountSub1-z) + (x)*(divideCount) + (y)*(divCountPow);
					int dat = (carvingData[boxIndex >> 3] >>> ((boxIndex & 0x7) << 2)) & 0xf;
					//コピーデータの上書き
					copyData[boxIndexCopy >> 3] = copyData[boxIndexCopy >> 3] | (dat << ((boxIndexCopy & 0x7) << 2));
				}
			}
		}
		return copyData;
	}

	/**
	 * プレイヤーの向きとJointのfacingに応じてカービングデータを回転させる。
	 *
	 * @param te 対象のTileEntityJoint
	 * @param entityPlayer 操作プレイヤーからのJointの向き決定に利用
	 */
	public static void rotateCarvingData(TileEntityJoint te, EntityPlayer entityPlayer){
		final int facing = te.getJointFacing();
		// The & 3 maps any int, negative ones included, to 0..3 and the +2 % 4 keeps it there.
		// Example: if func_76128_c returns 1, (1 + 2) % 4 gives 3, so playerOpposite becomes 5.
		int yawDiv = ((MathHelper.func_76128_c(entityPlayer.field_70177_z * 4.0F / 360.0F + 0.5D) & 3) + 2) % 4;
		int playerOpposite = 3;
		// yawDiv 0, 1, 2, 3 become playerOpposite 3, 4, 2, 5, the same numbering that facing uses.
		switch (yawDiv){
		case 0:
			playerOpposite = 3;
			break;
		case 1:
			playerOpposite = 4;
			break;
		case 2:
			playerOpposite = 2;
			break;
		case 3:
			playerOpposite = 5;
			break;
		default:
			playerOpposite = 3;
			break;
		}

		boolean flipX = false;
		// playerOpposite equal to facing gives rotateCarveData0to2 and its partner in the pairs
		// 2/3 and 4/5 gives rotateCarveData0to3; the other two give 0to4 or 0to5 depending on
		// facing. A facing outside 2..5 leaves the data unchanged but still marks the tile.
		switch (facing) {
		case 2:
			switch (playerOpposite) {
			case 2:
				te.carvingData = rotateCarveData0to2(te.carvingData);
				break;
			case 3:
				te.carvingData = rotateCarveData0to3(te.carvingData);
				break;
			case 4:
				te.carvingData = rotateCarveData0to4(te.carvingData);
				break;
			case 5:
				te.carvingData = rotateCarveData0to5(te.carvingData);
				break;
			default:
				break;
			}
			break;
		case 3:
			switch (playerOpposite) {
			case 2:
				te.carvingData = rotateCarveData0to3(te.carvingData);
				break;
			case 3:
				te.carvingData = rotateCarveData0to2(te.carvingData);
				break;
			case 4:
				te.carvingData = rotateCarveData0to5(te.carvingData);
				break;
			case 5:
				te.carvingData = rotateCarveData0to4(te.carvingData);
				break;
			default:
				break;
			}
			break;
		case 4:
			switch (playerOpposite) {
			case 2:
				te.carvingData = rotateCarveData0to5(te.carvingData);
				break;
			case 3:
				te.carvingData = rotateCarveData0to4(te.carvingData);
				break;
			case 4:
				te.carvingData = rotateCarveData0to2(te.carvingData);
				break;
			case 5:
				te.carvingData = rotateCarveData0to3(te.carvingData);
				break;
			default:
				break;
			}
			break;
		case 5:
			switch (playerOpposite) {
			case 2:
				te.carvingData = rotateCarveData0to4(te.carvingData);
				break;
			case 3:
				te.carvingData = rotateCarveData0to5(te.carvingData);
				break;
			case 4:
				te.carvingData = rotateCarveData0to3(te.carvingData);
				break;
			case 5:
				te.carvingData = rotateCarveData0to2(te.carvingData);
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}

		te.markUpdateThis();
	}

	//↓Joint_facingの各向きを基準とした回転動作
	public static int[] rotateCarveData0to2(int[] carvingData){

		final int divideCount = getCarvingDivide(carvingData);//調整用データを取得
		if(divideCount < 2){
			//最低2なので
			return carvingData;
		}
		//調整用定数を扱う
		final int divCountPow = (divideCount * divideCount);
		final int divideCountSub1 = divideCount-1;
		int[] copyData = new int[carvingData.length];
		copyData[copyData.length-1] = carvingData[carvingData.length-1];

		//x方向をx軸へ
		//y方向をz軸へ

		for(int y=0 ; y<divideCount ; y++){
			final int yCalc = divCountPow * y;
			for(int z=0 ; z<divideCount ; z++){
				final int zCalc = divideCount * z;
				final int yPzCalc = yCalc + zCalc;
				for(int x=0 ; x<divideCount ; x++){
					// X,Y,Zごとのカービングデータindexを渡すよ。
					int boxIndex = x + yPzCalc;
					// Destination keeps x, puts the source y in z and divideCount-1-z in y.
					// Example with divideCount 4: index 0 goes to 48 (y 3), and x 0, y 0, z 3
					// (index 12) goes to 0.
					int boxIndexCopy = (x)+(y)*(divideCount) + (divideCountSub1-z)*(divCountPow);
					int dat = (carvingData[boxIndex >> 3] >>> ((boxIndex & 0x7) << 2)) & 0xf;
					//コピーデータの上書き
					copyData[boxIndexCopy >> 3] = copyData[boxIndexCopy >> 3] | (dat << ((boxIndexCopy & 0x7) << 2));
				}
			}
		}
		return copyData;
	}

	public static int[] rotateCarveData0to3(int[] carvingData){

		final int divideCount = getCarvingDivide(carvingData);//調整用データを取得
		if(divideCount < 2){
			//最低2なので
			return carvingData;
		}
		//調整用定数を扱う
		final int divCountPow = (divideCount * divideCount);
		final int divideCountSub1 = divideCount-1;
		int[] copyData = new int[carvingData.length];
		copyData[copyData.length-1] = carvingData[carvingData.length-1];

		//x方向をx軸へ
		//y方向をz-に

		for(int y=0 ; y<divideCount ; y++){
			final int yCalc = divCountPow * y;
			for(int z=0 ; z<divideCount ; z++){
				final int zCalc = divideCount * z;
				final int yPzCalc = yCalc + zCalc;
				for(int x=0 ; x<divideCount ; x++){
					// X,Y,Zごとのカービングデータindexを渡すよ。
					int boxIndex = x + yPzCalc;
					// Destination keeps x, puts divideCount-1-y in z and the source z in y.
					// Example with divideCount 4: index 0 goes to 12, and z 1 (index 4) goes to 12
					// + 16 = 28.
					int boxIndexCopy = (x)+(divideCountSub1-y)*(divideCount) + (z)*(divCountPow);
					int dat = (carvingData[boxIndex >> 3] >>> ((boxIndex & 0x7) << 2)) & 0xf;
					//コピーデータの上書き
					copyData[boxIndexCopy >> 3] = copyData[boxIndexCopy >> 3] | (dat << ((boxIndexCopy & 0x7) << 2));
				}
			}
		}
		return copyData;
	}

	public static int[] rotateCarveData0to4(int[] carvingData){

		final int divideCount = getCarvingDivide(carvingData);//調整用データを取得
		if(divideCount < 2){
			//最低2なので
			return carvingData;
		}
		//調整用定数を扱う
		final int divCountPow = (divideCount * divideCount);
		final int divideCountSub1 = divideCount-1;
		int[] copyData = new int[carvingData.length];
		copyData[copyData.length-1] = carvingData[carvingData.length-1];

		//z方向をz軸へ
		//y方向をx軸へ

		for(int y=0 ; y<divideCount ; y++){
			final int yCalc = divCountPow * y;
			for(int z=0 ; z<divideCount ; z++){
				final int zCalc = divideCount * z;
				final int yPzCalc = yCalc + zCalc;
				for(int x=0 ; x<divideCount ; x++){
					// X,Y,Zごとのカービングデータindexを渡すよ。
					int boxIndex = x + yPzCalc;
					// Destination x is the source y, z is kept, and y is divideCount-1-x. Example
					// with divideCount 4: index 0 goes to 48, and x 1 (index 1) goes to 32.
					int boxIndexCopy = (y)+(z)*(divideCount) + (divideCountSub1-x)*(divCountPow);
					int dat = (carvingData[boxIndex >> 3] >>> ((boxIndex & 0x7) << 2)) & 0xf;
					//コピーデータの上書き
					copyData[boxIndexCopy >> 3] = copyData[boxIndexCopy >> 3] | (dat << ((boxIndexCopy & 0x7) << 2));
				}
			}
		}
		return copyData;
	}

	public static int[] rotateCarveData0to5(int[] carvingData){

		final int divideCount = getCarvingDivide(carvingData);//調整用データを取得
		if(divideCount < 2){
			//最低2なので
			return carvingData;
		}
		//調整用定数を扱う
		final int divCountPow = (divideCount * divideCount);
		final int divideCountSub1 = divideCount-1;
		int[] copyData = new int[carvingData.length];
		copyData[copyData.length-1] = carvingData[carvingData.length-1];

		//z方向をz軸へ
		//y方向をx-に

		for(int y=0 ; y<divideCount ; y++){
			final int yCalc = divCountPow * y;
			for(int z=0 ; z<divideCount ; z++){
				final int zCalc = divideCount * z;
				final int yPzCalc = yCalc + zCalc;
				for(int x=0 ; x<divideCount ; x++){
					// X,Y,Zごとのカービングデータindexを渡すよ。
					int boxIndex = x + yPzCalc;
					// Destination x is divideCount-1-y, z is kept, and y is the source x. Example
					// with divideCount 4: index 0 goes to 3, and y 1 (index 16) goes to 2.
					int boxIndexCopy = (divideCountSub1-y)+(z)*(divideCount) + (x)*(divCountPow);
					int dat = (carvingData[boxIndex >> 3] >>> ((boxIndex & 0x7) << 2)) & 0xf;
					//コピーデータの上書き
					copyData[boxIndexCopy >> 3] = copyData[boxIndexCopy >> 3] | (dat << ((boxIndexCopy & 0x7) << 2));
				}
			}
		}
		return copyData;
	}

	/**
	 * ByteBufへのパレットデータの書き込み
	 * パレット自体は6面あるが、すべて使うとは限らないので、有効なパレットの数を書き込んでからindexとデータを書き込む。
	 *
	 * @param paletteData パレット群
	 * @param bbuf ByteBuf
	 */
	public final static void writePaletteDataToBBuf(int[][] paletteData, ByteBuf bbuf){
		//決定したパレットデータ群から送信数を決定。
		int sendCount = 0;
		// Counted in a first pass so the leading byte equals the number of entries written in the
		// second; slots that are null or not exactly 8 ints are skipped in both. Example: six
		// valid palettes take 1 + 6·(1 + 32) = 199 bytes.
		for(int i=0;i<paletteData.length;i++){
			if(paletteData[i] != null && paletteData[i].length == 8){
				sendCount++;
			}
		}

		bbuf.writeByte(sendCount);

		for(int i=0;i<paletteData.length;i++){
			if(paletteData[i] != null && paletteData[i].length == 8){
				bbuf.writeByte((byte)i);
				for(int j=0;j<8;j++){
					bbuf.writeInt(paletteData[i][j]);
				}
			}
		}
	}

	/**
	 * ByteBufからのパレットデータの読み込み
	 * パレット自体は6面あるが、すべて使うとは限らないので、その数を読み取る。
	 *
	 * @param paletteData パレット群
	 * @param bbuf ByteBuf
	 */
	public final static void readPaletteDataFromBBuf(int[][] paletteData, ByteBuf bbuf){

		// All slots are cleared first so palettes missing from the packet read as null instead of
		// keeping old values.
		for(int j=0;j<paletteData.length;j++){
			paletteData[j] = null;
		}

		//パレットデータ群を受信
		int sendCount = bbuf.readByte();
		// The count is read as a signed byte; above 6 it throws, while 0 or a negative count reads
		// nothing further.
		if(sendCount > 6){
			throw new RuntimeException("Illegal Packet");
		}
		for(int i=0;i<sendCount;i++){
			int index = bbuf.readByte();

			// An index outside the array still has its 8 ints consumed, keeping the buffer aligned
			// for the next entry.
			if(index < 0 || index >= paletteData.length){
				for(int j=0;j<8;j++){
					bbuf.readInt();//読み捨て
				}
				continue;
			}

			// A repeated index replaces the earlier entry.
			paletteData[index] = new int[8];
			for(int j=0;j<8;j++){
				paletteData[index][j] = bbuf.readInt();
			}
		}
	}

	/**
	 * NBTTagCompoundへのパレットデータの書き込み
	 * パレット自体は6面あるが、すべて使うとは限らないので、パレットデータがある分だけリストに乗せる。
	 *
	 * @param paletteData パレット群
	 * @param tagName NBTでのタグ名
	 * @param targetTagCompound NBTTagCompound
	 */
	public final static void setPaletteDataToNBT(int[][] paletteData, String tagName, NBTTagCompound targetTagCompound){

		// Any non-null slot counts here, while the list below takes only 8-int slots. With no data
		// nothing is written, so an existing tag under tagName stays as it was.
		boolean hasData = false;
		for(int j=0;j<paletteData.length;j++){
			hasData = hasData || (paletteData[j] != null);
		}

		if(hasData){
			NBTTagList nbttaglist = new NBTTagList();
			NBTTagCompound tagCompound = null;
			for(int i=0;i<paletteData.length;i++){
				if(paletteData[i] != null && paletteData[i].length == 8){
					tagCompound = new NBTTagCompound();
					// Each list element pairs the slot number, as a byte under "index", with the
					// eight ints under "paletteData", so sparse slots keep their positions.
					tagCompound.func_74774_a("index", (byte)i);
					tagCompound.func_74783_a("paletteData", paletteData[i]);
					nbttaglist.func_74742_a(tagCompound);
				}
			}
			targetTagCompound.func_74782_a(tagName, nbttaglist);
		}
	}

	/**
	 * NBTTagCompoundからのパレットデータの読み込み
	 *
	 * @param paletteData パレット群
	 * @param tagName NBTでのタグ名
	 * @param targetTagCompound NBTTagCompound
	 */
	public final static void getPaletteDataFromNBT(int[][] paletteData, String tagName, NBTTagCompound targetTagCompound){

		// Slots are nulled first so entries missing from the list read as null.
		for(int j=0;j<paletteData.length;j++){
			paletteData[j] = null;
		}

		if(targetTagCompound.func_74764_b(tagName)){//tagNameのデータがあれば読み込む
			NBTTagList nbttaglist = targetTagCompound.func_150295_c(tagName, 10);
			NBTTagCompound eachTag = null;
			int count = nbttaglist.func_74745_c();
			int index;
			for(int i=0;i<count;i++){
				eachTag = nbttaglist.func_150305_b(i);
				// The index comes back as a byte; values outside the array are skipped, and a
				// later duplicate replaces an earlier one.
				index = eachTag.func_74771_c("index");
				if(index < 0 || index >= paletteData.length){
					continue;
				}

				// The array is stored without a length check; fixPaletteByteOrder later treats any
				// slot that is not 8 ints as absent.
				paletteData[index] = eachTag.func_74759_k("paletteData");
			}
		}
	}

	public final static boolean doesNBTHavePaletteData(String tagName, NBTTagCompound targetTagCompound){
		// True only when the tag exists and its list has at least one element; setPaletteDataToNBT
		// writes no tag when every slot is null.
		if(targetTagCompound.func_74764_b(tagName)){
			NBTTagList nbttaglist = targetTagCompound.func_150295_c(tagName, 10);
			int count = nbttaglist.func_74745_c();
			if(count > 0){
				return true;
			}
		}
		return false;
	}

	public static void fixPaletteByteOrder(int[][] srcDataList, int[][] fixDataList){
		// A slot with no valid 8-int source gets a copy of the BOFIXED_DEFAULT_PALETTE_DATA entry
		// at the same index. fixDataList and that array must be at least as long as srcDataList.
		for(int i=0;i<srcDataList.length;i++){
			if(srcDataList[i] != null && srcDataList[i].length == 8){
				// boFixlPalette writes into the existing fixDataList[i] when there is one, so that
				// array is reused, and allocates a new one otherwise.
				fixDataList[i] = boFixlPalette(srcDataList[i], fixDataList[i]);
			}else{
				fixDataList[i] = TileEntityJointCore.BOFIXED_DEFAULT_PALETTE_DATA[i].clone();
			}
		}
	}

	public static int[] boFixlPalette(int[] src, int[] dst){

		if(dst == null){
			dst = new int[8];
		}

		int c = 0;
		if(isByteOrderLE){
			// Only entries 1 to 7 are converted; entry 0 of dst keeps its previous value, or 0
			// when just allocated. The top byte of each source int is ignored in both branches.
			c = src[1];
			// Bytes 0 and 2 of the source swap places and the top byte is set to 0xff; example
			// 0x00123456 becomes 0xff563412.
			dst[1] = 0xff000000 | ((c&0xff)<<16) | (c&0xff00) | ((c>>16)&0xff);
			c = src[2];
			dst[2] = 0xff000000 | ((c&0xff)<<16) | (c&0xff00) | ((c>>16)&0xff);
			c = src[3];
			dst[3] = 0xff000000 | ((c&0xff)<<16) | (c&0xff00) | ((c>>16)&0xff);
			c = src[4];
			dst[4] = 0xff000000 | ((c&0xff)<<16) | (c&0xff00) | ((c>>16)&0xff);
			c = src[5];
			dst[5] = 0xff000000 | ((c&0xff)<<16) | (c&0xff00) | ((c>>16)&0xff);
			c = src[6];
			dst[6] = 0xff000000 | ((c&0xff)<<16) | (c&0xff00) | ((c>>16)&0xff);
			c = src[7];
			dst[7] = 0xff000000 | ((c&0xff)<<16) | (c&0xff00) | ((c>>16)&0xff);
		} else {
			c = src[1];
			// The three low bytes move up one byte and 0xff fills the lowest; example 0x00123456
			// becomes 0x123456ff.
			dst[1] = (((c>>16)&0xff) << 24) | (((c>>8)&0xff) << 16) | (((c>>0)&0xff) << 8) | 0xff;
			c = src[2];
			dst[2] = (((c>>16)&0xff) << 24) | (((c>>8)&0xff) << 16) | (((c>>0)&0xff) << 8) | 0xff;
			c = src[3];
			dst[3] = (((c>>16)&0xff) << 24) | (((c>>8)&0xff) << 16) | (((c>>0)&0xff) << 8) | 0xff;
			c = src[4];
			dst[4] = (((c>>16)&0xff) << 24) | (((c>>8)&0xff) << 16) | (((c>>0)&0xff) << 8) | 0xff;
			c = src[5];
			dst[5] = (((c>>16)&0xff) << 24) | (((c>>8)&0xff) << 16) | (((c>>0)&0xff) << 8) | 0xff;
			c = src[6];
			dst[6] = (((c>>16)&0xff) << 24) | (((c>>8)&0xff) << 16) | (((c>>0)&0xff) << 8) | 0xff;
			c = src[7];
			dst[7] = (((c>>16)&0xff) << 24) | (((c>>8)&0xff) << 16) | (((c>>0)&0xff) << 8) | 0xff;
		}
		return dst;
	}
}
