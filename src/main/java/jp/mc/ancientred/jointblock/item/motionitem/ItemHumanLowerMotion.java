/*
 * Gives every joint that asks for its motion binder the one HumanLowerMotionBinder held in a
 * static field, so all stacks of this item share it; the constructor only passes a resource string
 * to func_111206_d.
 */
package jp.mc.ancientred.jointblock.item.motionitem;

import jp.mc.ancientred.jointblock.api.IJBMotionBinderItem;
import jp.mc.ancientred.jointblock.motion.HumanLowerMotionBinder;

import net.minecraft.item.Item;

/**
 * Motion item for human legs (HumanLowerMotionBinder).
 */
public class ItemHumanLowerMotion extends Item implements IJBMotionBinderItem {
    private static final HumanLowerMotionBinder binder = new HumanLowerMotionBinder();

    public ItemHumanLowerMotion() {
        this.func_111206_d("jointblock:humanlwmotionitem");
    }

    @Override
    public IJBMotionBinder getMotionBinder() {
        return binder;
    }
}
