/*
 * Keeps the state of one joint block: a two-slot inventory (model item in slot 0, motion-control
 * item in slot 1), joint type, connect and render sides, parameters, layered initial values, unit
 * markers and optional carving data. Slot writes go through func_70299_a, which revalidates the
 * model on the server and can swap in a unit's motion item. Each server pass of func_145845_h
 * compares the motion item ID, its damage and bindNum with the prev* copies. On a change it
 * repairs the bind through getBindOrFixBindStatus and resets params. Each client pass copies depth
 * and palette data from the joint on connectSide. Persistent fields pass through func_145841_b and
 * func_145839_a, which the update packet also uses, so a field added to one must be added to the
 * other.
 */
package jp.mc.ancientred.jointblock.tileentity;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Arrays;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.api.IJBJointParameterHolder;
import jp.mc.ancientred.jointblock.api.IJBModelItem;
import jp.mc.ancientred.jointblock.api.IJBMotionBinderItem;
import jp.mc.ancientred.jointblock.assemble.JointParts;
import jp.mc.ancientred.jointblock.block.BlockJointBase;
import jp.mc.ancientred.jointblock.block.ModelBlockRegister;
import jp.mc.ancientred.jointblock.carving.JBCarvingDataUtil;
import jp.mc.ancientred.jointblock.common.JBCommonUtil;
import jp.mc.ancientred.jointblock.common.JBRotationUtil;
import jp.mc.ancientred.jointblock.config.JBConfig;
import jp.mc.ancientred.jointblock.entity.EntityJointed;
import jp.mc.ancientred.jointblock.motion.BasicMotionBinder;
import jp.mc.ancientred.jointblock.unit.AbstractUnitBase;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * Serves IInventory from the two-element itemStacks array, and IJBJointParameterHolder from
 * jointType, params, layer 0 of initValues, bindNum, the two sides and carvingData.
 */
public class TileEntityJoint extends TileEntity implements IInventory, IJBJointParameterHolder
{
    /** チェックする最大の深さ */
    private static final int CONNECT_CHECK_DEPTH = 1024;

    /** スロット番号：テクスチャのアイテム */
    public static final int INV_SLOT_MODEL_ITEM = 0;
    /** スロット番号：動きを制御するアイテム */
    public static final int INV_SLOT_MOTION_ITEM = 1;

    /**
     * Key of the nested compound in which writeMotionParamsToItemStack stores jointType, bindNum
     * and params, and which readMotionParamsFromItemStack looks for.
     */
    public static final String ITEM_STACK_TAG_MOTION_PARAMS = "jb:mparams";

    /** 動きの初期値設定項目数 */
    public static final int INIT_VALS_NUM = 4;

    /** 前回参照したモーション制御アイテムのIDのキャッシュ */
    private int motionBinderItemIdCache = 0;
    /** 前回参照したIJBMotionBinderItemの保存 */
    private IJBMotionBinderItem motionBinderItemCache = null;

    /** 何も設定しないコンストラクタ。 */
    public TileEntityJoint() { }

    /** ItemStack 経由せずに type と初期値を指定して生成する場合に使用する。 */
    public TileEntityJoint(int jointType, int[] initValues) {
        this.jointType = jointType;
        // The caller's array is stored by reference as layer 0, filling the single null slot that
        // initValues starts with; no further layers are created.
        this.initValues[0] = initValues;
    }

    /** 方向のインデックスを得る。matadata の 0 ～ 7 */
    public int getJointFacing()
    {
        // Masks with 0x07 to keep only the low three bits, so the result is always 0 to 7; for
        // example, a value of 13 (binary 1101) gives facing 5.
        return this.field_145850_b.func_72805_g(this.field_145851_c, this.field_145848_d, this.field_145849_e) & 0x07;
    }

    /** connectSide の反対側の facing を得る。 */
    public int getConnectableExtenderSide() {
        // connectSide must be a valid index into ForgeDirection.OPPOSITES; for example, side 0
        // gives 1 and side 4 gives 5.
        return ForgeDirection.OPPOSITES[this.connectSide];
    }


    //レンダリング関連

    /** 0 と 1 だけのレンダリングを許可する。 */
    @Override
    public boolean shouldRenderInPass(int pass) {
        // Any other pass returns false, so this tile is drawn only in passes 0 and 1.
        return (pass == 0 || pass == 1);
    }

    /** インベントリから ModelItem を取得する */
    public IJBModelItem getModelItemFromStack() {
        return getModelItemFromStack(this.itemStacks);
    }

    /** モデル Item のIDを得る。Block だったら ID を負の値にして返す */
    public int getModelItemID()
    {
        // Packs the model into one int: a positive item ID when slot 0 holds an IJBModelItem that
        // is an Item; otherwise the negated ID of the block converted from slot 0; otherwise 0.
        // readFromJointParts treats a negative modelItemId as a block ID, so block 35 is carried
        // as -35.
        IJBModelItem modelItem = getModelItemFromStack(this.itemStacks);

        if (modelItem != null && modelItem instanceof Item)
        {
            return Item.func_150891_b((Item)modelItem);
        }
        else
        {
            // Reached whenever slot 0 holds no IJBModelItem, including when it holds some other
            // item that BlockJointBase can convert to a block.
            Block block = getBlockFromStack(this.itemStacks);
            if (block != null) {
                return -Block.func_149682_b(block);
            }
        }

        return 0;
    }

    /** IJBModelItem への本来の参照処理をここに書いておく */
    final private static IJBModelItem getModelItemFromStack(ItemStack[] stacks) {
        // もしスロットがいるなら、itemStacks[0] を調べる
        if (stacks.length >= 1 && stacks[0] != null && stacks[0].func_77973_b() instanceof IJBModelItem) {
            // The length check lets this static helper accept arrays shorter than the two slots
            // without indexing out of range.
            return (IJBModelItem) stacks[0].func_77973_b();
        }

        return null;
    }

    public int getModelItemDamage() {
        // Returns the damage of whatever stack is in slot 0, model item or not, and 0 when the
        // slot is empty.
        if (this.itemStacks[0] != null) {
            return this.itemStacks[0].func_77960_j();
        }
        return 0;
    }

    //モデル描画のTypeと、Block制限の検出

    /** インベントリから Block を取得する。 */
    public Block getBlockFromStack() {
        return getBlockFromStack(this.itemStacks);
    }

    /** Block への本来の参照処理をここに書いておく */
    private final static Block getBlockFromStack(ItemStack[] stacks) {
        // もしスロットがいるなら、itemStacks[0] を調べる
        if (stacks.length >= 1 && stacks[0] != null) {
            // Any non-null stack is handed to BlockJointBase.convertItemToBlock, so the result
            // depends on that conversion rather than on IJBModelItem.
            return BlockJointBase.convertItemToBlock(stacks[0].func_77973_b());
        }

        return null;
    }

    /**
     * Only ever sets isValidRenderModel to true. A caller that needs a false result must clear the
     * flag first, as func_70299_a does before calling this.
     */
    private void validateModelItem(boolean updateAfter)
    {
        IJBModelItem model = getModelItemFromStack();
        if (model != null) {
            isValidRenderModel = true;
        }
        else
        {
            Block block = getBlockFromStack();
            if (block != null && ModelBlockRegister.isAllowedModelBlock(block)) {
                isValidRenderModel = true;
            }
        }

        // With updateAfter the new flag is pushed out through markUpdateThis; without it the
        // caller is responsible for any update.
        if (updateAfter) {
            markUpdateThis();
        }
    }

