/*
 * Holds the state of a joint core block and turns the connected structure into one moving entity.
 * The update method moves openFront between 0 and 1 depending on whether a player is near.
 * assemble() gathers all linked parts into a part tree and an AssembleInfo, and validateUnit()
 * checks them against the chosen unit's requirements. Unless it is a unit test, assemble() then
 * removes the blocks and spawns an EntityJointed that carries the core's name, flags, IFF tag and
 * palettes. Unit-test results are kept as a packed int array, saved to NBT, and expanded into
 * display rows by buildTestResultString().
 */
package jp.mc.ancientred.jointblock.tileentity;

import java.text.MessageFormat;
import java.util.ArrayList;

import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.assemble.AssembleFlagsUtil;
import jp.mc.ancientred.jointblock.assemble.AssembleInfo;
import jp.mc.ancientred.jointblock.assemble.AssembleStack;
import jp.mc.ancientred.jointblock.assemble.JointParts;
import jp.mc.ancientred.jointblock.block.BlockJointCore;
import jp.mc.ancientred.jointblock.carving.JBCarvingDataUtil;
import jp.mc.ancientred.jointblock.common.JBCommonUtil;
import jp.mc.ancientred.jointblock.common.JBRotationUtil;
import jp.mc.ancientred.jointblock.config.JBConfig;
import jp.mc.ancientred.jointblock.entity.EntityJointed;
import jp.mc.ancientred.jointblock.item.ItemJBController;
import jp.mc.ancientred.jointblock.unit.AbstractUnitBase;
import jp.mc.ancientred.jointblock.unit.UnitTestResult;
import jp.mc.ancientred.jointblock.unit.UnitTestSuite;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

public class TileEntityJointCore extends TileEntityJoint
{

	/**
	 * Six rows, one per palette slot (PALETTE_LISTS_SIZE), each holding PALETTE_DATA_LEN entries.
	 */
	public static final int[][] DEFAULT_PALLETE_DATA = {
		{ 0, -2588877, -5092136, -10053160, -1710797, -8401895, -884827, -1},
		{ 0, -11776948, -6710887, -11763815, -8437838, -13415246, -10073037, -10059981},
		{ 0, -6737101, -15132391, -133562, -7531500, -13827789, -2236963, -7871007},
		{ 0, -10049988, -8825542, -4417438, -7368817, -2407398, -1909853, -12902390},
		{ 0, -9925710, -14003325, -328420, -7796471, -6446684, -7677475, -6900010},
		{ 0, -1, -1, -1, -1, -1, -1, -1}
	};
	
	/**
	 * Filled once per row by the static block below, with each row of DEFAULT_PALLETE_DATA passed
	 * through JBCarvingDataUtil.boFixlPalette.
	 */
	public static int[][] BOFIXED_DEFAULT_PALETTE_DATA = new int[DEFAULT_PALLETE_DATA.length][];
	
	static
	{
		for(int i=0;i<DEFAULT_PALLETE_DATA.length;i++)
		{
			BOFIXED_DEFAULT_PALETTE_DATA[i] = JBCarvingDataUtil.boFixlPalette(DEFAULT_PALLETE_DATA[i], BOFIXED_DEFAULT_PALETTE_DATA[i]);
		}
	}
	
	public static final int PALETTE_LISTS_SIZE = 6;
	public static final int PALETTE_DATA_LEN = 8;
	
	public static final int[] EMPTY_IARY = new int[0];
	
	/** 合体ユニットチェックで使う合体ユニットのID */
	public int unitId = 0;
	
	/** ユニットテスト結果の詳細表示ページ */
	public int unitCheckResultPageIndex = 0;
	
	/**
	 * Default of length 1 is below the 5 entries buildTestResultString needs, so no result rows
	 * are built until a test runs.
	 */
	public int[] unitCheckResult = new int[]{-1};//テスト結果。
	
	/** テスト結果のテキスト */
	public ArrayList<UnitTestResult> unitTestResultList;
	
	/**
	 * Kept between 0 and 1 by the update method, which moves it by 0.1 per update, so a full swing
	 * takes ten updates; openFrontPrev holds the value from the previous update.
	 */
	public float openFront;
	
	public float openFrontPrev;
	
	public String unitName = "";
	
