/*
 * Registers one shared dispenser behaviour for the disassemble ball item and the items of five
 * joint blocks. Each dispense splits one item off the stack and spawns an entity 0.7 blocks out
 * along the dispenser's facing. A disassemble ball is launched with a slight upward lift, and any
 * other item becomes an EntityJBPartsProjectile that carries the split item. The stack passed in
 * is returned to the dispenser.
 */
package jp.mc.ancientred.jointblock.item;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.entity.EntityDisassembleBall;
import jp.mc.ancientred.jointblock.entity.EntityJBPartsProjectile;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDispenser;
import net.minecraft.dispenser.BehaviorDefaultDispenseItem;
import net.minecraft.dispenser.IBlockSource;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;

/**
 * Dispenser behaviours: a disassemble ball is shot like a snowball, a joint block flies as an
 * EntityJBPartsProjectile that places it where it strikes.
 */
public class DispenseRegister {

    private static final BehaviorDefaultDispenseItem dispenseBehavior = new BehaviorDefaultDispenseItem() {
        @Override
        protected ItemStack func_82487_b(IBlockSource source, ItemStack stack) {
            World world = source.func_82618_k();
            EnumFacing facing = BlockDispenser.func_149937_b(source.func_82620_h());
            // The spawn point sits 0.7 blocks from the source position along the facing; for
            // example, facing +X gives source x + 0.7 with y and z unchanged.
            double x = source.func_82615_a() + 0.7D * facing.func_82601_c();
            double y = source.func_82617_b() + 0.7D * facing.func_96559_d();
            double z = source.func_82616_c() + 0.7D * facing.func_82599_e();
            ItemStack one = stack.func_77979_a(1);
            if (one.func_77973_b() == JBModContainer.DisassembleBallItem) {
                EntityDisassembleBall ball = new EntityDisassembleBall(world, x, y, z);
                // Adding 0.1 to the vertical direction makes even a horizontal shot climb a
                // little.
                ball.func_70186_c(facing.func_82601_c(), facing.func_96559_d() + 0.1F, facing.func_82599_e(), 1.1F, 6.0F);
                world.func_72838_d(ball);
            } else {
                EntityJBPartsProjectile parts = new EntityJBPartsProjectile(world, x, y, z, one);
                // The velocity is a fixed 0.5 along the facing axis, with none of the spread
                // arguments the ball gets.
                parts.field_70159_w = 0.5D * facing.func_82601_c();
                parts.field_70181_x = 0.5D * facing.func_96559_d();
                parts.field_70179_y = 0.5D * facing.func_82599_e();
                // Yaw along the flight, so the placed block faces back toward the dispenser.
                parts.field_70177_z = (float) Math.toDegrees(Math.atan2(-facing.func_82601_c(), facing.func_82599_e()));
                world.func_72838_d(parts);
            }
            // The dispenser keeps whatever is left after the split.
            return stack;
        }
    };

    public static void registerAllJBItems() {
        BlockDispenser.field_149943_a.func_82595_a(JBModContainer.DisassembleBallItem, dispenseBehavior);
        for (Block block : new Block[] { JBModContainer.JointCoreBlock, JBModContainer.JointSeatBlock,
                JBModContainer.JointNormalBlock, JBModContainer.JointRotatorBlock, JBModContainer.JointExtenderBlock }) {
            BlockDispenser.field_149943_a.func_82595_a(Item.func_150898_a(block), dispenseBehavior);
        }
    }
}
