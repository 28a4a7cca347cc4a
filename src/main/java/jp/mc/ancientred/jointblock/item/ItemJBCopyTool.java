/*
 * Provides one item with three variants chosen by damage value: palette, copy mold and flip mold.
 * Each variant acts on joint tiles through onItemUsedToJointBlock. The palette copies a Joint
 * Core's palette lists into the stack when sneaking or opens the palette GUI otherwise, and on
 * other joint tiles it steps the carving's palette index back or forward. The copy mold stores a
 * clone of a tile's carving array when sneaking and writes it back otherwise. The flip mold
 * mirrors the carving vertically when sneaking, or horizontally along an axis picked from the
 * tile's facing and the player's yaw. Carving and palette data sit under separate tags, and the
 * static helpers read them back.
 */
package jp.mc.ancientred.jointblock.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.carving.JBCarvingDataUtil;
import jp.mc.ancientred.jointblock.config.JBConfig;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJointCore;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.IIcon;
import net.minecraft.util.MathHelper;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

public class ItemJBCopyTool  extends Item implements ICeramicModItem {

    public static final String NBT_TAGNAME_CARVINGDATA = "jb:cdata";
    public static final String NBT_TAGNAME_PALETTEDATA = "jb:pdata";

    public static final int TYPE_PALETTE = 0;
    public static final int TYPE_COPYMOLD = 1;
    public static final int TYPE_FLIPMOLD = 2;

    /**
     * Indexed by damage value, so the order must match TYPE_PALETTE, TYPE_COPYMOLD and
     * TYPE_FLIPMOLD.
     */
    private String[] SUB_NAMES = { "palette" , "copymold" , "flipmold"};

    /**
     * Holds one slot per variant. The flip mold reuses the copy mold icon.
     */
    private IIcon itemIconPrivate[] = new IIcon[3];

    public ItemJBCopyTool() {
        func_77625_d(8);

        this.func_77656_e(0);
        this.func_77627_a(true);

    }

    @Override
    public void onItemUsedToJointBlock(ItemStack stack, EntityPlayer player, TileEntityJoint te )
    {
        // The palette GUI opens on both sides, but palette data and index changes run only when
        // field_72995_K is false.
        if( isPaletteTool(stack) )
        {
            if(te instanceof TileEntityJointCore)
            {
                if( player.func_70093_af() )
                {
                    if(!player.field_70170_p.field_72995_K)
                    {
                        copyPaletteDataFromTile( stack , (TileEntityJointCore)te);
                    }
                }else
                {
                    player.openGui(JBModContainer.instance,
                            JBModContainer.guiJointPaleteId,
                            player.field_70170_p,
                            te.field_145851_c,
                            te.field_145848_d,
                            te.field_145849_e);
                }
            }else
            {
                if(!player.field_70170_p.field_72995_K)
                {
                    if( player.func_70093_af() )
                    {
                        JBCarvingDataUtil.setPaletteIndexPrev(te.carvingData);
                    }else
                    {
                        JBCarvingDataUtil.setPaletteIndexNext(te.carvingData);
                    }

                    te.markUpdateThis();
                }
            }
        }


        // The mold branches run only server-side and only on tiles where isValidCarveable holds. A
        // palette stack matches neither mold test, so at most one variant acts per use.
        if( !player.field_70170_p.field_72995_K )
        {
            //carving tool functions
            if( te.isValidCarveable() )
            {
                if( isCopyMoldTool(stack) )
                {
                    if( player.func_70093_af() )
                    {
                        copyCarvingDataFromTile( stack , te);
                    }else
                    {
                        copyCarvingDataToTile( stack , te );
                    }
                }else if( isFlipMoldTool(stack) )
                {

                    if( player.func_70093_af() )
                    {
                        te.carvingData = JBCarvingDataUtil.flipCarveDataY(te.carvingData);
                        te.markUpdateThis();
                    }else
                    {
                        int facing = te.getJointFacing();
                        // Rounds the yaw to a quarter turn (0..3), then adds 2 mod 4 to face the
                        // opposite way. For example, yaw 90 gives floor(1.5)=1, then (1+2)%4=3,
                        // which gives playerOpposite 5; yaw 0 gives 2, which gives playerOpposite
                        // 2.
                        int yawDiv = ( ( MathHelper.func_76128_c( player.field_70177_z * 4F / 360F + 0.5D ) & 3 ) + 2 ) % 4;
                        // Maps the quarter to a direction number in the 2..5 range, so it can be
                        // compared with getJointFacing.
                        int playerOpposite = 3;
                        if(yawDiv == 0)
                        {
                            playerOpposite = 3;
                        }
                        if(yawDiv == 1)
                        {
                            playerOpposite = 4;
                        }
                        if(yawDiv == 2)
                        {
                            playerOpposite = 2;
                        }
                        if(yawDiv == 3)
                        {
                            playerOpposite = 5;
                        }

                        boolean flipX = false;

                        // The flip runs along X only when the player's opposite direction lies on
                        // the same pair as the tile's facing (2/3 or 4/5). Any other facing, such
                        // as 0 or 1, always flips along Z.
                        switch(facing)
                        {
                        case 2:
                        case 3:
                            flipX = (playerOpposite == 2 || playerOpposite == 3);
                            break;
                        case 4:
                        case 5:
                            flipX = (playerOpposite == 4 || playerOpposite == 5);
                            break;
                        default:
                            break;
                        }


                        if( flipX )
                        {
                            te.carvingData = JBCarvingDataUtil.flipCarveDataX(te.carvingData);
                        }else
                        {
                            te.carvingData = JBCarvingDataUtil.flipCarveDataZ(te.carvingData);
                        }

                        te.markUpdateThis();

                    }
                }
            }
        }
    }

