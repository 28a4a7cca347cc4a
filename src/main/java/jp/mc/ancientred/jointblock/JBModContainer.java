/*
 * Brings the mod up through the FML lifecycle and holds its shared state in static fields. preInit
 * picks a side-specific proxy, loads config, then builds and registers every block and item, adds
 * ore dictionary names, puts everything in one creative tab and registers the proxy as GUI
 * handler. init registers event handlers, opens the network channel, then registers tile entities,
 * entities, recipes, rendering and the motion binder. postInit registers dispenser behaviour and
 * allowed model blocks, and serverLoad adds two commands on each server start. Every static block,
 * item, proxy and channel field is null until its phase runs, so any code reading them must run
 * later.
 */
package jp.mc.ancientred.jointblock;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.network.FMLEventChannel;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import jp.mc.ancientred.jointblock.block.BlockBlueprintBuilder;
import jp.mc.ancientred.jointblock.block.BlockJointCore;
import jp.mc.ancientred.jointblock.block.BlockJointExtender;
import jp.mc.ancientred.jointblock.block.BlockJointNormal;
import jp.mc.ancientred.jointblock.block.BlockJointRotator;
import jp.mc.ancientred.jointblock.block.BlockJointSeat;
import jp.mc.ancientred.jointblock.block.ModelBlockRegister;
import jp.mc.ancientred.jointblock.command.CommandChangeMode;
import jp.mc.ancientred.jointblock.command.CommandSpeedWorld;
import jp.mc.ancientred.jointblock.common.CommonForgeEventHandler;
import jp.mc.ancientred.jointblock.common.CommonProxy;
import jp.mc.ancientred.jointblock.common.CommonProxyClient;
import jp.mc.ancientred.jointblock.common.CommonProxyServer;
import jp.mc.ancientred.jointblock.config.JBConfig;
import jp.mc.ancientred.jointblock.entity.EntityDisassembleBall;
import jp.mc.ancientred.jointblock.entity.EntityJBPartsProjectile;
import jp.mc.ancientred.jointblock.entity.EntityJointed;
import jp.mc.ancientred.jointblock.item.DispenseRegister;
import jp.mc.ancientred.jointblock.item.ItemCeramicChisel;
import jp.mc.ancientred.jointblock.item.ItemCeramicPutty;
import jp.mc.ancientred.jointblock.item.ItemDisassembleBall;
import jp.mc.ancientred.jointblock.item.ItemFacingJointBlock;
import jp.mc.ancientred.jointblock.item.ItemJBBlueprint;
import jp.mc.ancientred.jointblock.item.ItemJBController;
import jp.mc.ancientred.jointblock.item.ItemJBCopyTool;
import jp.mc.ancientred.jointblock.item.ItemJBIFFTag;
import jp.mc.ancientred.jointblock.item.ItemJBMouse;
import jp.mc.ancientred.jointblock.item.ItemPaintGun;
import jp.mc.ancientred.jointblock.item.ItemTurnWrench;
import jp.mc.ancientred.jointblock.item.ItemUnitParts;
import jp.mc.ancientred.jointblock.item.motionitem.ItemBeastLowerMotion;
import jp.mc.ancientred.jointblock.item.motionitem.ItemHumanLowerMotion;
import jp.mc.ancientred.jointblock.item.motionitem.ItemHumanUpperMotion;
import jp.mc.ancientred.jointblock.item.motionitem.ItemInsectsMotion;
import jp.mc.ancientred.jointblock.item.motionitem.ItemItemBindedMotion;
import jp.mc.ancientred.jointblock.item.motionitem.ItemKeyBindedMotion;
import jp.mc.ancientred.jointblock.item.motionitem.ItemMachineMotion;
import jp.mc.ancientred.jointblock.item.recipe.RecipeCopyTool;
import jp.mc.ancientred.jointblock.item.recipe.RecipeIFFTagCopy;
import jp.mc.ancientred.jointblock.motion.BasicMotionBinder;
import jp.mc.ancientred.jointblock.tileentity.TileEntityBlueprintBuilder;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJointCore;
import jp.mc.ancientred.jointblock.unit.UnitBiped;
import jp.mc.ancientred.jointblock.unit.UnitHovercraft;
import jp.mc.ancientred.jointblock.unit.UnitRotorcraft;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.oredict.OreDictionary;

