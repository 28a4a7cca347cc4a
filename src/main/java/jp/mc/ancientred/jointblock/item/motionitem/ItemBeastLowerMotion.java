/*
 * Gives every joint that asks for its motion binder the one BeastLowerMotionBinder held in a
 * static field, so all stacks of this item share it; the constructor only passes a resource string
 * to func_111206_d.
 */
package jp.mc.ancientred.jointblock.item.motionitem;

import jp.mc.ancientred.jointblock.api.IJBMotionBinderItem;
import jp.mc.ancientred.jointblock.motion.BeastLowerMotionBinder;

import net.minecraft.item.Item;

/**
 * Motion item for four-legged walking (BeastLowerMotionBinder).
 */
public class ItemBeastLowerMotion extends Item implements IJBMotionBinderItem {
    private static final BeastLowerMotionBinder binder = new BeastLowerMotionBinder();

    public ItemBeastLowerMotion() {
        this.func_111206_d("jointblock:beastlwmotionitem");
    }

    @Override
    public IJBMotionBinder getMotionBinder() {
        return binder;
    }
}