    /** レンダリング対象になるバウンディングボックスを返す */
    @SideOnly(Side.CLIENT)
    public AxisAlignedBB getRenderBoundingBox()
    {
        // Starts from the unit cube that spans this block's coordinates, from x to x + 1 on each
        // axis.
        AxisAlignedBB bb = AxisAlignedBB.func_72330_a(
                this.field_145851_c, this.field_145848_d, this.field_145849_e,
                this.field_145851_c + 1d, this.field_145848_d + 1d, this.field_145849_e + 1d);

        IJBModelItem modelItem = getModelItemFromStack(this.itemStacks);
        if (modelItem != null && modelItem instanceof IJBModelItem)
        {
            //拡大度をアイテムから取得
            double expand = modelItem.getRenderExpand();
            // A negative expansion from the model item is clamped to 0, so the box is never shrunk
            // below the block itself.
            if (expand < 0d) {
                expand = 0d;
            }

            // The same amount is passed for all three axes, so the growth is uniform.
            return bb.func_72314_b(expand, expand, expand);
        }
        else
        {
            return bb;
        }
    }


    //モーション制御アイテム(2つめのスロット)の処理

    /** IJBMotionBinderItem への本来の参照処理をここに書いておく */
    private final static IJBMotionBinderItem getMotionItemFromStack(ItemStack[] stacks) {
        //もしスロットがいるなら、itemStacks[1] を調べる
        if (stacks.length >= 2 && stacks[1] != null && stacks[1].func_77973_b() instanceof IJBMotionBinderItem) {
            // Same pattern as the slot 0 lookup, but for slot 1, and it requires at least two
            // slots.
            return (IJBMotionBinderItem) stacks[1].func_77973_b();
        }

        return null;
    }

    /** モーション制御アイテムから MotionBinder を取得。なければ null */
    public IJBMotionBinderItem.IJBMotionBinder getMotionBinder() {
        IJBMotionBinderItem actItem = getMotionItemFromStack(this.itemStacks);
        if (actItem == null) {
            // An empty slot 1, or one holding an item that is not an IJBMotionBinderItem, gives
            // null here.
            return null;
        }
        return actItem.getMotionBinder();
    }

    /** MotionBinder の名前を取得 */
    public String getMotionBinderName() {
        IJBMotionBinderItem.IJBMotionBinder binder = this.getMotionBinder();
        if (binder == null) {
            // When no binder is present this returns a fixed key string instead of a binder name.
            return "jointGui.info.setmotionhandler";
        }
        return binder.getBinderName();
    }

    /** モーション制御アイテムのIDを得る */
    public int getMotionBinderItemId()
    {
        IJBMotionBinderItem motItem = getMotionItemFromStack(this.itemStacks);
        // Caches the item-to-ID lookup by item instance. When slot 1 holds the same
        // IJBMotionBinderItem object as on the last call, the stored ID is returned without
        // calling func_150891_b. An empty slot matches the null cache and returns the cached 0.
        if (motItem == this.motionBinderItemCache) {
            return this.motionBinderItemIdCache;
        }
        else
        {
            if (motItem != null && motItem instanceof Item) {
                this.motionBinderItemCache = motItem;
                // The cache is refreshed only for binder items that are also Items; anything else
                // resets it to null and ID 0.
                this.motionBinderItemIdCache = Item.func_150891_b((Item)motItem);
                return this.motionBinderItemIdCache;
            }
            else
            {
                this.motionBinderItemCache = null;
                this.motionBinderItemIdCache = 0;
                return 0;
            }
        }
    }

    /** モーションアイテムのメタデータ(damage値)を取得 */
    public int getMotionItemDamage() {
        // Reports slot 1's damage only when func_77614_k on its item returns true, otherwise 0, so
        // the change detection in func_145845_h ignores damage on other items.
        if (this.itemStacks[1] != null && this.itemStacks[1].func_77973_b().func_77614_k()) {
            return this.itemStacks[1].func_77960_j();
        }
        return 0;
    }


    /** このブロックのレンダ対象性をモデルアイテムのみから決定する。 */
    public boolean isValidRenderModel = false;
    public boolean failedOnRender = false;

    /** レンダリングされるべき TileEntity Instance */
    public TileEntity tileEntityToRender;
    /** レンダリングする TileEntity が確認されているかどうか */
    public boolean checkdTileEntity;
    /** パーツへの破壊分解時真。 */
    public boolean breakByAssemble;

    /**
     * 基盤ブロックとなるID
     * 0:Core
     */
    private int jointType;
    /**
     * 自ブロックの接続面(facing値で) 0~5
     */
    private int connectSide;
    /**
     * 自ブロックの描画側(facing値で) 0~5
     */
    public int renderSide;

    /** モデルIDとは別の、動きの判断値等に使う値(必要がなければ0のまま) */
    public int bindNum;

    /**
     * パラメータ値郡 初期値はすべて 0
     */
    public int[] params = new int[IJBConsts.PARAMS_NUM];


    /**
     * 初期値が記録されたリストの現在のIndex値
     */
    public int initValuesLayer;

    /** 各パラメータNUMの初期値が一つずつ記録される */
    public int[][] initValues = new int[][] {null};


    /** ユニットとしてセットされたことをしめすIDマーカー。0はユニットではないことを示す。 */
    public int unitMarker;
    /** ユニットのCoreの座標 */
    public int unitCoordX;
    /** ユニットのCoreの座標 */
    public int unitCoordY;
    /** ユニットのCoreの座標 */
    public int unitCoordZ;
    /** Unitpartsにセットされている最後の値*/
    public int unitMItemId;
    /**
     * Bind number recorded with the unit. The update pass compares it with bindNum before applying
     * exParamOverWrite, and setUnitRelatedMotionItemStack copies it into bindNum.
     */
    public int unitMBindId;
    /** JBUnit上の再構築のため記録するCoreの向き値(int値) */
    public int unitMarkedCoreFacing;
    /**
     * JBUnit上の見た目上の再構築のために使用（Joint個別のパラメータ値）。
     * data = [ { paramArrayIndex },{ writingVal }, ... ] の形式で保存
     * */
    public int[] exParamOverWrite;


    /** ユニットとしてセットされたことをしめす isUnitMarked */
    public boolean isUnitMarked() {

        //unitMarker設定用ユニットがセットされていない
        if (this.unitMarker <= 0) { return false; }

        // Looks up the tile at the stored Core coordinates on every call. The marker holds only
        // while a TileEntityJointCore is there with the same unitId and the facing recorded when
        // marked. Any other tile entity there, or none, gives false.
        TileEntity te = this.field_145850_b.func_147438_o(this.unitCoordX, this.unitCoordY, this.unitCoordZ);
        if (te instanceof TileEntityJointCore) {
            TileEntityJointCore core = (TileEntityJointCore)te;
            // 同じIDグループで見つからなければ無効
            if (core.unitId != this.unitMarker) {
                // A Core from a different unit at the same spot invalidates the marker.
                return false;
            }
            // unitMarkeCoreFacing設定当時のUnitCoreのfacingと異なっていれば無効
            if (core.getJointFacing() != this.unitMarkedCoreFacing) {
                // A Core that has been turned since marking also invalidates it.
                return false;
            }
            return true;
        }
        return false;
    }


