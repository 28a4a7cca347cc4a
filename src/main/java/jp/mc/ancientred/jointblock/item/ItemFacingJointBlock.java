/*
 * Places joint blocks whose facing comes from the entity's yaw, then links them to neighbouring
 * joint tiles. tryPlaceJointBlockAt picks the target cell, rejects placements an extender cannot
 * accept, works out a metadata facing and calls placeBlockAt. placeBlockAt sets the block and
 * chooses the new tile's connect side, either from the clicked neighbour or from the first usable
 * neighbour. Core blocks and sneaking placements instead turn every adjacent joint tile toward the
 * new block.
 */
package jp.mc.ancientred.jointblock.item;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.block.BlockJointBase;
import jp.mc.ancientred.jointblock.common.JBCommonUtil;
import jp.mc.ancientred.jointblock.common.JBRotationUtil;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public class ItemFacingJointBlock extends ItemBlock {

    public ItemFacingJointBlock(Block block) {
        super(block);
    }

    /**
     * Player placement goes through the entity-based method, which accepts any Entity as the
     * placer.
     */
    public boolean func_77648_a(ItemStack itemStack, EntityPlayer player, World world, int parX, int parY, int parZ, int side, float hitX, float hitY, float hitZ) {
        return tryPlaceJointBlockAt(itemStack, player, world, parX, parY, parZ, side, hitX, hitY, hitZ);
    }

    // 設置可能な場所ならtrue
    public boolean tryPlaceJointBlockAt(ItemStack itemStack, Entity entity, World world, int parX, int parY, int parZ, int side, float hitX, float hitY, float hitZ) {
        Block block = world.func_147439_a(parX, parY, parZ);

        // A snow layer whose low three metadata bits are 0 is replaced in place, as if clicked
        // from the top. Vines, tall grass, dead bushes and replaceable blocks are also replaced in
        // place. Any other block moves the target one cell along the clicked side.
        if ((block == Blocks.field_150431_aC) && ((world.func_72805_g(parX, parY, parZ) & 7) < 1)) {
            side = 1;
        } else if ((block != Blocks.field_150395_bd) && (block != Blocks.field_150329_H) && (block != Blocks.field_150330_I) && !block.isReplaceable(world, parX, parY, parZ)) {
            // Sides 0 to 5 step -Y, +Y, -Z, +Z, -X and +X. For example, side 1 clicked at y 64
            // targets y 65.
            if (side == 0) {
                parY--;
            }

            if (side == 1) {
                parY++;
            }

            if (side == 2) {
                parZ--;
            }

            if (side == 3) {
                parZ++;
            }

            if (side == 4) {
                parX--;
            }

            if (side == 5) {
                parX++;
            }
        }

        // An empty stack places nothing, and a solid block cannot go at y 255.
        if (itemStack.field_77994_a == 0) {
            return false;
        } else if ((parY == 255) && this.field_150939_a.func_149688_o().func_76220_a()) {
            return false;
        } else if (world.func_147472_a(this.field_150939_a, parX, parY, parZ, false, side, entity, itemStack)) {
            // Unless a core is being placed or the entity sneaks, the joint behind the clicked
            // face is checked. An extender there only accepts blocks along its connectable axis.
            // For example, a connectable side of 2 accepts clicks on side 2 or side 3.
            if ((this.field_150939_a != JBModContainer.JointCoreBlock) && !entity.func_70093_af()) {
                TileEntityJoint te = getSideNeighbourTe(world, parX, parY, parZ, ForgeDirection.OPPOSITES[side]);
                if ((te != null) && (te.getJointType() == IJBConsts.JOINT_TYPE_EXTENDER)) {
                    if (!((side == te.getConnectableExtenderSide()) || (side == ForgeDirection.OPPOSITES[te.getConnectableExtenderSide()]))) {
                        return false;
                    }
                }
            }
            int meta = 3; // onBlockPlacedの引数をセットする（ブロックをどの向きで置くか）
            // Yaw is cut into quarters and shifted by two before being mapped to a horizontal
            // facing. For example, yaw 90 gives floor(1 + 0.5) = 1, then &3 gives 1, then (1 + 2)
            // % 4 gives 3, which becomes meta 5.
            int playerfacing = ((MathHelper.func_76128_c(entity.field_70177_z * 4.0F / 360.0F + 0.5D) & 3) + 2) % 4;
            if (playerfacing == 0) {
                meta = 3;
            }
            if (playerfacing == 1) {
                meta = 4;
            }
            if (playerfacing == 2) {
                meta = 2;
            }
            if (playerfacing == 3) {
                meta = 5;
            }
            // The block may adjust the facing meta before it is stored.
            int placedMeta = this.field_150939_a.func_149660_a(world, parX, parY, parZ, side, hitX, hitY, hitZ, meta);

            // The sound plays and one item is used only when the block was actually set. Either
            // way the method returns true, because the placement was allowed.
            if (placeBlockAt(itemStack, entity, world, parX, parY, parZ, side, hitX, hitY, hitZ, placedMeta)) {
                world.func_72908_a(parX + 0.5F, parY + 0.5F, parZ + 0.5F, this.field_150939_a.field_149762_H.func_150496_b(), (this.field_150939_a.field_149762_H.func_150497_c() + 1.0F) / 2.0F, this.field_150939_a.field_149762_H.func_150494_d() * 0.8F);
                --itemStack.field_77994_a;
            }

            return true;
        } else {
            return false;
        }
    }

    public boolean placeBlockAt(ItemStack stack, Entity entity, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int metadata) {
        // Flag 3 both triggers a block update and sends the change to clients. If the set fails,
        // none of the setup below runs.
        if (!world.func_147465_d(x, y, z, this.field_150939_a, metadata, 3)) {
            return false;
        } else {
            // Tile setup and neighbour wiring run only when the cell now holds this block.
            if (world.func_147439_a(x, y, z) == this.field_150939_a) {
                TileEntityJoint te = BlockJointBase.getTileEntityJointerBase(world, x, y, z);
                if (te != null) {
                    int oppositeSide = ForgeDirection.OPPOSITES[side]; // このブロックが接続すると思われる向き
                    TileEntityJoint teAtSide = getSideNeighbourTe(world, x, y, z, oppositeSide);
                    int connectSideSet;
                    // A joint tile directly behind the clicked face takes priority. Otherwise the
                    // new tile follows the first qualifying neighbour, or side 0 when there is
                    // none.
                    if (teAtSide != null) {
                        connectSideSet = oppositeSide;
                        te.setConnectSide(connectSideSet);
                    } else {
                        te.setConnectSide(connectSideSet = searchJointBlockExistSide(world, x, y, z)); // 周りに接続されているコネクト用TEがないかチェック。一個でもあったら、そこに追従
                    }
                    // 横回転をplayer見ている向きに合わせる(render向き)
                    if ((connectSideSet == 1) && JBCommonUtil.doSideRotateOnRender(te.getJointType())) {
                        if (metadata == 3) {
                            world.func_72921_c(x, y, z, 2, 2);
                        } else if (metadata == 2) {
                            world.func_72921_c(x, y, z, 3, 2);
                        }
                    }
                }
                // コアブロックまたはスニーク時は、周りのブロックをこのブロックに接続させ、更新する
                if ((this.field_150939_a == JBModContainer.JointCoreBlock) || entity.func_70093_af()) {
                    makeEverySideBlockConnectThis(world, x, y, z);
                }
                // Placement callbacks that need a player run only for players. The post-placement
                // callback runs for any placer.
                if (entity instanceof EntityPlayer) {
                    this.field_150939_a.func_149689_a(world, x, y, z, (EntityPlayer)entity, stack);
                }
                this.field_150939_a.func_149714_e(world, x, y, z, metadata);
            }
            return true;
        }
    }

    /**
     * このブロックを置いたときに、周りに置かれているjointが接続可能かをチェック、接続可能ならそちらに追従します
     *
     * @param world
     * @param x
     * @param y
     * @param z
     * @return 接続するside 最悪ない場合は0
     */
    private int searchJointBlockExistSide(World world, int x, int y, int z) {
        // Sides are scanned from 0 to 5, so the lowest-numbered usable neighbour wins. Extenders
        // count only along their connectable axis. A return of 0 looks the same whether a
        // neighbour was found on side 0 or no neighbour exists.
        for (int i = 0; i < 6; i++) {
            TileEntityJoint te = getSideNeighbourTe(world, x, y, z, i);
            if ((te != null)) {
                if (te.getJointType() == IJBConsts.JOINT_TYPE_EXTENDER) { // extender
                    if (!((i == ForgeDirection.OPPOSITES[te.getConnectableExtenderSide()]) || (i == te.getConnectableExtenderSide()))) {
                        continue;
                    }
                }
                return i;// tile発見時に、その向きを返す
            }
        }
        return 0;
    }

    private void makeEverySideBlockConnectThis(World world, int x, int y, int z) {
        for (int i = 0; i < 6; i++) {
            TileEntityJoint te = getSideNeighbourTe(world, x, y, z, i);
            if (te != null) {
                // Every adjacent joint tile, of any type, is pointed back at this block through
                // the opposite of i. The tile is then marked for a block update.
                te.setConnectSide(ForgeDirection.OPPOSITES[i]);
                world.func_147471_g(te.field_145851_c, te.field_145848_d, te.field_145849_e);
            }
        }
    }

    private TileEntityJoint getSideNeighbourTe(World world, int x, int y, int z, int side) {
        // side_matrix gives the unit offset for a side index, so side must be within 0 to 5.
        int x1 = x + JBRotationUtil.side_matrix[side][0];
        int y1 = y + JBRotationUtil.side_matrix[side][1];
        int z1 = z + JBRotationUtil.side_matrix[side][2];
        return BlockJointBase.getTileEntityJointerBase(world, x1, y1, z1);
    }

}
