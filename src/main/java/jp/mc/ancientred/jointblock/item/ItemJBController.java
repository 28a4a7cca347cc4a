/*
 * Links the controller to either a block position or a jointed entity by keeping tags on the
 * stack, and acts on that link when the item is used. Right-clicking a Joint Core or Blueprint
 * Builder records its coordinates. Using the item in air then opens that tile's GUI if it is
 * within 32 blocks. If an entity UUID is stored instead, the item looks for the matching
 * EntityJointed near the player, and when startDisassemble succeeds it replaces the UUID with the
 * entity's disassembly position. With no tag compound at all, using the item while riding an
 * EntityJointed stores that entity's UUID and name. The static helpers rewrite matching position
 * links on every stack in a player's field_70462_a.
 */
package jp.mc.ancientred.jointblock.item;

import java.util.List;
import java.util.UUID;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.entity.EntityJointed;
import jp.mc.ancientred.jointblock.tileentity.TileEntityBlueprintBuilder;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJointCore;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

public class ItemJBController extends Item {

    /**
     * The entity link is a UUID split into two longs: LB holds the least significant bits and HB
     * the most significant. The presence of LB alone decides that the stack is entity-linked, and
     * that check always comes before the position check.
     */
    public static final String TARGET_ENTITY_NBT_TAG_LB = "jb.uuidlb";
    public static final String TARGET_ENTITY_NBT_TAG_HB = "jb.uuidhb";
    /**
     * Optional display name of the linked unit. It is written only when the unit's name is
     * non-empty.
     */
    public static final String TARGET_ENTITY_NAME_NBT_TAG = "jb.uname";
    /**
     * Block coordinates are stored as ints. Code tests only for the X tag and reads Y and Z
     * without checking them, so all three are always written together.
     */
    public static final String TARGETX_NBT_TAG = "jb.tX";
    public static final String TARGETY_NBT_TAG = "jb.tY";
    public static final String TARGETZ_NBT_TAG = "jb.tZ";
    public static final String FOR_CONSTRUCTOR_NBT_TAG = "jb.fc";

    public ItemJBController() {
        func_77625_d(1);
    }

    /*
     * Attach position of Joint Core or Blueprint Builder.
     */
    @Override
    public boolean onItemUseFirst(ItemStack itemStack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        // Runs only when field_72995_K is false; otherwise, and for any other tile, it falls
        // through to super.
        if (!world.field_72995_K) {
            TileEntity te = world.func_147438_o(x, y, z);
            if (te instanceof TileEntityJointCore || te instanceof TileEntityBlueprintBuilder) {
                NBTTagCompound nbttagcompound = itemStack.func_77978_p();
                if (nbttagcompound == null) {
                    nbttagcompound = new NBTTagCompound();
                    itemStack.func_77982_d(nbttagcompound);
                }

                // The first tile clicked wins. An existing position is never overwritten here, so
                // relinking needs the tag removed first, for example by
                // removeReferringPositionTag.
                if (!nbttagcompound.func_74764_b(TARGETX_NBT_TAG)) {
                    nbttagcompound.func_74768_a(TARGETX_NBT_TAG, x);
                    nbttagcompound.func_74768_a(TARGETY_NBT_TAG, y);
                    nbttagcompound.func_74768_a(TARGETZ_NBT_TAG, z);
                }
                // Reports the use as handled even when nothing was written, because the item
                // already pointed at a position.
                return true;
            }
        }
        return super.onItemUseFirst(itemStack, player, world, x, y, z, side, hitX, hitY, hitZ);
    }

    @Override
    public void func_77624_a(ItemStack itemStack, EntityPlayer player, List list, boolean par4) {
        NBTTagCompound nbttagcompound = itemStack.func_77978_p();
        if (nbttagcompound != null) {
            if (nbttagcompound.func_74764_b(TARGET_ENTITY_NBT_TAG_LB)) {

                if (nbttagcompound.func_74764_b(TARGET_ENTITY_NAME_NBT_TAG)) {
                    list.add(nbttagcompound.func_74779_i(TARGET_ENTITY_NAME_NBT_TAG));
                } else {
                    list.add(StatCollector.func_74838_a("jointGui.info.nonameunit"));
                }
            } else if (nbttagcompound.func_74764_b(TARGETX_NBT_TAG)) {
                list.add(StatCollector.func_74837_a("jbInfo.jbconInfoON"
                        , new Object[]
                        {
                            nbttagcompound.func_74762_e(TARGETX_NBT_TAG)
                            , nbttagcompound.func_74762_e(TARGETY_NBT_TAG)
                            , nbttagcompound.func_74762_e(TARGETZ_NBT_TAG)}));
            }
        } else {
            list.add(StatCollector.func_74838_a("jbInfo.jbconInfoOFF"));
        }
    }

