/*
 * Keeps a pattern number from 1 to 7 on the stack and applies it to one carving box of a joint
 * tile on right click through processEditOnServer. Sneak-using the item in air cycles the number.
 * Each paint edit calls JBCarvingDataUtil.modifyCarveData and then func_77972_a with 1 and the
 * player.
 */
package jp.mc.ancientred.jointblock.item;

import jp.mc.ancientred.jointblock.carving.JBCarvingDataUtil;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class ItemPaintGun extends AbstractCarvingToolItem {

    private static final int PATTERN_NUM_MAX = 7;

    public static final String NBT_TAGNAME_PNUM = "jb:pnum";

    @Override
    public boolean onEntitySwing(EntityLivingBase entityLiving, ItemStack stack)
    {
        return true;
    }

    @Override
    public boolean doesSneakBypassUse(World world, int x, int y, int z, EntityPlayer player)
    {
        return true;
    }

    /*
     * cycle pattern number while sneaking
     */
    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
    {

        if(player.func_70093_af())
        {
            if( !stack.func_77942_o() )
            {
                stack.func_77982_d(new NBTTagCompound());
            }

            NBTTagCompound tag = stack.func_77978_p();

            byte patternNum;

            // Cycling trace: with no tag the number becomes 2; 1 becomes 2, 6 becomes 7, and 7
            // goes to 8 and wraps to 1. An out-of-range stored value such as 0 or 9 becomes 2.
            if (tag.func_74764_b(NBT_TAGNAME_PNUM))
            {
                patternNum = tag.func_74771_c(NBT_TAGNAME_PNUM);

                if( patternNum < 1 || patternNum > PATTERN_NUM_MAX )
                {
                    patternNum = 2;
                }else
                {
                    patternNum++;
                    if(patternNum > PATTERN_NUM_MAX || patternNum < 1)
                    {
                        patternNum = 1;
                    }
                }

            }else
            {
                // Starts at 2, because 1 is already what an untagged gun paints with.
                patternNum = 2;
            }

            tag.func_74774_a(NBT_TAGNAME_PNUM, patternNum);
        }

        return stack;
    }

    @Override
    public void processEditOnServer( ItemStack stack, EntityPlayer player , TileEntityJoint te, int boxIndex, int hitSide, boolean leftClick )
    {
        //set value
        if(!leftClick)
        {
            // Left clicks change nothing here, and only right clicks paint.
            byte patternNum;

            if( !stack.func_77942_o() )
            {
                // An untagged gun paints pattern 1, and a stored value outside 1..7 is also
                // treated as 1.
                patternNum = 1;
            }else
            {
                NBTTagCompound tag = stack.func_77978_p();
                patternNum = tag.func_74771_c(NBT_TAGNAME_PNUM);
                if( patternNum < 1 || patternNum > PATTERN_NUM_MAX )
                {
                    patternNum = 1;
                }

            }

            //paint/carving
            JBCarvingDataUtil.modifyCarveData( te , boxIndex , patternNum);

            stack.func_77972_a(1, player);

            if(stack.func_77960_j()  < 0)
            {
                stack.field_77994_a--;
            }


        }
    }

}