	/** 合体時のフラグ */
	public byte assembleFlags;
	
	/**
	 * Passed unchanged to the spawned entity and read back from it on disassembly.
	 */
	public long iffTagId = 0;
	
	/** 配色 */
	public int[][] paletteDataList = new int[PALETTE_LISTS_SIZE][];
	
	public TileEntityJointCore()
	{
		// Registers the core joint type with four zero values in the parent.
		super(IJBConsts.JOINT_TYPE_CORE, new int[]{0, 0, 0, 0});
		// Gives the inherited per-slot palette list the same six slots as paletteDataList;
		// onDataPacket refills it.
		this.boFixedPaletteDataList = new int[PALETTE_LISTS_SIZE][];
	}
	
	@Override
	public void func_145845_h()
	{
		super.func_145845_h();

		// Saves the old value before changing it, so both the previous and the current value are
		// available.
		this.openFrontPrev = this.openFront;
		
		// Looks for a player within 5.0 of the block centre; if one is found the value opens,
		// otherwise it closes.
		EntityPlayer player = this.field_145850_b.func_72977_a( this.field_145851_c + 0.5F, this.field_145848_d + 0.5F, this.field_145849_e + 0.5F, 5.0D);
		if (player != null) {
			this.openFront += 0.1F;
		}
		else {
			this.openFront -= 0.1F;
		}

		if (this.openFront < 0.0F) this.openFront = 0.0F;
		if (this.openFront > 1.0F) this.openFront = 1.0F;
	}
	