    /** connectSide方向のTE(あれば)がCoreに到達しているか */
    public boolean isConnectedToCore = false;
    /** Coreまでの Depth の値。 0ならCore自身 */
    public int connectedDepth = CONNECT_CHECK_DEPTH;

    /**
     * connectSide方向のTEから引き継ぐ固定値パレットデータ
     * まだ接続されていなければ null。
     */
    public int[][] boFixedPaletteDataList;


    /** クライアント側で毎tick加算されるアニメーション用カウンタ */
    public int electricAnimation;


    /** 前回の更新時のモーション制御の値。変化の検知用 */
    private int prevMotionItemId = 0;
    private int prevBindNum = 0;
    private int prevMotionItemDamage = 0;

    /** true の場合、パーツから復元された直後を示す */
    private boolean isDisassembled;


    /**
     * The code's own comments label the two branches of this method as server side and client
     * side. The server branch handles unit marker upkeep and motion change detection. The client
     * branch handles the animation counter and propagation of connection depth.
     */
    @Override
    public void func_145845_h() {
        //サーバ側タイミング
        if (!this.field_145850_b.field_72995_K)
        {
            //IDマーカーが正しいかのサーバ側更新処理
            if (this.unitMarker > 0 && this.isUnitMarked() == false) {
                // A stale marker is cleared. clearUnitMark also drops exParamOverWrite and pushes
                // an update, so the marker fails at most once.
                this.clearUnitMark();
            }

            // ItemStackで変化があったか検知
            int nowMotionItemId = getMotionBinderItemId();
            int nowItemDamage = getMotionItemDamage();
            // Any difference in motion item ID, bindNum or motion item damage since the last
            // recorded values starts the reset below.
            if(nowMotionItemId != this.prevMotionItemId || this.bindNum != this.prevBindNum || nowItemDamage != this.prevMotionItemDamage)
            {
                //パラメータの初期値の再設定
                IJBMotionBinderItem.IJBMotionHandler mHndl = this.getBindOrFixBindStatus(); //Typeに合わせてhandlerを矯正
                // getBindOrFixBindStatus may rewrite bindNum to one the binder accepts. The
                // returned handler then sets params to its initial values for this jointType.
                mHndl.setParamsInitialValue(this.jointType, this.params);

                nowMotionItemId = getMotionBinderItemId(); //再取得

                //0→xに変わった場合は、GUIをModeボタンに合わせる
                if (this.prevMotionItemId == 0 && nowMotionItemId != 0)
                {
                    //バインド番号が1つ以上あるものに関してのみ
                    IJBMotionBinderItem.IJBMotionBinder mBnd = this.getMotionBinder();
                    if (mBnd != null && JBCommonUtil.isArrayEmptyOrNull(mBnd.getBindNumberList(this.jointType, getMotionItemDamage())) == false) {
                        guiPage = 1;
                    }
                }

                // The values are recorded after the reset, so the block runs once per change.
                // bindNum is recorded after getBindOrFixBindStatus may have corrected it, so a
                // corrected bind does not start a second pass.
                this.prevMotionItemId = nowMotionItemId;
                this.prevBindNum = this.bindNum;
                this.prevMotionItemDamage = getMotionItemDamage();

                //unitマーカー設定されているときはexParamも上書きする。
                if (this.isUnitMarked() && this.exParamOverWrite != null && this.unitMItemId == nowMotionItemId && this.unitMBindId == this.bindNum) {
                    for (int i = 0; i < this.exParamOverWrite.length; i += 2) {
                        this.params[ this.exParamOverWrite[i] ] = this.exParamOverWrite[i+1];
                    }
                }

                // Pushes the reset params, and any changed bindNum or guiPage, through
                // markUpdateThis.
                this.markUpdateThis();
            }
        }
        //クライアント側タイミング
        else
        {
            // Counted only on the client branch, so its value is not kept in sync with the server
            // and is not saved.
            this.electricAnimation++;

            // A Core is depth 0 and always counts as connected.
            if (this.jointType != IJBConsts.JOINT_TYPE_CORE) {

                // Each joint reads its neighbour's current values, so a change at the Core spreads
                // outward as the joints along the chain are updated.
                TileEntityJoint connectedTe = this.getConnectedSideTileEntityJointed();

                if (connectedTe != null) {
                    // Shares the neighbour's palette array by reference rather than copying it, so
                    // every joint in a chain points at the Core side's data.
                    this.boFixedPaletteDataList = connectedTe.boFixedPaletteDataList;
                    this.connectedDepth = connectedTe.connectedDepth + 1;

                    // For example, a neighbour at depth 1023 gives 1024, which is not below
                    // CONNECT_CHECK_DEPTH and so counts as unconnected. Depth that keeps climbing,
                    // as in a chain whose Core is gone, ends up reported as unconnected once it
                    // reaches 1024.
                    if (this.connectedDepth < CONNECT_CHECK_DEPTH) {
                        this.isConnectedToCore = true;
                    }
                    else {
                        this.isConnectedToCore = false;
                    }
                }
                else {
                    // No joint on connectSide: palette data is dropped and depth returns to the
                    // unconnected value 1024.
                    this.boFixedPaletteDataList = null;
                    this.connectedDepth = CONNECT_CHECK_DEPTH;
                    this.isConnectedToCore = false;
                }
            }
            else {

                // A Core is fixed at depth 0 and counts as connected, so its neighbours become
                // depth 1.
                this.connectedDepth = 0;
                this.isConnectedToCore = true;
            }
        }
    }


    /** connectSide方向のTileEntityJointを取り出す */
    public TileEntityJoint getConnectedSideTileEntityJointed() {
        // Adds row connectSide of JBRotationUtil.side_matrix to this block's position as x, y and
        // z offsets; connectSide must index a row of that table.
        int connectX = this.field_145851_c + JBRotationUtil.side_matrix[this.connectSide][0];
        int connectY = this.field_145848_d + JBRotationUtil.side_matrix[this.connectSide][1];
        int connectZ = this.field_145849_e + JBRotationUtil.side_matrix[this.connectSide][2];
        // BlockJointBase decides whether the target position holds a joint; the client update
        // treats null as not connected.
        return BlockJointBase.getTileEntityJointerBase(this.field_145850_b, connectX, connectY, connectZ);
    }

    /** connectSide方向のBlockを取り出す */
    public Block getConnectedSideBlock() {
        // Uses the same side_matrix offset as getConnectedSideTileEntityJointed, but returns
        // whatever block is there, joint or not.
        int connectX = this.field_145851_c + JBRotationUtil.side_matrix[this.connectSide][0];
        int connectY = this.field_145848_d + JBRotationUtil.side_matrix[this.connectSide][1];
        int connectZ = this.field_145849_e + JBRotationUtil.side_matrix[this.connectSide][2];
        return this.func_145831_w().func_147439_a(connectX, connectY, connectZ);
    }

    /** ユニットマーカーを全部初期化 */
    public void clearUnitMark() {
        // unitMarkedCoreFacing is left as it is. With unitMarker at 0, isUnitMarked returns false
        // before reading it, and writeOriginalValues does not save it.
        this.unitMarker = 0;
        this.unitCoordX = 0;
        this.unitCoordY = 0;
        this.unitCoordZ = 0;
        this.unitMItemId = 0;
        this.unitMBindId = 0;
        this.exParamOverWrite = null;
        // Pushes the cleared marker out so the change is not held only on the server.
        this.markUpdateThis();
    }


    //インターフェース実装

