/*
 * Gathers the joint blocks connected to a core into one set of JointParts for a unit, using
 * core-relative coordinates rotated by coreFacing. assembleAllParts seeds the shared AssembleStack
 * and pops it until empty, passing each entry to assembleParts. assembleParts checks the block,
 * records a part and pushes every neighbouring joint block back onto the stack. add keeps the
 * bounds, per-type counts and a backward linkPrev chain up to date. createRefLists turns that
 * chain into an array in insertion order, and setBaseEnergyFromPartsCount derives health and
 * energy from the counts.
 */
package jp.mc.ancientred.jointblock.assemble;

import java.util.HashSet;

import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.block.BlockJointBase;
import jp.mc.ancientred.jointblock.common.JBCommonUtil;
import jp.mc.ancientred.jointblock.common.JBRotationUtil;
import jp.mc.ancientred.jointblock.config.JBConfig;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;
import jp.mc.ancientred.jointblock.unit.UnitAbility;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * ユニットの組み立てを保持するクラスです。
 *
 */
public class AssembleInfo extends HashSet<JointParts> {

  /**
   * Set by add for a core-type part; once set, assembleParts rejects any further core block.
   */
  public JointParts core;
  /**
   * World coordinates of the core block, the origin for the range checks and for the relative,
   * rotated coordinates.
   */
  public int corePosX;
  public int corePosY;
  public int corePosZ;
  public int coreFacing;
  /**
   * Incremented on every add; also checked against JBConfig.maxAssembleCount and used to size
   * createRefLists.
   */
  public int partsCount = 0;
  /**
   * Counts parts whose type passes JBCommonUtil.jointHasMotion; assembly stops taking them at the
   * lower of 128 and JBConfig.maxAssembleMotionCount.
   */
  public int motionPartsCount = 0;
  public int coreBlockCount = 0;
  public int seatBlockCount = 0;
  public int normalBlockCount = 0;
  public int rotatorBlockCount = 0;
  public int extenderBlockCount = 0;
  /**
   * Bounds of the rotated part coordinates; they start at 0, so the box always contains the
   * origin.
   */
  public int maxX = 0;
  public int maxY = 0;
  public int maxZ = 0;
  public int minX = 0;
  public int minY = 0;
  public int minZ = 0;
  public int totalWeight = 0;
  public short largeUnitWeight = 0;
  public World world;
  public int coreUnitId;
  public UnitAbility unitAbility;
  public int deployableUnitPartsCount;
  /**
   * When true, core-type blocks are skipped entirely.
   */
  public boolean ignoreCore = false;
  /**
   * Work list shared by assembleAllParts and assembleParts; entries carry position, connect side,
   * parent part and depth.
   */
  public AssembleStack stack;

  /**
   * linkFirst is the first part added and linkLast the newest; each later part's linkPrev points
   * to the one added before it.
   */
  public JointParts linkFirst = null;
  public JointParts linkLast = null;

  public AssembleInfo(AssembleStack stack, World world, int coreFacing, int coreUnitId, int coreBlockX, int coreBlockY, int coreBlockZ, int deployableUnitPartsCount) {
    super();
    this.stack = stack;
    this.coreFacing = coreFacing;
    this.coreUnitId = coreUnitId;
    this.world = world;
    corePosX = coreBlockX;
    corePosY = coreBlockY;
    corePosZ = coreBlockZ;
    unitAbility = new UnitAbility();
    this.deployableUnitPartsCount = deployableUnitPartsCount;
  }

  /**
   * Counts and links are updated before super.add, whatever it returns, so callers must rule out
   * duplicates first, as assembleParts does with contains.
   */
  public boolean add(JointParts e, int jType){
    if(jType == IJBConsts.JOINT_TYPE_CORE)core = e;
    if(e.xCoord > maxX)maxX = e.xCoord;
    if(e.yCoord > maxY)maxY = e.yCoord;
    if(e.zCoord > maxZ)maxZ = e.zCoord;
    if(e.xCoord < minX)minX = e.xCoord;
    if(e.yCoord < minY)minY = e.yCoord;
    if(e.zCoord < minZ)minZ = e.zCoord;

    if(jType == IJBConsts.JOINT_TYPE_CORE)coreBlockCount++;
    if(jType == IJBConsts.JOINT_TYPE_SEAT)seatBlockCount++;
    if(jType == IJBConsts.JOINT_TYPE_NORMAL)normalBlockCount++;
    if(jType == IJBConsts.JOINT_TYPE_ROTATOR)rotatorBlockCount++;
    if(jType == IJBConsts.JOINT_TYPE_EXTENDER)extenderBlockCount++;
    if(JBCommonUtil.jointHasMotion(jType)) motionPartsCount++;
    partsCount++;

    if(linkFirst == null){
      linkFirst = e;
      linkLast = e;
    }else{
      e.linkPrev = linkLast;
      linkLast = e;
    }
    return super.add(e);
  }

