/*
 * Gives a stack a random nonzero long ID on first use, shows it Base64-encoded in the tooltip, and
 * lets a Joint Core take or clear that ID. setIFFTagToCore writes the ID to the core server-side,
 * and isStackIFFWithSameId compares a held stack with a core's stored ID.
 */
package jp.mc.ancientred.jointblock.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;
import java.util.Random;

import jp.mc.ancientred.jointblock.common.JBBase64Util;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJointCore;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class ItemJBIFFTag extends Item {

    private static final Random rand = new Random();
    public static final String NBT_TAGNAME_IFF_ID = "jb:iffhash";

    public ItemJBIFFTag() {
        this.func_77625_d(64);
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
    {
        if( !stack.func_77942_o() )
        {
            stack.func_77982_d(new NBTTagCompound());
        }

        NBTTagCompound tag = stack.func_77978_p();

        // The ID is assigned once. Later uses keep it, so every item in the stack, up to 64,
        // carries the same ID.
        if( !tag.func_74764_b(NBT_TAGNAME_IFF_ID))
        {
            // 0 means no tag, so never hand it out
            long id;
            // Draws again until the value is nonzero.
            do
            {
                id = rand.nextLong();
            }while( id == 0);

            tag.func_74772_a(NBT_TAGNAME_IFF_ID, id);
        }
        return stack;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack itemStack, EntityPlayer player, List list,  boolean advanced) {
        NBTTagCompound nbttagcompound = itemStack.func_77978_p();
        if(nbttagcompound != null && nbttagcompound.func_74764_b(NBT_TAGNAME_IFF_ID))
        {
            list.add(JBBase64Util.longToBasd64(nbttagcompound.func_74763_f(NBT_TAGNAME_IFF_ID) ));
        }
    }

    @Override
    public boolean doesSneakBypassUse(World world, int x, int y, int z, EntityPlayer player) {
        return true;
    }

    public static void setIFFTagToCore( ItemStack itemStack, TileEntityJointCore teJoint ,EntityPlayer entityPlayer )
    {
        if(!teJoint.func_145831_w().field_72995_K)
        {
            // Sneaking resets the core to 0 whatever the stack holds.
            if( entityPlayer.func_70093_af() ) // clear if player is sneaking
            {
                teJoint.iffTagId = 0L;
                teJoint.markUpdateThis();
            }else
            {
                // A stack without a compound leaves the core unchanged.
                if(itemStack.func_77942_o())
                {
                    NBTTagCompound tag = itemStack.func_77978_p();

                    long tagId = tag.func_74763_f(NBT_TAGNAME_IFF_ID);

                    // An update is marked only on a real change, so repeated use with the same tag
                    // does nothing.
                    if(teJoint.iffTagId != tagId)
                    {
                        teJoint.iffTagId = tagId;
                        teJoint.markUpdateThis();
                    }
                }
            }
        }
    }

    public static boolean isStackIFFWithSameId( ItemStack itemStack , long iffTagId)
    {
        if(itemStack == null)
        {
            return false;
        }
        if( !(itemStack.func_77973_b() instanceof ItemJBIFFTag) )
        {
            return false;
        }

        if( !itemStack.func_77942_o() )
        {
            return false;
        }

        // Reaches this point only for an IFF tag stack with a compound, and then compares the
        // stored long with the core's value directly.
        return itemStack.func_77978_p().func_74763_f(NBT_TAGNAME_IFF_ID) == iffTagId;
    }


}
