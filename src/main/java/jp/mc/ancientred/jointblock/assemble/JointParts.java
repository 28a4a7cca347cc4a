/*
 * Represents one part of an assembled jointed entity and drives its per-tick update.
 * updateAllParts numbers the moving parts and links children to parents, may destroy one part on
 * the server, then visits refLists in order. Each part restores the matrix its parent recorded in
 * matrixIndex, applies its offset, stretch or rotation, reports its position through onPositioned,
 * and pushes a matrix whose index it hands to its children. Values move from New to current to
 * prev each tick: the server picks New and queues syncs, and the client applies New only when data
 * has arrived.
 */
package jp.mc.ancientred.jointblock.assemble;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.api.IJBJointParameterHolder;
import jp.mc.ancientred.jointblock.api.IJBModelItem;
import jp.mc.ancientred.jointblock.api.IJBMotionBinderItem;
import jp.mc.ancientred.jointblock.api.IJBVectorTransformer;
import jp.mc.ancientred.jointblock.block.BlockJointBase;
import jp.mc.ancientred.jointblock.common.JBCommonUtil;
import jp.mc.ancientred.jointblock.common.JBRotationUtil;
import jp.mc.ancientred.jointblock.config.JBConfig;
import jp.mc.ancientred.jointblock.entity.EntityJointed;
import jp.mc.ancientred.jointblock.entity.EntitySeatPart;
import jp.mc.ancientred.jointblock.motion.BasicMotionBinder;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/**
 * 組み立てられたモデルの1パーツ。座標はCoreからの相対値で、Coreの向きを+Zに合わせて回転済み。
 * 同じ座標のパーツは同じものとみなす(AssembleInfoはHashSet)。
 */
public class JointParts implements IJBJointParameterHolder.IJBJoint
{
	/** 伸縮率(%)の有効範囲 */
	private static final int MAX_EXTEND_RATE = 300;

	/**
	 * Position relative to the core; these three alone decide equals and hashCode.
	 */
	public int xCoord;
	public int yCoord;
	public int zCoord;

	/** 組み立て順のひとつ前のパーツ(AssembleInfo参照) */
	public JointParts linkPrev;
	/** 接続面ごとの子パーツ。最上位のホルダーでは[0]がCore、[1]～[4]がシート番号 */
	public JointParts[] child = new JointParts[6];
	/**
	 * When true, updateThisPart pushes one matrix after this part and records its index in every
	 * child.
	 */
	public boolean hasChild;
	/**
	 * Set in updateAllParts for each non-null child when numbering runs; getParentJoint returns
	 * null once breakChane clears it or the referent is gone.
	 */
	public WeakReference<JointParts> parentWeakRef;
	public int depth;

	public short id;
	/** 親パーツのid。-1は最上位 */
	public int parentId = -1;
	/** 動くパーツの通し番号(0～127)。-1は動かないパーツ */
	public byte motionPartsId = -1;

	/**
	 * Chooses the block in turnIntoBlock and the transform branch in updateThisPart; core, seat,
	 * rotator and extender are handled specially.
	 */
	public byte jointType;
	/** >0:アイテムID <0:ブロックIDの負数 0:なし */
	public short modelItemId;
	public byte modelMeta;
	public short motionItemId;
	public byte motionMeta;
	/**
	 * Passed with motionMeta to the motion binder to pick motionHandler.
	 */
	public short bindNum;
	public byte guiPage;
	public byte connectSide;
	public byte renderSide;
	public byte facing;
	/** 回転の中心の面。15はパーツの中心 */
	public byte rotatePoint = 15;
	/**
	 * Set through setResetParentRotation; makes updateThisPart replace the inherited rotation with
	 * the matrix's saved base rotation.
	 */
	public boolean cancelParentRotate;
	/**
	 * A destroyed part is skipped each tick, marks its children destroyed, and is not turned back
	 * into a block.
	 */
	public boolean isDestructed;
	/**
	 * Used on the client: the next update turns it into isDestructed and asks the entity to play
	 * the destruction sound.
	 */
	public boolean requestDestruct;
	/**
	 * The client copies the New values into the current ones only on ticks where this is true;
	 * updateValues clears it afterwards.
	 */
	public boolean hasReceivedClient;
	public boolean isUnitPartsItemSet;