  /**
   * Health is core*20 + normal*3 + rotator*2 + extender*2, and seats add nothing; for example, 1
   * core, 4 normal, 3 rotators and 1 extender give 20+12+6+2 = 40. Energy is core*10 + normal*3
   * plus, for rotators and extenders each, count*1.5 passed through MathHelper.func_76143_f.
   */
  public void setBaseEnergyFromPartsCount(){
    int health = 0;
    health += coreBlockCount * 20;
    health += normalBlockCount * 3;
    health += rotatorBlockCount * 2;
    health += extenderBlockCount * 2;
    // The (short) casts keep only the low 16 bits, so totals above 32767 wrap.
    unitAbility.maxJBHealth = (short)health;
    int energy = 0;
    energy += coreBlockCount * 10;
    energy += normalBlockCount * 3;
    energy += MathHelper.func_76143_f(rotatorBlockCount * 1.5);
    energy += MathHelper.func_76143_f(extenderBlockCount * 1.5);
    unitAbility.maxJBEnergy = (short)energy;
  }

  /**
   * Starts the walk with a previous connect side of 0; core blocks skip the side check, so this
   * suits a core as the start.
   */
  public static void assembleAllParts(World world, int rootBlockX, int rootBlockY
      , int rootBlockZ, int coreFacing ,JointParts parentParts, AssembleInfo assembleInfo){
    assembleAllParts(world, rootBlockX, rootBlockY, rootBlockZ, coreFacing, parentParts, assembleInfo, 0);
  }

  /**
   * retrieve all parts info start with core block.
   * @param coreBlockX core block coord x
   * @param coreBlockY core block coord y
   * @param coreBlockZ core block coord z
   * @param coreFacing core block facing
   * @param parentParts core parts, not core block yet. start of retrieving
   */
  public static void assembleAllParts(World world, int coreBlockX, int coreBlockY
      , int coreBlockZ, int coreFacing ,JointParts parentParts, AssembleInfo assembleInfo, int prevConnectSide){
    // parentParts serves as both the root and the first parent; the loop runs until the stack pops
    // nothing.
    assembleInfo.stack.push(coreBlockX, coreBlockY, coreBlockZ, prevConnectSide, parentParts, 0);
    while(assembleInfo.stack.pop()){
      // rootParts stays the starting part for every entry, so seat numbers are registered on that
      // one part.
      assembleParts(world, assembleInfo.stack.getPosX(), assembleInfo.stack.getPosY(), assembleInfo.stack.getPosZ(), assembleInfo.stack.getPSide(), parentParts, assembleInfo.stack.getParent(), assembleInfo, assembleInfo.stack.getDepth());
    }
  }


  /**
   * Fills the array from the end while walking linkPrev back from linkLast, which restores
   * insertion order; parts A, B, C give C at index 2, B at 1 and A at 0. If the chain is shorter
   * than partsCount, the leading slots stay null.
   */
  public JointParts[] createRefLists(){
    JointParts[] refLists = new JointParts[partsCount];
    int idx = partsCount;
    JointParts ref = linkLast;
    while(ref != null && idx > 0){
      refLists[--idx] = ref;
      ref = ref.linkPrev;
    }
    return refLists;
  }

