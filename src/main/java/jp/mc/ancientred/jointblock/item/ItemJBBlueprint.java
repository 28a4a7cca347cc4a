/*
 * Blueprint item that records a connected joint structure into the stack's NBT when a sneaking
 * player uses it on a joint tile on the server. The walk starts at the clicked tile. Its base
 * facing comes from a core's metadata, or from the player's yaw for other joint types.
 * AssembleInfo gathers the parts and their counts, and JointDataSerializer flattens them into an
 * int array. The stored compound holds the count of each block type, the total and that array. The
 * tooltip reports only whether such data exists.
 */
package jp.mc.ancientred.jointblock.item;

import java.util.List;

import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.assemble.AssembleInfo;
import jp.mc.ancientred.jointblock.assemble.AssembleStack;
import jp.mc.ancientred.jointblock.assemble.JointDataSerializer;
import jp.mc.ancientred.jointblock.assemble.JointParts;
import jp.mc.ancientred.jointblock.common.JBRotationUtil;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MathHelper;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public class ItemJBBlueprint extends Item implements ICeramicModItem {

    /**
     * Outer key under which the whole blueprint compound is stored. Its presence alone decides the
     * tooltip line.
     */
    public static final String NBT_TAGNAME_BLUEPRINTDATA = "jb:blueprint";

    public static final String NBT_SUBTAGNAME_CORENUM = "cnm";
    public static final String NBT_SUBTAGNAME_SEATNUM = "snm";
    public static final String NBT_SUBTAGNAME_NORMALNUM = "nnm";
    public static final String NBT_SUBTAGNAME_ROTATORNUM = "rnm";
    public static final String NBT_SUBTAGNAME_EXTENDERNUM = "enm";
    public static final String NBT_SUBTAGNAME_TOTALNUM = "tnm";

    public static final String NBT_SUBTAGNAME_SERIALIZED = "ser";
    public static final String NBT_SUBTAGNAME_IDTABLE = "idtbl";

    public ItemJBBlueprint() {
        // Blueprints stack up to 8.
        this.func_77625_d(8);
    }

    @Override
    public void onItemUsedToJointBlock(ItemStack itemStack, EntityPlayer player, TileEntityJoint te) {
        // Capture runs only on the server and only while the player sneaks, so clients never write
        // blueprint data.
        if (!player.field_70170_p.field_72995_K && player.func_70093_af()) {
            buildBluePrintFromJoint(itemStack, player, te);
        }
    }

    // とりあえずsneak時にblueprintitemに
    private void buildBluePrintFromJoint(ItemStack itemStack, EntityPlayer player, TileEntityJoint te) {
        World world = te.func_145831_w();

        int corePosX = te.field_145851_c;
        int corePosY = te.field_145848_d;
        int corePosZ = te.field_145849_e;

        boolean isCore = te.getJointType() == IJBConsts.JOINT_TYPE_CORE;

        int baseFacing;
        if (isCore) { // CoreBlockは既存の向きを考慮
            // The low three metadata bits of a core hold its facing, which the walk reuses.
            baseFacing = world.func_72805_g(corePosX, corePosY, corePosZ) & 7;
        } else {
            // Same yaw quantising as block placement. For example, yaw 180 gives 2, then (2 + 2) %
            // 4 gives 0, which becomes facing 3.
            int playerfacing = ((MathHelper.func_76128_c(player.field_70177_z * 4.0F / 360.0F + 0.5D) & 3) + 2) % 4;
            // 0 → 3 south
            // 1 → 4 west
            // 2 → 2 north
            // 3 → 5 east
            baseFacing = 3;
            if (playerfacing == 0) {
                baseFacing = 3;
            }
            if (playerfacing == 1) {
                baseFacing = 4;
            }
            if (playerfacing == 2) {
                baseFacing = 2;
            }
            if (playerfacing == 3) {
                baseFacing = 5;
            }
        }

        JointParts topLevelParts = new JointParts(0, 0, 0);
        // Uses a thread-local AssembleStack that is reset before this walk.
        AssembleStack stack = AssembleStack.tHreadAsembleStack.get().reset();
        AssembleInfo assembleInfo = new AssembleInfo(stack, world, baseFacing, 0, corePosX, corePosY, corePosZ, 0);
        assembleInfo.ignoreCore = !isCore; // coreじゃないなら、coreは無視しろ

        // The tile's connect side is first rotated into the frame of the base facing, then flipped
        // to the side seen from its parent. A core ignores this result and starts at side 0.
        int faceRelSideFromParent = JBRotationUtil
                .rotateSideOrFacingBasedOnBaseFacing(assembleInfo.coreFacing, te.getConnectSide());

        // 親から見た側に反転
        faceRelSideFromParent = ForgeDirection.OPPOSITES[faceRelSideFromParent];

        // A core starts at side 0 as in the assembly, leaving child[1..4] to the seat numbers.
        AssembleInfo.assembleAllParts(world, corePosX, corePosY, corePosZ, baseFacing, topLevelParts, assembleInfo, isCore ? 0 : faceRelSideFromParent);
        // 終わったらrefidがそろってるはずだから、そこから設計図のための情報をつくる

        // serialize...
        int[] serialized = JointDataSerializer.serializeAll(assembleInfo.createRefLists(), assembleInfo.partsCount);

        // とりあえずserializeddataいれる
        if (!itemStack.func_77942_o()) {
            itemStack.func_77982_d(new NBTTagCompound());
        }

        NBTTagCompound tag = new NBTTagCompound();
        // totalの設計図を一発に集計
        tag.func_74768_a(NBT_SUBTAGNAME_CORENUM, assembleInfo.coreBlockCount);
        tag.func_74768_a(NBT_SUBTAGNAME_SEATNUM, assembleInfo.seatBlockCount);
        tag.func_74768_a(NBT_SUBTAGNAME_NORMALNUM, assembleInfo.normalBlockCount);
        tag.func_74768_a(NBT_SUBTAGNAME_ROTATORNUM, assembleInfo.rotatorBlockCount);
        tag.func_74768_a(NBT_SUBTAGNAME_EXTENDERNUM, assembleInfo.extenderBlockCount);
        tag.func_74768_a(NBT_SUBTAGNAME_TOTALNUM, assembleInfo.partsCount);

        tag.func_74783_a(NBT_SUBTAGNAME_SERIALIZED, serialized);
        itemStack.func_77978_p().func_74782_a(NBT_TAGNAME_BLUEPRINTDATA, tag);
    }

    public void func_77624_a(ItemStack itemStack, EntityPlayer player, List list, boolean advanced) {
        NBTTagCompound nbt = itemStack.func_77978_p();
        if (nbt != null && nbt.func_74764_b(NBT_TAGNAME_BLUEPRINTDATA)) {
            list.add(StatCollector.func_74837_a("jbInfo.hascopydata"));
        }
    }

    /**
     * Returning true lets the clicked block still receive activation while the player sneaks, and
     * the sneak-only capture above depends on that.
     */
    public boolean doesSneakBypassUse(World world, int x, int y, int z, EntityPlayer player) {
        return true;
    }

    public static boolean isBlueprint(ItemStack itemStack) {
        // A null stack yields false rather than an exception.
        return itemStack != null && (itemStack.func_77973_b() instanceof ItemJBBlueprint);
    }

}