	/**
	 * 合体検査＆ユニットテスト＆合体的な。
	 * @param isUnitTest : trueの場合、ユニットテストのみをおこなう。
	 * @param deployableUnitParts 合体ユニットブロック_BASEの設置可能数
	 * @return 消費された配置可能ブロック数
	 */
	public int assemble( EntityPlayer entityPlayer, boolean isUnitTest, int deployableUnitParts )
	{
		int corePosX = this.field_145851_c;
		int corePosY = this.field_145848_d;
		int corePosZ = this.field_145849_e;
		World world = this.field_145850_b;
		int usedUnitParts = 0;
		
		// The whole assembly runs only when the world's remote flag is false; otherwise the method
		// returns 0 with nothing changed.
		if (!world.field_72995_K)
		{
			BlockJointCore blockCore = (BlockJointCore)world.func_147439_a(corePosX, corePosY, corePosZ);
			// Keeps the low three bits of the block metadata as the facing, so coreFacing is
			// always in 0..7.
			int coreFacing = world.func_72805_g(corePosX, corePosY, corePosZ) & 7;
			
			JointParts topLevelParts = new JointParts(0, 0, 0);
			AssembleStack stack = AssembleStack.tHreadAsembleStack.get().reset();
			AssembleInfo assembleInfo = new AssembleInfo(stack, world, coreFacing, this.unitId, corePosX, corePosY, corePosZ, deployableUnitParts);
			AssembleInfo.assembleAllParts(world, corePosX, corePosY, corePosZ, coreFacing, topLevelParts, assembleInfo);// !!!ここで合体する!!!
			
			int seatsFlg = 0;
			boolean hasOPSeat = false;
			// Child slots from index 1 up are seats; each filled slot sets bit i-1. For example,
			// seats in slots 1 and 3 give seatsFlg 0b101 = 5 and hasOPSeat true. Every seat slot
			// is then set to null, so the tree given to the entity keeps only the slot-0 branch.
			for (int i=1;i< topLevelParts.child.length;++i)//0はcore
			{
				//設置済みのシートパーツについての情報を取得、クリア
				if (topLevelParts.child[i] != null)
				{
					if(i==1)hasOPSeat = true; 
					seatsFlg |= 1<<(i-1);
				}
				//イラネ
				topLevelParts.child[i] = null;
			}
			
			assembleInfo.setBaseEnergyFromPartsCount();
			int[] ret = new int[3];
			int unitId = this.validateUnit(coreFacing, assembleInfo, isUnitTest, ret);
			//消費されたBASEブロック数
			if(assembleInfo.deployableUnitPartsCount != deployableUnitParts)
			{
				usedUnitParts = deployableUnitParts - assembleInfo.deployableUnitPartsCount;
				if(usedUnitParts < 0) usedUnitParts = 0;//負数にならないようにする
			}
			
			// Blocks are removed and the entity is spawned only for a real assembly that found at
			// least one part. A unit test only records results through validateUnit.
			if (!isUnitTest && assembleInfo.partsCount > 0)
			{
				/** ---- ブロック除去 ---- */
				for (JointParts parts : assembleInfo)
				{
					parts.destroyBlockAtCoords(world, coreFacing, corePosX, corePosY, corePosZ);
				}
				
				/** ---- Entity生成 ---- */
				EntityJointed mob = new EntityJointed(world);
				mob.unitName = this.unitName;
				// minY is the lowest part offset from the core, so minY -2 gives coreHeight 2 and,
				// below, places the entity 2 blocks under the core block.
				mob.coreHeight = -assembleInfo.minY;
				mob.minYSavedForDisassemble = assembleInfo.minY;
				mob.coreFacing = coreFacing;
				mob.jointParts = topLevelParts;
				mob.partsCount = assembleInfo.partsCount;
				mob.unitId = (byte)unitId;
				mob.assembleFlags = this.assembleFlags;
				mob.iffTagId = this.iffTagId;
				mob.seatFlags = (byte)seatsFlg;
				mob.paletteDataList = this.paletteDataList;
				mob.ownerHash = JBCommonUtil.getUUIDHash(entityPlayer);
				// unitAbility comes from assembleInfo and is adjusted in place by the speed,
				// health and energy steps that follow.
				mob.refLists = assembleInfo.createRefLists();
				mob.unitAbility = assembleInfo.unitAbility;
				mob.unitAbility.setSpeedWorld();
				fixEntityHealthAndEnergy(mob);
				mob.setupAttributeFromUnitAblility();
				
				// The facing picks a yaw from the rotation table, which is negated for the entity.
				float yaw = -JBRotationUtil.roatYawEachSide[coreFacing];
				mob.func_70012_b(
					(double)corePosX + 0.5D, (double)corePosY - (-assembleInfo.minY),
					(double)corePosZ + 0.5D, yaw, 0F);
				world.func_72838_d(mob);
				// Links the player's controller to the new entity through its unique id, the unit
				// name and the core position.
				ItemJBController.setEntityUIDtoController(entityPlayer, mob.func_110124_au(), this.unitName, corePosX, corePosY, corePosZ);
				
				// Boarding at once needs both a seat in slot 1 and the assemble flag that allows
				// it.
				if(hasOPSeat && AssembleFlagsUtil.boardImmidiate(mob.assembleFlags))
				{
					mob.boardImmidiatePlayer = entityPlayer;
				}
			}
			
			assembleInfo.world = null;//メモリ解放
			
		}
		
		return usedUnitParts;
	}
	
	
	private void fixEntityHealthAndEnergy(EntityJointed mob) {
		
		// With the config switch on, both maxima are set straight to the configured caps.
		// Otherwise each raw value is passed through JBCommonUtil.sigmoids together with its cap.
		if(JBConfig.fixHealthAndEnergyAtMax)
		{
			mob.unitAbility.maxJBHealth   = (short)JBConfig.maxUnitHealth;
			mob.unitAbility.maxJBEnergy   = (short)JBConfig.maxUnitEnergy;
			
		}else{

			mob.unitAbility.maxJBHealth   = JBCommonUtil.sigmoids(mob.unitAbility.maxJBHealth, (short)JBConfig.maxUnitHealth);
			mob.unitAbility.maxJBEnergy   = JBCommonUtil.sigmoids(mob.unitAbility.maxJBEnergy, (short)JBConfig.maxUnitEnergy);
			
		}

		// Clamps both maxima to at least 1 whichever branch ran.
		if(mob.unitAbility.maxJBHealth<=0) mob.unitAbility.maxJBHealth = 1;
		if(mob.unitAbility.maxJBEnergy<=0) mob.unitAbility.maxJBEnergy = 1;
	}
	
