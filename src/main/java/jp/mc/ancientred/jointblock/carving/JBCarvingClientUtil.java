/*
 * Client-side helpers for a block whose volume is split into a divideCount³ grid of cells. Each
 * cell holds a 4-bit value, packed eight to an int in carvingData. editCarveDataOnClient and
 * drawJBCarvedBoundingBox both build a six-unit look ray from the player and hand it to
 * collisionRayTrace, which returns the nearest filled cell and the face it was struck on. The edit
 * path sends that hit to the server, throttled through the shared static lastSentTimeMillis, while
 * the highlight path outlines the cell. The two render methods walk the same grid in y, z, x order
 * and emit six colored quads per visible cell through the shared Tessellator.
 */
package jp.mc.ancientred.jointblock.carving;

import jp.mc.ancientred.jointblock.packet.JBPacketSender;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.client.event.DrawBlockHighlightEvent;

import org.lwjgl.opengl.GL11;

/**
 * All members are static, so the send throttle below is one piece of state shared by every caller
 * and every block.
 */
public class JBCarvingClientUtil {

	/**
	 * Width in bits of one cell value, which matches the 0xF mask and the shift by (index & 7) <<
	 * 2 used when reading carvingData.
	 */
	private static final int DATA_BITLEN = 4;

	/**
	 * Starts at zero so the first edit always passes the interval check; it is updated only when a
	 * hit is actually sent, so a miss does not delay the next attempt.
	 */
	private static long lastSentTimeMillis = 0L;

	// サーバーへの送信間隔(ミリ秒)
	private static final long EDIT_SEND_INTERVAL = 100L;

	/**
	 * 切削データの変更処理(クライアント側)
	 * @param player
	 * @param te
	 * @param leftClick
	 */
	public static void editCarveDataOnClient(EntityPlayer player, TileEntityJoint te, boolean leftClick) {

		// Wall-clock time is used, so at most one carving packet goes out per interval of more
		// than 100 ms no matter how often this is called.
		long now = System.currentTimeMillis();

		// 一定の間隔を空けて実行する。
		if (now - lastSentTimeMillis > EDIT_SEND_INTERVAL) {

			World world = player.field_70170_p;

			// 処理基準値作成
			Vec3 vecPos = player.func_70666_h(1.0F);
			// A partial tick of 1.0 takes the player's current eye position and look direction,
			// not an interpolated one, because no frame is being drawn here.
			Vec3 vecLook = player.func_70676_i(1.0F);
			double reach = 6.0D;
			// The ray end point is the eye position plus the look vector scaled by reach; for a
			// level look along +X from x=10 it ends at x=16.
			Vec3 velLookRay = vecPos.func_72441_c(vecLook.field_72450_a * reach, vecLook.field_72448_b * reach, vecLook.field_72449_c * reach);

			// レイトレース
			RayTraceResult res = collisionRayTrace(te.getJointFacing(), te.carvingData, world, te.field_145851_c, te.field_145848_d, te.field_145849_e, vecPos, velLookRay);

			// 切削を行う
			if (res != null) {
				// サーバーへ送信
				JBPacketSender.sendCarvingActionToServer(te.field_145851_c, te.field_145848_d, te.field_145849_e, res.boxIndex, res.hitSide, leftClick);
				// 時間記録
				lastSentTimeMillis = now;
			}
		}
	}

	/**
	 * 枠線の描画(クライアント側)
	 * @param event DrawBlockHighlightEventのインスタンス
	 * @param te JBのTileEntity
	 */
	public static void drawJBCarvedBoundingBox(DrawBlockHighlightEvent event, TileEntityJoint te) {

		// 処理基準値作成
		EntityPlayer player = event.player;
		World world = player.field_70170_p;
		float partialTick = event.partialTicks;

		// Unlike the edit path, the frame's partialTicks is used here so the traced cell matches
		// what is drawn on screen this frame.
		Vec3 vecPos = player.func_70666_h(partialTick);
		Vec3 vecLook = player.func_70676_i(partialTick);
		double reach = 6.0;
		Vec3 velLookRay = vecPos.func_72441_c(vecLook.field_72450_a * reach, vecLook.field_72448_b * reach, vecLook.field_72449_c * reach);

		// レイトレース
		RayTraceResult res = collisionRayTrace(te.getJointFacing(), te.carvingData, world, te.field_145851_c, te.field_145848_d, te.field_145849_e, vecPos, velLookRay);

		// ヒットした場合
		if (res != null) {

			// The traced box is in block-local coordinates from 0 to 1, so it is shifted by the
			// block position into world space before drawing.
			res.aabb.func_72317_d(te.field_145851_c, te.field_145848_d, te.field_145849_e);

			// 枠線描画
			drawTargetBB(player, partialTick, res.aabb);
		}
	}

