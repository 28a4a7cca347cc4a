/*
 * Base class for carving tools that edit the carve data of joint tiles instead of breaking them. A
 * left-click on a carveable joint cancels the break and starts a client-side edit through
 * JBCarvingClientUtil with true. A right-click use starts the same edit with false. Subclasses
 * supply the server-side edit through processEditOnServer, which receives the box index, the hit
 * side and the click kind.
 */
package jp.mc.ancientred.jointblock.item;

import jp.mc.ancientred.jointblock.block.BlockJointBase;
import jp.mc.ancientred.jointblock.carving.JBCarvingClientUtil;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public abstract class AbstractCarvingToolItem extends Item implements ICeramicModItem {

    public AbstractCarvingToolItem() {
        // A stack size of 1 and a maximum damage of 120 make this a single tool that wears out
        // with use.
        this.func_77625_d(1);
        this.func_77656_e(120);
    }

    // エンチャント不可
    public int func_77619_b() {
        return 0;
    }

    /**
     * jbブロック破壊時のハンドリング
     */
    public boolean onBlockStartBreak(ItemStack itemstack, int posX, int posY, int posZ, EntityPlayer player) {
        // A null tile or one that is not carveable falls through to normal mining.
        TileEntityJoint te = BlockJointBase.getTileEntityJointerBase(player.field_70170_p, posX, posY, posZ);
        if ((te != null) && te.isValidCarveable()) {
            // 対象がCarveableな場合、対象ブロック破壊をキャンセルしてクライアントで加工する
            if ((player != null) && (player.field_70170_p.field_72995_K)) {
                JBCarvingClientUtil.editCarveDataOnClient(player, te, true);
            }
            // Returns true on both client and server so that neither side breaks the block. Only
            // the client side starts the edit.
            return true; // blockBreak cancel
        }// それ以外は通常どおりの採掘処理
        return false;
    }

    @Override
    public float getDigSpeed(ItemStack itemstack, Block block, int metadata) {
        // Joint blocks get a very high dig speed so a click on them completes at once. Other
        // blocks use the base item speed.
        if (block instanceof BlockJointBase) {
            return 1000.0F;
        }
        return super.getDigSpeed(itemstack, block, metadata);
    }

    /**
     * ConnectBlk右クリック時のハンドリング
     */
    @Override
    public void onItemUsedToJointBlock(ItemStack stack, EntityPlayer player, TileEntityJoint te) {
        if ((te.func_145831_w().field_72995_K) && te.isValidCarveable()) {
            // 対象がCarveableな場合、クライアントで加工する
            JBCarvingClientUtil.editCarveDataOnClient(player, te, false);
        }
    }

    /**
     * サーバ側でのチゼル加工用
     *
     * @param stack
     * @param player
     * @param te
     * @param boxIndex index箱のインデクス
     * @param hitSide 当たった面
     * @param leftClick 左クリック判定
     */
    public abstract void processEditOnServer(ItemStack stack, EntityPlayer player, TileEntityJoint te, int boxIndex, int hitSide, boolean leftClick);

}