	/** ユニット要件を検査し、成功した場合はユニットIDを返す。
	 * ユニットテスト時は結果を保持して0を返す。
	 * */
	private int validateUnit(int coreFacing, AssembleInfo assembleInfo, boolean isUnitTest, int[] ret)
	{
		int posX = this.field_145851_c;
		int posY = this.field_145848_d;
		int posZ = this.field_145849_e;
		World world = this.field_145850_b;
		int retUnitID = 0;
		
		// An unknown unitId skips all checks, leaves the stored results as they were and returns
		// 0.
		AbstractUnitBase unit = AbstractUnitBase.getUnitBaseById(this.unitId);
		if(unit != null)
		{
			/** unit specific test */
			UnitTestSuite testSuite = unit.onUnitRequirementTested(assembleInfo, assembleInfo.core);
			// When unit requirements are turned off in the config, a failed suite is marked as
			// passed and the unit's ability is applied to assembleInfo anyway.
			if(JBConfig.disableUnitRequirement && !testSuite.succeed)
			{
				testSuite.succeed = true;
				unit.setUnitAbility(assembleInfo, assembleInfo.unitAbility);
			}
			
			if(!isUnitTest)
			{
				if(testSuite.succeed)
				{
					retUnitID = this.unitId;
				}
			}else{
				// Test mode stores the packed result array and flags the block for an update, so
				// the results reach the client; the return value stays 0.
				this.unitCheckResult = testSuite.resultIntArray;
				
				markUpdateThis();
			}
		}
		
		return retUnitID;
	}
	