	/**
	 * 枠線の描画処理
	 * @param player
	 * @param partialTick
	 * @param drawBB
	 */
	private static void drawTargetBB(EntityPlayer player, float partialTick, AxisAlignedBB drawBB) {

		// The drawing state is set up for a black outline at 40% opacity blended with source alpha
		// (770, 771), 2-pixel lines, no texture and no depth writes; the lines after the draw undo
		// the blend, texture and depth changes in reverse.
		GL11.glEnable(GL11.GL_BLEND);
		OpenGlHelper.func_148821_a(770, 771, 1, 0);
		GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.4F);
		GL11.glLineWidth(2.0F);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glDepthMask(false);
		// The box is grown by this amount on every side so the outline lies just outside the cell
		// faces instead of exactly on them.
		float borderOffset = 0.002F;

		// The camera position is interpolated between the previous and current position; for
		// example, a previous X of 10, a current X of 11 and a partial tick of 0.25 give 10.25.
		// The box is then moved by the negative of this position because the outline is drawn
		// relative to the camera.
		double camX = player.field_70142_S + (player.field_70165_t - player.field_70142_S) * partialTick;
		double camY = player.field_70137_T + (player.field_70163_u - player.field_70137_T) * partialTick;
		double camZ = player.field_70136_U + (player.field_70161_v - player.field_70136_U) * partialTick;

		// 少し広げた枠をカメラ位置基準に補正して描画する
		RenderGlobal.func_147590_a(drawBB.func_72314_b(borderOffset, borderOffset, borderOffset).func_72325_c(-camX, -camY, -camZ), -1);