	/**
	 * When non-null, turnIntoBlock passes side 0 instead of the connect or render side.
	 */
	public int[] carvingData;
	public short[] params = new short[IJBConsts.PARAMS_NUM];
	/**
	 * One row per init layer; getInitValue reads the row chosen by initLayer.
	 */
	public short[][] initValues = new short[1][TileEntityJoint.INIT_VALS_NUM];

	/** 親からの位置 */
	public int renderOffsetX;
	public int renderOffsetY;
	public int renderOffsetZ;

	/** 角度(度) */
	public short rotateAngleX;
	public short rotateAngleY;
	public short rotateAngleZ;
	public short prevRotateAngleX;
	public short prevRotateAngleY;
	public short prevRotateAngleZ;
	/**
	 * Targets written through the setters; updateValues copies them into the current angles and
	 * extend rate.
	 */
	public short rotateAngleXNew;
	public short rotateAngleYNew;
	public short rotateAngleZNew;
	/** 伸縮率(%) */
	public short extendRate;
	public short prevExtendRate;
	public short extendRateNew;

	/** 親が積んだ行列のindex(この位置から変換を始める) */
	public int matrixIndex;

	/**
	 * Set by ensureMotionHanlder only while null, so later changes to motionItemId or bindNum do
	 * not replace it.
	 */
	private IJBMotionBinderItem.IJBMotionHandler motionHandler;
	/** 初期化フェーズの目標値(onInitPartsで修正した初期値のコピー) */
	private short[] initTarget;
	/**
	 * Row of initValues in use, refreshed each update from the entity's mode and capped at the
	 * last row.
	 */
	private int initLayer;
	/**
	 * Set on each update; dispatchModelAction does nothing before the first one.
	 */
	private EntityJointed ownerEntity;
	/**
	 * Null until initExtraActionVars runs; the get and set accessors index it directly.
	 */
	private int[] extraActionVars;

	public JointParts(int x, int y, int z)
	{
		this.xCoord = x;
		this.yCoord = y;
		this.zCoord = z;
	}

	/**
	 * Parts at the same relative position are equal even if their type or values differ.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof JointParts)) return false;
		JointParts other = (JointParts) obj;
		return xCoord == other.xCoord && yCoord == other.yCoord && zCoord == other.zCoord;
	}

	@Override
	public int hashCode()
	{
		// Example: (1, 2, 3) gives (31 + 2) * 31 + 3 = 1026.
		return (xCoord * 31 + yCoord) * 31 + zCoord;
	}

	/** モーション制御アイテムとbindNumからハンドラを取得しておく。 */
	public static void ensureMotionHanlder(JointParts parts)
	{
		if (parts.motionHandler != null) return;
		IJBMotionBinderItem.IJBMotionBinder binder = BasicMotionBinder.instance;
		// Looks up the item for motionItemId; when it is not a motion binder item, the basic
		// binder stays in use.
		Item item = Item.func_150899_d(parts.motionItemId);
		if (item instanceof IJBMotionBinderItem) {
			binder = ((IJBMotionBinderItem) item).getMotionBinder();
		}
		parts.motionHandler = binder.getBindMotionHandler(parts.bindNum, parts.motionMeta);
		// Falls back to the basic binder when the chosen binder returns no handler for this
		// bindNum and meta.
		if (parts.motionHandler == null) {
			parts.motionHandler = BasicMotionBinder.instance.getBindMotionHandler(parts.bindNum, parts.motionMeta);
		}
	}

