package jp.mc.ancientred.jointblock.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import jp.mc.ancientred.jointblock.entity.EntitySeatPart;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * The mouse: damage 0..3 is its colour (blue, red, green, yellow). While its holder rides a seat,
 * a left or right click marks item action colour * 2 + (right ? 1 : 0) of that seat for this tick,
 * the order of EntryFormats.itemValueFormat that ItemMotionBinder reads.
 */
public class ItemJBMouse extends Item {
    private static final int[] COLORS = { 0x4444FF, 0xFF4444, 0x44FF44, 0xFFFF44 };

    public ItemJBMouse() {
        this.func_77627_a(true);
    }

    private static void useOnSeat(ItemStack stack, EntityLivingBase user, int act) {
        if (!user.field_70170_p.field_72995_K && user.field_70154_o instanceof EntitySeatPart) {
            ((EntitySeatPart) user.field_70154_o).isRiddenbyUsedItemList[(stack.func_77960_j() & 3) * 2 + act] = true;
        }
    }

    @Override
    public boolean onEntitySwing(EntityLivingBase entityLiving, ItemStack stack) {
        useOnSeat(stack, entityLiving, 0);
        return false;
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        useOnSeat(stack, player, 1);
        return stack;
    }

    @Override
    public int func_82790_a(ItemStack stack, int pass) {
        return COLORS[stack.func_77960_j() & 3];
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_150895_a(Item item, CreativeTabs tab, List list) {
        for (int i = 0; i < COLORS.length; i++) {
            list.add(new ItemStack(item, 1, i));
        }
    }
}
