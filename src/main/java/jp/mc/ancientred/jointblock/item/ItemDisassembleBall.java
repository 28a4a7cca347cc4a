/*
 * Throwing the item lowers the stack by one on both sides unless the player's field_75098_d
 * capability is set, while only the side where field_72995_K is false spawns an
 * EntityDisassembleBall from the player.
 */
package jp.mc.ancientred.jointblock.item;

import jp.mc.ancientred.jointblock.entity.EntityDisassembleBall;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Thrown like a snowball; the ball starts disassembling a unit its thrower owns.
 */
public class ItemDisassembleBall extends Item {
    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        if (!player.field_71075_bZ.field_75098_d) {
            --stack.field_77994_a;
        }
        if (!world.field_72995_K) {
            world.func_72838_d(new EntityDisassembleBall(world, player));
        }
        return stack;
    }
}