	/**
	 * 毎tick(サーバ・クライアント両方)。描画と同じ順序・同じ行列の積み方でパーツを辿り、
	 * 初期化フェーズ・モーションハンドラの処理、min/max、シート位置、パーツ破壊を行う。
	 */
	public static void updateAllParts(EntityJointed entity, float scale, ModelViewMatrix matrix, boolean unused)
	{
		JointParts[] refs = entity.refLists;
		// True on the server, where the world is not remote.
		boolean isServer = !entity.field_70170_p.field_72995_K;

		// Runs while the entity has no motion list yet; refs is walked in order, so moving parts
		// get ids 0, 1, 2 in that order.
		if (entity.motionRefLists == null) {
			// 組み立て直後のサーバ側: JointDataSerializerと同じ規則で番号と親の参照を振る
			JointParts[] motionRefs = new JointParts[128];
			int motionCnt = 0;
			for (int i = 0, len = refs.length; i < len; ++i) {
				JointParts parts = refs[i];
				if (parts == null) continue;
				parts.motionPartsId = -1;
				// Only the first 128 moving parts get an id, so it fits in a byte (0 to 127); a
				// 129th keeps -1 and is updated as a fixed part.
				if (JBCommonUtil.jointHasMotion(parts.jointType) && motionCnt < 128) {
					parts.motionPartsId = (byte) motionCnt;
					motionRefs[motionCnt++] = parts;
				}
				for (int j = 0; j < 6; ++j) {
					if (parts.child[j] != null) {
						parts.child[j].parentWeakRef = new WeakReference<JointParts>(parts);
					}
				}
			}
			entity.motionRefLists = motionRefs;
		}

		// Destruction is decided on the server only and reaches clients through the update list.
		if (isServer && JBConfig.doPartsDestruction && entity.needsDestruct()) {
			destructOnePart(entity);
		}

		// Read once so every part in this tick sees the same phase.
		boolean initPhase = entity.isOnInitPhase();
		// Parts whose matrixIndex is still 0 start from a copy of the bottom matrix, which this
		// push leaves unchanged.
		matrix.pushMatrix();
		for (int i = 0, len = refs.length; i < len; ++i) {
			if (refs[i] != null) {
				refs[i].updateThisPart(entity, matrix, isServer, initPhase);
			}
		}
	}

	/** 破壊されていない動くパーツ(Core以外)をひとつ破壊する。 */
	private static void destructOnePart(EntityJointed entity)
	{
		JointParts[] refs = entity.refLists;
		// Starts at a random index and wraps with modulo, so any candidate can be picked; at most
		// one part is destroyed per call, and none if no candidate is left.
		int start = entity.field_70146_Z.nextInt(refs.length);
		for (int i = 0; i < refs.length; i++) {
			JointParts parts = refs[(start + i) % refs.length];
			// Candidates are moving parts (motionPartsId 0 or more) other than the core that are
			// not already destroyed.
			if (parts != null && !parts.isDestructed && parts.jointType != IJBConsts.JOINT_TYPE_CORE && parts.motionPartsId >= 0) {
				parts.isDestructed = true;
				entity.destructCount++;
				entity.updateList.addAsDestructionUpdate(parts);
				return;
			}
		}
	}

