/*
 * Gives every joint that asks for its motion binder the one MachineMotionBinder held in a static
 * field, so all stacks of this item share it; the constructor only passes a resource string to
 * func_111206_d.
 */
package jp.mc.ancientred.jointblock.item.motionitem;

import jp.mc.ancientred.jointblock.api.IJBMotionBinderItem;
import jp.mc.ancientred.jointblock.motion.MachineMotionBinder;

import net.minecraft.item.Item;

/**
 * Motion item for wheels, rotors, hover and stabilizers (MachineMotionBinder).
 */
public class ItemMachineMotion extends Item implements IJBMotionBinderItem {
    private static final MachineMotionBinder binder = new MachineMotionBinder();

    public ItemMachineMotion() {
        this.func_111206_d("jointblock:machinemotionitem");
    }

    @Override
    public IJBMotionBinder getMotionBinder() {
        return binder;
    }
}
