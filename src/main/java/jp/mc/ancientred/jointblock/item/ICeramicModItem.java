package jp.mc.ancientred.jointblock.item;

import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * An item that works on a joint block when used on it (BlockJointBase calls this on both sides).
 */
public interface ICeramicModItem {
    public void onItemUsedToJointBlock(ItemStack stack, EntityPlayer player, TileEntityJoint te);
}