	private void updateThisPart(EntityJointed entity, ModelViewMatrix matrix, boolean isServer, boolean initPhase)
	{
		this.ownerEntity = entity;
		// Example: entity mode 2 with a single layer gives row 0.
		this.initLayer = Math.min(entity.getInitLayerMode(), this.initValues.length - 1);
		// The handler must exist before updateValues or onPositioned call into it.
		ensureMotionHanlder(this);

		if (!isServer && this.requestDestruct && !this.isDestructed) {
			this.isDestructed = true;
			entity.playDestructSound = true;
		}
		// 破壊されたパーツは子も破壊扱い(描画と同じ)
		if (this.isDestructed) {
			// Children read the flag on their own turn, so the whole branch stops; returning here
			// also skips this part's matrix push.
			for (int i = 0; i < 6; ++i) {
				if (this.child[i] != null) {
					this.child[i].isDestructed = true;
				}
			}
			return;
		}

		boolean hasMotion = this.motionPartsId != -1;
		// Fixed parts skip updateValues, so the tick never changes their angles or extend rate.
		if (hasMotion) {
			this.updateValues(entity, isServer, initPhase);
		}

		// JointPartsRenderableと同じ変換(partial = 1)
		matrix.popBeforeIndexAndPushMatrix(this.matrixIndex);
		if (!hasMotion) {
			// Y and Z are negated because the model frame's Y and Z run opposite to the world's.
			matrix.translate(this.renderOffsetX, -this.renderOffsetY, -this.renderOffsetZ);
			this.onPositioned(entity, matrix, initPhase);
		}
		else if (this.jointType == IJBConsts.JOINT_TYPE_EXTENDER) {
			// The stretched axis comes from the connect side; a negative rate is used by its
			// magnitude.
			int axis = JBRotationUtil.getExtenderAxis(this.connectSide);
			float rate = Math.abs(this.extendRate / 100.0F);
			float rateX = axis == 0 ? rate : 1.0F;
			float rateY = axis == 1 ? rate : 1.0F;
			float rateZ = axis == 2 ? rate : 1.0F;
			// 親側の面を固定したまま伸縮させる
			float signX = Math.signum(this.renderOffsetX), fixX = (1.0F - rateX) / 2;
			float signZ = Math.signum(this.renderOffsetZ), fixZ = (1.0F - rateZ) / 2;
			float signY = Math.signum(this.renderOffsetY), fixY = (rateY - 1.0F) / 2, shiftY = rateY - 1.0F;
			// Example on X: rate 2.0 and renderOffsetX 1 give fixX -0.5, so the centre moves to
			// 1.5 and the doubled block spans 0.5 to 2.5, keeping the face at 0.5 toward the
			// parent.
			matrix.translate(this.renderOffsetX - signX * fixX, -(this.renderOffsetY + shiftY + signY * fixY), -(this.renderOffsetZ - signZ * fixZ));
			// At 0 % the scale is skipped because undoing it would divide by zero.
			if (this.extendRate != 0) {
				// The scale applies only around onPositioned and is then undone, so children are
				// not stretched.
				matrix.scale(rateX, rateY, rateZ);
				this.onPositioned(entity, matrix, initPhase);
				matrix.scale(1.0F / rateX, 1.0F / rateY, 1.0F / rateZ);
			}
			else {
				this.onPositioned(entity, matrix, initPhase);
			}
			// Moves the origin to the stretched far face; in the example above x goes to 2.0, so a
			// child at offset 1 sits against the face at 2.5.
			matrix.translate(-signX * fixX, signY == 0 ? 0 : -(-shiftY + signY * fixY), signZ * fixZ);
		}
		else {
			matrix.translate(this.renderOffsetX, -this.renderOffsetY, -this.renderOffsetZ);
			float shiftX = 0, shiftY = 0, shiftZ = 0;
			// 15 pivots on the part's centre; other values move the pivot half a block toward that
			// side, with Y and Z negated as for the offset.
			if (this.rotatePoint != 15) {
				shiftX = JBRotationUtil.side_matrix[this.rotatePoint][0] * 0.5F;
				shiftY = -JBRotationUtil.side_matrix[this.rotatePoint][1] * 0.5F;
				shiftZ = -JBRotationUtil.side_matrix[this.rotatePoint][2] * 0.5F;
			}
			// The 1 is added because the part's centre is at (0, 1, 0) in its frame.
			matrix.translate(shiftX, 1.0F + shiftY, shiftZ);
			// Drops the inherited rotation before this part's own rotation is applied, keeping the
			// position.
			if (this.cancelParentRotate) {
				matrix.resetRotate();
			}
			// Angles are degrees divided by degrees per radian (example: 90 becomes about 1.571);
			// rotations apply Z, then Y, then X.
			if (this.rotateAngleZ != 0) matrix.rotate(this.rotateAngleZ / 57.295776F, 0.0F, 0.0F, 1.0F);
			if (this.rotateAngleY != 0) matrix.rotate(this.rotateAngleY / 57.295776F, 0.0F, 1.0F, 0.0F);
			if (this.rotateAngleX != 0) matrix.rotate(this.rotateAngleX / 57.295776F, 1.0F, 0.0F, 0.0F);
			// Undoes the pivot shift, so the part is turned about the pivot but positioned from
			// its usual origin.
			matrix.translate(-shiftX, -(1.0F + shiftY), -shiftZ);
			this.onPositioned(entity, matrix, initPhase);
		}

		if (this.hasChild) {
			// All children share the index of this one pushed matrix; each of them later copies it
			// rather than changing it.
			matrix.pushMatrix();
			for (int i = 0; i < 6; ++i) {
				if (this.child[i] != null) {
					this.child[i].matrixIndex = matrix.index;
				}
			}
		}
	}

