package jp.mc.ancientred.jointblock.item;

import jp.mc.ancientred.jointblock.block.BlockJointBase;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Unit parts: right-clicked on a unit-marked joint with an empty motion slot, one is installed and
 * the unit's motion item takes its place. The joint core counts them from the player's inventory.
 */
public class ItemUnitParts extends Item {
    @Override
    public boolean onItemUseFirst(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        TileEntityJoint te = BlockJointBase.getTileEntityJointerBase(world, x, y, z);
        if (world.field_72995_K || te == null || !te.isUnitMarked() || !te.deployUnitPartsIfAble()) {
            return false;
        }
        te.setUnitRelatedMotionItemStackIfPartsSet();
        te.markUpdateThis();
        if (!player.field_71075_bZ.field_75098_d) {
            --stack.field_77994_a;
        }
        return true;
    }
}