    @Override
    public boolean doesSneakBypassUse(World world, int x, int y, int z, EntityPlayer player) {
        // Returning true lets block activation still run while sneaking, which is how the sneak
        // variants of each tool reach onItemUsedToJointBlock.
        return true;
    }

    private void copyCarvingDataFromTile(ItemStack stack, TileEntityJoint te )
    {
        // overwrite if has data
        if( !stack.func_77942_o() )
        {
            stack.func_77982_d(new NBTTagCompound());
        }

        NBTTagCompound tag = stack.func_77978_p();

        // Stores a clone so that later edits to the tile do not change the saved copy. This
        // overwrites any earlier carving copy.
        tag.func_74783_a( NBT_TAGNAME_CARVINGDATA, te.carvingData.clone());
    }

    /**
     * Does nothing when carving is disabled or the stack holds no carving data.
     */
    private void copyCarvingDataToTile(ItemStack stack, TileEntityJoint te )
    {
        if(!JBConfig.enableCarving) //no carving
        {
            return;
        }

        if( !stack.func_77942_o() || !stack.func_77978_p().func_74764_b( NBT_TAGNAME_CARVINGDATA ) )
        {
            return;
        }

        NBTTagCompound tag = stack.func_77978_p();

        // Cloned again so that several tiles pasted from one mold never share an array.
        te.carvingData = tag.func_74759_k( NBT_TAGNAME_CARVINGDATA ).clone();

        // Validity is tested with the pasted data already on the tile; if the test fails, the tile
        // ends up with no carving at all rather than the old one.
        if( !te.isValidCarveable() )
        {
            //erase carving data
            te.carvingData = null;
        }

        te.markUpdateThis();
    }

    public static boolean doesStackHavePaletteData(ItemStack stack)
    {
        if( !stack.func_77942_o() )
        {
            return false;
        }

        NBTTagCompound tag = stack.func_77978_p();

        return JBCarvingDataUtil.doesNBTHavePaletteData(ItemJBCopyTool.NBT_TAGNAME_PALETTEDATA, tag);
    }

    /*
     * copy paletteData for putting TileEntity
     */
    public static int[][] getPaletteData( ItemStack stack )
    {
        if( !stack.func_77942_o() )
        {
            return null;
        }

        NBTTagCompound tag = stack.func_77978_p();

        // Rows are filled from the stack's tag by JBCarvingDataUtil. Null is returned only when
        // the stack has no compound, so callers must still check doesStackHavePaletteData.
        int[][] paletteData = new int[TileEntityJointCore.PALETTE_LISTS_SIZE][];
        JBCarvingDataUtil.getPaletteDataFromNBT(paletteData,ItemJBCopyTool.NBT_TAGNAME_PALETTEDATA, tag);

        return paletteData;
    }