	private void buildTestResultString() {
		
		AbstractUnitBase unit = AbstractUnitBase.getUnitBaseById(this.unitId);
		if(unit == null) return;
		
		if(this.unitTestResultList==null) this.unitTestResultList = new ArrayList<UnitTestResult>();
		else this.unitTestResultList.clear();
		
		// Packed layout: [0] overall result index (0 fail, 1 clear, 2 error), [1] part count in
		// the low 16 bits and motion-part count in the high 16 bits, [2..4] X width, Y height and
		// Z width, then triples starting at index 5.
		if(this.unitCheckResult.length < 5) return;
		
		try
		{
			
			//@formatter:off
			final String[] RESULT_STR_ARY = {
				StatCollector.func_74838_a("jointGui.testresult.fail"),
				StatCollector.func_74838_a("jointGui.testresult.clear"),
				StatCollector.func_74838_a("jointGui.testresult.error"),
				};
			//@formatter:on
			
			
			boolean totalResult = (this.unitCheckResult[0]==1);

			String totalResultStr = RESULT_STR_ARY[this.unitCheckResult[0]];

			int totalPartsCount = this.unitCheckResult[1] & 0xFFFF;
			
			int totalMotionPartsCount = this.unitCheckResult[1] >> 16;
			
			int	totalXWidth  = this.unitCheckResult[2];
			
			int	totalYHeight = this.unitCheckResult[3];
			
			int	totalZWidth  = this.unitCheckResult[4];
				
			this.unitTestResultList.add(new UnitTestResult(
				totalResult,
				MessageFormat.format(StatCollector.func_74838_a("jointGui.testresult.titleformat"), totalResultStr),
				MessageFormat.format(StatCollector.func_74838_a("jointGui.testresult.valueformat"), totalPartsCount, totalMotionPartsCount, totalXWidth, totalZWidth, totalYHeight)
				));
			
			// Each triple is a pass flag, then part id (high) and cascade id (low), then found
			// count (high) and required count (low). Each 16-bit half is cast to short, so
			// 0x00030002 gives part id 3 and cascade id 2.
			for(int i=5; i<this.unitCheckResult.length; i+=3)
			{
				int value = this.unitCheckResult[i+1];
				int partsId = (short)(value >> 16);
				int cascadeId = (short)(value & 0xFFFF);
				UnitTestResult res = new UnitTestResult(partsId, cascadeId, 0);
				
				res.dataA = value;
				res.result = this.unitCheckResult[i+0]==1;
			
				value = this.unitCheckResult[i+2];
				res.dataB = value;
				res.foundPartsCount = (short)(value>>16);
				res.requiredPartsCount = (short)(value & 0xFFFF);
				
				res.setupDisplayString(unit);
				this.unitTestResultList.add(res);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}


	public void clearUnitTestResult()
	{
		// An empty array makes any later rebuild stop at the length check, leaving no rows.
		this.unitCheckResult = EMPTY_IARY;
		this.unitCheckResultPageIndex = 0;
		if(this.unitTestResultList != null) this.unitTestResultList.clear();
	}
	
	
	@Override
	protected void readOriginalValues(NBTTagCompound par1nbtTagCompound)
	{
		super.readOriginalValues(par1nbtTagCompound);
	    
		//↑super側。   -----------
		//↓ここから差分
		
		this.unitId = par1nbtTagCompound.func_74762_e("unitId");//unitId
		this.unitCheckResult = par1nbtTagCompound.func_74759_k("unittestres");//uint_testのresult
	    // Rebuilds the display rows whenever a result array is read.
	    if(this.unitCheckResult!=null) this.buildTestResultString();
	    this.unitName = par1nbtTagCompound.func_74779_i("unitName");
	    
	    this.assembleFlags = par1nbtTagCompound.func_74771_c("assembleFlags");
	    // A true noMove tag sets FLG_UNIT_NO_MOVE. Only assembleFlags is written back, never noMove.
	    boolean noMove=par1nbtTagCompound.func_74767_n("noMove");//以前の設定を引き継ぎ
	    if(noMove) this.assembleFlags |= AssembleFlagsUtil.FLG_UNIT_NO_MOVE;
	    
	    this.iffTagId = par1nbtTagCompound.func_74763_f("iffTagId");
	    
	    // Fills the existing paletteDataList in place from NBT.
	    JBCarvingDataUtil.getPaletteDataFromNBT(this.paletteDataList, "paletteDataList", par1nbtTagCompound);
	    
	}
	
	@Override
    protected void writeOriginalValues(NBTTagCompound par1nbtTagCompound)
    {
		super.writeOriginalValues(par1nbtTagCompound);
		///////////////////////////
		
		par1nbtTagCompound.func_74768_a("unitId", this.unitId);
		par1nbtTagCompound.func_74783_a("unittestres", this.unitCheckResult);
		// An empty or null unit name is left out of the tag.
		if(this.unitName!=null && this.unitName.length()>0)par1nbtTagCompound.func_74778_a("unitName", this.unitName);
		par1nbtTagCompound.func_74774_a("assembleFlags",this.assembleFlags);
		par1nbtTagCompound.func_74772_a("iffTagId",this.iffTagId);//iffTagIdの設定
		
		JBCarvingDataUtil.setPaletteDataToNBT(this.paletteDataList, "paletteDataList", par1nbtTagCompound);
		///////////////////////////
		
    }
	
	@Override
	protected void readAdditionalFromJointParts(EntityJointed entityJointedMayBeNull, JointParts jointParts, int coreFacing)
	{ 
		// Without an entity the core keeps its current settings.
		if(entityJointedMayBeNull == null) return;
		this.unitId = entityJointedMayBeNull.unitId;
		this.unitName = entityJointedMayBeNull.unitName;
		this.guiPage = 0;
		this.assembleFlags = entityJointedMayBeNull.assembleFlags;
	    this.iffTagId = entityJointedMayBeNull.iffTagId;
	    // Keeps the entity's own array object, not a copy, so later changes to either are seen by
	    // both.
	    this.paletteDataList = entityJointedMayBeNull.paletteDataList;
	    
	    if(this.paletteDataList == null)
	    {
	    	this.paletteDataList = new int[PALETTE_LISTS_SIZE][];
	    }else{
	    	for (int i = 0; i < this.paletteDataList.length; i++)
			{
	    		// A palette whose length is not PALETTE_DATA_LEN is set to null; a missing list is
	    		// replaced by PALETTE_LISTS_SIZE empty slots.
	    		if(this.paletteDataList[i] != null && this.paletteDataList[i].length != PALETTE_DATA_LEN)
	    			this.paletteDataList[i] = null;
			}
	    }
	}
	
	
	@Override
	protected void onDisassembledClient()
	{
		// Sets both values to fully open, so the client shows no opening animation right after
		// disassembly.
		this.openFront = 1.0F;
		this.openFrontPrev = 1.0F;
	}
	
	@Override
	public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt) 
	{
		super.onDataPacket(net, pkt);
		// After super has read the packet into paletteDataList, recomputes boFixedPaletteDataList
		// from it.
		JBCarvingDataUtil.fixPaletteByteOrder(this.paletteDataList, this.boFixedPaletteDataList);
	}
}