  /**
   * Each early return rejects the block without recording it or pushing its neighbours.
   */
  public static void assembleParts(World world, int blockX, int blockY, int blockZ, int _facingBasedConnectSide,
                                   JointParts rootParts, JointParts parentParts, AssembleInfo assembleInfo, int depth) {
    if(_facingBasedConnectSide < 0 || _facingBasedConnectSide > 5)return;

    //トライする座標が範囲外の場合は処理しない
    if(Math.abs(blockX - assembleInfo.corePosX) > JBConfig.maxAssembleXRange)return;
    if(Math.abs(blockY - assembleInfo.corePosY) > JBConfig.maxAssembleYRange)return;
    if(Math.abs(blockZ - assembleInfo.corePosZ) > JBConfig.maxAssembleZRange)return;
    //組み立てパーツ数が上限に達している場合は処理しない
    if(assembleInfo.partsCount >= JBConfig.maxAssembleCount)return;
    TileEntityJoint teJoint = BlockJointBase.getTileEntityJointerBase(world, blockX, blockY, blockZ);
    if(teJoint == null)return;
    int jointType = teJoint.getJointType();
    if(JBCommonUtil.jointHasMotion(jointType)){
    //モーションパーツ数が上限に達している場合は処理しない
      if(assembleInfo.motionPartsCount >= 128
          || assembleInfo.motionPartsCount >= JBConfig.maxAssembleMotionCount
          )return;
    }
    // For a non-core block, its own connect side rotated by coreFacing must be opposite the side
    // it was reached through. For example, an entry pushed with side 1 needs a rotated connect
    // side of 0, because OPPOSITES[0] is 1.
    if(jointType != IJBConsts.JOINT_TYPE_CORE){
      //コアパーツ以外の場合は接続面の整合性を確認する

      //接続面の整合性が取れない場合は処理しない。
      int thisFacingSide = JBRotationUtil.rotateSideOrFacingBasedOnBaseFacing(assembleInfo.coreFacing, teJoint.getConnectSide());
      if(ForgeDirection.OPPOSITES[thisFacingSide] != _facingBasedConnectSide)return;
    }else if(assembleInfo.core != null || assembleInfo.ignoreCore) return;//既にコアパーツが存在するか、コアを無視する場合はそのまま帰る

    // The low three bits of meta later supply the part's facing.
    int meta = world.func_72805_g(blockX, blockY, blockZ);

    //コアブロックの向きに対応させて回転させた変換を試みる
    int[] ret = JBRotationUtil.rotateFacingToZFront(assembleInfo.coreFacing
        , new int[3], blockX - assembleInfo.corePosX, blockY - assembleInfo.corePosY, blockZ - assembleInfo.corePosZ);
    //変換された座標が既に存在する場合処理しない
    JointParts thisPart = new JointParts(ret[0], ret[1], ret[2]);
    // Rejecting a part whose coordinates already appear keeps a block reachable by several paths,
    // or through a loop, from being added twice and ending the walk early.
    if(assembleInfo.contains(thisPart)){
      return;
    }

    //変換された座標における、Jointごとの基本情報を追加する
    if(teJoint.unitMarker != 0)teJoint.clearUnitMark();
    assembleInfo.add(thisPart, teJoint.getJointType());
    // The child slot index is the side the part was reached through.
    parentParts.child[_facingBasedConnectSide] = thisPart;
    parentParts.hasChild = true;
    thisPart.jointType = (byte) jointType;

    thisPart.depth = depth;
    //ModelItemIdとメタデータの構築
    if(teJoint.isValidRenderModel){
      thisPart.modelItemId = (short) teJoint.getModelItemID();
      thisPart.modelMeta = (byte) teJoint.getModelItemDamage();
    }else {
      thisPart.modelItemId = 0;
      thisPart.modelMeta = 0;
    }
    thisPart.motionItemId = (short) teJoint.getMotionBinderItemId();//ItemJBMotionBinderのItemID
    thisPart.motionMeta = (byte) teJoint.getMotionItemDamage();//ItemJBMotionBinderのダメージ値
    thisPart.bindNum = (short) teJoint.getBindNum();
    thisPart.guiPage = (byte) teJoint.guiPage;
    thisPart.connectSide = (byte) ForgeDirection.OPPOSITES[_facingBasedConnectSide];
    thisPart.renderSide = (byte) JBRotationUtil.rotateSideOrFacingBasedOnBaseFacing(assembleInfo.coreFacing, teJoint.renderSide);
    thisPart.carvingData =  teJoint.carvingData;

    // Facing is the meta facing rotated by coreFacing; for side-rotating types without carving
    // data, the connect side (no model) or render side (with model) is also passed in.
    if(JBCommonUtil.doSideRotateOnRender(thisPart.jointType) && thisPart.carvingData == null){
      if(thisPart.modelItemId == 0){
        //モデルがない場合
        thisPart.facing = (byte) JBRotationUtil.rotateSideOrFacingBasedOnBaseFacing(assembleInfo.coreFacing
            , meta & 0x07, thisPart.connectSide);
      }else {
        //モデルがある場合
        thisPart.facing = (byte) JBRotationUtil.rotateSideOrFacingBasedOnBaseFacing(assembleInfo.coreFacing
            , meta & 0x07, thisPart.renderSide);
      }
    }else {
      thisPart.facing = (byte) JBRotationUtil.rotateSideOrFacingBasedOnBaseFacing(assembleInfo.coreFacing, meta & 0x07);
    }

    // Copies the PARAMS_NUM (6) parameters, narrowed to short.
    for(int i = 0; i < IJBConsts.PARAMS_NUM ; i++){
      thisPart.params[i] = (short) teJoint.params[i];
    }

    //initValuesの構築
    if(thisPart.initValues.length != teJoint.initValues.length){
      thisPart.initValues = new short[teJoint.initValues.length][];
    }
    for(int i = 0 ; i < thisPart.initValues.length; i++){
      if(thisPart.initValues[i] == null){
        thisPart.initValues[i] = new short[TileEntityJoint.INIT_VALS_NUM];
      }
      for(int j = 0; j < thisPart.initValues[i].length; j++){
        thisPart.initValues[i][j] = (short) teJoint.initValues[i][j];
      }
    }
    //シート番号の割り当て（使用済みの番号は0にする）
    if(thisPart.jointType == IJBConsts.JOINT_TYPE_SEAT){
      if(1 <= thisPart.initValues[0][0] && thisPart.initValues[0][0] <= 4
          && rootParts.child[thisPart.initValues[0][0]] == null){
        rootParts.child[thisPart.initValues[0][0]] = thisPart;
      }else {
        thisPart.initValues[0][0] = 0;
      }
    }
    // Offset from the parent in rotated coordinates; a part directly above its parent gives
    // (0,1,0).
    thisPart.renderOffsetX = thisPart.xCoord - parentParts.xCoord;
    thisPart.renderOffsetY = thisPart.yCoord - parentParts.yCoord;
    thisPart.renderOffsetZ = thisPart.zCoord - parentParts.zCoord;


    JointParts.ensureMotionHanlder(thisPart);

    thisPart.isUnitPartsItemSet = teJoint.getIsUnitPartsItemSet();

    //子Joint検索
    int childConnectFacing;
    int childBlockX;
    int childBlockY;
    int childBlockZ;
    // connectSide is in the rotated frame and is what gets pushed; childConnectFacing is the world
    // side used for the neighbour's offset.
    for(int connectSide = 5; connectSide >= 0 ; connectSide--){
      //接続可能かどうかの座標は回転後の座標で判定する
      childConnectFacing = JBRotationUtil.convertSideFacingFromFaceBasedToZpositive(assembleInfo.coreFacing, connectSide);
      //Extenderの場合は接続可能な面に制限
      if(jointType == IJBConsts.JOINT_TYPE_EXTENDER
          && childConnectFacing != teJoint.getConnectableExtenderSide())continue;
      //実際に接続する座標は回転する前の座標で接続座標を保持しているので、回転するまえのfacingに変換して処理する
      childBlockX = blockX + JBRotationUtil.side_matrix[childConnectFacing][0];
      childBlockY = blockY + JBRotationUtil.side_matrix[childConnectFacing][1];
      childBlockZ = blockZ + JBRotationUtil.side_matrix[childConnectFacing][2];

      // Neighbours are pushed without a visited check; duplicates are dropped when popped, by the
      // contains test.
      Block block = world.func_147439_a(childBlockX, childBlockY, childBlockZ);
      if(block instanceof BlockJointBase){
        TileEntity teChild = world.func_147438_o(childBlockX, childBlockY, childBlockZ);
        if(teChild instanceof TileEntityJoint){
          // The child records thisPart as its parent, one level deeper.
          assembleInfo.stack.push(childBlockX, childBlockY, childBlockZ, connectSide, thisPart, depth + 1);
        }
      }
    }
  }

}