	/** prev←現在←New。サーバでは初期化フェーズかハンドラでNewを決め、変化があれば送信リストへ。 */
	private void updateValues(EntityJointed entity, boolean isServer, boolean initPhase)
	{
		// prev takes the current values first, so it holds last tick's state.
		this.prevRotateAngleX = this.rotateAngleX;
		this.prevRotateAngleY = this.rotateAngleY;
		this.prevRotateAngleZ = this.rotateAngleZ;
		this.prevExtendRate = this.extendRate;

		// Runs on the first init tick or when the target is missing, letting the handler adjust a
		// copy of this layer's init values.
		if (initPhase && (entity.initTick == 0 || this.initTarget == null)) {
			// 両側で呼ぶ(回転中心や親の回転の打ち消しはクライアントの描画にも要る)
			this.initTarget = Arrays.copyOf(this.initValues[this.initLayer], TileEntityJoint.INIT_VALS_NUM);
			this.motionHandler.onInitParts(this, this.initTarget);
		}

		if (isServer) {
			if (initPhase) {
				// INIT_TICKかけて初期値へ近づける
				int remain = EntityJointed.INIT_TICK - entity.initTick;
				// Only rotators and extenders move toward the target; other types keep their New
				// values.
				if (this.jointType == IJBConsts.JOINT_TYPE_ROTATOR) {
					this.setNewRotationX(approach(this.rotateAngleX, this.initTarget[0], remain));
					this.setNewRotationY(approach(this.rotateAngleY, this.initTarget[1], remain));
					this.setNewRotationZ(approach(this.rotateAngleZ, this.initTarget[2], remain));
				}
				else if (this.jointType == IJBConsts.JOINT_TYPE_EXTENDER) {
					this.setNewExtendRate(approach(this.extendRate, this.initTarget[0], remain));
				}
			}
			else if (!this.isMotionDisabled() && this.motionHandler.needsJointUpdate(entity, this)) {
				this.motionHandler.doUpdateJointState(entity, this);
			}
		}
		else if (!this.hasReceivedClient) {
			return;
		}
		// Cleared so the client keeps its values until another update arrives.
		this.hasReceivedClient = false;

		this.rotateAngleX = this.rotateAngleXNew;
		this.rotateAngleY = this.rotateAngleYNew;
		this.rotateAngleZ = this.rotateAngleZNew;
		this.extendRate = this.extendRateNew;

		// Only a changed value queues a full sync of this part.
		if (isServer) {
			if (this.rotateAngleX != this.prevRotateAngleX || this.rotateAngleY != this.prevRotateAngleY
					|| this.rotateAngleZ != this.prevRotateAngleZ || this.extendRate != this.prevExtendRate) {
				entity.updateList.addAsFullSynchronizeUpdate(this);
			}
		}
		else {
			// ±360で折り返したときに補間が逆回りしないようにprevを合わせる
			this.prevRotateAngleX = unwrapPrev(this.prevRotateAngleX, this.rotateAngleX);
			this.prevRotateAngleY = unwrapPrev(this.prevRotateAngleY, this.rotateAngleY);
			this.prevRotateAngleZ = unwrapPrev(this.prevRotateAngleZ, this.rotateAngleZ);
		}
	}

