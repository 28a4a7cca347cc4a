/*
 * Putty that adds one carving division to a joint tile on the server only. It consumes one item
 * unless the player is in creative mode.
 */
package jp.mc.ancientred.jointblock.item;

import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemCeramicPutty extends Item implements ICeramicModItem {

    // エンチャント不可
    public int func_77619_b() {
        return 0;
    }

    @Override
    public void onItemUsedToJointBlock(ItemStack itemStack, EntityPlayer player, TileEntityJoint te) {
        if (!te.func_145831_w().field_72995_K) {
            te.appendCarvingDivide();
            // 消費する
            if (!player.field_71075_bZ.field_75098_d) {
                --itemStack.field_77994_a;
            }
        }
    }

}