    @Override
    public int getJointType() { return this.jointType; }

    @Override
    public int getParam(int paramNum) {
        // paramNum must be from 0 to IJBConsts.PARAMS_NUM - 1; readOriginalValues keeps params at
        // that length.
        return this.params[paramNum];
    }

    @Override
    public int getInitValue(int initValueNum) {
        // Always reads layer 0, whatever initValuesLayer currently points at.
        return this.initValues[0][initValueNum];
    }

    @Override
    public int getBindNum() {return this.bindNum; }

    @Override
    public int getConnectSide() { return this.connectSide; }

    @Override
    public int getRenderSide() { return this.renderSide; }

    /** 連結方向と描画方向をまとめて設定する */
    public void setConnectSide(int connectSide)
    {
        // Resets renderSide to the connect side too, so any separate render side set earlier is
        // lost.
        this.connectSide = connectSide;
        this.renderSide = connectSide;
    }

    @Override
    public int[] getCarvinData() {
        // Returns the stored array itself, which is null when there is no carving.
        return this.carvingData;
    }


    //JointParts関連処理

    /** パーツのセーブデータ内容を復元する。 */
    public void readFromJointParts(EntityJointed entityJointedMayBeNull, JointParts jointParts, int coreFacing)
    {
        // Restores a joint from saved parts; coreFacing is the facing of the Core being rebuilt.
        this.jointType = jointParts.jointType;
        this.guiPage = jointParts.guiPage;

        // Saved sides are relative to the Core's face and are converted to absolute facings here,
        // so the same parts can be rebuilt with the Core turned.
        this.connectSide = JBRotationUtil.convertSideFacingFromFaceBasedToZpositive(coreFacing, jointParts.connectSide);
        this.renderSide = JBRotationUtil.convertSideFacingFromFaceBasedToZpositive(coreFacing, jointParts.renderSide);

        //パラメータ復元
        for (int i = 0; i < this.params.length; i++) {
            // Copies only the overlap: extra saved params are ignored, and params missing from the
            // save keep their current values.
            if (i < jointParts.params.length) {
                this.params[i] = jointParts.params[i];
            }
        }

        //初期値復元（レイヤー数が違うこともあるので配列長を修正する）
        if (this.initValues.length != jointParts.initValues.length) {
            // A new array of the saved layer count starts with every layer null; the loop below
            // allocates each layer before filling it.
            this.initValues = new int[jointParts.initValues.length][];
        }

        for (int i = 0; i < this.initValues.length; i++)
        {
            // Each layer is created with INIT_VALS_NUM entries when absent; layers that already
            // exist are overwritten in place.
            if (this.initValues[i] == null) { this.initValues[i] = new int[TileEntityJoint.INIT_VALS_NUM]; }

            for (int j = 0; j < this.initValues[i].length; j++) {
                // Copies as many entries as this layer holds, so each saved layer must have at
                // least that many.
                this.initValues[i][j] = jointParts.initValues[i][j];
            }
        }

        //加工データ複製
        this.carvingData = jointParts.carvingData;


        //itemStacks[0] へのモデルアイテム復元
        Item modelItem;
        // A negative ID marks a block, as produced by getModelItemID; for example, -35 loads block
        // 35.
        if (jointParts.modelItemId < 0) {
            Block modelBlock = Block.func_149729_e(-jointParts.modelItemId);

            // Vanillaの一部のItem化できるはずなのにBlockとして登録されているもの用のアイテム変換
            modelItem = convertReedItems(modelBlock);
            // Blocks outside convertReedItems' list fall back to func_150898_a.
            if (modelItem == null) {
                modelItem = Item.func_150898_a(modelBlock);
            }
        }
        else {
            // Zero or positive IDs are looked up as items directly.
            modelItem = Item.func_150899_d(jointParts.modelItemId);
        }

        // If no item results, slot 0 and isValidRenderModel are left untouched.
        if (modelItem != null) {
            itemStacks[0] = new ItemStack(modelItem, 1, jointParts.modelMeta);
            this.isValidRenderModel = true;
        }

        // itemStacks[1] へのモーション用アイテム復元
        if (jointParts.motionItemId > 0)
        {
            // Reuses modelItem as a scratch variable for the motion item.
            modelItem = Item.func_150899_d(jointParts.motionItemId);
            if (modelItem != null)
            {
                itemStacks[1] = new ItemStack(modelItem, 1, jointParts.motionMeta);
                // Recording the restored item as the previous one stops the next server pass from
                // seeing a change and resetting the params restored above.
                this.prevMotionItemId = Item.func_150891_b(modelItem);
            }
        }

        //倒したのと同じモードに復帰
        this.bindNum = jointParts.bindNum;
        // bindNum and the motion damage are likewise recorded as already seen, for the same
        // reason.
        this.prevBindNum = jointParts.bindNum;
        this.prevMotionItemDamage = jointParts.motionMeta;

        // The subclass hook runs after the base fields and slots are restored, so it can read
        // them.
        this.readAdditionalFromJointParts(entityJointedMayBeNull, jointParts, coreFacing);

        //レンダー初期設定のためにflagを設定しておく
        this.isDisassembled = true;
    }


    // Block から対応する Item への変換一覧
    private Item convertReedItems(Block modelBlock)
    {
        // Maps a fixed set of blocks to matching items. Any other block gives null, so the caller
        // falls back to func_150898_a.
        Item modelItem = null;
        if (modelBlock == Blocks.field_150473_bD) { modelItem = Items.field_151007_F; }
        else if (modelBlock == Blocks.field_150436_aH) { modelItem = Items.field_151120_aE; }
        else if (modelBlock == Blocks.field_150414_aQ) { modelItem = Items.field_151105_aU; }
        else if (modelBlock == Blocks.field_150413_aR) { modelItem = Items.field_151107_aW; }
        else if (modelBlock == Blocks.field_150382_bo) { modelItem = Items.field_151067_bt; }
        else if (modelBlock == Blocks.field_150383_bp) { modelItem = Items.field_151066_bu; }
        else if (modelBlock == Blocks.field_150457_bL) { modelItem = Items.field_151162_bE; }
        else if (modelBlock == Blocks.field_150441_bU) { modelItem = Items.field_151132_bS; }
        // null means the block was not in the list.
        return modelItem;
    }

    /** 拡張がオーバーライドしたい場合の readFromJointParts 専用の処理 */
    protected void readAdditionalFromJointParts(EntityJointed entityJointedMayBeNull, JointParts jointParts, int coreFacing) {
    }

    /**
     * Empty hook that onDataPacket calls once when a packet carries isDisassembled as true.
     */
    protected void onDisassembledClient() { }



    //セーブ・ロード関係

    @Override
    public void func_145839_a(NBTTagCompound nbt)
    {
        // The parent's data is read first, then this class's fields, then the inventory.
        super.func_145839_a(nbt);

        // Subclasses can override readOriginalValues to read extra fields while keeping the
        // inventory handling here.
        this.readOriginalValues(nbt);

        //インベントリー復元部分
        NBTTagList list = nbt.func_150295_c("Items", 10);
        // The array is sized from func_70302_i_, which returns the current length (two slots), so
        // slots missing from the list end up null.
        this.itemStacks = new ItemStack[this.func_70302_i_()];

        for (int i = 0; i < list.func_74745_c(); ++i)
        {
            NBTTagCompound entry = list.func_150305_b(i);
            // The slot is stored as a signed byte; & 255 brings it into 0 to 255 before the range
            // check.
            int slot = entry.func_74771_c("Slot") & 255;

            // Entries with a slot outside the array are skipped.
            if (slot >= 0 && slot < this.itemStacks.length) {
                this.itemStacks[slot] = ItemStack.func_77949_a(entry);
            }
        }

        //復元後の事後対応
        this.prevMotionItemId = this.getMotionBinderItemId();
        this.prevBindNum = this.bindNum;
        this.prevMotionItemDamage = getMotionItemDamage();
    }