	private static int approach(int current, int target, int remain)
	{
		// A remain of 0 or below also returns the target.
		return remain <= 1 ? target : current + (target - current) / remain;
	}

	private static short unwrapPrev(short prev, short current)
	{
		if (current - prev > 180) return (short) (prev + 360);
		// Example: prev 350 and current 10 differ by -340, so prev becomes -10 and the step from
		// -10 to 10 is 20 degrees forward.
		if (current - prev < -180) return (short) (prev - 360);
		return prev;
	}

	/** 回転/伸縮パーツの初期値4番目は「動きを無効にする」 */
	private boolean isMotionDisabled()
	{
		// Reads index 3 of the current init layer; other joint types are never disabled here.
		return (this.jointType == IJBConsts.JOINT_TYPE_ROTATOR || this.jointType == IJBConsts.JOINT_TYPE_EXTENDER) && this.getInitValue(3) != 0;
	}

	/** このパーツの行列が決まったところでの処理: min/max、シート位置、ハンドラの位置更新 */
	private void onPositioned(EntityJointed entity, ModelViewMatrix matrix, boolean initPhase)
	{
		// (0, 1, 0)がパーツの中心
		matrix.expandMinMax(0.0F, 1.0F, 0.0F);

		// Seat number and height come from init layer 0 whatever the current layer; numbers 1 to 4
		// map to entitySeatPartArray indices 0 to 3.
		int seatNum = this.initValues[0][0];
		if (this.jointType == IJBConsts.JOINT_TYPE_SEAT && 1 <= seatNum && seatNum <= 4) {
			// シートの底面(中心から半ブロック下)を、シート高さ(1/16単位)だけ上げた位置
			Vec3 pos = matrix.transformToWorld(0.0D, 1.5D - this.initValues[0][1] / 16.0D, 0.0D);
			EntitySeatPart seat = entity.entitySeatPartArray[seatNum - 1];
			seat.updatedJointPositionX = pos.field_72450_a;
			seat.updatedJointPositionY = pos.field_72448_b;
			seat.updatedJointPositionZ = pos.field_72449_c;
			seat.isPositionUpdated = true;
			// 1番(コクピット)が操縦席
			seat.isOperationSeat = seatNum == 1;
		}

		// The handler receives positions only after the init phase ends.
		if (!initPhase) {
			this.motionHandler.onJointPositionUpdate(this, entity, matrix);
		}
	}

	/** 死亡時: 組み立て順の連結と親の参照を切る */
	public void breakChane()
	{
		this.linkPrev = null;
		this.parentWeakRef = null;
	}

	/** 受信した値を有効範囲に収める(回転は±360未満に折り返し、伸縮率は±300に制限) */
	public void fixValuesInValidRange()
	{
		// The setters wrap and clamp, so passing the New values back through them normalises them
		// in place; example: -400 becomes -40 because Java's % keeps the sign.
		this.setNewRotationX(this.rotateAngleXNew);
		this.setNewRotationY(this.rotateAngleYNew);
		this.setNewRotationZ(this.rotateAngleZNew);
		this.setNewExtendRate(this.extendRateNew);
	}

	/** 組み立て時: ブロックを中身を落とさずに消す(モデルとして使えないslot0のアイテムだけは落とす) */
	public void destroyBlockAtCoords(World world, int coreFacing, int corePosX, int corePosY, int corePosZ)
	{
		// Turns the core-relative position back into a world offset for the core's facing.
		int[] pos = JBRotationUtil.rotateZFrontToFacing(coreFacing, new int[3], this.xCoord, this.yCoord, this.zCoord);
		int x = corePosX + pos[0], y = corePosY + pos[1], z = corePosZ + pos[2];
		TileEntityJoint te = BlockJointBase.getTileEntityJointerBase(world, x, y, z);
		if (te != null) {
			// Only the model slot item is dropped, and only when it is not a valid render model.
			ItemStack stack = te.func_70301_a(TileEntityJoint.INV_SLOT_MODEL_ITEM);
			if (stack != null && !te.isValidRenderModel) {
				world.func_72838_d(new EntityItem(world, x + 0.5D, y + 0.5D, z + 0.5D, stack));
			}
			// The flag is set on the tile entity before the block is cleared.
			te.breakByAssemble = true;
		}
		// Removes the block whether or not a tile entity was found.
		world.func_147468_f(x, y, z);
	}