    @Override
    public ItemStack func_77659_a(ItemStack itemStack, World world, EntityPlayer player) {

        if (!world.field_72995_K) {

            NBTTagCompound nbttagcompound = itemStack.func_77978_p();
            if (nbttagcompound != null) {

                // Entity branch: the stored UUID is compared against every EntityJointed inside
                // the 64-block cube around the player, so a unit farther away is ignored.
                if (nbttagcompound.func_74764_b(TARGET_ENTITY_NBT_TAG_LB)) {
                    //set UUID

                    long lbit = nbttagcompound.func_74763_f(TARGET_ENTITY_NBT_TAG_LB);
                    long hbit = nbttagcompound.func_74763_f(TARGET_ENTITY_NBT_TAG_HB);

                    List entityList = world.func_72872_a(EntityJointed.class, getBBCenteringPlayer(player));

                    for (int i = 0; i < entityList.size(); i++) {
                        EntityJointed entityJointed = (EntityJointed) entityList.get(i);

                        UUID uuid = entityJointed.func_110124_au();
                        if (uuid.getLeastSignificantBits() == lbit && uuid.getMostSignificantBits() == hbit) {
                            if (entityJointed.startDisassemble()) {
                                // Disassembly coordinates are floored to block ints, for example
                                // -3.2 becomes -4 and 12.9 becomes 12.
                                nbttagcompound.func_74768_a(TARGETX_NBT_TAG, MathHelper.func_76128_c(entityJointed.dissassemblePosX));
                                nbttagcompound.func_74768_a(TARGETY_NBT_TAG, MathHelper.func_76128_c(entityJointed.dissassemblePosY));
                                nbttagcompound.func_74768_a(TARGETZ_NBT_TAG, MathHelper.func_76128_c(entityJointed.dissassemblePosZ));

                                // Dropping the UUID tags switches the stack to the position branch
                                // on its next use. Any name tag stays, but it is no longer shown
                                // because the tooltip checks LB first.
                                nbttagcompound.func_82580_o(TARGET_ENTITY_NBT_TAG_LB);
                                nbttagcompound.func_82580_o(TARGET_ENTITY_NBT_TAG_HB);
                            }
                        }
                    }

                } else if (nbttagcompound.func_74764_b(TARGETX_NBT_TAG)) {
                    //set position

                    int targetX = nbttagcompound.func_74762_e(TARGETX_NBT_TAG);
                    int targetY = nbttagcompound.func_74762_e(TARGETY_NBT_TAG);
                    int targetZ = nbttagcompound.func_74762_e(TARGETZ_NBT_TAG);

                    TileEntity te = world.func_147438_o(targetX, targetY, targetZ);
                    if (te instanceof TileEntityBlueprintBuilder) {

                        // Distance is measured to the block's centre. For a target at (10,64,10)
                        // the player must be within 32 of (10.5,64.5,10.5), or the GUI does not
                        // open.
                        if (player.func_70011_f(targetX + 0.5D, targetY + 0.5D, targetZ + 0.5D) <= 32.0D)
                        {
                            player.openGui(JBModContainer.instance, JBModContainer.guiBlueprintBuilderId, world, targetX, targetY, targetZ);
                        }

                    } else if (te instanceof TileEntityJointCore) {
                        if (player.func_70011_f(targetX + 0.5D, targetY + 0.5D, targetZ + 0.5D) <= 32.0D)
                        {
                            player.openGui(JBModContainer.instance, JBModContainer.guiJointCoreId, world, targetX, targetY, targetZ);
                        }
                    }
                }
            } else
            {
                // With no compound, a link can only be made by riding a jointed entity;
                // getEntityJointedIfPlayerIsRiding may still return null, and then nothing is
                // stored.
                if (player.field_70154_o != null) {
                    EntityJointed entityJointed = EntityJointed.getEntityJointedIfPlayerIsRiding(player, 0);
                    if (entityJointed != null) {

                        nbttagcompound = new NBTTagCompound();

                        UUID uniqueID = entityJointed.func_110124_au();

                        nbttagcompound.func_74772_a(TARGET_ENTITY_NBT_TAG_LB, uniqueID.getLeastSignificantBits());
                        nbttagcompound.func_74772_a(TARGET_ENTITY_NBT_TAG_HB, uniqueID.getMostSignificantBits());

                        //set or remove name tag
                        if (entityJointed.unitName != null && entityJointed.unitName.length() > 0) {
                            nbttagcompound.func_74778_a(TARGET_ENTITY_NAME_NBT_TAG, entityJointed.unitName);
                        } else {
                            if (nbttagcompound.func_74764_b(TARGET_ENTITY_NAME_NBT_TAG)) {
                                nbttagcompound.func_82580_o(TARGET_ENTITY_NAME_NBT_TAG);
                            }

                        }

                        // The new compound is attached only after it has been filled, so a stack
                        // used while not riding stays tag-less.
                        itemStack.func_77982_d(nbttagcompound);
                    }
                }
            }
        }
        return itemStack;
    }

