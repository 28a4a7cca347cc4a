/*
 * Chisel whose server-side edit clears the hit carve box (value 0) on left-click, fills from the
 * hit side on right-click, and then takes one point of wear.
 */
package jp.mc.ancientred.jointblock.item;

import jp.mc.ancientred.jointblock.carving.JBCarvingDataUtil;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class ItemCeramicChisel extends AbstractCarvingToolItem {

    @Override
    public void processEditOnServer(ItemStack stack, EntityPlayer player, TileEntityJoint te, int boxIndex, int hitSide, boolean leftClick) {
        if (leftClick) {
            JBCarvingDataUtil.modifyCarveData(te, boxIndex, 0);
        } else {
            JBCarvingDataUtil.fillCarveData(te, boxIndex, hitSide);
        }
        stack.func_77972_a(1, player);
        // Takes one item off the stack only when the damage reading has gone below zero after the
        // wear.
        if (stack.func_77960_j() < 0) {
            stack.field_77994_a--;
        }
    }

}