	/** 分解時: facing(2～5)を向いたCoreを基準にブロックへ戻す。破壊されたパーツは戻らない。 */
	public void turnIntoBlock(World world, EntityJointed entityJointedMayBeNull, int facing, int posX, int posY, int posZ)
	{
		if (this.isDestructed) return;

		Block block;
		// Types without a block of their own come back as normal joint blocks.
		switch (this.jointType) {
		case IJBConsts.JOINT_TYPE_CORE: block = JBModContainer.JointCoreBlock; break;
		case IJBConsts.JOINT_TYPE_SEAT: block = JBModContainer.JointSeatBlock; break;
		case IJBConsts.JOINT_TYPE_ROTATOR: block = JBModContainer.JointRotatorBlock; break;
		case IJBConsts.JOINT_TYPE_EXTENDER: block = JBModContainer.JointExtenderBlock; break;
		default: block = JBModContainer.JointNormalBlock; break;
		}

		// AssembleInfoでのfacingの変換の逆
		int sideArg = 0;
		// Side-rotated types without carving data pass the connect side when no model item is set
		// and the render side otherwise; all others pass 0.
		if (JBCommonUtil.doSideRotateOnRender(this.jointType) && this.carvingData == null) {
			sideArg = this.modelItemId == 0 ? this.connectSide : this.renderSide;
		}
		int meta = JBRotationUtil.convertSideFacingFromFaceBasedToZpositive(facing, this.facing, sideArg);

		int[] pos = JBRotationUtil.rotateZFrontToFacing(facing, new int[3], this.xCoord, this.yCoord, this.zCoord);
		int x = posX + pos[0], y = posY + pos[1], z = posZ + pos[2];
		// Flag 3 notifies neighbours and sends the change to clients.
		world.func_147465_d(x, y, z, block, meta, 3);

		TileEntityJoint te = BlockJointBase.getTileEntityJointerBase(world, x, y, z);
		if (te != null) {
			// The tile entity takes its values from this part; the entity argument may be null.
			te.readFromJointParts(entityJointedMayBeNull, this, facing);
			// Unit parts are deployed only when the part recorded that a unit item was set.
			if (this.isUnitPartsItemSet) {
				te.deployUnitPartsIfAble();
			}
			te.markUpdateThis();
		}
	}


	// IJBJoint

	@Override
	public int getJointType() { return this.jointType; }

	@Override
	public int getBindNum() { return this.bindNum; }

	@Override
	public int getConnectSide() { return this.connectSide; }

	@Override
	public int getRenderSide() { return this.renderSide; }

	@Override
	public int getParam(int index) { return this.params[index]; }

	/** 現在の初期値レイヤー(ユニットのモード。レイヤーが足りなければ最後のもの)の値 */
	@Override
	public int getInitValue(int index) { return this.initValues[this.initLayer][index]; }

	@Override
	public int[] getCarvinData() { return this.carvingData; }

	@Override
	public int getRotationX() { return this.rotateAngleX; }

	@Override
	public int getPrevRotationX() { return this.prevRotateAngleX; }

	@Override
	public int getRotationY() { return this.rotateAngleY; }

	@Override
	public int getPrevRotationY() { return this.prevRotateAngleY; }

	@Override
	public int getRotationZ() { return this.rotateAngleZ; }

	@Override
	public int getPrevRotationZ() { return this.prevRotateAngleZ; }

	@Override
	public int getExtendRate() { return this.extendRate; }

