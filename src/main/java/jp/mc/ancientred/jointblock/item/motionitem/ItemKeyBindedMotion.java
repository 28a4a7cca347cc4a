package jp.mc.ancientred.jointblock.item.motionitem;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import jp.mc.ancientred.jointblock.api.IJBMotionBinderItem;
import jp.mc.ancientred.jointblock.motion.KeyMotionBinder;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.StatCollector;

/**
 * Motion item driven by the riders' bound keys (KeyMotionBinder).
 * Damage 0..3 is the seat (1..4) whose rider drives the joint; the item has subtypes, since
 * TileEntityJoint reads the damage only then.
 */
public class ItemKeyBindedMotion extends Item implements IJBMotionBinderItem {
    private static final KeyMotionBinder binder = new KeyMotionBinder();

    public ItemKeyBindedMotion() {
        this.func_77627_a(true);
        this.func_111206_d("jointblock:keyresmotionitem");
    }

    @Override
    public IJBMotionBinder getMotionBinder() {
        return binder;
    }

    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
        list.add(StatCollector.func_74838_a(KeyMotionBinder.seatNames[stack.func_77960_j() & 3]));
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_150895_a(Item item, CreativeTabs tab, List list) {
        for (int i = 0; i < KeyMotionBinder.seatNames.length; i++) {
            list.add(new ItemStack(item, 1, i));
        }
    }
}