    /**
     * Clears the whole compound of every controller in the main inventory whose stored position
     * equals the given one, including any UUID link it also carried.
     */
    public static void removeReferringPositionTag(EntityPlayer entityPlayer, int posX, int posY, int posZ) {
        for (ItemStack itemStack : entityPlayer.field_71071_by.field_70462_a) {
            if (itemStack != null && itemStack.func_77973_b() instanceof ItemJBController) {
                NBTTagCompound nbttagcompound = itemStack.func_77978_p();
                if (nbttagcompound != null) {
                    if (nbttagcompound.func_74764_b(ItemJBController.TARGETX_NBT_TAG)) {
                        if (nbttagcompound.func_74762_e(ItemJBController.TARGETX_NBT_TAG) == posX
                                && nbttagcompound.func_74762_e(ItemJBController.TARGETY_NBT_TAG) == posY
                                && nbttagcompound.func_74762_e(ItemJBController.TARGETZ_NBT_TAG) == posZ) {
                            //match then, delete this
                            itemStack.func_77982_d(null);
                        }
                    }
                }
            }
        }
    }

    /**
     * For each controller whose position matches, adds the entity UUID and name while keeping the
     * X/Y/Z tags. Because LB is checked first everywhere, these stacks then behave as entity
     * links.
     */
    public static void setEntityUIDtoController(EntityPlayer entityPlayer, UUID uniqueID, String unitName, int posX, int posY, int posZ) {
        for (ItemStack itemStack : entityPlayer.field_71071_by.field_70462_a) {
            if (itemStack != null && itemStack.func_77973_b() instanceof ItemJBController) {

                NBTTagCompound nbttagcompound = itemStack.func_77978_p();
                if (nbttagcompound != null) {
                    if (nbttagcompound.func_74764_b(ItemJBController.TARGETX_NBT_TAG)) {
                        // this have position tag

                        //match
                        if (nbttagcompound.func_74762_e(ItemJBController.TARGETX_NBT_TAG) == posX
                                && nbttagcompound.func_74762_e(ItemJBController.TARGETY_NBT_TAG) == posY
                                && nbttagcompound.func_74762_e(ItemJBController.TARGETZ_NBT_TAG) == posZ) {

                            // The UUID is split into low and high halves, in the same layout that
                            // onItemRightClick and getRelatedEntityJointed read back.
                            nbttagcompound.func_74772_a(ItemJBController.TARGET_ENTITY_NBT_TAG_LB, uniqueID.getLeastSignificantBits());
                            nbttagcompound.func_74772_a(ItemJBController.TARGET_ENTITY_NBT_TAG_HB, uniqueID.getMostSignificantBits());

                            if (unitName != null && unitName.length() > 0) {
                                nbttagcompound.func_74778_a(ItemJBController.TARGET_ENTITY_NAME_NBT_TAG, unitName);
                            } else {
                                //remove if has names tag
                                if (nbttagcompound.func_74764_b(ItemJBController.TARGET_ENTITY_NAME_NBT_TAG)) {
                                    nbttagcompound.func_82580_o(ItemJBController.TARGET_ENTITY_NAME_NBT_TAG);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first EntityJointed in the search cube whose UUID matches. It returns null when
     * the stack has no compound, has no LB tag, or the entity is out of range.
     */
    public static EntityJointed getRelatedEntityJointed(ItemStack itemStack, World world, EntityPlayer player) {
        NBTTagCompound nbttagcompound = itemStack.func_77978_p();
        if (nbttagcompound != null && nbttagcompound.func_74764_b(ItemJBController.TARGET_ENTITY_NBT_TAG_LB)) {

            long lbit = nbttagcompound.func_74763_f(TARGET_ENTITY_NBT_TAG_LB);
            long hbit = nbttagcompound.func_74763_f(TARGET_ENTITY_NBT_TAG_HB);

            List entityList = world.func_72872_a(EntityJointed.class, getBBCenteringPlayer(player));

            for (int i = 0; i < entityList.size(); i++) {
                EntityJointed target = (EntityJointed) entityList.get(i);
                UUID uuid = target.func_110124_au();
                if (uuid.getLeastSignificantBits() == lbit && uuid.getMostSignificantBits() == hbit) {
                    return target;
                }
            }
        }
        return null;
    }

    /**
     * Builds a zero-size box at the player's position and widens it by 32 on each axis. For a
     * player at (100,70,-20) this covers x 68..132, y 38..102 and z -52..12.
     */
    private static AxisAlignedBB getBBCenteringPlayer(EntityPlayer player) {
        return AxisAlignedBB.func_72330_a(player.field_70165_t, player.field_70163_u, player.field_70161_v, player.field_70165_t, player.field_70163_u, player.field_70161_v).func_72314_b(32d, 32d, 32d);
    }
}