	@Override
	public int getPrevExtendRate() { return this.prevExtendRate; }

	/**
	 * The remainder keeps its sign, so 450 stores 90 and -450 stores -90; the stored value is
	 * returned.
	 */
	@Override
	public int setNewRotationX(int rx) { return this.rotateAngleXNew = (short) (rx % 360); }

	@Override
	public int setNewRotationY(int ry) { return this.rotateAngleYNew = (short) (ry % 360); }

	@Override
	public int setNewRotationZ(int rz) { return this.rotateAngleZNew = (short) (rz % 360); }

	@Override
	public int setNewExtendRate(int newExtendRate)
	{
		// Example: 500 stores 300 and -1000 stores -300.
		return this.extendRateNew = (short) Math.max(-MAX_EXTEND_RATE, Math.min(MAX_EXTEND_RATE, newExtendRate));
	}

	@Override
	public void setRotatePoint(int side) { this.rotatePoint = (byte) side; }

	@Override
	public void setResetParentRotation() { this.cancelParentRotate = true; }

	@Override
	public IJBJointParameterHolder.IJBJoint getParentJoint()
	{
		// Null when no parent was linked or the link was cleared.
		return this.parentWeakRef == null ? null : this.parentWeakRef.get();
	}

	/**
	 * variableIndex is the connection face, 0 to 5.
	 */
	@Override
	public IJBJointParameterHolder.IJBJoint getChildJoint(int variableIndex) { return this.child[variableIndex]; }

	@Override
	public int getModelItemId() { return this.modelItemId; }

	@Override
	public int getModelItemMeta() { return this.modelMeta; }

	@Override
	public int getMotionItemId() { return this.motionItemId; }

	@Override
	public int getMotionItemMeta() { return this.motionMeta; }

	@Override
	public boolean hasModelAction() { return this.getActionHandler() != null; }

	@Override
	public void dispatchModelAction(EntityPlayer entityPlayer)
	{
		IJBModelItem.IJBActionHandler handler = this.getActionHandler();
		// Needs both a handler from the model item and an owner set by an update.
		if (handler != null && this.ownerEntity != null) {
			handler.action(this.ownerEntity.field_70170_p, this.ownerEntity, entityPlayer, this, this.getTransformMatrix());
		}
	}

	private IJBModelItem.IJBActionHandler getActionHandler()
	{
		// Only a positive id is an item; block ids (negative) and 0 never have an action handler.
		Item item = this.modelItemId > 0 ? Item.func_150899_d(this.modelItemId) : null;
		return item instanceof IJBModelItem ? ((IJBModelItem) item).getIJBActionHandler(this.modelMeta) : null;
	}

	/** 更新中はこのパーツの変換が入ったスレッドごとの行列 */
	@Override
	public IJBVectorTransformer getTransformMatrix() { return ModelViewMatrix.tHreadMvMatrix.get(); }

	@Override
	public boolean hasInitExtraActionVars() { return this.extraActionVars != null; }

	/** variableIndexから3つの値を設定する */
	@Override
	public void initExtraActionVars(int variableIndex, int a, int b, int c)
	{
		// Grows to fit three values from variableIndex and keeps earlier ones; example: length 3
		// and index 3 grow the array to 6.
		if (this.extraActionVars == null || this.extraActionVars.length < variableIndex + 3) {
			this.extraActionVars = this.extraActionVars == null ? new int[variableIndex + 3] : Arrays.copyOf(this.extraActionVars, variableIndex + 3);
		}
		this.extraActionVars[variableIndex] = a;
		this.extraActionVars[variableIndex + 1] = b;
		this.extraActionVars[variableIndex + 2] = c;
	}

	/**
	 * Requires an earlier initExtraActionVars call whose range covers the index.
	 */
	@Override
	public int getExtraActionVars(int variableIndex) { return this.extraActionVars[variableIndex]; }

	@Override
	public void setExtraActionVars(int variableIndex, int newValue) { this.extraActionVars[variableIndex] = newValue; }

}