@Mod(modid = "modJ_JointBlock", name = "JointBlock", version = "0.2.0", useMetadata = true, guiFactory = "jp.mc.ancientred.jointblock.config.JBConfigGuiFactory")
public class JBModContainer {

    /**
     * FML fills this field by matching the id to the modid above.
     */
    @Mod.Instance("modJ_JointBlock")
    public static JBModContainer instance;

    /**
     * Assigned once at the start of preInit by side. It also serves as the GUI handler and
     * supplies the network and render registration calls in init.
     */
    public static CommonProxy proxy;

    /**
     * Stays null through preInit; init assigns it from the channel name below.
     */
    public static FMLEventChannel channel;

    public static final String networkChannelName = "JointBlock";
    /**
     * The type codes are even numbers stepping by two from 10 to 30. A new type needs a value not
     * already in this list.
     */
    public static final int PACKET_TYPE_GUIACT = 10;
    public static final int PACKET_TYPE_SEAT_OP = 12;
    public static final int PACKET_TYPE_JOINTUPDATE = 14;
    public static final int PACKET_TYPE_HEIGHT_CHANGE = 16;
    public static final int PACKET_TYPE_JOINTDISASSEMBLE = 18; 
    public static final int PACKET_TYPE_UNAMECHANGED = 20; 
    public static final int PACKET_TYPE_JOINTREINIT = 22; 
    public static final int PACKET_TYPE_SETTINGS_SYNC = 24; 
    public static final int PACKET_TYPE_CARVING_ACT = 26;
    public static final int PACKET_TYPE_PALETTE_GUIACT = 28;
    public static final int PACKET_TYPE_IMPORT_DATA = 30;
    
    /**
     * These subtype values (150, 160, 170) lie well outside the 10–30 range of the type codes
     * above.
     */
    public static final int PACKET_SUBTYPE_IMPORT_CARVING_DATA = 150;
    public static final int PACKET_SUBTYPE_IMPORT_PALETTE_DATA = 160;
    public static final int PACKET_SUBTYPE_IMPORT_ASSEMBLE_DATA = 170;

    /**
     * Every item field is assigned in preInit and read afterwards by setMyCreativeTabs, addRecipie
     * and the ore dictionary calls. Reading one before preInit gives null.
     */
    public static Item JBControllerItem;
    public static Item JBMouseItem;
    public static Item DisassembleBallItem;
    public static Item TurnWrenchItem;
    public static Item UnitPartsItem;
    public static Item KeyBindedMotionItem;
    public static Item ItemBindedMotionItem;
    public static Item HumanUpperMotionItem;
    public static Item HumanLowerMotionItem;
    public static Item BeastLowerMotionItem;
    public static Item InsectsMotionItem;
    public static Item MachineMotionItem;
    public static Item CeramicPuttyItem;
    public static Item CeramicChiselItem;
    public static Item PaintGunItem;
    public static Item CopyToolItem;
    public static Item JBIFFTagItem;
    public static Item BluePrintItem;

    /**
     * Assigned in preInit before any item. The ore dictionary and creative tab code dereferences
     * them.
     */
    public static Block JointCoreBlock;
    public static Block JointRotatorBlock;
    public static Block JointExtenderBlock;
    public static Block JointNormalBlock;
    public static Block JointSeatBlock;
    public static Block BlueprintBuilderBlock;
    