		GL11.glDepthMask(true);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_BLEND);
	}

	/**
	 * 与えられたプレイヤーと
	 * オブジェクトの座標変域を元にレイを飛ばしてヒットした座標を計算する。
	 *
	 * 基準ブロックからオブジェクトをスロットに分け、そのスロットのBBデータを利用してレイの当たり判定を行う。
	 * @param facing 向き
	 * @param carvingData 切削データ
	 * @param world
	 * @param posX
	 * @param posY
	 * @param posZ
	 * @param vecPos プレイヤーの座標
	 * @param velLookRay レイの座標
	 * @return
	 */
	private static RayTraceResult collisionRayTrace(int facing, int[] carvingData,
			World world, int posX, int posY, int posZ, Vec3 vecPos, Vec3 velLookRay) {

		// 必要な情報を取り出す
		int divideCount = JBCarvingDataUtil.getCarvingDivide(carvingData);

		// 分割数が少ない場合処理を中止する
		if (divideCount < 2) {
			// With fewer than two divisions there is no grid to test, so null is returned and both
			// callers do nothing.
			return null;
		}

		// それぞれの変数を作成
		int divCountPow = divideCount * divideCount;
		// One mutable box is reused for every cell and its bounds are rewritten at each loop
		// level; a hit copies these bounds into the result, so later iterations do not change the
		// stored box.
		AxisAlignedBB aabb = AxisAlignedBB.func_72330_a(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
		double unitd = 1.0D / divideCount;

		// Vec3の位置補正
		vecPos = vecPos.func_72441_c(-posX, -posY, -posZ);
		velLookRay = velLookRay.func_72441_c(-posX, -posY, -posZ);

		// 向きによる軸の入れ替えと反転を判別
		boolean forward = !(facing == 2 || facing == 4);
		boolean turn = (facing == 2 || facing == 3);

		// 近いモノを判別する下準備
		RayTraceResult result = null;
		double disanceMin = Double.MAX_VALUE;

		int y,z,x;

		// まずはyを初期値として固定してブレーキダウン
		for (y = 0; y < divideCount; y++) {
			// インデックス計算用の値
			int yCalc = divCountPow * y;

			// y基準を固定
			// バウンディングボックスY方向を設定
			aabb.field_72338_b = y * unitd;
			// The Y layer is set once per y and is never flipped, because only the horizontal axes
			// depend on facing.
			aabb.field_72337_e = aabb.field_72338_b + unitd;

			for (z = 0; z < divideCount; z++) {
				// インデックス計算用の値
				int zCalc = (divideCount * z);
				int yPzCalc = yCalc + zCalc;

				if (turn) {
					if (forward) {
						// バウンディングボックスZ方向を設定
						aabb.field_72339_c = z * unitd;
						aabb.field_72334_f = aabb.field_72339_c + unitd;
					} else {
						// バウンディングボックスZ方向を設定
						aabb.field_72334_f = 1.0D - (z * unitd);
						// Example for facing 2 with d=4 and z=0: the Z range becomes 0.75 to 1.0,
						// so the first z row lies at the far side of the block.
						aabb.field_72339_c = aabb.field_72334_f - unitd;
					}
				} else {
					if (forward) {
						// バウンディングボックスX方向を設定
						aabb.field_72340_a = z * unitd;
						aabb.field_72336_d = aabb.field_72340_a + unitd;
					} else {
						// バウンディングボックスX方向を設定
						aabb.field_72336_d = 1.0D - (z * unitd);
						aabb.field_72340_a = aabb.field_72336_d - unitd;
					}
				}

				for (x = 0; x < divideCount; x++) {

					// The index comes from the loop counters, not from the rotated bounds, so it
					// names the same stored cell that the render methods emit at that position in
					// their loop order.
					int boxIndexCnt = x + yPzCalc;

					if (turn) {
						if (forward) {
							// バウンディングボックスX方向を設定
							aabb.field_72340_a = x * unitd;
							aabb.field_72336_d = aabb.field_72340_a + unitd;
						} else {
							// バウンディングボックスX方向を設定
							aabb.field_72336_d = 1.0D - (x * unitd);
							aabb.field_72340_a = aabb.field_72336_d - unitd;
						}
					} else {
						if (forward) {
							// バウンディングボックスZ方向を設定
							aabb.field_72334_f = 1.0D - (x * unitd);
							aabb.field_72339_c = aabb.field_72334_f - unitd;
						} else {
							// バウンディングボックスZ方向を設定
							aabb.field_72339_c = x * unitd;
							aabb.field_72334_f = aabb.field_72339_c + unitd;
						}
					}

					// 切削情報の取得(Byteから論理積で取得)
					int mod = (boxIndexCnt & 7) << 2;
					int dat = (carvingData[boxIndexCnt >> 3] >>> mod) & 0xF;

					// 空の場合と、描写しないダミーデータの場合は判定を飛ばす。
					if (dat == 0 || (dat & 8) != 0) {
						continue;
					}

					// それぞれの座標変域とレイ座標で
					// メソッドを用いてVec3インスタンスを取得
					Vec3 hitMinX = vecPos.func_72429_b(velLookRay, aabb.field_72340_a);
					Vec3 hitMaxX = vecPos.func_72429_b(velLookRay, aabb.field_72336_d);
					Vec3 hitMinY = vecPos.func_72435_c(velLookRay, aabb.field_72338_b);
					Vec3 hitMaxY = vecPos.func_72435_c(velLookRay, aabb.field_72337_e);
					Vec3 hitMinZ = vecPos.func_72434_d(velLookRay, aabb.field_72339_c);
					Vec3 hitMaxZ = vecPos.func_72434_d(velLookRay, aabb.field_72334_f);

					// nullチェックはメソッド内で行われている。
					// 範囲外のデータはnullにする。
					if (!isVecInsideYZBounds(aabb, hitMinX)) {
						hitMinX = null;
					}

					if (!isVecInsideYZBounds(aabb, hitMaxX)) {
						hitMaxX = null;
					}

					if (!isVecInsideXZBounds(aabb, hitMinY)) {
						hitMinY = null;
					}

					if (!isVecInsideXZBounds(aabb, hitMaxY)) {
						hitMaxY = null;
					}

					if (!isVecInsideXYBounds(aabb, hitMinZ)) {
						hitMinZ = null;
					}

					if (!isVecInsideXYBounds(aabb, hitMaxZ)) {
						hitMaxZ = null;
					}

					Vec3 direct = null;

					// 変域におさまったデータをプレイヤーから最も近いか判別する。
					// nullは予めふるい落とされているので注意
					if (hitMinX != null && (direct == null || vecPos.func_72436_e(hitMinX) < vecPos.func_72436_e(direct))) {
						direct = hitMinX;
					}

					if (hitMaxX != null && (direct == null || vecPos.func_72436_e(hitMaxX) < vecPos.func_72436_e(direct))) {
						direct = hitMaxX;
					}

					if (hitMinY != null && (direct == null || vecPos.func_72436_e(hitMinY) < vecPos.func_72436_e(direct))) {
						direct = hitMinY;
					}

					if (hitMaxY != null && (direct == null || vecPos.func_72436_e(hitMaxY) < vecPos.func_72436_e(direct))) {
						direct = hitMaxY;
					}

					if (hitMinZ != null && (direct == null || vecPos.func_72436_e(hitMinZ) < vecPos.func_72436_e(direct))) {
						direct = hitMinZ;
					}

					if (hitMaxZ != null && (direct == null || vecPos.func_72436_e(hitMaxZ) < vecPos.func_72436_e(direct))) {
						direct = hitMaxZ;
					}

					if (direct != null) {

						// どの面に衝突したか
						byte side = -1;

						// 向きの判別
						if (direct == hitMinX) {
							side = 4;
						}

						if (direct == hitMaxX) {
							side = 5;
						}

						if (direct == hitMinY) {
							side = 0;
						}

						if (direct == hitMaxY) {
							side = 1;
						}

						if (direct == hitMinZ) {
							side = 2;
						}

						if (direct == hitMaxZ) {
							side = 3;
						}

						// Cells are compared by true distance, and the comparison is strict, so on
						// a tie the cell found first in y, z, x order is kept.
						double distance = direct.func_72438_d(vecPos);

						// 近いかどうか判別
						if (distance < disanceMin) {
							disanceMin = distance;
							// The result is created only on the first hit, so null is returned
							// when no filled cell is crossed.
							if (result == null) {
								result = new RayTraceResult();
							}

							result.aabb.func_72328_c(aabb);
							result.boxIndex = boxIndexCnt;
							result.hitSide = side;
						}
					}
				}
			}
		}

		// The returned box is still in block-local coordinates; callers shift it themselves if
		// they need world positions.
		return result;
	}

	private static boolean isVecInsideYZBounds(AxisAlignedBB aabb, Vec3 vec) {
		// The bounds are inclusive, so a point on a shared edge counts for both neighbouring
		// cells, and a null point never counts.
		return vec == null ? false : vec.field_72448_b >= aabb.field_72338_b && vec.field_72448_b <= aabb.field_72337_e && vec.field_72449_c >= aabb.field_72339_c && vec.field_72449_c <= aabb.field_72334_f;
	}

	private static boolean isVecInsideXZBounds(AxisAlignedBB aabb, Vec3 vec) {
		return vec == null ? false : vec.field_72450_a >= aabb.field_72340_a && vec.field_72450_a <= aabb.field_72336_d && vec.field_72449_c >= aabb.field_72339_c && vec.field_72449_c <= aabb.field_72334_f;
	}

	private static boolean isVecInsideXYBounds(AxisAlignedBB aabb, Vec3 vec) {
		return vec == null ? false : vec.field_72450_a >= aabb.field_72340_a && vec.field_72450_a <= aabb.field_72336_d && vec.field_72448_b >= aabb.field_72338_b && vec.field_72448_b <= aabb.field_72337_e;
	}

	/**
	 * 切削モデルを法線付き・色付きで描画する
	 * @param carvingData 切削データ
	 * @param palletData 色パレット
	 */
	public static final void renderCarvedModel(int[] carvingData, int[] palletData) {

		// The method reads the same grid and packing that collisionRayTrace uses, but without
		// rotation by facing, and stops early in the same way when there are fewer than two
		// divisions.
		int divideCount = JBCarvingDataUtil.getCarvingDivide(carvingData);

		// 分割数が少ない場合処理を中止する
		if (divideCount < 2) {
			return;
		}

		double minX;
		double maxX;
		double minY;
		double maxY;
		double minZ;
		double maxZ;

		// 色情報
		int color = 0;

		double unitd = 1.0D / divideCount;

		// Texturing is switched off so each cell shows its palette color alone, and it is switched
		// back on after the draw.
		GL11.glDisable(GL11.GL_TEXTURE_2D);

		Tessellator tessellator = Tessellator.field_78398_a;

		// Y座標
		int y;
		// Z座標
		int z;
		// X座標
		int x;
		// ボックスインデックスカウント
		int boxIndexCnt = -1;

		// 切削データ値
		int dat;
		// Bitシフト数
		int mod;

		// 描画開始
		tessellator.func_78382_b();
		// 色と法線を有効にする
		tessellator.field_78399_n = true;
		// Every four vertices added after the quad draw has started form one quad, and each quad
		// carries the color and normal currently set.
		tessellator.field_78413_q = true;

		for (y = 0; y < divideCount; y++) {

			minY = y * unitd;
			maxY = minY + unitd;

			for (z = 0; z < divideCount; z++) {

				minZ = z * unitd;
				maxZ = minZ + unitd;

				for (x = 0; x < divideCount; x++) {

					boxIndexCnt++;

					minX = x * unitd;
					maxX = minX + unitd;

					// 切削情報の取得(Byteから論理積で取得)
					mod = (boxIndexCnt & 7) << 2;
					dat = (carvingData[boxIndexCnt >> 3] >>> mod) & 0xF;

					// 値が0の場合はデータをセットしない
					if (dat == 0) {
						continue;
					}

					// ダミーデータは描写しない
					if ((dat & 8) != 0) {
						continue;
					}

					// The cell value itself indexes the palette; only values 1 to 7 reach this
					// line, so the palette needs at least eight entries.
					color = palletData[dat];
					tessellator.field_78402_m = color;
					// 法線は各面ごとに詰めた値を直接設定する
					tessellator.field_78416_y = 33024;

					// 底,-Y
					tessellator.func_78377_a(minX, minY, maxZ);
					tessellator.func_78377_a(minX, minY, minZ);
					tessellator.func_78377_a(maxX, minY, minZ);
					tessellator.func_78377_a(maxX, minY, maxZ);

					tessellator.field_78416_y = 32512;

					// 上,+Y
					tessellator.func_78377_a(maxX, maxY, maxZ);
					tessellator.func_78377_a(maxX, maxY, minZ);
					tessellator.func_78377_a(minX, maxY, minZ);
					tessellator.func_78377_a(minX, maxY, maxZ);

					tessellator.field_78416_y = 8454144;

					// 北,-Z
					tessellator.func_78377_a(minX, maxY, minZ);
					tessellator.func_78377_a(maxX, maxY, minZ);
					tessellator.func_78377_a(maxX, minY, minZ);
					tessellator.func_78377_a(minX, minY, minZ);

					tessellator.field_78416_y = 8323072;

					// 南,+Z
					tessellator.func_78377_a(minX, maxY, maxZ);
					tessellator.func_78377_a(minX, minY, maxZ);
					tessellator.func_78377_a(maxX, minY, maxZ);
					tessellator.func_78377_a(maxX, maxY, maxZ);

					tessellator.field_78416_y = 129;

					// 西,-X
					tessellator.func_78377_a(minX, maxY, maxZ);
					tessellator.func_78377_a(minX, maxY, minZ);
					tessellator.func_78377_a(minX, minY, minZ);
					tessellator.func_78377_a(minX, minY, maxZ);

					tessellator.field_78416_y = 127;

					// 東,+X
					tessellator.func_78377_a(maxX, minY, maxZ);
					tessellator.func_78377_a(maxX, minY, minZ);
					tessellator.func_78377_a(maxX, maxY, minZ);
					tessellator.func_78377_a(maxX, maxY, maxZ);
				}
			}
		}

		// 描画終了
		tessellator.func_78381_a();

		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	/**
	 * 切削モデルを法線なしで描画する
	 *
	 * @param carvingData 切削データ
	 * @param palletData 色パレット
	 */
	public static final void renderCarvedModelWithoutNormal(int[] carvingData, int[] palletData) {

		// This variant draws the same cells with the same colors but leaves texturing as it is.
		// Each face is given texture coordinates spanning 0 to 1 rather than normals.
		int divideCount = JBCarvingDataUtil.getCarvingDivide(carvingData);

		// 分割数が少ない場合処理を中止する
		if (divideCount < 2) {
			return;
		}

		double minX;
		double maxX;
		double minY;
		double maxY;
		double minZ;
		double maxZ;

		// 色情報
		int color = 0;

		double unitd = 1.0D / divideCount;

		Tessellator tessellator = Tessellator.field_78398_a;

		// Y座標
		int y;
		// Z座標
		int z;
		// X座標
		int x;
		// ボックスインデックスカウント
		int boxIndexCnt = -1;

		// 切削データ値
		int dat;
		// Bitシフト数
		int mod;

		// 描画開始
		tessellator.func_78382_b();
		// 色を有効にする
		tessellator.field_78399_n = true;

		for (y = 0; y < divideCount; y++) {

			minY = y * unitd;
			maxY = minY + unitd;

			for (z = 0; z < divideCount; z++) {

				minZ = z * unitd;
				maxZ = minZ + unitd;

				for (x = 0; x < divideCount; x++) {

					boxIndexCnt++;

					minX = x * unitd;
					maxX = minX + unitd;

					// 切削情報の取得(Byteから論理積で取得)
					mod = (boxIndexCnt & 7) << 2;
					dat = (carvingData[boxIndexCnt >> 3] >>> mod) & 0xF;

					// 値が0の場合はデータをセットしない
					if (dat == 0) {
						continue;
					}

					// ダミーデータは描写しない
					if ((dat & 8) != 0) {
						continue;
					}

					color = palletData[dat];
					tessellator.field_78402_m = color;

					// 底,-Y
					tessellator.func_78374_a(minX, minY, maxZ, 0.0D, 1.0D);
					tessellator.func_78374_a(minX, minY, minZ, 0.0D, 0.0D);
					tessellator.func_78374_a(maxX, minY, minZ, 1.0D, 0.0D);
					tessellator.func_78374_a(maxX, minY, maxZ, 1.0D, 1.0D);

					// 上,+Y
					tessellator.func_78374_a(maxX, maxY, maxZ, 1.0D, 1.0D);
					tessellator.func_78374_a(maxX, maxY, minZ, 1.0D, 0.0D);
					tessellator.func_78374_a(minX, maxY, minZ, 0.0D, 0.0D);
					tessellator.func_78374_a(minX, maxY, maxZ, 0.0D, 1.0D);

					// 北,-Z
					tessellator.func_78374_a(minX, maxY, minZ, 1.0D, 0.0D);
					tessellator.func_78374_a(maxX, maxY, minZ, 0.0D, 0.0D);
					tessellator.func_78374_a(maxX, minY, minZ, 0.0D, 1.0D);
					tessellator.func_78374_a(minX, minY, minZ, 1.0D, 1.0D);

					// 南,+Z
					tessellator.func_78374_a(minX, maxY, maxZ, 0.0D, 0.0D);
					tessellator.func_78374_a(minX, minY, maxZ, 0.0D, 1.0D);
					tessellator.func_78374_a(maxX, minY, maxZ, 1.0D, 1.0D);
					tessellator.func_78374_a(maxX, maxY, maxZ, 1.0D, 0.0D);

					// 西,-X
					tessellator.func_78374_a(minX, maxY, maxZ, 1.0D, 0.0D);
					tessellator.func_78374_a(minX, maxY, minZ, 0.0D, 0.0D);
					tessellator.func_78374_a(minX, minY, minZ, 0.0D, 1.0D);
					tessellator.func_78374_a(minX, minY, maxZ, 1.0D, 1.0D);

					// 東,+X
					tessellator.func_78374_a(maxX, minY, maxZ, 0.0D, 1.0D);
					tessellator.func_78374_a(maxX, minY, minZ, 1.0D, 1.0D);
					tessellator.func_78374_a(maxX, maxY, minZ, 1.0D, 0.0D);
					tessellator.func_78374_a(maxX, maxY, maxZ, 0.0D, 0.0D);
				}
			}
		}

		// 描画終了
		tessellator.func_78381_a();
	}

	/**
	 * 検索用のアウトライン専用計算用
	 */
	public static class RayTraceResult {

		/**
		 * Allocated up front so collisionRayTrace can copy a hit cell's bounds into it;
		 * drawJBCarvedBoundingBox then shifts this same box into world space, so a result serves a
		 * single trace. boxIndex is the packed cell index and hitSide the face number described
		 * above.
		 */
		public AxisAlignedBB aabb = AxisAlignedBB.func_72330_a(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);

		/** ビットスロット. */
		public int boxIndex;

		/** ヒットサイド. */
		public int hitSide;
	}
}