    public void copyPaletteDataFromTile( ItemStack stack, TileEntityJointCore teCore )
    {
        // overwrite if had data
        if( !stack.func_77942_o() )
        {
            stack.func_77982_d(new NBTTagCompound());
        }

        NBTTagCompound tag = stack.func_77978_p();

        // Writes the core's palette lists under the palette tag, replacing what was there. Carving
        // data on the same stack is left alone.
        JBCarvingDataUtil.setPaletteDataToNBT(teCore.paletteDataList, NBT_TAGNAME_PALETTEDATA, tag);
    }

    @Override
    public void func_77624_a(ItemStack itemStack, EntityPlayer player, List list,  boolean advanced) {
        NBTTagCompound nbttagcompound = itemStack.func_77978_p();
        if(nbttagcompound != null)
        {
            // Both kinds of stored data show the same tooltip line.
            if(nbttagcompound.func_74764_b(ItemJBCopyTool.NBT_TAGNAME_CARVINGDATA))
            {
                list.add(StatCollector.func_74837_a("jbInfo.hascopydata"));
            }else if(nbttagcompound.func_74764_b(ItemJBCopyTool.NBT_TAGNAME_PALETTEDATA))
            {
                list.add(StatCollector.func_74837_a("jbInfo.hascopydata"));
            }
        }
    }

    @Override
    public String func_77667_c(ItemStack itemStack)
    {
        int damage = itemStack.func_77960_j();
        // An out-of-range damage value falls back to the palette name, for example damage 5 gives
        // ".palette".
        if(damage < 0 || damage >= SUB_NAMES.length)
        {
            damage = 0;
        }

        return super.func_77658_a() + "." + SUB_NAMES[damage];
    }

    @Override
    public int func_77619_b() {
        return 0;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    @SideOnly(Side.CLIENT)
    public void func_150895_a(Item item, CreativeTabs tab, List list) {
        // Adds one creative stack per variant, with damage 0, 1 and 2.
        for(int i = 0;i < SUB_NAMES.length;i++)
        {
            list.add(new ItemStack(item,1,i) );
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IIcon func_77617_a(int damage) {

        if(damage < 0 || damage >= SUB_NAMES.length)
        {
            damage = 0;
        }

        return itemIconPrivate[damage];
    }


    @Override
    public int func_82790_a(ItemStack stack, int pass) {

        // Only the flip mold is tinted, which tells it apart from the copy mold that shares its
        // icon.
        if(stack.func_77960_j() == TYPE_FLIPMOLD)
        {
            return 16777028;//0xFFFF44
        }

        return super.func_82790_a(stack, pass);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_94581_a(IIconRegister iconRegister) {

        this.itemIconPrivate[TYPE_PALETTE] = iconRegister.func_94245_a("jointblock:jbpalette");
        this.itemIconPrivate[TYPE_COPYMOLD] = iconRegister.func_94245_a("jointblock:jbmold");
        this.itemIconPrivate[TYPE_FLIPMOLD] = this.itemIconPrivate[TYPE_COPYMOLD];
    }

    public static boolean isPaletteTool(ItemStack itemStack)
    {
        // The three tests are null-safe and check both the item and the damage value, so a stack
        // of a different item never matches.
        return itemStack != null && itemStack.func_77973_b() instanceof ItemJBCopyTool && itemStack.func_77960_j() == TYPE_PALETTE;
    }

    public static boolean isCopyMoldTool(ItemStack itemStack)
    {
        return itemStack != null && itemStack.func_77973_b() instanceof ItemJBCopyTool && itemStack.func_77960_j() == TYPE_COPYMOLD;
    }

    public static boolean isFlipMoldTool(ItemStack itemStack)
    {
        return itemStack != null && itemStack.func_77973_b() instanceof ItemJBCopyTool && itemStack.func_77960_j() == TYPE_FLIPMOLD;
    }
}