    /**
     * Four consecutive ids, 4596 to 4599. They are public and not final, so other code can
     * reassign them.
     */
    public static int guiJointBlockId = 4596;
    public static int guiJointCoreId = 4597;
    public static int guiJointPaleteId = 4598;
    public static int guiBlueprintBuilderId = 4599;

    /**
     * The tab is created while the class loads, when JointNormalBlock is still null. The override
     * below reads that field only when it is called, so it works as long as nothing calls it
     * before preInit assigns the block.
     */
    public static CreativeTabs jointBlockTab = new CreativeTabs(CreativeTabs.getNextID(), "jointblock"){
        @Override
        public Item func_78016_d() {
            return Item.func_150898_a(JointNormalBlock);
        }
    };

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event)
    {
    	// This must come first. registerGuiHandler at the end of preInit and the proxy calls in
    	// init all use this field.
    	proxy = FMLCommonHandler.instance().getSide().isClient() ? new CommonProxyClient() : new CommonProxyServer();

    	// Runs before any block or item is built, so whatever the config sets is already in place
    	// for the constructors below.
    	JBConfig.loadConfig(event);
    	
    	// Each chained call returns the block, so the fully set-up object is what gets stored and
    	// registered. Here the block is registered with ItemFacingJointBlock as its item class and
    	// "joint_core" as its registry name.
    	JointCoreBlock = new BlockJointCore()
    		.func_149658_d("jointblock:jointcore")
    		.func_149663_c("joint_core");
    	GameRegistry.registerBlock(JointCoreBlock, ItemFacingJointBlock.class, "joint_core");

	    JointSeatBlock = new BlockJointSeat()
	    	.func_149658_d("jointblock:jointseat")
	    	.func_149663_c("joint_seat");
	    GameRegistry.registerBlock(JointSeatBlock, ItemFacingJointBlock.class, "joint_seat");
	    
	    JointNormalBlock = new BlockJointNormal()
	    	.func_149658_d("jointblock:jointnormal")
	    	.func_149663_c("joint_normal");
	    GameRegistry.registerBlock(JointNormalBlock, ItemFacingJointBlock.class, "joint_normal");
	    
	    // The first chained call gets the same "jointblock:jointnormal" string as the normal block
	    // above, not a rotator-specific one.
	    JointRotatorBlock = new BlockJointRotator()
	    	.func_149658_d("jointblock:jointnormal")
        	.func_149663_c("joint_rotator");
	    GameRegistry.registerBlock(JointRotatorBlock, ItemFacingJointBlock.class, "joint_rotator");
	    
	    JointExtenderBlock = new BlockJointExtender()
	    	.func_149658_d("jointblock:jointextender")
	    	.func_149663_c("joint_extender");
	    GameRegistry.registerBlock(JointExtenderBlock, ItemFacingJointBlock.class, "joint_extender");
	    
	    BlueprintBuilderBlock = new BlockBlueprintBuilder()
	    	.func_149658_d("jointblock:bpbuilder")
	    	.func_149663_c("blueprintbuilder");
	    // The two-argument overload is used here. The blueprint builder therefore gets the default
	    // item block instead of ItemFacingJointBlock, and it gets no ore dictionary entry below.
	    GameRegistry.registerBlock(BlueprintBuilderBlock, "blueprintbuilder");
        
	    // Only metadata 0 of each joint block goes into the ore dictionary.
	    OreDictionary.registerOre("blockJointCore", new ItemStack(JointCoreBlock, 1, 0));
	    OreDictionary.registerOre("blockJointSeat", new ItemStack(JointSeatBlock, 1, 0));
	    OreDictionary.registerOre("blockJointNormal", new ItemStack(JointNormalBlock, 1, 0));
	    OreDictionary.registerOre("blockJointRotator", new ItemStack(JointRotatorBlock, 1, 0));
	    OreDictionary.registerOre("blockJointExtender", new ItemStack(JointExtenderBlock, 1, 0));
	    
        // Items follow the same pattern as the blocks: build, chain calls that return the item,
        // then register under a registry name. Changing that name changes the key under which the
        // item is registered.
        JBControllerItem = new ItemJBController()
        	.func_77655_b("jbcontroller")
        	.func_111206_d("jointblock:jbcon");
        GameRegistry.registerItem(JBControllerItem, "jbcontroller");
        
    	JBMouseItem = new ItemJBMouse()
    		.func_77655_b("jbmouse")
    		.func_111206_d("jointblock:jbmouse");
        GameRegistry.registerItem(JBMouseItem, "jbmouse");
        
    	DisassembleBallItem = new ItemDisassembleBall()
    		.func_77655_b("disassembleball")
    		.func_111206_d("jointblock:daball");
        GameRegistry.registerItem(DisassembleBallItem, "disassembleball");
        
    	// The turn wrench gets only the first chained call, unlike the items around it.
    	TurnWrenchItem = new ItemTurnWrench()
    		.func_77655_b("turnwrench");
        GameRegistry.registerItem(TurnWrenchItem, "turnwrench");
        
    	UnitPartsItem = new ItemUnitParts()
    		.func_77655_b("unitparts")
    		.func_111206_d("jointblock:unitparts");
        GameRegistry.registerItem(UnitPartsItem, "unitparts");
        
    	// The seven motion items are each given a single chained call before registration.
    	KeyBindedMotionItem = new ItemKeyBindedMotion()
    		.func_77655_b("keyresmotionitem");
    	GameRegistry.registerItem(KeyBindedMotionItem, "keyresmotionitem");
    	ItemBindedMotionItem = new ItemItemBindedMotion()
    		.func_77655_b("itemresmotionitem");
    	GameRegistry.registerItem(ItemBindedMotionItem, "itemresmotionitem");
    	HumanUpperMotionItem = new ItemHumanUpperMotion()
    		.func_77655_b("humanupmotionitem");
    	GameRegistry.registerItem(HumanUpperMotionItem, "humanupmotionitem");
    	HumanLowerMotionItem = new ItemHumanLowerMotion()
    		.func_77655_b("humanlwmotionitem");
    	GameRegistry.registerItem(HumanLowerMotionItem, "humanlwmotionitem");
    	BeastLowerMotionItem = new ItemBeastLowerMotion()
    		.func_77655_b("beastlwmotionitem");
    	GameRegistry.registerItem(BeastLowerMotionItem, "beastlwmotionitem");
    	InsectsMotionItem = new ItemInsectsMotion()
    		.func_77655_b("insectsmotionitem");
    	GameRegistry.registerItem(InsectsMotionItem, "insectsmotionitem");
    	MachineMotionItem = new ItemMachineMotion()
    		.func_77655_b("machinemotionitem");
    	GameRegistry.registerItem(MachineMotionItem, "machinemotionitem");

    	// ユニットの種類。idはセーブデータに残るので変えない
    	new UnitBiped(1);
    	// Each unit constructor's result is discarded. Only the id passed in matters here.
    	new UnitRotorcraft(2);
    	new UnitHovercraft(3);
    	
    	CeramicPuttyItem = new ItemCeramicPutty()
    		.func_77655_b("ceramicputty")
    		.func_111206_d("jointblock:ceramic_putty");
    	GameRegistry.registerItem(CeramicPuttyItem, "ceramicputty");
    	CeramicChiselItem = new ItemCeramicChisel()
    		.func_77655_b("ceramicchisel")
    		.func_111206_d("jointblock:ceramic_chisel");
    	GameRegistry.registerItem(CeramicChiselItem, "ceramicchisel");
    	
    	PaintGunItem = new ItemPaintGun()
    		.func_77655_b("paintgun")
    		.func_111206_d("jointblock:paintgun");
    	GameRegistry.registerItem(PaintGunItem, "paintgun");
    	
    	CopyToolItem = new ItemJBCopyTool()
    		.func_77655_b("jbcopytool")
    		.func_111206_d("jointblock:jbpalette");
    	GameRegistry.registerItem(CopyToolItem, "jbcopytool");
    	
    	JBIFFTagItem = new ItemJBIFFTag()
    		.func_77655_b("jbifftag")
    		.func_111206_d("jointblock:jbiff");
    	GameRegistry.registerItem(JBIFFTagItem, "jbifftag");
    	
    	BluePrintItem = new ItemJBBlueprint()
    		.func_77655_b("jbblueprint")
    		.func_111206_d("jointblock:jbblueprint");
    	GameRegistry.registerItem(BluePrintItem, "jbblueprint");

	    OreDictionary.registerOre("jbController", new ItemStack(JBControllerItem, 1, 0));

	    // Metadata 0 to 3 are registered under names numbered 1 to 4. For example, i = 0 registers
	    // metadata 0 as "jbMouseColor1", and i = 3 registers metadata 3 as "jbMouseColor4".
	    for(int i = 0; i < 4; i++)
	    	OreDictionary.registerOre("jbMouseColor" + (i + 1), new ItemStack(JBMouseItem, 1, i));

	    OreDictionary.registerOre("disassembleball", new ItemStack(DisassembleBallItem, 1, 0));
	    OreDictionary.registerOre("unitParts", new ItemStack(UnitPartsItem, 1, 0));

	    // The same 0-to-3 metadata, 1-to-4 name shift applies here, giving "keyMotionSeat1"
	    // through "keyMotionSeat4".
	    for(int i = 0; i < 4; i++)
	    	OreDictionary.registerOre("keyMotionSeat" + (i + 1), new ItemStack(KeyBindedMotionItem, 1, i));

	    // Same scheme again, giving "itemMotionSeat1" through "itemMotionSeat4".
	    for(int i = 0; i < 4; i++)
	    	OreDictionary.registerOre("itemMotionSeat" + (i + 1), new ItemStack(ItemBindedMotionItem, 1, i));

	    OreDictionary.registerOre("humanUpperMotion", new ItemStack(HumanUpperMotionItem, 1, 0));
	    OreDictionary.registerOre("humanLowerMotion", new ItemStack(HumanLowerMotionItem, 1, 0));
	    OreDictionary.registerOre("beastMotion", new ItemStack(BeastLowerMotionItem, 1, 0));
	    OreDictionary.registerOre("insectsMotion", new ItemStack(InsectsMotionItem, 1, 0));
	    OreDictionary.registerOre("machineMotion", new ItemStack(MachineMotionItem, 1, 0));

	    // This has to follow every block and item assignment above, since the method dereferences
	    // all 24 fields. Calling it earlier throws a NullPointerException.
	    setMyCreativeTabs();

	    // Depends on proxy having been set at the start of preInit. Passing this registers the
	    // handler for this mod instance.
	    NetworkRegistry.INSTANCE.registerGuiHandler(this, proxy);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event)
    {	
		// One handler instance goes on both the Forge bus and the FML bus. Events from either bus
		// reach the same object and share its fields.
		CommonForgeEventHandler forgeEventHandler = new CommonForgeEventHandler();
		MinecraftForge.EVENT_BUS.register(forgeEventHandler);
		FMLCommonHandler.instance().bus().register(forgeEventHandler);

	    // Assigned before proxy.registerNetworkHandler runs on the next line. Reordering the two
	    // would leave the channel null at that point.
	    channel = NetworkRegistry.INSTANCE.newEventDrivenChannel(networkChannelName);
	    proxy.registerNetworkHandler();

	    // These string ids are what FML records for each tile entity class. Keep them stable once
	    // worlds have been saved with them.
	    GameRegistry.registerTileEntity(TileEntityJoint.class, "TileEntityJoint");
	    GameRegistry.registerTileEntity(TileEntityJointCore.class, "TileEntityJointCore");
	    GameRegistry.registerTileEntity(TileEntityBlueprintBuilder.class, "TileEntityBlueprintBuilder");

	    // Entity ids 531 to 533 are local to this mod. The following arguments are tracking range
	    // (64 for the jointed entity, 40 for the two projectiles), update frequency 1, and
	    // velocity updates enabled.
	    EntityRegistry.registerModEntity(EntityJointed.class, "EntityJointed", 531, this, 64, 1, true);
	    EntityRegistry.registerModEntity(EntityDisassembleBall.class, "EntityDisassembleBall", 532, this, 40, 1, true);
	    EntityRegistry.registerModEntity(EntityJBPartsProjectile.class, "EntityJBPartsProjectile", 533, this, 40, 1, true);

		// Runs in init, after preInit has created every item the recipes reference.
		addRecipie();

		proxy.registerRenderHelper();
		
		// The shared binder instance is replaced on each init call and is set last, after recipes
		// and rendering.
		BasicMotionBinder.instance = new BasicMotionBinder();
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event)
    {
    	// Both registrations run in postInit, after every other mod's init phase, so they can see
    	// blocks and items registered elsewhere.
    	DispenseRegister.registerAllJBItems();
    	ModelBlockRegister.registerAllowedModelBlocks();
    }

    /**
     * Registers crafting recipes. Most are shapeless one-ingredient recipes that either turn an
     * item into itself (a reset) or step its metadata through a cycle.
     */
    private void addRecipie()
    {
		//controller reset
		GameRegistry.addShapelessRecipe(new ItemStack(JBControllerItem, 1, 0),
				new Object[] {
			new ItemStack(JBControllerItem, 1, 0),
		});
		//mouse color variation
		GameRegistry.addShapelessRecipe(new ItemStack(JBMouseItem, 1, 1),
				new Object[] {
			new ItemStack(JBMouseItem, 1, 0),
		});
		GameRegistry.addShapelessRecipe(new ItemStack(JBMouseItem, 1, 2),
				new Object[] {
			new ItemStack(JBMouseItem, 1, 1),
		});
		GameRegistry.addShapelessRecipe(new ItemStack(JBMouseItem, 1, 3),
				new Object[] {
			new ItemStack(JBMouseItem, 1, 2),
		});
		GameRegistry.addShapelessRecipe(new ItemStack(JBMouseItem, 1, 0),
				new Object[] {
			new ItemStack(JBMouseItem, 1, 3),
		});
		//keybinded variation
		GameRegistry.addShapelessRecipe(new ItemStack(KeyBindedMotionItem, 1, 1),
				new Object[] {
			new ItemStack(KeyBindedMotionItem, 1, 0),
		});
		GameRegistry.addShapelessRecipe(new ItemStack(KeyBindedMotionItem, 1, 2),
				new Object[] {
			new ItemStack(KeyBindedMotionItem, 1, 1),
		});
		GameRegistry.addShapelessRecipe(new ItemStack(KeyBindedMotionItem, 1, 3),
				new Object[] {
			new ItemStack(KeyBindedMotionItem, 1, 2),
		});
		GameRegistry.addShapelessRecipe(new ItemStack(KeyBindedMotionItem, 1, 0),
				new Object[] {
			new ItemStack(KeyBindedMotionItem, 1, 3),
		});
		//itembinded variation
		GameRegistry.addShapelessRecipe(new ItemStack(ItemBindedMotionItem, 1, 1),
				new Object[] {
			new ItemStack(ItemBindedMotionItem, 1, 0),
		});
		GameRegistry.addShapelessRecipe(new ItemStack(ItemBindedMotionItem, 1, 2),
				new Object[] {
			new ItemStack(ItemBindedMotionItem, 1, 1),
		});
		GameRegistry.addShapelessRecipe(new ItemStack(ItemBindedMotionItem, 1, 3),
				new Object[] {
			new ItemStack(ItemBindedMotionItem, 1, 2),
		});
		GameRegistry.addShapelessRecipe(new ItemStack(ItemBindedMotionItem, 1, 0),
				new Object[] {
			new ItemStack(ItemBindedMotionItem, 1, 3),
		});
		// wrench shaft rev
		GameRegistry.addShapelessRecipe(new ItemStack(TurnWrenchItem, 1, 0),
				new Object[] {
			new ItemStack(TurnWrenchItem, 1, 1),
		});
		GameRegistry.addShapelessRecipe(new ItemStack(TurnWrenchItem, 1, 1),
				new Object[] {
			new ItemStack(TurnWrenchItem, 1, 0),
		});
		//clean palatte
		GameRegistry.addShapelessRecipe(new ItemStack(CopyToolItem, 1, 0),
				new Object[] {
			new ItemStack(CopyToolItem, 1, 0),
		});
		GameRegistry.addShapelessRecipe(new ItemStack(CopyToolItem, 1, 1),
				new Object[] {
			new ItemStack(CopyToolItem, 1, 1),
		});
		// Custom recipe objects, one per copy tool metadata value 0 and 1, added alongside the
		// shapeless ones.
		GameRegistry.addRecipe(RecipeCopyTool.create(0));
		GameRegistry.addRecipe(RecipeCopyTool.create(1));
		//IFF tag reset
		GameRegistry.addShapelessRecipe(new ItemStack(JBIFFTagItem),
				new Object[] {
			new ItemStack(JBIFFTagItem)
		});
		//IFF color copy
		GameRegistry.addRecipe(RecipeIFFTagCopy.create());
    }

    /**
     * Puts all 18 items and 6 blocks into the mod's own tab. Adding a new item or block means
     * adding it here too, after it has been assigned.
     */
    private void setMyCreativeTabs()
    {
    	JBControllerItem.func_77637_a(jointBlockTab);
    	JBMouseItem.func_77637_a(jointBlockTab);
    	DisassembleBallItem.func_77637_a(jointBlockTab);
    	TurnWrenchItem.func_77637_a(jointBlockTab);
    	UnitPartsItem.func_77637_a(jointBlockTab);
    	KeyBindedMotionItem.func_77637_a(jointBlockTab);
    	ItemBindedMotionItem.func_77637_a(jointBlockTab);
    	HumanUpperMotionItem.func_77637_a(jointBlockTab);
    	HumanLowerMotionItem.func_77637_a(jointBlockTab);
    	BeastLowerMotionItem.func_77637_a(jointBlockTab);
    	InsectsMotionItem.func_77637_a(jointBlockTab);
    	MachineMotionItem.func_77637_a(jointBlockTab);
    	CeramicPuttyItem.func_77637_a(jointBlockTab);
    	CeramicChiselItem.func_77637_a(jointBlockTab);
    	PaintGunItem.func_77637_a(jointBlockTab);
    	CopyToolItem.func_77637_a(jointBlockTab);
    	JBIFFTagItem.func_77637_a(jointBlockTab);
    	BluePrintItem.func_77637_a(jointBlockTab);

    	JointCoreBlock.func_149647_a(jointBlockTab);
    	JointSeatBlock.func_149647_a(jointBlockTab);
    	JointNormalBlock.func_149647_a(jointBlockTab);
    	JointRotatorBlock.func_149647_a(jointBlockTab);
    	JointExtenderBlock.func_149647_a(jointBlockTab);
    	BlueprintBuilderBlock.func_149647_a(jointBlockTab);
    }

    /**
     * FMLServerStartingEvent fires on each server start, including every single-player world load,
     * so these commands are registered anew each time.
     */
    @Mod.EventHandler
    public void serverLoad(FMLServerStartingEvent event) {
        event.registerServerCommand(new CommandSpeedWorld());
        event.registerServerCommand(new CommandChangeMode());
    }
}
