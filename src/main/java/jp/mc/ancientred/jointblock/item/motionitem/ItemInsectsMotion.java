/*
 * Gives every joint that asks for its motion binder the one InsectsMotionBinder held in a static
 * field, so all stacks of this item share it; the constructor only passes a resource string to
 * func_111206_d.
 */
package jp.mc.ancientred.jointblock.item.motionitem;

import jp.mc.ancientred.jointblock.api.IJBMotionBinderItem;
import jp.mc.ancientred.jointblock.motion.InsectsMotionBinder;

import net.minecraft.item.Item;

/**
 * Motion item for insect legs (InsectsMotionBinder).
 */
public class ItemInsectsMotion extends Item implements IJBMotionBinderItem {
    private static final InsectsMotionBinder binder = new InsectsMotionBinder();

    public ItemInsectsMotion() {
        this.func_111206_d("jointblock:insectsmotionitem");
    }

    @Override
    public IJBMotionBinder getMotionBinder() {
        return binder;
    }
}