    /** オリジナルのデータロードのみ */
    protected void readOriginalValues(NBTTagCompound nbt)
    {
        this.jointType = nbt.func_74762_e("jointType");
        this.guiPage = nbt.func_74762_e("guiPage");
        this.bindNum = nbt.func_74762_e("bindNum");
        this.connectSide = nbt.func_74762_e("connectSide");
        this.renderSide = nbt.func_74762_e("renderSide");

        // Data saved without this key is treated as a valid render model.
        if (nbt.func_74764_b("isValidRenderModel")) {
            this.isValidRenderModel = nbt.func_74767_n("isValidRenderModel");
        }
        else {
            this.isValidRenderModel = true; //値が保存されていないデータは true とする
        }

        //ユニットの設定情報マーカー
        this.unitMarker = nbt.func_74762_e("unitMarker");
        // The unit fields are read only when a marker is present. Otherwise they keep whatever
        // values they held before, which isUnitMarked never reads while the marker is 0.
        if (this.unitMarker != 0)
        {
            this.unitCoordX = nbt.func_74762_e("unitCoordX");
            this.unitCoordY = nbt.func_74762_e("unitCoordY");
            this.unitCoordZ = nbt.func_74762_e("unitCoordZ");
            this.unitMItemId = nbt.func_74762_e("unitMItemId");
            this.unitMBindId = nbt.func_74762_e("unitMBindId");
            // The key spelling "unitMarkeCoreFacing" must match the one used in
            // writeOriginalValues.
            this.unitMarkedCoreFacing = nbt.func_74762_e("unitMarkeCoreFacing");
            // Data saved with a null exParamOverWrite comes back as an empty array, so the
            // overwrite loop in func_145845_h simply runs zero times.
            this.exParamOverWrite = nbt.func_74759_k("exParamOverWrite");
        }

        //パラメータ復元。サイズを合わせる。
        this.params = fixArrayLength(nbt.func_74759_k("params"), IJBConsts.PARAMS_NUM);

        //初期化パラメータレイヤーのロード
        this.initValuesLayer = nbt.func_74762_e("initvalsLayer");

        //初期値復元
        if (nbt.func_74764_b("initvalsExtras"))
        {
            // Layer 0 lives under "initvals" and each entry of "initvalsExtras" is one further
            // layer, hence the + 1 in the length.
            NBTTagList list = nbt.func_150295_c("initvalsExtras", 10);
            this.initValues = new int[list.func_74745_c() + 1][]; //レイヤー数変えることもあるので配列長を修正する
            this.initValues[0] = fixArrayLength(nbt.func_74759_k("initvals"), TileEntityJoint.INIT_VALS_NUM);

            for (int i = 0; i < list.func_74745_c(); ++i)
            {
                NBTTagCompound entry = list.func_150305_b(i);
                // Extra layer i is stored at index i + 1, each forced to INIT_VALS_NUM entries.
                this.initValues[i + 1] = fixArrayLength(entry.func_74759_k("vals"), TileEntityJoint.INIT_VALS_NUM);
            }
        }
        else
        {
            // Without extras only layer 0 is replaced, and the array length is not changed.
            this.initValues[0] = fixArrayLength(nbt.func_74759_k("initvals"), TileEntityJoint.INIT_VALS_NUM);
        }

        //インデックス数設定値
        if (this.initValuesLayer < 0 || this.initValuesLayer > this.initValues.length - 1) {
            // An out-of-range layer index goes to the last layer; for example, 5 with 3 layers
            // becomes 2, and -1 also becomes 2.
            this.initValuesLayer = this.initValues.length - 1;
        }

        //加工データ読み込み
        if (nbt.func_74764_b("carvingData")) {
            // Carving data that fails validation is discarded here, so carvingData is either null
            // or valid after a load.
            this.carvingData = nbt.func_74759_k("carvingData");
            if (this.isValidCarveable() == false) {
                this.carvingData = null;
            }
        }
        else {
            this.carvingData = null;
        }

        //生成直後フラグ
        this.isDisassembled = nbt.func_74767_n("isDisassembled");

    }

    /** 配列の長さを固定する */
    private final static int[] fixArrayLength(int[] ary, int fixLength) {
        // Arrays.copyOf pads with zeros or truncates; an array that already has the right length
        // is returned as is, not copied.
        if (ary.length != fixLength) {
            return Arrays.copyOf(ary, fixLength);
        }
        return ary;
    }


