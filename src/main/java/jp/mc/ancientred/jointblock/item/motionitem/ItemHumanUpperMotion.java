/*
 * Gives every joint that asks for its motion binder the one HumanUpperMotionBinder held in a
 * static field, so all stacks of this item share it; the constructor only passes a resource string
 * to func_111206_d.
 */
package jp.mc.ancientred.jointblock.item.motionitem;

import jp.mc.ancientred.jointblock.api.IJBMotionBinderItem;
import jp.mc.ancientred.jointblock.motion.HumanUpperMotionBinder;

import net.minecraft.item.Item;

/**
 * Motion item for a human upper body (HumanUpperMotionBinder).
 */
public class ItemHumanUpperMotion extends Item implements IJBMotionBinderItem {
    private static final HumanUpperMotionBinder binder = new HumanUpperMotionBinder();

    public ItemHumanUpperMotion() {
        this.func_111206_d("jointblock:humanupmotionitem");
    }

    @Override
    public IJBMotionBinder getMotionBinder() {
        return binder;
    }
}