    @Override
    public void func_145841_b(NBTTagCompound nbt)
    {
        // Mirrors func_145839_a: the parent's data, then this class's fields, then the inventory
        // list.
        super.func_145841_b(nbt);

        this.writeOriginalValues(nbt);

        //インベントリー保存部分
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < this.itemStacks.length; ++i)
        {
            if (this.itemStacks[i] != null)
            {
                NBTTagCompound entry = new NBTTagCompound();
                // Only non-empty slots are written, each tagged with its slot index as a byte.
                entry.func_74774_a("Slot", (byte)i);
                this.itemStacks[i].func_77955_b(entry);
                list.func_74742_a(entry);
            }
        }
        nbt.func_74782_a("Items", list);
    }

    /** オリジナルのデータセーブのみ */
    protected void writeOriginalValues(NBTTagCompound nbt)
    {
        nbt.func_74768_a("jointType", this.jointType);
        nbt.func_74768_a("guiPage", this.guiPage);
        nbt.func_74768_a("bindNum", this.bindNum);
        nbt.func_74768_a("connectSide", this.connectSide);
        nbt.func_74768_a("renderSide", this.renderSide);

        // Always written, so reloaded data never takes the default-true path in
        // readOriginalValues.
        nbt.func_74757_a("isValidRenderModel", this.isValidRenderModel);

        //ユニットの設定情報マーカー
        nbt.func_74768_a("unitMarker", this.unitMarker);
        // Unit fields are saved only while a marker is set, matching the condition in
        // readOriginalValues.
        if (this.unitMarker != 0) {
            nbt.func_74768_a("unitCoordX", this.unitCoordX);
            nbt.func_74768_a("unitCoordY", this.unitCoordY);
            nbt.func_74768_a("unitCoordZ", this.unitCoordZ);
            nbt.func_74768_a("unitMItemId", this.unitMItemId);
            nbt.func_74768_a("unitMBindId", this.unitMBindId);
            nbt.func_74768_a("unitMarkeCoreFacing", this.unitMarkedCoreFacing);
            // null is written as an empty array, so the key always holds an int array.
            nbt.func_74783_a("exParamOverWrite", this.exParamOverWrite != null ? this.exParamOverWrite : new int[0]); //nullの場合は空配列で
        }

        //パラメータ保存
        nbt.func_74783_a("params", this.params);

        //初期化パラメータレイヤーのセーブ
        nbt.func_74768_a("initvalsLayer", this.initValuesLayer);

        //初期値の保存
        nbt.func_74783_a("initvals", this.initValues[0]);
        if (this.initValues.length > 1) {

            NBTTagList list = new NBTTagList();

            // Starts at 1 because layer 0 has already been written separately.
            for (int i = 1; i < this.initValues.length; i++) {
                NBTTagCompound entry = new NBTTagCompound();
                entry.func_74783_a("vals", this.initValues[i]);
                list.func_74742_a(entry);
            }
            nbt.func_74782_a("initvalsExtras", list);
        }

        //加工データの保存
        if (this.carvingData != null && JBConfig.enableCarving) {
            nbt.func_74783_a("carvingData", this.carvingData);
        }

        //生成後フラグを保存
        nbt.func_74757_a("isDisassembled", this.isDisassembled);
    }


    // パケット関係

    @Override
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity packet) {

        NBTTagCompound tag = packet.func_148857_g();
        // The packet's compound goes through the same read path as saved data, so every saved
        // field is refreshed on the client.
        this.func_145839_a(tag);

        // Runs the hook once per packet that carries the flag, then clears it locally.
        if (isDisassembled) {
            this.onDisassembledClient();
            isDisassembled = false;
        }
    }



    @Override
    public Packet func_145844_m()
    {
        NBTTagCompound tag = new NBTTagCompound();

        // Writes the full state into the packet compound.
        this.func_145841_b(tag);
        // Cleared after writing, so only this packet carries true and later packets do not repeat
        // the client hook.
        this.isDisassembled = false;
        return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, this.field_145847_g, tag);
    }


    //インベントリー関係

    /*
     *スロットは0がモデルアイテム
     *1がモーション制御アイテム。
     */
    private ItemStack[] itemStacks = new ItemStack[2];
    /** 現在のモーション制御で選べるバインドが複数あるか */
    public boolean hasMultipleBind;

    @Override
    public int func_70302_i_()
    {
        // Always two slots: 0 for the model item and 1 for the motion item.
        return this.itemStacks.length;
    }

    @Override
    public ItemStack func_70301_a(int slot)
    {
        return this.itemStacks[slot];
    }

    @Override
    public ItemStack func_70298_a(int slot, int amount) {
        // When the stack holds no more than amount, the whole stack is taken and the slot emptied;
        // otherwise func_77979_a takes part of it.
        if (this.itemStacks[slot] != null)
        {
            ItemStack itemstack;

            if (this.itemStacks[slot].field_77994_a <= amount)
            {
                itemstack = this.itemStacks[slot];
                this.itemStacks[slot] = null;
                return itemstack;
            }
            else
            {
                itemstack = this.itemStacks[slot].func_77979_a(amount);

                // The slot is emptied if taking that part left a size of 0.
                if (this.itemStacks[slot].field_77994_a == 0)
                {
                    this.itemStacks[slot] = null;
                }

                return itemstack;
            }
        }
        return null;
    }

    @Override
    public ItemStack func_70304_b(int slot)
    {
        // Takes the whole stack out of the slot and empties it, without any of the checks in
        // func_70299_a.
        if (this.itemStacks[slot] != null)
        {
            ItemStack itemstack = this.itemStacks[slot];
            this.itemStacks[slot] = null;
            return itemstack;
        }
        return null;
    }

    @Override
    public void func_70299_a(int slotIndex, ItemStack stack)
    {
        // The old stack is kept so that a model change can be detected below.
        ItemStack oldStack = this.itemStacks[slotIndex];
        this.itemStacks[slotIndex] = stack;

        // Caps the size at func_70297_j_, which is 1, by changing the passed stack; a stack of 16
        // set here becomes 1.
        if (stack != null && stack.field_77994_a > this.func_70297_j_()) {
            stack.field_77994_a = this.func_70297_j_();
        }

        //後からモーションアイテムとしてセットされたときも強制的にユニットにアタッチ
        if (slotIndex == 1 && this.isUnitMarked() && stack != null && stack.func_77973_b() == JBModContainer.UnitPartsItem) {
            //アイテムのNBTデータの設定
            this.setUnitRelatedMotionItemStack();
        }

        //モデルが更新されているときは、再度モデルの有効性確認
        if (slotIndex == 0 && ItemStack.func_77989_b(oldStack, this.itemStacks[slotIndex]) == false) {
            this.isValidRenderModel = false;
            tileEntityToRender = null;
            checkdTileEntity = false;

            // Only the server revalidates and pushes an update. On the client isValidRenderModel
            // stays false until a later read sets it.
            if (!this.field_145850_b.field_72995_K)
            {
                this.validateModelItem(true);
            }
        }
    }

    @Override
    public String func_145825_b() { return ""; }

    @Override
    public boolean func_145818_k_() { return true; }

    @Override
    public int func_70297_j_() { return 1; }

    @Override
    public boolean func_70300_a(EntityPlayer player) { return this.field_145850_b.func_147438_o(this.field_145851_c, this.field_145848_d, this.field_145849_e) != this ? false : player.func_70011_f((double)this.field_145851_c + 0.5D, (double)this.field_145848_d + 0.5D, (double)this.field_145849_e + 0.5D) < 10.0D; }

    @Override
    public void func_70295_k_() { }

    @Override
    public void func_70305_f() { }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) { return true; }

    /** UnitPartsアイテムを右クリックインストールするときに呼ぶ */
    public boolean deployUnitPartsIfAble()
    {
        // Writes the array directly, skipping func_70299_a, so no unit rewrite, model check or
        // update happens here; callers follow up with setUnitRelatedMotionItemStackIfPartsSet
        // where needed.
        if (this.itemStacks[1] == null) {
            this.itemStacks[1] = new ItemStack(JBModContainer.UnitPartsItem, 1, 0);
            return true;
        }
        return false;
    }

    /** UnitPartsアイテムがセットされている場合のみ、Unit設定を反映させる。 */
    public void setUnitRelatedMotionItemStackIfPartsSet()
    {
        // Does nothing unless slot 1 holds a UnitPartsItem.
        if (this.getIsUnitPartsItemSet()) {
            this.setUnitRelatedMotionItemStack();
        }
    }

    /** UnitPartsSet -> そのユニットのモーション制御アイテムのセット */
    private void setUnitRelatedMotionItemStack()
    {
        // The unit lookup by unitMarker also checks that the marker is valid; an unknown ID leaves
        // the slot as it is.
        AbstractUnitBase unit = AbstractUnitBase.getUnitBaseById(unitMarker);
        if (unit == null) { return; } //unitMarkerがおかしければ何もしない

        // A unitMItemId that maps to no item also leaves slot 1 unchanged.
        Item item = Item.func_150899_d(unitMItemId);
        if (item != null)
        {
            // Replaces slot 1 directly, without func_70299_a.
            this.itemStacks[1] = new ItemStack(item, 1); //Meta(ダメージ値)は設定しない

            //アイテムへのタグの追加
            NBTTagCompound tag = new NBTTagCompound();
            // The new compound replaces any tag the stack had and holds only these two flags.
            tag.func_74757_a("setJBExtraInit", true); //setting init values for binder method
            tag.func_74757_a("wasJBUnitParts", true);
            this.itemStacks[1].field_77990_d = tag;

            // When the unit's item is a binder item and the bind survives getBindOrFixBindStatus,
            // the next server pass sees both changes and resets params. It then applies
            // exParamOverWrite, because unitMItemId and unitMBindId now match.
            this.bindNum = unitMBindId;
        }
    }

    /** UnitPartsがセットされているかどうか */
    public boolean getIsUnitPartsItemSet() {
        // Compares the item directly with the mod's UnitPartsItem.
        return (this.itemStacks[1] != null && this.itemStacks[1].func_77973_b() == JBModContainer.UnitPartsItem);
    }

    /** ブロックの更新をマークする */
    public void markUpdateThis()
    {
        // Calls func_147471_g at this position and then func_70296_d; most state changes in this
        // class end here.
        this.field_145850_b.func_147471_g(this.field_145851_c, this.field_145848_d, this.field_145849_e);
        this.func_70296_d();
    }


    /** guiページのインデックス */
    public int guiPage = 0;


    // 以下、カービング制御用データ

    /**
     * 加工用データの格納用
     * ロード時に不正なデータであれば null に置き換える。
     */
    public int[] carvingData;

    /** ブロックの表示名を取得 */
    public String getTypeName() {
        return this.func_145838_q().func_149732_F();
    }


    // 以下、制御アイテムによるモーション制御側の処理

    /** ItemStacksから参照するモーションハンドラとbindNumの取得。もし値が対応しないものなら、値修正。間違いなくハンドラを返す。 */
    public IJBMotionBinderItem.IJBMotionHandler getBindOrFixBindStatus() {

        // Reset first so the flag is true only when a real handler is found for a list of more
        // than one bind.
        this.hasMultipleBind = false; //複数バインドのフラグを初期化
        IJBMotionBinderItem.IJBMotionBinder bindHndl = this.getMotionBinder();
        // Without a binder item the basic binder is used, so the bind checks below still run.
        if (bindHndl == null) { bindHndl = BasicMotionBinder.instance; }

        IJBMotionBinderItem.IJBMotionHandler motHndl = null;

        // The current bind is kept only if the binder lists bind numbers for this jointType.
        if (this.isJointTypeBindable(bindHndl))
        {
            if (this.isCurrendBindIncludedInBindableList(bindHndl))
            {
                motHndl = bindHndl.getBindMotionHandler(this.bindNum, this.getMotionItemDamage());
            }
            else {
                int[] bindNumList = bindHndl.getBindNumberList(this.jointType, this.getMotionItemDamage());
                // A bind not in the list becomes the first entry; with list {2, 5, 7} and bindNum
                // 4, bindNum becomes 2.
                this.bindNum = bindNumList[0]; // 先頭の値をバインド値として設定
                motHndl = bindHndl.getBindMotionHandler(this.bindNum, this.getMotionItemDamage());
            }
        }

        // No handler found: falls back to bind 0 of the basic binder.
        if (motHndl == null) {
            motHndl = this.resetMotionBindStatus();
        }
        else {
            int[] bindNumList = bindHndl.getBindNumberList(this.getJointType(), this.getMotionItemDamage());
            // With list {2, 5, 7} the flag is true; with {2} it stays false.
            this.hasMultipleBind = (bindNumList != null && bindNumList.length > 1);
        }

        return motHndl;
    }


    /** bindNum をリストの前後の値に切り替える。対応しないものならリセット。bindNumに合ったモーションハンドラを返す。 */
    public IJBMotionBinderItem.IJBMotionHandler validateBindNumOrReset(IJBMotionBinderItem.IJBMotionBinder bindHndl, boolean chekPrev) {
        // Steps bindNum to the next or previous entry of the binder's list, wrapping at either
        // end.
        int[] bindNumList = bindHndl.getBindNumberList(this.getJointType(), this.getMotionItemDamage());

        //1つ以上のデータがあるなら
        if (bindNumList != null && bindNumList.length >= 1) {

            int bindNumShift;
            //前の値チェック時はPrevバージョン
            if (chekPrev) {
                bindNumShift = this.getPrevBindNumFromList(bindNumList, bindHndl);
            }
            else {
                bindNumShift = this.getNextBindNumFromList(bindNumList, bindHndl);
            }

            // motHandlerを新しいリストから取り直す
            if (bindNumShift != -1) {
                // With list {2, 5, 7}, stepping forward from 7 gives index 0 and bind 2, and
                // stepping back from 2 gives index 2 and bind 7.
                this.bindNum = bindNumList[ bindNumShift ];
                return bindHndl.getBindMotionHandler(this.bindNum, this.getMotionItemDamage());
            }
            else {
                // A bindNum that is not in the list cannot be stepped, so the bind is reset to 0.
                return this.resetMotionBindStatus();
            }
        }
        else {
            // An empty or null list also resets to bind 0 of the basic binder.
            return this.resetMotionBindStatus();
        }

    }

    /** モーションハンドラをリセットする */
    private IJBMotionBinderItem.IJBMotionHandler resetMotionBindStatus() {
        // Bind 0 of the basic binder is the fallback used by every reset path here.
        this.bindNum = 0;
        return BasicMotionBinder.instance.getBindMotionHandler(this.bindNum, this.getMotionItemDamage());
    }

    /** jointType に対応するバインド番号があるかチェック */
    private final boolean isJointTypeBindable(IJBMotionBinderItem.IJBMotionBinder bind) {

        // An empty or null list means this binder offers nothing for this jointType and damage.
        int[] bindNumList = bind.getBindNumberList(this.jointType, this.getMotionItemDamage());
        if (bindNumList != null && bindNumList.length > 0) {
            return true;
        }
        return false;
    }

    /** 現在の bindNum が bindListの中に含まれているかチェック */
    private final boolean isCurrendBindIncludedInBindableList(IJBMotionBinderItem.IJBMotionBinder bind) {

        // A linear search; any match in the list counts.
        int[] bindNumList = bind.getBindNumberList(this.jointType, this.getMotionItemDamage());
        if (bindNumList == null || bindNumList.length == 0) {
            return false;
        }

        //もし、リスト中に bindNum が含まれていれば true
        for (int i = 0; i < bindNumList.length; i++) {
            if (bindNumList[i] == this.bindNum) {
                return true;
            }
        }

        return false;
    }

    /** リスト中で現在の bindNum の次の要素のインデックスを返す(末尾なら先頭)。なければ -1 を返す */
    private final int getNextBindNumFromList(int[] bindNumList, IJBMotionBinderItem.IJBMotionBinder bind)
    {
        // Finds the first index equal to bindNum. If that is the last entry it wraps to 0; if
        // bindNum is absent it returns -1.
        if (bindNumList == null) {
            return -1;
        }

        for (int i = 0; i < bindNumList.length; i++)
        {
            if (bindNumList[i] == this.bindNum)
            {
                i++;
                return (i < bindNumList.length) ? i : 0;
            }
        }

        return -1;
    }

    /** リスト中で現在の bindNum の前の要素のインデックスを返す(先頭なら末尾)。なければ -1 を返す */
    private final int getPrevBindNumFromList(int[] bindNumList, IJBMotionBinderItem.IJBMotionBinder bind)
    {
        // Finds the first index equal to bindNum. If that is index 0 it wraps to the last entry;
        // if bindNum is absent it returns -1.
        if (bindNumList == null) {
            return -1;
        }

        for (int i = 0; i < bindNumList.length; i++)
        {
            if (bindNumList[i] == this.bindNum)
            {
                i--;
                return (i >= 0) ? i : (bindNumList.length - 1);
            }
        }

        return -1;
    }

    /**
     * ItemStackをセットする。
     * 0スロットはモデルアイテム、１スロットにはモーションアイテムが入る。
     * @return 正常にセットできたか
     */
    public boolean setJBItemStack(ItemStack itemStack, boolean autoCopyStackParams)
    {
        // A null stack is rejected outright.
        if (itemStack == null) {
            return false;
        }
        else
        {
            Item itemToSet = itemStack.func_77973_b();
            // A model item goes only into an empty slot 0; an occupied slot is never replaced
            // here.
            if (itemToSet instanceof IJBModelItem && this.itemStacks[0] == null)
            {
                // Goes through func_70299_a, so the model check and update in that method run.
                this.func_70299_a(0, itemStack.func_77946_l().func_77979_a(1));
                return true;
            }
            else if((itemToSet == JBModContainer.UnitPartsItem || itemToSet instanceof IJBMotionBinderItem) && this.itemStacks[1] == null && this.jointType != IJBConsts.JOINT_TYPE_CORE)
            {
                // Motion items go only into an empty slot 1 and never into a Core. Using
                // func_70299_a lets a UnitPartsItem on a marked joint be replaced by the unit's
                // item.
                this.func_70299_a(1, itemStack.func_77946_l().func_77979_a(1));

                // Saved params are read from the original stack only for binder items, and only
                // when the caller asks.
                if (autoCopyStackParams && itemToSet instanceof IJBMotionBinderItem) {
                    this.readMotionParamsFromItemStack(itemStack);
                }
                return true;
            }
            // false when the needed slot is occupied, the item fits neither slot, or a motion item
            // was offered to a Core.
            return false;
        }
    }

    /** 各種モーションパラメータが保存されているNBTTagCompoundをアイテムスタックへ追加。*/
    public void writeMotionParamsToItemStack(ItemStack dstStack)
    {
        // Adds to the stack's existing tag when there is one, so other data on the stack is kept.
        NBTTagCompound tag = dstStack.func_77978_p();
        if (tag == null) {
            // A stack with no tag gets a new compound attached before params are added.
            dstStack.func_77982_d(tag = new NBTTagCompound());
        }

        // Overwrites any earlier params compound under the same key.
        NBTTagCompound params = new NBTTagCompound();
        params.func_74768_a("jointType", this.jointType);
        params.func_74768_a("bindNum", this.bindNum);
        params.func_74783_a("params", this.params);

        //NBTデータを更新
        tag.func_74782_a(ITEM_STACK_TAG_MOTION_PARAMS, params);
    }

    /** アイテムスタックに保存されている各種モーションパラメータを読み込み、あればパラメータ部に適用*/
    public void readMotionParamsFromItemStack(ItemStack srcStack) {
        // Does nothing unless the stack carries the params compound.
        NBTTagCompound tag = srcStack.func_77978_p();
        if (tag != null && tag.func_74764_b(ITEM_STACK_TAG_MOTION_PARAMS)) {
            tag = tag.func_74775_l(ITEM_STACK_TAG_MOTION_PARAMS);

            //jointType 判定
            if (tag.func_74762_e("jointType") == this.jointType)
            {
                // bindNum is taken whenever the jointType matches, even if the params below are
                // not applied.
                this.bindNum = tag.func_74762_e("bindNum");

                //パラメータ個数が一致するときのみ適用
                int[] intAry = tag.func_74759_k("params");
                // Params are applied only when the counts match exactly; otherwise the current
                // params stay.
                if (intAry.length == this.params.length) {
                    for (int i = 0; i < intAry.length; i++) {
                        this.params[i] = intAry[i];
                    }
                }
            }
        }
    }


    public void setInitValuesLayerPrev(EntityPlayer player)
    {
        // Joints without motion keep their layer unchanged.
        if (JBCommonUtil.jointHasMotion(this.jointType) == false) {
            return;
        }

        // Stops at layer 0.
        if (this.initValuesLayer > 0) {
            this.initValuesLayer--;
        }
    }

    public void setInitValuesLayerNext(EntityPlayer player) {
        // Joints without motion keep their layer unchanged.
        if (JBCommonUtil.jointHasMotion(this.jointType) == false) {
            return;
        }

        // Stops at JBConfig.maxInitLayers - 1; with a limit of 4, layer 3 is the last, and asking
        // for more only sends the chat message.
        if (this.initValuesLayer < JBConfig.maxInitLayers - 1) {
            this.initValuesLayer++;
        }
        else {
            player.func_146105_b(new ChatComponentTranslation("jbInfo.exceedILLimit", new Object[] {JBConfig.maxInitLayers}));
        }

        // Runs even when the limit was hit; it only grows the array when the index is past its
        // end.
        this.ensureInitValuesArySize();
    }

    /** 初期値レイヤーの長さを調べて、足りないときだけ拡張する。 */
    private void ensureInitValuesArySize()
    {
        // Grows initValues until initValuesLayer is a valid index.
        if (this.initValuesLayer >= this.initValues.length)
        {
            int[][] newArr = new int[ this.initValuesLayer + 1 ][];
            for (int i = 0; i < newArr.length; i++) {
                if (i < this.initValues.length && this.initValues[i] != null) {
                    // Existing layers are copied at INIT_VALS_NUM length into the new array.
                    newArr[i] = Arrays.copyOf(this.initValues[i], TileEntityJoint.INIT_VALS_NUM);
                }
                else {
                    int prevIndex = i - 1;
                    if (prevIndex >= 0 && prevIndex < this.initValues.length && this.initValues[prevIndex] != null) {
                        // A new layer copies the layer before it, so a layer added after layer 0
                        // starts with layer 0's values.
                        newArr[i] = Arrays.copyOf(this.initValues[prevIndex], TileEntityJoint.INIT_VALS_NUM);
                    }
                    else {
                        // When more than one layer is added at once, layers after the first new
                        // one copy layer 0, because prevIndex then points past the old array.
                        newArr[i] = Arrays.copyOf(this.initValues[0], TileEntityJoint.INIT_VALS_NUM);
                    }
                }
            }
            this.initValues = newArr;
        }
    }


    //加工データのロード、セーブ

    public boolean isValidCarveable() {

        // null counts as not carveable; otherwise JBCarvingDataUtil decides.
        return this.carvingData != null && JBCarvingDataUtil.validateCarvingData(this.carvingData);
    }

    /**
     * carvingData の分割数を一つ増やす。上限を超えたら破棄、データが不正なら新規に作る。
     */
    public void appendCarvingDivide()
    {
        //コンフィグを参照して、許可されていなければ何もせず終了
        if (JBConfig.enableCarving == false) {
            // With carving disabled in JBConfig, existing data is left unchanged.
            return;
        }

        if (this.isValidCarveable())
        {
            // Reads the current divide count from the stored data.
            int carvingDiv = JBCarvingDataUtil.getCarvingDivide( this.carvingData );

            //データを加算処理
            carvingDiv += 1;

            // Going past the limit clears the data, so repeated calls cycle; with a limit of 4 the
            // data goes null, 2, 3, 4, then null again.
            if (carvingDiv > JBConfig.maxCarvingDivide) {
                this.carvingData = null;
            }
            else {
                // New data is built from the divide count alone, so the previous carving contents
                // do not carry over.
                this.carvingData = JBCarvingDataUtil.createCarvingData(carvingDiv);
            }

            this.markUpdateThis();
        }
        else {
            // Missing or invalid data restarts at a divide of 2.
            this.carvingData = JBCarvingDataUtil.createCarvingData(2); // 新規に作った場合は初期値2
            this.markUpdateThis();
        }
    }



}
