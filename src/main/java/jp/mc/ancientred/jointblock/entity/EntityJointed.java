/*
 * Implements a rideable living entity built from jointed block parts, which can be steered through
 * up to four seat sub-entities and later turned back into blocks. Each tick func_70636_d
 * regenerates energy on the server and advances any disassembly. It then lays the parts out
 * through a model-view matrix, sizes the body from the parts' vertical extent once init ends,
 * places the seats, and sends changed joints and yaw to players. Steering flows from func_70612_e,
 * which picks a mode from UnitAbility and the world provider, into moveEntityWithHeadingOrg,
 * func_70060_a and func_70091_d. Movement flags, energy and init layer mode sit in data-watcher
 * slots 10 to 12 so clients share them. State reaches clients once through spawn data and is saved
 * through NBT; each writer and its reader must keep the same field order.
 */
package jp.mc.ancientred.jointblock.entity;

import cpw.mods.fml.common.registry.IEntityAdditionalSpawnData;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.netty.buffer.ByteBuf;

import java.util.List;
import java.util.Random;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.api.IJBEntityState;
import jp.mc.ancientred.jointblock.assemble.AssembleFlagsUtil;
import jp.mc.ancientred.jointblock.assemble.IJointListsHolder;
import jp.mc.ancientred.jointblock.assemble.JointDataSerializer;
import jp.mc.ancientred.jointblock.assemble.JointDataSerializerOld;
import jp.mc.ancientred.jointblock.assemble.JointParts;
import jp.mc.ancientred.jointblock.assemble.ModelViewMatrix;
import jp.mc.ancientred.jointblock.assemble.SimpleUpdatedJointList;
import jp.mc.ancientred.jointblock.carving.JBCarvingDataUtil;
import jp.mc.ancientred.jointblock.common.JBCommonUtil;
import jp.mc.ancientred.jointblock.config.JBConfig;
import jp.mc.ancientred.jointblock.item.ItemJBIFFTag;
import jp.mc.ancientred.jointblock.packet.JBPacketSender;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJointCore;
import jp.mc.ancientred.jointblock.unit.AbstractUnitBase;
import jp.mc.ancientred.jointblock.unit.UnitAbility;
import jp.mc.ancientred.starminer.api.IZeroGravityWorldProvider;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.crash.CrashReport;
import net.minecraft.crash.CrashReportCategory;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityMultiPart;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.entity.boss.EntityDragonPart;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.play.server.S1BPacketEntityAttach;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ReportedException;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

import org.apache.commons.io.Charsets;

/**
 * refLists and minYSavedForDisassemble are set only through the IJointListsHolder callbacks
 * setReferenceLists and setMinMaxY. Serialization, death and disassembly read refLists without a
 * null check, so those callbacks must have run before any of them. Riders mount the four seat
 * parts returned from func_70021_al, never this entity directly.
 */
public class EntityJointed extends EntityLivingBase implements IEntityMultiPart, IEntityAdditionalSpawnData, IJBEntityState, IJointListsHolder {

    /**
     * Energy cap attribute with a base of 20, bounded below by zero, and marked as watched so its
     * value is synced to clients. setupAttributeFromUnitAblility replaces the base with the unit's
     * maxJBEnergy, and setEnergy clamps against whatever value it currently has.
     */
    public static final IAttribute maxEnergy = (new RangedAttribute("jointblock.maxEnergy", 20.0D, 0.0D, Double.MAX_VALUE)).func_111117_a("Max Energy").func_111112_a(true);

    /**
     * Init and disassembly timings, in ticks. isOnInitPhase and the server's height fix-up use the
     * 60 tick margins. The 30 tick value divides the disassembly lerp, so the body reaches its
     * target by tick 30 and turns into blocks once the counter has passed 60.
     */
    public static final int INIT_TICK_WITH_MERGIN = 60;
    public static final int INIT_TICK = 30;
    public static final int DISSASSAMBLE_TICK_WITH_MERGIN = 60;
    public static final int DISSASSAMBLE_TICK = 30;
    /**
     * Data-watcher slot indices. Slot 10 holds the movement flag bits (1 jumping, 2 flying, 4
     * dashing, 8 hovering), slot 11 the energy float, and slot 12 the init layer mode byte. Each
     * must differ from the slots the superclasses register, because adding an object to a slot
     * already in use fails.
     */
    private static final int DW_FLAGS_NUM = 10;
    private static final int DW_ENERGY_NUM = 11;
    private static final int DW_INIT_LAYER = 12;
    /**
     * Maximum distance, in blocks, between seat 0 and boardImmidiatePlayer for checkSeatUpdated to
     * mount that player at once.
     */
    private static final double IMMIDIATE_BOARD_RANGE = 5.5D;
    /**
     * Written under formatVer on save. readEntityFromNBT picks JointDataSerializer only when the
     * saved byte equals this value, and falls back to JointDataSerializerOld otherwise.
     */
    private static final byte JOINT_DATA_FORMAT_VER_1_0 = 10;

    /**
     * Ticks since (re)initialization. It rises by one per tick while parts exist and stops at
     * 4007. starReInit and receiveReInitOnClient reset it to zero.
     */
    public int initTick = 0;
    public int coreFacing;
    /**
     * Number of joint parts. It is passed to the serializers and scales how many parts
     * calculateDestuctNeedCounts asks to break.
     */
    public int partsCount;
    public JointParts jointParts;
    /**
     * Top-level part references used for saving, spawn data, death and turning back into blocks.
     * motionRefLists is stored alongside but not read in this class.
     */
    public JointParts[] refLists;
    public JointParts[] motionRefLists;
    /**
     * True once the server has fixed the core and total height after init, or once restored from
     * NBT or spawn data. startDisassemble and starReInit refuse to run until it is set, and
     * unridden physics waits for it.
     */
    public boolean hasInitEnd;

    /**
     * UUID hash of the owner; isDisassembleCallFromOwner compares a caller's hash against it.
     */
    public int ownerHash;
    /**
     * Friend-or-foe tag id. Zero means no tag, in which case isFriendlyEntity treats only this
     * unit's own seats and riders as friendly.
     */
    public long iffTagId;
    public Random field_70146_Z = new Random();

    /**
     * Zero marks a plain core unit. Such a unit regenerates energy three times more slowly and
     * gets no unit base lookup. Only for this id does the no-move assemble flag block knockback
     * and pushing.
     */
    public byte unitId;
    private AbstractUnitBase unitBase;
    /**
     * Movement and stat settings. A new instance is created on every NBT or spawn-data read.
     * Movement and energy code use it without a null check, so it must be set before the first
     * tick.
     */
    public UnitAbility unitAbility;
    /**
     * Height from the feet to the core, also returned as the eye height. prevCoreHight keeps last
     * tick's value, and totalHeight is the collision box height.
     */
    public float prevCoreHight = 1.0F;
    public float coreHeight = 1.0F;
    public float totalHeight = 1.0F;
    /**
     * Lowest Y of the parts, as reported through setMinMaxY. startDisassemble subtracts it from
     * posY to find the block row where blocks are placed.
     */
    public int minYSavedForDisassemble;
    /**
     * Bit i enables seat i, so 0b0101 enables seats 0 and 2. It travels with height updates and
     * spawn data.
     */
    public byte seatFlags;
    /**
     * The four seat parts in index order, also reachable through the four separate fields. A
     * player in seat 0 is the one who steers the unit.
     */
    public EntitySeatPart[] entitySeatPartArray;
    public EntitySeatPart entitySeatPart0;
    public EntitySeatPart entitySeatPart1;
    public EntitySeatPart entitySeatPart2;
    public EntitySeatPart entitySeatPart3;
    /**
     * Set on the client when a re-init message arrives through receiveReInitOnClient.
     */
    public boolean isReInit;
    public boolean disassemble;
    /**
     * Ticks since disassembly began; updateDisassemble uses it as the lerp numerator and the
     * finish counter.
     */
    public int disassembleTick;
    /**
     * Block facing for the placed blocks, one of 2 to 5. It is chosen from the rounded yaw in
     * startDisassemble, or received from the server in receiveJointDisassemble.
     */
    private int disassembleFacing;
    private float disassembleRotationYaw;
    public double dissassemblePosX;
    public double dissassemblePosY;
    public double dissassemblePosZ;
    /**
     * destructCount is how many parts have broken so far, and destructNeed how many should have
     * broken at the current health. needsDestruct reports whether the second exceeds the first.
     */
    public int destructCount;
    public int destructNeed;
    /**
     * When true on the client, the next onLivingUpdate plays one explosion sound at the unit and
     * clears the flag.
     */
    public boolean playDestructSound;
    /**
     * Step-distance threshold for the next walking event in func_70091_d. Each time it is crossed,
     * it moves to the next whole number above the distance walked.
     */
    private int nextStepDistancePrivate = 1;
    /**
     * Yaw sent with the last joint update. A change in yaw triggers another send even when no
     * joint changed.
     */
    private float lastSentRotationYaw;
    /**
     * Yaw from the latest joint packet, kept so that position packets do not overwrite it.
     * Float.MAX_VALUE means none has been received yet.
     */
    private float rotationYawReceived = Float.MAX_VALUE;
    /**
     * Set by the first position packet; joint-packet yaw is ignored until then.
     */
    private boolean hasReceivedFirstPosRow = false;
    /**
     * Ticks of spin-up still granted after the jump key is released while a flying unit sits on
     * the ground.
     */
    private int commonInputReserveTick = 0;
    /**
     * Accumulated limb swing in degrees. Each time it passes 180, a step sound plays and it
     * restarts at zero.
     */
    public float stepSoundCycle;
    public float prevLimbSwing;
    /**
     * Carving palettes, sized like the core tile entity's palette lists. The byte-order-fixed copy
     * is filled only in readSpawnData.
     */
    public int[][] paletteDataList = new int[TileEntityJointCore.PALETTE_LISTS_SIZE][];
    public int[][] boFixedPaletteDataList = new int[TileEntityJointCore.PALETTE_LISTS_SIZE][];
    public byte assembleFlags;
    /**
     * Player to mount on seat 0 at the next seat update if close enough. The field is cleared
     * after that single attempt, whether or not the player was mounted.
     */
    public EntityPlayer boardImmidiatePlayer;
    public Object iffTagString;
    /**
     * Joints changed during this tick on the server; a non-empty list is sent to players.
     */
    public SimpleUpdatedJointList updateList = new SimpleUpdatedJointList();
    public String unitName;
    /**
     * Rotor spin level, from 0 to 1. Jump input on flying units raises it, and it otherwise decays
     * by a factor of 0.95 per tick.
     */
    public float spinningRate;


    /**
     * The body starts at 2 by 1; its real height comes later from setCoreHeightAndTotalHeight, NBT
     * or spawn data. The seats are built with indices 0 to 3, each 0.5 by 0.5. Frustum culling is
     * switched off for this entity.
     */
    public EntityJointed(World world)
    {
        super(world);
        func_70105_a(2F, 1F);
        entitySeatPartArray = new EntitySeatPart[] {
                entitySeatPart0 = new EntitySeatPart(this, 0, 0.5F, 0.5F),
                entitySeatPart1 = new EntitySeatPart(this, 1, 0.5F, 0.5F),
                entitySeatPart2 = new EntitySeatPart(this, 2, 0.5F, 0.5F),
                entitySeatPart3 = new EntitySeatPart(this, 3, 0.5F, 0.5F)
        };
        field_70158_ak = true;
    }

    /**
     * Registers the three watched values this class reads. Energy starts at 1 until
     * setupAttributeFromUnitAblility fills it.
     */
    @Override
    protected void func_70088_a()
    {
        super.func_70088_a();
        field_70180_af.func_75682_a(DW_FLAGS_NUM, Byte.valueOf((byte)0));
        field_70180_af.func_75682_a(DW_ENERGY_NUM, Float.valueOf(1F));
        field_70180_af.func_75682_a(DW_INIT_LAYER, Byte.valueOf((byte) 0));
    }

    /**
     * The unit draws in both render passes, 0 and 1.
     */
    public boolean shouldRenderInPass(int par1)
    {
        return par1 == 0 || par1 == 1;
    }

    /**
     * Adds the max-energy attribute to the map so that lookups of maxEnergy through func_110148_a
     * find it.
     */
    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110140_aT().func_111150_b(maxEnergy);
    }

    /**
     * Sets both maxima from unitAbility and fills health and energy up to them. Any caller
     * restoring saved values must call this first, because setEnergy clamps against the maximum it
     * sets.
     */
    public void setupAttributeFromUnitAblility()
    {
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(unitAbility.maxJBHealth);
        this.func_70606_j((float) unitAbility.maxJBHealth);
        this.func_110148_a(maxEnergy).func_111128_a(unitAbility.maxJBEnergy);
        this.setEnergy((float) unitAbility.maxJBEnergy);
    }

    /**
     * Falls back to the localized no-name label when the name is null or empty.
     */
    @SideOnly(Side.CLIENT)
    public String getJointEntityName()
    {
        if (this.unitName != null && this.unitName.length() > 0)
        {
            return this.unitName;
        }

        return StatCollector.func_74838_a("jointGui.info.nonameunit");
    }

    /**
     * The eye height is the core height, so eye-level checks such as func_70094_T sample at the
     * core.
     */
    public float func_70047_e()
    {
        return this.coreHeight;
    }

    /**
     * Energy lives in the watched slot, so clients read the same value the server set.
     */
    public float getEnergy()
    {
        return this.field_70180_af.func_111145_d(DW_ENERGY_NUM);
    }

    /**
     * Clamps to the range from 0 to the current maximum: with a maximum of 20, a request of 25
     * stores 20 and a request of -3 stores 0.
     */
    public void setEnergy(float value)
    {
        this.field_70180_af.func_75692_b(DW_ENERGY_NUM, MathHelper.func_76131_a(value, 0.0F, this.getMaxEnergy()));
    }

    public float getMaxEnergy()
    {
        return (float) this.func_110148_a(maxEnergy).func_111126_e();
    }

    public byte getInitLayerMode()
    {
        return this.field_70180_af.func_75683_a(DW_INIT_LAYER);
    }

    protected void setInitLayerMode(byte par1)
    {
        this.field_70180_af.func_75692_b(DW_INIT_LAYER, Byte.valueOf(par1));
    }

    /**
     * Tests bit 1 of the flag byte. The setters for jumping, flying and dashing also set or clear
     * the entity's airborne flag; the hovering setter leaves it alone.
     */
    public boolean isEntityJumping()
    {
        return (this.field_70180_af.func_75683_a(DW_FLAGS_NUM) & 1) != 0;
    }

    public void setEntityJumping(boolean par1)
    {
        if (par1)
        {
            this.field_70160_al = true;
            this.field_70180_af.func_75692_b(DW_FLAGS_NUM, (byte)(this.field_70180_af.func_75683_a(DW_FLAGS_NUM) | 1));
        }
        else
        {
            this.field_70160_al = false;
            this.field_70180_af.func_75692_b(DW_FLAGS_NUM, (byte)(this.field_70180_af.func_75683_a(DW_FLAGS_NUM) & ~1));
        }
    }

    public boolean isEntityFlying()
    {
        return (this.field_70180_af.func_75683_a(DW_FLAGS_NUM) & 2) != 0;
    }

    public void setEntityFlying(boolean par1)
    {
        if (par1)
        {
            this.field_70160_al = true;
            this.field_70180_af.func_75692_b(DW_FLAGS_NUM, (byte)(this.field_70180_af.func_75683_a(DW_FLAGS_NUM) | 2));
        }
        else
        {
            this.field_70160_al = false;
            this.field_70180_af.func_75692_b(DW_FLAGS_NUM, (byte)(this.field_70180_af.func_75683_a(DW_FLAGS_NUM) & ~2));
        }
    }

    public boolean isEntityDashing()
    {
        return (this.field_70180_af.func_75683_a(DW_FLAGS_NUM) & 4) != 0;
    }

    public void setEntityDashing(boolean par1)
    {
        if (par1)
        {
            this.field_70160_al = true;
            this.field_70180_af.func_75692_b(DW_FLAGS_NUM, (byte)(this.field_70180_af.func_75683_a(DW_FLAGS_NUM) | 4));
        }
        else
        {
            this.field_70160_al = false;
            this.field_70180_af.func_75692_b(DW_FLAGS_NUM, (byte)(this.field_70180_af.func_75683_a(DW_FLAGS_NUM) & ~4));
        }
    }

    /**
     * Tests bit 8. It is toggled by a double press of jump on a flyable unit in the air, and
     * cleared on landing.
     */
    public boolean isAirBorneHovering()
    {
        return (this.field_70180_af.func_75683_a(DW_FLAGS_NUM) & 8) != 0;
    }

    public void setAirBorneHovering(boolean par1)
    {
        if (par1)
        {
            this.field_70180_af.func_75692_b(DW_FLAGS_NUM, (byte)(this.field_70180_af.func_75683_a(DW_FLAGS_NUM) | 8));
        }
        else
        {
            this.field_70180_af.func_75692_b(DW_FLAGS_NUM, (byte)(this.field_70180_af.func_75683_a(DW_FLAGS_NUM) & ~8));
        }
    }

    /**
     * Units hold no equipment: every slot reads empty, and writes are dropped.
     */
    private ItemStack[] emptyStack = new ItemStack[] {};

    @Override
    public ItemStack[] func_70035_c() {
        return emptyStack;
    }

    @Override
    public ItemStack func_70694_bm() {
        return null;
    }

    @Override
    public ItemStack func_71124_b(int slot) {
        return null;
    }

    @Override
    public void func_70062_b(int slot, ItemStack stack) {

    }

    /**
     * True from tick 0 through 60 inclusive, unless init has already ended. During this window
     * movement is suppressed, and the client tracks core height from the matrix.
     */
    public boolean isOnInitPhase()
    {
        return this.initTick <= INIT_TICK_WITH_MERGIN && !this.hasInitEnd;
    }

    /**
     * Health percentage below which parts start breaking.
     */
    private static final float DESTRUCT_THRESHOLD = 50.0F;

    /**
     * The order of steps matters. A disassembly step may finish the entity and return before seats
     * or parts update. Seat position flags are reset before the parts update, so only seats marked
     * during this tick's update keep their joint position. checkSeatUpdated then places every
     * other seat at the entity's position.
     */
    @Override
    public void func_70636_d()
    {
        super.func_70636_d();
        this.prevCoreHight = this.coreHeight;

        // Once dead, the entity releases every seat's rider so that none stay mounted on the
        // removed unit.
        if (this.field_70128_L)
        {
            ensureRiddenRelease();
        }

        // Energy regeneration runs on the server only. Each heal tick adds a twentieth of the
        // maximum, so a maximum of 40 gains 2 per heal tick.
        if (!this.field_70170_p.field_72995_K && this.isEnergyHealTick())
        {
            float max = this.getMaxEnergy();
            this.setEnergy(this.getEnergy() + max / 20.0F);
        }

        if (this.jointParts != null && !this.field_70128_L)
        {
            // updateDisassemble returns true only on the tick it turns the parts into blocks and
            // marks the entity dead; the rest of the tick is then skipped.
            if (this.disassemble && this.updateDisassemble())
            {
                return;
            }

            this.resetSeatUpdated();
            // The matrix is built from the current yaw and position. updateAllParts then walks the
            // joints with a scale of 0.0625, one sixteenth.
            ModelViewMatrix matrix = this.setupOwnMatrix();

            // The list is cleared before the parts update, so its index afterwards counts only
            // this tick's changes.
            if (!this.field_70170_p.field_72995_K)
            {
                this.updateList.clear();
            }

            this.calculateDestuctNeedCounts();
            JointParts.updateAllParts(this, 0.0625F, matrix, false);

            // Server height fix-up, past the 60 tick margin, using the matrix's min and max Y
            // after the parts update. With min -1.5 and max 2.0, the core height is 2.0 and the
            // total height 4.5. The first pass stores these and ends init. After that the branches
            // are exclusive: on ticks 90, 180 and so on up to 540 the height is only resent;
            // otherwise it is recomputed when fluctuation is enabled and either height moved by
            // more than the threshold.
            if (!this.field_70170_p.field_72995_K && this.initTick >= INIT_TICK_WITH_MERGIN)
            {
                float newCoreHeight = (float) (-matrix.min.field_72448_b) + 0.5F;
                float newTotalHeight = newCoreHeight + (float) matrix.max.field_72448_b + 0.5F;

                if (!this.hasInitEnd)
                {
                    this.setCoreHeightAndTotalHeight(newCoreHeight, newTotalHeight, this.seatFlags);
                    this.hasInitEnd = true;
                }
                else if (this.initTick < 600 && this.initTick % 90 == 0 && !this.disassemble)
                {
                    JBPacketSender.sendEntityJointHightChangeToClient(this, this.totalHeight, this.seatFlags);
                }
                else if (!this.disassemble && JBConfig.fluctuateUnitHeight)
                {
                    float threshold = JBConfig.fluctuateUnitHeightThreshold;

                    if (Math.abs(this.coreHeight - newCoreHeight) > threshold
                            || Math.abs(this.totalHeight - newTotalHeight) > threshold)
                    {
                        this.setCoreHeightAndTotalHeight(newCoreHeight, newTotalHeight, this.seatFlags);
                    }
                }
            }
            else if (this.field_70170_p.field_72995_K && this.isOnInitPhase())
            {
                this.coreHeight = (float) (-matrix.min.field_72448_b) + 0.5F;
            }

            // Capped at 4007 so the counter stays bounded; every threshold checked against it is
            // lower.
            if (this.initTick < 4007)
            {
                this.initTick++;
            }

            this.checkSeatUpdated();

            // Sends only when a joint changed or the yaw differs from the last sent yaw, and then
            // records the yaw just sent.
            if (!this.field_70170_p.field_72995_K
                    && (this.updateList.index > 0 || this.field_70177_z != this.lastSentRotationYaw))
            {
                JBPacketSender.sendJointsUpdateToPlayers(this);
                this.lastSentRotationYaw = this.field_70177_z;
            }
        }

        // Client-only, one-shot explosion sound at the unit's position; the flag is cleared so the
        // sound plays once.
        if (this.field_70170_p.field_72995_K && this.playDestructSound)
        {
            this.field_70170_p.func_72980_b(this.field_70165_t, this.field_70163_u, this.field_70161_v,
                    "random.explode", 1.0F, 1.0F, true);
            this.playDestructSound = false;
        }
    }

    /**
     * A heal tick comes every energyHealSpeed ticks, or every three times that for unitId 0. With
     * a speed of 10, a core unit heals on ticks 0, 30, 60 and so on.
     */
    private boolean isEnergyHealTick()
    {
        if (this.unitId == 0)
        {
            return this.field_70173_aa % (this.unitAbility.energyHealSpeed * 3) == 0;
        }
        else
        {
            return this.field_70173_aa % this.unitAbility.energyHealSpeed == 0;
        }
    }

    /**
     * Resizes the box without moving the feet and, on the server, pushes the new total height and
     * seat flags to clients.
     */
    public void setCoreHeightAndTotalHeight(float newCoreHeight, float totalHeight, byte seatFlags)
    {
        this.coreHeight = newCoreHeight;
        this.totalHeight = totalHeight;
        this.seatFlags = seatFlags;
        this.setSizeWithoutPosChange();

        if (!this.field_70170_p.field_72995_K)
        {
            JBPacketSender.sendEntityJointHightChangeToClient(this, this.totalHeight, this.seatFlags);
        }
    }

    /**
     * The width is always 2. noClip is on during the resize, so any move setSize makes goes
     * through the no-collision branch of func_70091_d. posY is restored afterwards, so only the
     * box height changes.
     */
    private void setSizeWithoutPosChange()
    {
        double savedPosY = this.field_70163_u;
        this.field_70145_X = true;
        this.func_70105_a(2.0F, this.totalHeight);
        this.field_70145_X = false;
        this.field_70163_u = savedPosY;
    }

    /**
     * The yaw in degrees is negated and divided by 57.295776, the degrees in a radian, so a yaw of
     * 90 rotates by about -1.571 rad about Y. The Y and Z flips and the 1.5 drop then set up model
     * space before the base rotation and position are saved. The matrix is a shared instance that
     * is reset on entry, so each caller must finish with it before the next call.
     */
    private ModelViewMatrix setupOwnMatrix()
    {
        ModelViewMatrix matrix = ModelViewMatrix.tHreadMvMatrix.get();
        matrix.reset();
        float yaw = this.field_70177_z;
        matrix.rotate(-yaw / 57.295776F, 0.0F, 1.0F, 0.0F);
        matrix.scale(1.0F, -1.0F, -1.0F);
        matrix.translate(0.0F, -1.5F, 0.0F);
        matrix.saveBaseRotation();
        matrix.setBasePos(this);

        return matrix;
    }

    /**
     * Client side of a joint update. It is ignored during disassembly; otherwise it applies the
     * sent limb swing, yaw and joint amounts.
     */
    public void receiveJointStateUpdate(float limbSwing, float yaw, byte[] updata)
    {
        if (!this.disassemble)
        {
            this.field_70754_ba = limbSwing;
            this.setRotationYawWithPosInc(yaw);
            SimpleUpdatedJointList.updateReceivedAmount(this, updata);
        }
    }

    /**
     * Yaw is held back until the first position packet has arrived. After that, it becomes the
     * interpolation target over 3 ticks and is remembered for later position packets.
     */
    private void setRotationYawWithPosInc(float yaw)
    {
        if (!this.hasReceivedFirstPosRow)
        {
            return;
        }

        this.rotationYawReceived = yaw;
        this.field_70712_bm = this.rotationYawReceived;
        this.field_70716_bi = 3;
    }

    /**
     * Nothing runs while noClip is on, as during disassembly, or during init. On the server a
     * player in seat 0 steers: yaw follows the player, pitch is halved, and the mode is chosen
     * between zero gravity and, otherwise, movement plus one of hover, fly or jump. A ridden
     * client only refreshes onGround, since the steering branch needs an EntityPlayerMP. Any other
     * case moves under plain physics once init has ended.
     */
    public void func_70612_e(float moveStrafing, float moveForward)
    {
        if (!this.field_70145_X && !isOnInitPhase())
        {
            Entity ridingSeat0Entity = entitySeatPart0.field_70153_n;

            if (ridingSeat0Entity != null && ridingSeat0Entity instanceof EntityPlayerMP)
            {
                this.field_70126_B = this.field_70177_z = ridingSeat0Entity.field_70177_z;
                this.field_70125_A = ridingSeat0Entity.field_70125_A * 0.5F;
                this.func_70101_b(this.field_70177_z, this.field_70125_A);
                this.field_70759_as = this.field_70761_aq = this.field_70177_z;
                boolean isDashing = false;

                // Zero gravity: the player's strafe and forward inputs pass straight through and
                // the step height is zero. Jump or sneak changes vertical speed by 0.08 per tick,
                // up to plus or minus 0.6.
                if (this.field_70170_p.field_73011_w instanceof IZeroGravityWorldProvider)
                {
                    moveStrafing = ((EntityPlayerMP) ridingSeat0Entity).field_70702_br;
                    moveForward = ((EntityPlayerMP) ridingSeat0Entity).field_70701_bs;
                    this.field_70138_W = 0F;

                    if (entitySeatPart0.isRiddenbyPressingJumpKey)
                    {
                        this.field_70181_x += 0.08D;

                        if (this.field_70181_x > 0.6D)
                        {
                            this.field_70181_x = 0.6D;
                        }
                    }
                    else if (entitySeatPart0.isRiddenbyPressingSneakKey)
                    {
                        this.field_70181_x -= 0.08D;

                        if (this.field_70181_x < -0.6D)
                        {
                            this.field_70181_x = -0.6D;
                        }
                    }
                }
                else
                {
                    // Backward input is scaled by backWardSlowdownRate percent, so -1 with a rate
                    // of 50 becomes -0.5. A unit that cannot move keeps the strafe and forward
                    // values passed in.
                    if (this.unitAbility.isMovable()) //moving
                    {
                        moveStrafing = ((EntityPlayerMP) ridingSeat0Entity).field_70702_br;
                        moveForward = ((EntityPlayerMP) ridingSeat0Entity).field_70701_bs;

                        if (moveForward <= 0.0F)
                        {
                            moveForward *= this.unitAbility.backWardSlowdownRate.shortValue() / 100D;
                        }

                        this.field_70138_W = this.unitAbility.stepHight;
                    }

                    // Hover: vertical speed halves each tick. Unless all five blocks from the feet
                    // down are air, lift adds 0.1 times the input length capped at 1, so full
                    // forward input gives +0.1 and marks the unit flying.
                    if (this.unitAbility.isHoverable()) //hovering
                    {
                        this.field_70181_x *= 0.5D;
                        boolean isAllAirBelow = this.detectAirBlockBelow(5);

                        if (!isAllAirBelow)
                        {
                            double move = Math.sqrt(moveStrafing * moveStrafing + moveForward * moveForward);

                            if (move > 1D)
                            {
                                move = 1D;
                            }

                            this.field_70181_x += 0.1D * move;
                            this.setEntityFlying(true);
                        }
                    }
                    else if (this.unitAbility.isFlyable()) //flying
                    {
                        this.field_70181_x *= 0.85D;

                        if (this.field_70122_E)
                        {
                            moveStrafing = 0F;
                            moveForward = 0F;
                            boolean spinnUp = false;

                            if (entitySeatPart0.isRiddenbyPressingJumpKey)
                            {
                                spinnUp = true;
                                this.commonInputReserveTick = 5;

                                if ((this.spinningRate += 0.015F) >= 1.0F)
                                {
                                    this.spinningRate = 1.0F;
                                }
                            }
                            else if (--this.commonInputReserveTick <= 0)
                            {
                                this.commonInputReserveTick = 0;
                                this.spinningRate *= 0.95F;

                                if (this.spinningRate < 0.01F)
                                {
                                    this.spinningRate = 0.0F;
                                }
                            }
                            else
                            {
                                if ((this.spinningRate += 0.015F) >= 1.0F)
                                {
                                    this.spinningRate = 1.0F;
                                }

                                spinnUp = true;
                            }

                            if (spinnUp && this.spinningRate >= 1.0F)
                            {
                                this.spinningRate = 1.0F;
                                this.field_70181_x += 0.2D;
                                this.setEntityFlying(true);
                            }
                        }
                        else
                        {
                            // In the air, a double press of jump starts hovering if the two blocks
                            // below are air, or stops it if already hovering. A held jump without
                            // hover climbs 0.15 per tick up to 1.8 and adds 0.1 spin. While
                            // hovering, vertical speed restarts from zero each tick, then jump
                            // adds 0.1 or sneak removes 0.1.
                            if (entitySeatPart0.isRiddenbyPressingJumpKey)
                            {
                                if (entitySeatPart0.isRiddenbyDoublePressedJumpKey)
                                {
                                    if (!this.isAirBorneHovering())
                                    {
                                        boolean hasAirBelow = this.detectAirBlockBelow(2);

                                        if (hasAirBelow)
                                        {
                                            this.setAirBorneHovering(true);
                                        }
                                    }
                                    else
                                    {
                                        this.setAirBorneHovering(false);
                                    }
                                }
                                else if (!this.isAirBorneHovering())
                                {
                                    this.field_70181_x += 0.15D;

                                    if (this.field_70181_x > 1.8D)
                                    {
                                        this.field_70181_x = 1.8D;
                                    }

                                    if ((this.spinningRate += 0.1F) >= 1.0F)
                                    {
                                        this.spinningRate = 1.0F;
                                    }
                                }
                            }

                            if (this.isAirBorneHovering())
                            {
                                this.field_70181_x = 0.0D;
                            }

                            if (entitySeatPart0.isRiddenbyPressingJumpKey && this.isAirBorneHovering())
                            {
                                this.field_70181_x += 0.1D;

                                if (this.field_70181_x > 0.8D)
                                {
                                    this.field_70181_x = 0.8D;
                                }
                            }
                            else if (entitySeatPart0.isRiddenbyPressingSneakKey && this.isAirBorneHovering())
                            {
                                this.field_70181_x -= 0.1D;

                                if (this.field_70181_x < -0.8D)
                                {
                                    this.field_70181_x = -0.8D;
                                }
                            }
                        }
                    }
                    else if (this.unitAbility.isJumpable()) //jumping
                    {
                        if (this.field_70122_E && entitySeatPart0.isRiddenbyPressingJumpKey && !this.isEntityJumping())
                        {
                            this.field_70181_x = this.unitAbility.jumpPower * 0.1D;
                            this.setEntityJumping(true);
                        }
                        else if (this.field_70122_E && this.unitAbility.isMovable() && this.isDashing() && this.canUseDashEnergy())   //Dash Move ability
                        {
                            this.field_70181_x = this.unitAbility.jumpPower * 0.1D / 2D;
                            this.setEntityJumping(true);
                            this.setEntityDashing(true);
                            float sinYaw = MathHelper.func_76126_a(this.field_70177_z * (float) Math.PI / 180.0F);
                            float cosYaw = MathHelper.func_76134_b(this.field_70177_z * (float) Math.PI / 180.0F);
                            this.field_70159_w += (moveStrafing * cosYaw - moveForward * sinYaw) * 2;
                            this.field_70179_y += (moveForward * cosYaw + moveStrafing * sinYaw) * 2;
                        }
                    }
                }

                // After the move, zero gravity keeps the flying and jumping flags set; elsewhere,
                // landing clears all four movement flags.
                this.moveEntityWithHeadingOrg(moveStrafing, moveForward);

                if (this.field_70170_p.field_73011_w instanceof IZeroGravityWorldProvider)
                {
                    this.setEntityFlying(true);
                    this.setEntityJumping(true);
                }
                else if (this.field_70122_E)
                {
                    this.setEntityFlying(false);
                    this.setEntityJumping(false);
                    this.setEntityDashing(false);
                    this.setAirBorneHovering(false);
                }
            }
            else if (ridingSeat0Entity != null && this.field_70170_p.field_72995_K)
            {
                this.checkOnGroundClient();
            }
            else if (this.hasInitEnd)
            {
                this.moveEntityWithHeadingOrg(moveStrafing, moveForward);

                if (this.field_70122_E)
                {
                    this.spinningRate *= 0.95F;

                    if (this.spinningRate < 0.01F)
                    {
                        this.spinningRate = 0.0F;
                    }
                }
            }

            // Limb animation uses the horizontal distance moved this tick times 4, capped at 1,
            // eased in by 40 percent. Moving 0.1 blocks gives 0.4, so from rest the amount rises
            // to 0.16 on the first tick. Only the server advances limb swing, scaled by
            // lageUnitWeight percent; clients receive it through receiveJointStateUpdate.
            this.field_70722_aY = this.field_70721_aZ;
            double xMoved = this.field_70165_t - this.field_70169_q;
            double zMoved = this.field_70161_v - this.field_70166_s;
            float movedDistance = MathHelper.func_76133_a(xMoved * xMoved + zMoved * zMoved) * 4F;

            if (movedDistance > 1.0F)
            {
                movedDistance = 1.0F;
            }

            this.field_70721_aZ += (movedDistance - this.field_70721_aZ) * 0.4F;

            if (!this.field_70170_p.field_72995_K)
            {
                this.field_70754_ba += this.field_70721_aZ * (this.unitAbility.lageUnitWeight / 100.0F);
            }
        }
    }

    /**
     * A dash costs a fifteenth of max energy, at least 0.5: a maximum of 30 costs 2, a maximum of
     * 6 costs 0.5. useEntityEnergy deducts only when enough is stored, so false means no dash and
     * no charge.
     */
    private boolean canUseDashEnergy()
    {
        float dashEnergy = this.getMaxEnergy() / 15.0F;

        if (dashEnergy < 0.5F)
        {
            dashEnergy = 0.5F;
        }

        return this.useEntityEnergy(dashEnergy);
    }

    /**
     * Any of the four direction keys double-pressed by the rider of the operating seat counts as a
     * dash. With no operator, it is false.
     */
    private boolean isDashing()
    {
        EntitySeatPart opSeat = this.getOperatingSeatEntity();

        if (opSeat != null)
        {
            return opSeat.isRiddenbyDoublePressedFwdKey || opSeat.isRiddenbyDoublePressedBwdKey
                    || opSeat.isRiddenbyDoublePressedLftKey || opSeat.isRiddenbyDoublePressedRgtKey;
        }
        else
        {
            return false;
        }
    }

    /**
     * Checks the block at the feet and those below it, n blocks in total, so n = 2 tests y and
     * y-1. The result is true only if every one is air, and also true for n = 0.
     */
    private boolean detectAirBlockBelow(int numOfAirBlock)
    {
        int nowX = MathHelper.func_76128_c(this.field_70165_t);
        int nowY = MathHelper.func_76128_c(this.field_70163_u);
        int nowZ = MathHelper.func_76128_c(this.field_70161_v);
        boolean isAllAirBelow = true;

        for (int i = 0; i < numOfAirBlock; ++i)
        {
            if (!this.field_70170_p.func_147437_c(nowX, nowY - i, nowZ))
            {
                isAllAirBelow = false;
            }
        }

        return isAllAirBelow;
    }

    /**
     * Probes one block down with a copy of the box. If any colliding box clips the -1 move,
     * something lies below and onGround becomes true. The position and the real box are left
     * untouched.
     */
    private void checkOnGroundClient()
    {
        this.field_70122_E = false;
        double dummyMotionY = -1D;
        double savedDummyMotion = dummyMotionY;
        AxisAlignedBB copy = this.field_70121_D.func_72329_c();
        List list = this.field_70170_p.func_72945_a(this, copy.func_72321_a(0.0D, dummyMotionY, 0.0D));
        for (int i = 0; i < list.size(); ++i)
        {
            dummyMotionY = ((AxisAlignedBB)list.get(i)).func_72323_b(copy, dummyMotionY);
        }

        if (savedDummyMotion != dummyMotionY)
        {
            this.field_70122_E = true;
        }
    }

    /**
     * Movement physics for water, lava and open ground; zero gravity drops the pull and uses a
     * uniform 0.91 drag. In water the input speed is 0.04 when AI is enabled, else 0.02. Speed
     * keeps 80 percent per tick and gravity is 0.02. A unit blocked by a wall gets 0.3 lift when
     * the raised offset position is clear. Lava works the same but keeps 50 percent.
     */
    public void moveEntityWithHeadingOrg(float moveStrafe, float moveForward)
    {
        boolean isGravityZero = this.field_70170_p.field_73011_w instanceof IZeroGravityWorldProvider;

        if (this.func_70090_H())
        {
            double savedPosY = this.field_70163_u;
            this.func_70060_a(moveStrafe, moveForward, this.func_70650_aV() ? 0.04F : 0.02F);
            this.func_70091_d(this.field_70159_w, this.field_70181_x, this.field_70179_y);
            this.field_70159_w *= 0.800000011920929D;
            this.field_70181_x *= 0.800000011920929D;
            this.field_70179_y *= 0.800000011920929D;

            if (!isGravityZero)
            {
                this.field_70181_x -= 0.02D;

                if (this.field_70123_F
                        && this.func_70038_c(this.field_70159_w,
                        this.field_70181_x + 0.6000000238418579D
                                - this.field_70163_u + savedPosY,
                        this.field_70179_y))
                {
                    this.field_70181_x = 0.30000001192092896D;
                }
            }
        }
        else if (this.func_70058_J())
        {
            double savedPosY = this.field_70163_u;
            this.func_70060_a(moveStrafe, moveForward, 0.02F);
            this.func_70091_d(this.field_70159_w, this.field_70181_x, this.field_70179_y);
            this.field_70159_w *= 0.5D;
            this.field_70181_x *= 0.5D;
            this.field_70179_y *= 0.5D;

            if (!isGravityZero)
            {
                this.field_70181_x -= 0.02D;

                if (this.field_70123_F
                        && this.func_70038_c(this.field_70159_w,
                        this.field_70181_x + 0.6000000238418579D
                                - this.field_70163_u + savedPosY,
                        this.field_70179_y))
                {
                    this.field_70181_x = 0.30000001192092896D;
                }
            }
        }
        else
        {
            // On the ground, slipperiness is that of the block under the box times 0.91. For a
            // block of 0.6 that gives 0.546, whose cube is about 0.1628, so speedFactor is about
            // 1.0 and walking speed is unchanged. Slipperier blocks lower the factor. In the air,
            // the jump movement factor is used instead.
            float slipperNess = 0.91F;

            if (this.field_70122_E)
            {
                slipperNess = this.field_70170_p
                        .func_147439_a(MathHelper.func_76128_c(this.field_70165_t),
                                MathHelper.func_76128_c(this.field_70121_D.field_72338_b) - 1,
                                MathHelper.func_76128_c(this.field_70161_v)).field_149765_K * 0.91F;
            }

            float speedFactor = 0.16277136F / (slipperNess * slipperNess * slipperNess);
            float moveSpeed;

            if (this.field_70122_E)
            {
                moveSpeed = this.func_70689_ay() * speedFactor;
            }
            else
            {
                moveSpeed = this.field_70747_aH;
            }

            this.func_70060_a(moveStrafe, moveForward, moveSpeed);
            // Slipperiness is read again after the input is applied and before the move; the drag
            // below uses this second value.
            slipperNess = 0.91F;

            if (this.field_70122_E)
            {
                slipperNess = this.field_70170_p
                        .func_147439_a(MathHelper.func_76128_c(this.field_70165_t),
                                MathHelper.func_76128_c(this.field_70121_D.field_72338_b) - 1,
                                MathHelper.func_76128_c(this.field_70161_v)).field_149765_K * 0.91F;
            }

            this.func_70091_d(this.field_70159_w, this.field_70181_x, this.field_70179_y);

            if (!isGravityZero)
            {
                // On the client, over a chunk that is missing or not loaded, the unit sinks at a
                // fixed 0.1 per tick, or holds still at or below Y 0, instead of falling under
                // gravity.
                if (this.field_70170_p.field_72995_K
                        && (!this.field_70170_p
                        .func_72899_e((int) this.field_70165_t, 0,
                                (int) this.field_70161_v)
                        || !this.field_70170_p
                        .func_72938_d((int) this.field_70165_t,
                                (int) this.field_70161_v).field_76636_d))
                {
                    if (this.field_70163_u > 0.0D)
                    {
                        this.field_70181_x = -0.1D;
                    }
                    else
                    {
                        this.field_70181_x = 0.0D;
                    }
                }
                else
                {
                    // Regular gravity is 0.08 per tick. It is followed by 2 percent vertical drag
                    // and horizontal drag by slipperiness.
                    this.field_70181_x -= 0.08D;
                }

                this.field_70181_x *= 0.9800000190734863D;
                this.field_70159_w *= slipperNess;
                this.field_70179_y *= slipperNess;
            }
            else
            {
                this.field_70181_x *= 0.91D;
                this.field_70159_w *= 0.91D;
                this.field_70179_y *= 0.91D;
            }
        }
    }

    /**
     * Collision move. With noClip, the box shifts freely and the position is read back from it.
     * Otherwise the move is clipped against every colliding box, first in Y, then X, then Z, and a
     * step up is tried when horizontal motion was blocked.
     */
    public void func_70091_d(double argMoveX, double argMoveY, double argMoveZ)
    {
        if (this.field_70145_X)
        {
            this.field_70121_D.func_72317_d(argMoveX, argMoveY, argMoveZ);
            this.field_70165_t = (this.field_70121_D.field_72340_a + this.field_70121_D.field_72336_d) / 2.0D;
            this.field_70163_u = this.field_70121_D.field_72338_b + this.field_70129_M
                    - this.field_70139_V;
            this.field_70161_v = (this.field_70121_D.field_72339_c + this.field_70121_D.field_72334_f) / 2.0D;
        }
        else
        {
            this.field_70170_p.field_72984_F.func_76320_a("move");
            this.field_70139_V *= 0.4F;
            double prevPosX = this.field_70165_t;
            double prevPosY = this.field_70163_u;
            double prevPosZ = this.field_70161_v;

            // A web cuts this move to a quarter horizontally and 5 percent vertically and zeroes
            // the stored motion; the web flag is consumed by the move.
            if (this.field_70134_J)
            {
                this.field_70134_J = false;
                argMoveX *= 0.25D;
                argMoveY *= 0.05000000074505806D;
                argMoveZ *= 0.25D;
                this.field_70159_w = 0.0D;
                this.field_70181_x = 0.0D;
                this.field_70179_y = 0.0D;
            }

            double startX = argMoveX;
            double startY = argMoveY;
            double startZ = argMoveZ;
            AxisAlignedBB box = this.field_70121_D.func_72329_c();
            List list = this.field_70170_p.func_72945_a(this, this.field_70121_D.func_72321_a(argMoveX, argMoveY, argMoveZ));
            int len = list.size();
            int i;

            for (i = 0; i < len; ++i) {
                argMoveY = ((AxisAlignedBB)list.get(i)).func_72323_b(this.field_70121_D, argMoveY);
            }

            this.field_70121_D.func_72317_d(0.0D, argMoveY, 0.0D);
            // The unit counts as grounded for stepping if it was already on the ground or its
            // downward move was clipped.
            boolean isCollidedVerticallly = this.field_70122_E || startY != argMoveY && startY < 0.0D;

            for (i = 0; i < len; ++i) {
                argMoveX = ((AxisAlignedBB)list.get(i)).func_72316_a(this.field_70121_D, argMoveX);
            }

            this.field_70121_D.func_72317_d(argMoveX, 0.0D, 0.0D);

            for (i = 0; i < len; ++i) {
                argMoveZ = ((AxisAlignedBB)list.get(i)).func_72322_c(this.field_70121_D, argMoveZ);
            }

            this.field_70121_D.func_72317_d(0.0D, 0.0D, argMoveZ);
            double collidedX;
            double collidedY;
            double collidedZ;
            AxisAlignedBB stepUpBox;

            // Step-up retry: from the original box, rise by stepHeight, move the full X and Z,
            // then drop back down by stepHeight. The collided result is restored whenever it
            // covered at least as much horizontal distance, so a step is taken only if it gets
            // farther.
            if (this.field_70138_W > 0.0F && isCollidedVerticallly && this.field_70139_V < 0.05F
                    && (startX != argMoveX || startZ != argMoveZ))
            {
                collidedX = argMoveX;
                collidedY = argMoveY;
                collidedZ = argMoveZ;
                argMoveX = startX;
                argMoveY = this.field_70138_W;
                argMoveZ = startZ;
                stepUpBox = this.field_70121_D.func_72329_c();
                this.field_70121_D.func_72328_c(box);
                list = this.field_70170_p.func_72945_a(this, this.field_70121_D.func_72321_a(startX, argMoveY, startZ));
                len = list.size();

                for (i = 0; i < len; ++i)
                {
                    argMoveY = ((AxisAlignedBB) list.get(i)).func_72323_b(this.field_70121_D, argMoveY);
                }

                this.field_70121_D.func_72317_d(0.0D, argMoveY, 0.0D);

                for (i = 0; i < len; ++i)
                {
                    argMoveX = ((AxisAlignedBB) list.get(i)).func_72316_a(this.field_70121_D, argMoveX);
                }

                this.field_70121_D.func_72317_d(argMoveX, 0.0D, 0.0D);

                for (i = 0; i < len; ++i)
                {
                    argMoveZ = ((AxisAlignedBB)list.get(i)).func_72322_c(this.field_70121_D, argMoveZ);
                }

                this.field_70121_D.func_72317_d(0.0D, 0.0D, argMoveZ);
                argMoveY = - this.field_70138_W;

                for (i = 0; i < len; ++i)
                {
                    argMoveY = ((AxisAlignedBB) list.get(i)).func_72323_b(this.field_70121_D, argMoveY);
                }

                this.field_70121_D.func_72317_d(0.0D, argMoveY, 0.0D);

                if (collidedX * collidedX + collidedZ * collidedZ >= argMoveX * argMoveX + argMoveZ * argMoveZ)
                {
                    argMoveX = collidedX;
                    argMoveY = collidedY;
                    argMoveZ = collidedZ;
                    this.field_70121_D.func_72328_c(stepUpBox);
                }
            }

            this.field_70170_p.field_72984_F.func_76319_b();
            this.field_70170_p.field_72984_F.func_76320_a("rest");
            // The position is read back from the box: the centre in X and Z, and in Y the box
            // bottom plus yOffset minus ySize.
            this.field_70165_t = (this.field_70121_D.field_72340_a + this.field_70121_D.field_72336_d) / 2.0D;
            this.field_70163_u = this.field_70121_D.field_72338_b + this.field_70129_M
                    - this.field_70139_V;
            this.field_70161_v = (this.field_70121_D.field_72339_c + this.field_70121_D.field_72334_f) / 2.0D;
            // onGround requires a downward move that was clipped. Every clipped axis then has its
            // motion zeroed.
            this.field_70123_F = startX != argMoveX || startZ != argMoveZ;
            this.field_70124_G = startY != argMoveY;
            this.field_70122_E = startY != argMoveY && startY < 0.0D;
            this.field_70132_H = this.field_70123_F || this.field_70124_G;
            this.func_70064_a(argMoveY, this.field_70122_E);

            if (startX != argMoveX)
            {
                this.field_70159_w = 0.0D;
            }

            if (startY != argMoveY)
            {
                this.field_70181_x = 0.0D;
            }

            if (startZ != argMoveZ)
            {
                this.field_70179_y = 0.0D;
            }

            double movedX = this.field_70165_t - prevPosX;
            double movedY = this.field_70163_u - prevPosY;
            double movedZ = this.field_70161_v - prevPosZ;

            // Walking distance and step effects apply only when the unit is not riding anything.
            // For the three listed render types of the block below, that lower block is used
            // instead. Vertical movement counts toward step distance only on a ladder.
            if (this.func_70041_e_() && this.field_70154_o == null)
            {
                int onX = MathHelper.func_76128_c(this.field_70165_t);
                int onY = MathHelper.func_76128_c(this.field_70163_u - 0.20000000298023224D - this.field_70129_M);
                int onZ = MathHelper.func_76128_c(this.field_70161_v);
                Block block = this.field_70170_p.func_147439_a(onX, onY, onZ);
                int belowBlockRenderType = this.field_70170_p.func_147439_a(onX, onY - 1, onZ).func_149645_b();

                if (belowBlockRenderType == 11 || belowBlockRenderType == 32 || belowBlockRenderType == 21)
                {
                    block = this.field_70170_p.func_147439_a(onX, onY - 1, onZ);
                }

                if (block != Blocks.field_150468_ap)
                {
                    movedY = 0.0D;
                }

                this.field_70140_Q = (float) (this.field_70140_Q + MathHelper
                        .func_76133_a(movedX * movedX + movedZ * movedZ) * 0.6D);
                this.field_82151_R = (float) (this.field_82151_R + MathHelper.func_76133_a(movedX * movedX + movedY * movedY + movedZ * movedZ) * 0.6D);

                // Each time step distance passes the next threshold on a non-air block, the
                // block's walking hook runs. In water, a swim sound also plays, with a volume of
                // 0.35 times speed, vertical speed weighted fully and horizontal by 0.2, capped at
                // 1.
                if (this.field_82151_R > nextStepDistancePrivate && block.func_149688_o() != Material.field_151579_a)
                {
                    this.nextStepDistancePrivate = (int) this.field_82151_R + 1;

                    if (this.func_70090_H())
                    {
                        float volume = MathHelper
                                .func_76133_a(this.field_70159_w * this.field_70159_w
                                        * 0.20000000298023224D + this.field_70181_x
                                        * this.field_70181_x + this.field_70179_y
                                        * this.field_70179_y * 0.20000000298023224D) * 0.35F;

                        if (volume > 1.0F)
                        {
                            volume = 1.0F;
                        }

                        this.func_85030_a(this.func_145776_H(), volume, 1.0F + (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.4F);
                    }

                    block.func_149724_b(this.field_70170_p, onX, onY, onZ, this);
                }
            }

            // Converts the change in limb swing to degrees at 0.32 radians per unit, and plays a
            // step sound each time the total passes 180. A swing of 0.5 per tick adds about 9.2
            // degrees, so a step comes about every 20 ticks.
            this.stepSoundCycle = (float) (this.stepSoundCycle + (this.field_70754_ba - this.prevLimbSwing) * 0.32F * 180D / Math.PI);

            if (this.stepSoundCycle > 180F)
            {
                this.func_145780_a(MathHelper.func_76128_c(this.field_70165_t), (int)(this.field_70163_u + this.coreHeight), MathHelper.func_76128_c(this.field_70161_v), null);
                this.stepSoundCycle = 0.0F;
            }

            this.prevLimbSwing = this.field_70754_ba;

            // Runs block collision callbacks; any failure becomes a crash report naming this
            // entity.
            try
            {
                this.func_145775_I();
            }
            catch (Throwable throwable)
            {
                CrashReport crashreport = CrashReport.func_85055_a(throwable, "Checking entity block collision");
                CrashReportCategory crashreportcategory = crashreport.func_85058_a("Entity being checked for collision");
                this.func_85029_a(crashreportcategory);
                throw new ReportedException(crashreport);
            }

            this.field_70170_p.field_72984_F.func_76319_b();
        }
    }

    /**
     * Adds input to horizontal motion. Inputs whose squared length is under 0.0001 are ignored.
     * The length is raised to at least 1, so diagonal input of 1 and 1 has a length of about 1.414
     * and each component becomes speed/1.414. The components are then scaled by the strafe and
     * forward rate percentages, or tripled in zero gravity, and rotated by yaw.
     */
    public void func_70060_a(float moveStrafing, float moveForward, float speed)
    {
        float moveAmount = moveStrafing * moveStrafing + moveForward * moveForward;

        if (moveAmount >= 1.0E-4F)
        {
            moveAmount = MathHelper.func_76129_c(moveAmount);

            if (moveAmount < 1.0F)
            {
                moveAmount = 1.0F;
            }

            if (this.field_70170_p.field_73011_w instanceof IZeroGravityWorldProvider)
            {
                moveAmount = speed / moveAmount;
                moveStrafing *= moveAmount * 3F;
                moveForward *= moveAmount * 3F;
            }
            else
            {
                moveAmount = speed / moveAmount;
                moveStrafing *= moveAmount * (this.unitAbility.moveStrafingSpeedRate / 100.0F);
                moveForward *= moveAmount * (this.unitAbility.moveForwardSpeedRate / 100.0F);
            }

            float sinYaw = MathHelper.func_76126_a(this.field_70177_z * (float) Math.PI / 180.0F);
            float cosYaw = MathHelper.func_76134_b(this.field_70177_z * (float) Math.PI / 180.0F);
            this.field_70159_w += moveStrafing * cosYaw - moveForward * sinYaw;
            this.field_70179_y += moveForward * cosYaw + moveStrafing * sinYaw;
        }
    }

    /**
     * Server-only restart of init with a new layer mode. It is refused before init ends, during
     * disassembly, or when the mode is already set. Clients are told so they restart too.
     */
    public boolean starReInit(byte initLayerMode)
    {
        if (!this.field_70170_p.field_72995_K && this.hasInitEnd && !this.disassemble)
        {
            if (this.getInitLayerMode() == initLayerMode)
            {
                return false;
            }

            this.setInitLayerMode(initLayerMode);
            this.initTick = 0;
            this.hasInitEnd = false;
            JBPacketSender.sendJointsReInitToPlayers(this, initLayerMode);
            return true;
        }

        return false;
    }

    /**
     * Client mirror of starReInit; it also marks the unit as re-initializing.
     */
    public void receiveReInitOnClient(byte initLayerMode)
    {
        this.setInitLayerMode(initLayerMode);
        this.initTick = 0;
        this.hasInitEnd = false;
        this.isReInit = true;
    }

    /**
     * Recomputed only below 50 percent health; above that, the last value stays. At 25 percent
     * health with 30 parts: (50-25)/50 times 30/3 gives 5 parts needed. At 0 percent it reaches a
     * third of the parts.
     */
    public void calculateDestuctNeedCounts()
    {
        float damageRate = this.func_110143_aJ() / this.func_110138_aP() * 100F;

        if (damageRate < DESTRUCT_THRESHOLD)
        {
            this.destructNeed = (int) ((DESTRUCT_THRESHOLD - damageRate) / DESTRUCT_THRESHOLD * this.partsCount / 3F);
        }
    }

    public boolean needsDestruct()
    {
        return this.destructNeed > this.destructCount;
    }

    /**
     * Disassembling units take no damage.
     */
    public boolean func_85032_ar()
    {
        return this.disassemble;
    }

    /**
     * Runs on the server only, once init has ended and no disassembly is under way. Yaw is rounded
     * to a quarter turn: a yaw of 100 gives 100*4/360+0.5 = 1.61, floor 1, so facing 4 and a
     * target yaw of 90. The target is shifted by 360 to lie within 180 degrees of the current yaw,
     * so a yaw of 350 rounds to 0, shifts to 360, and turns 10 degrees. The block origin is the
     * horizontal block centre at floor(posY - minY).
     */
    public boolean startDisassemble()
    {
        if (!this.field_70170_p.field_72995_K && this.hasInitEnd && !this.disassemble)
        {
            this.disassemble = true;
            this.disassembleTick = 0;
            this.field_70145_X = true;
            // & 3 keeps the quarter index between 0 and 3, even for negative yaw.
            int rotationRounded = (MathHelper.func_76128_c(this.field_70177_z * 4F / 360F + 0.5D) & 3) % 4;

            if (rotationRounded == 0)
            {
                this.disassembleFacing = 3;
            }

            if (rotationRounded == 1)
            {
                this.disassembleFacing = 4;
            }

            if (rotationRounded == 2)
            {
                this.disassembleFacing = 2;
            }

            if (rotationRounded == 3)
            {
                this.disassembleFacing = 5;
            }

            this.disassembleRotationYaw = rotationRounded * 90;

            while (this.field_70177_z - this.disassembleRotationYaw < -180F)
            {
                this.disassembleRotationYaw -= 360F;
            }

            while (this.field_70177_z - this.disassembleRotationYaw >= 180F)
            {
                this.disassembleRotationYaw += 360F;
            }

            this.dissassemblePosX = MathHelper.func_76128_c(this.field_70165_t) + 0.5D;
            this.dissassemblePosY = MathHelper.func_76128_c(this.field_70163_u + -this.minYSavedForDisassemble) + 0D;
            this.dissassemblePosZ = MathHelper.func_76128_c(this.field_70161_v) + 0.5D;
            JBPacketSender.sendJointsDisassembleToPlayers(this, this.disassembleFacing);
            return true;
        }

        return false;
    }

    /**
     * Client mirror of startDisassemble. It maps the facing back to a quarter index (3 to 0, 4 to
     * 1, 2 to 2, 5 to 3), using 0 for any other value, and takes the block origin from the server.
     */
    public void receiveJointDisassemble(int disassembleFacing, double posX, double posY, double posZ)
    {
        this.disassemble = true;
        this.field_70145_X = true;
        this.disassembleTick = 0;
        this.disassembleFacing = disassembleFacing;
        int rotationRounded = 0;

        if (this.disassembleFacing == 3)
        {
            rotationRounded = 0;
        }

        if (this.disassembleFacing == 4)
        {
            rotationRounded = 1;
        }

        if (this.disassembleFacing == 2)
        {
            rotationRounded = 2;
        }

        if (this.disassembleFacing == 5)
        {
            rotationRounded = 3;
        }

        this.disassembleRotationYaw = rotationRounded * 90;

        while (this.field_70177_z - this.disassembleRotationYaw < -180.0F)
        {
            this.disassembleRotationYaw -= 360.0F;
        }

        while (this.field_70177_z - this.disassembleRotationYaw >= 180.0F)
        {
            this.disassembleRotationYaw += 360.0F;
        }

        this.dissassemblePosX = posX;
        this.dissassemblePosY = posY;
        this.dissassemblePosZ = posZ;
    }

    /**
     * Each tick moves position, yaw and core height toward their targets by disassembleTick/30 of
     * the remaining gap. Nothing moves on tick 0, a third of the gap closes on tick 10, and all of
     * it by tick 30, after which the values stay put. Once the counter has passed 60, the parts
     * become blocks at the target, the entity is marked dead and riders are released.
     */
    private boolean updateDisassemble()
    {
        this.field_70165_t += (this.dissassemblePosX - this.field_70165_t) * (this.disassembleTick / (float) DISSASSAMBLE_TICK);
        this.field_70163_u += (this.dissassemblePosY - this.field_70163_u) * (this.disassembleTick / (float) DISSASSAMBLE_TICK);
        this.field_70161_v += (this.dissassemblePosZ - this.field_70161_v) * (this.disassembleTick / (float) DISSASSAMBLE_TICK);
        this.coreHeight += (0.0F - this.coreHeight) * (this.disassembleTick / (float) DISSASSAMBLE_TICK);
        this.field_70177_z += (this.disassembleRotationYaw - this.field_70177_z) * (this.disassembleTick / (float) DISSASSAMBLE_TICK);

        if (this.disassembleTick++ > DISSASSAMBLE_TICK_WITH_MERGIN && this.jointParts != null)
        {
            this.createBlocksFromRefLists(this.field_70170_p, this.disassembleFacing,
                    MathHelper.func_76128_c(this.dissassemblePosX), MathHelper.func_76128_c(this.dissassemblePosY), MathHelper.func_76128_c(this.dissassemblePosZ));
            this.field_70128_L = true;
            this.jointParts = null;
            this.ensureRiddenRelease();
            return true;
        }

        return false;
    }

    /**
     * Matches when the caller's UUID hash equals the stored owner hash.
     */
    public boolean isDisassembleCallFromOwner(EntityLivingBase caller)
    {
        // A ball with no thrower (dispensed) has no owner.
        if (caller == null) return false;
        int throwerHash = JBCommonUtil.getUUIDHash(caller);
        return throwerHash == this.ownerHash;
    }

    /**
     * The seat parts are this entity's sub-parts for hit detection and rendering.
     */
    @Override
    public Entity[] func_70021_al() {
        return entitySeatPartArray;
    }

    /**
     * Returns the first seat, in index order, that is an operation seat and has a rider, or null
     * if there is none.
     */
    public EntitySeatPart getOperatingSeatEntity()
    {
        EntitySeatPart seatPart;

        for (int i = 0; i < this.entitySeatPartArray.length; ++i)
        {
            seatPart = this.entitySeatPartArray[i];

            if (seatPart.isOperationSeat && seatPart.field_70153_n != null)
            {
                return seatPart;
            }
        }

        return null;
    }

    /**
     * For each seat: on the server, clears the input flags, so input must arrive again before the
     * next tick reads it. It then enables the seat from its seatFlags bit, places the seat and its
     * rider, and on the server tries the pending boarding of seat 0. Clients refresh the seat's
     * operation state instead.
     */
    private void checkSeatUpdated()
    {
        for (int i = 0; i < this.entitySeatPartArray.length; ++i)
        {
            EntitySeatPart entitySeat = this.entitySeatPartArray[i];
            entitySeat.seatEnabled = false;

            if (entitySeat.field_70153_n == null)
            {
                entitySeat.canDetach = false;
            }

            if (!this.field_70170_p.field_72995_K)
            {
                entitySeat.isRiddenbyPressingFwdKey = false;
                entitySeat.isRiddenbyPressingBwdKey = false;
                entitySeat.isRiddenbyPressingLftKey = false;
                entitySeat.isRiddenbyPressingRgtKey = false;
                entitySeat.isRiddenbyPressingJumpKey = false;
                entitySeat.isRiddenbyPressingSneakKey = false;
                entitySeat.isRiddenbyDoublePressedFwdKey = false;
                entitySeat.isRiddenbyDoublePressedBwdKey = false;
                entitySeat.isRiddenbyDoublePressedLftKey = false;
                entitySeat.isRiddenbyDoublePressedRgtKey = false;
                entitySeat.isRiddenbyDoublePressedJumpKey = false;
                entitySeat.isRiddenbyDoublePressedSneakKey = false;

                for (int j = 0; j < entitySeat.isRiddenbyPressingExKeyList.length; ++j)
                {
                    entitySeat.isRiddenbyPressingExKeyList[j] = false;
                }

                for (int j = 0; j < entitySeat.isRiddenbyDoublePressedExKeyList.length; ++j)
                {
                    entitySeat.isRiddenbyDoublePressedExKeyList[j] = false;
                }

                for (int j = 0; j < entitySeat.isRiddenbyUsedItemList.length; ++j)
                {
                    entitySeat.isRiddenbyUsedItemList[j] = false;
                }
            }

            // seatFlags 0b0101 enables seats 0 and 2.
            int seatBit = 1 << i;

            if ((this.seatFlags & seatBit) != 0)
            {
                entitySeat.seatEnabled = true;
            }
            else
            {
                entitySeat.seatEnabled = false;
            }

            // Seats not marked during this tick's part update sit at the entity's own position.
            if (!entitySeat.isPositionUpdated)
            {
                entitySeat.updatedJointPositionX = this.field_70165_t;
                entitySeat.updatedJointPositionY = this.field_70163_u;
                entitySeat.updatedJointPositionZ = this.field_70161_v;
            }

            entitySeat.func_70012_b(entitySeat.updatedJointPositionX, entitySeat.updatedJointPositionY,
                    entitySeat.updatedJointPositionZ, 0.0F, 0.0F);
            entitySeat.func_70043_V();

            if (!this.field_70170_p.field_72995_K)
            {
                // Boarding is tried once: the player is mounted only within 5.5 blocks of an
                // enabled seat 0, and the request is dropped either way.
                if (i == 0 && this.boardImmidiatePlayer != null && entitySeat.seatEnabled)
                {
                    if (entitySeat.func_70032_d(this.boardImmidiatePlayer) <= IMMIDIATE_BOARD_RANGE)
                    {
                        this.boardImmidiatePlayer.func_70078_a(entitySeat);
                    }

                    this.boardImmidiatePlayer = null;
                }
            }
            else
            {
                entitySeat.updatePlayerOperationState();
            }
        }
    }

    private void resetSeatUpdated()
    {
        for (int i = 0; i < this.entitySeatPartArray.length; ++i)
        {
            this.entitySeatPartArray[i].isPositionUpdated = false;
        }
    }

    /**
     * Returns the unit only when the player rides a seat with the given number; any other vehicle,
     * or another seat, gives null.
     */
    public static EntityJointed getEntityJointedIfPlayerIsRiding(EntityPlayer player, int seatNum)
    {
        if (player.field_70154_o instanceof EntitySeatPart)
        {
            EntitySeatPart seat = (EntitySeatPart) player.field_70154_o;

            if (seat.seatNum == seatNum)
            {
                return seat.entityJointed;
            }
        }

        return null;
    }

    /**
     * Releases every rider. Players still mounted on a seat part go through
     * detachPlayerMPToDisassembledSeatBlock; any other rider is dismounted normally.
     */
    private void ensureRiddenRelease()
    {
        for (int i = 0; i < this.entitySeatPartArray.length; ++i)
        {
            EntitySeatPart seatPart = this.entitySeatPartArray[i];

            if (seatPart.field_70153_n != null)
            {
                if (seatPart.field_70153_n instanceof EntityPlayer
                        && seatPart.field_70153_n.field_70154_o instanceof EntitySeatPart)
                {
                    this.detachPlayerMPToDisassembledSeatBlock(seatPart);
                }
                else
                {
                    seatPart.field_70153_n.func_70078_a(null);
                }
            }
        }
    }

    /**
     * On the server, the player is put 0.2 above the seat's last joint position. Both sides of the
     * riding link are cleared directly. A server player then gets an attach packet with no
     * vehicle, plus a position sync, so the client drops the seat too.
     */
    private void detachPlayerMPToDisassembledSeatBlock(EntitySeatPart seatPart)
    {
        EntityPlayer entityPlayer = (EntityPlayer) seatPart.field_70153_n;

        if (!this.field_70170_p.field_72995_K)
        {
            entityPlayer.field_70165_t = seatPart.updatedJointPositionX;
            entityPlayer.field_70163_u = seatPart.updatedJointPositionY + 0.2D;
            entityPlayer.field_70161_v = seatPart.updatedJointPositionZ;
            entityPlayer.func_70634_a(entityPlayer.field_70165_t, entityPlayer.field_70163_u, entityPlayer.field_70161_v);
        }

        if (entityPlayer.field_70154_o != null)
        {
            entityPlayer.field_70154_o.field_70153_n = null;
        }

        entityPlayer.field_70154_o = null;

        if (entityPlayer instanceof EntityPlayerMP)
        {
            ((EntityPlayerMP) entityPlayer).field_71135_a.func_147359_a(new S1BPacketEntityAttach(0, entityPlayer, entityPlayer.field_70154_o));
            ((EntityPlayerMP) entityPlayer).field_71135_a.func_147364_a(entityPlayer.field_70165_t, entityPlayer.field_70163_u, entityPlayer.field_70161_v, entityPlayer.field_70177_z, entityPlayer.field_70125_A);
        }
    }

    /**
     * The border is added on every side of the box used for picking; -100 makes that box far
     * smaller than the body.
     */
    @Override
    public float func_70111_Y()
    {
        return -100.0F;
    }

    /**
     * Ignores hits whose source entity rides any of this unit's seats, so riders cannot damage
     * their own unit.
     */
    @Override
    public boolean func_70097_a(DamageSource damegeSource, float damage)
    {
        Entity entity = damegeSource.func_76346_g();

        for (int i = 0; i < this.entitySeatPartArray.length; ++i)
        {
            EntitySeatPart seatPart = this.entitySeatPartArray[i];

            if (seatPart != null && seatPart.field_70153_n != null && seatPart.field_70153_n.equals(entity))
            {
                return false;
            }
        }

        return super.func_70097_a(damegeSource, damage);
    }

    /**
     * A unit with id 0 and the no-move flag ignores knockback; any other unit takes it normally.
     */
    @Override
    public void func_70653_a(Entity entity, float damage, double vecX, double vecZ)
    {
        if (this.unitId != 0 || !AssembleFlagsUtil.noMove(this.assembleFlags))
        {
            super.func_70653_a(entity, damage, vecX, vecZ);
        }
    }

    /**
     * Pushable only when nothing rides the main entity itself and, as with knockback, the unit is
     * not a no-move core unit.
     */
    @Override
    public boolean func_70104_M()
    {
        return this.field_70153_n == null && (this.unitId != 0 || !AssembleFlagsUtil.noMove(this.assembleFlags));
    }

    /**
     * Suffocation check over eight points, offset by 0.4 of the width in X and Z and 0.05 in Y,
     * around coreHeight + 0.5 above the feet. It returns true if any point lies inside a normal
     * cube block.
     */
    public boolean func_70094_T()
    {
        for (int i = 0; i < 8; ++i)
        {
            float offsetX = ((i >> 0) % 2 - 0.5F) * this.field_70130_N * 0.8F;
            float offsetY = ((i >> 1) % 2 - 0.5F) * 0.1F;
            float offsetZ = ((i >> 2) % 2 - 0.5F) * this.field_70130_N * 0.8F;
            int blockX = MathHelper.func_76128_c(this.field_70165_t + offsetX);
            int blockY = MathHelper.func_76128_c(this.field_70163_u + this.func_70047_e() + 0.5D + offsetY);
            int blockZ = MathHelper.func_76128_c(this.field_70161_v + offsetZ);

            if (this.field_70170_p.func_147439_a(blockX, blockY, blockZ).func_149721_r())
            {
                return true;
            }
        }

        return false;
    }

    /**
     * The unit always breathes underwater.
     */
    @Override
    public boolean func_70648_aU()
    {
        return true;
    }

    @Override
    protected void func_70665_d(DamageSource damageSource, float damage)
    {
        super.func_70665_d(damageSource, damage);
    }

    /**
     * Falls only play sounds and deal no damage. Over 1 block the walk sound plays. When
     * ceil(fall/2 - 3) is positive, for example 2 for a 10 block fall, the landing block's sound
     * plays too.
     */
    protected void func_70069_a(float fallDistance) {
        if (fallDistance > 1.0F) {
            this.func_85030_a("mob.irongolem.walk", 0.4F, 1.0F);
        }

        int damage = MathHelper.func_76123_f(fallDistance * 0.5F - 3.0F);

        if (damage > 0)
        {
            Block block = this.field_70170_p.func_147439_a(MathHelper.func_76128_c(this.field_70165_t), MathHelper.func_76128_c(this.field_70163_u - 0.2D - this.field_70129_M), MathHelper.func_76128_c(this.field_70161_v));

            if (block.func_149688_o() != Material.field_151579_a)
            {
                Block.SoundType soundtype = block.field_149762_H;
                this.field_70170_p.func_72956_a(this, soundtype.func_150498_e(), soundtype.func_150497_c() * 0.5F, soundtype.func_150494_d() * 0.75F);
            }
        }
    }

    /**
     * The unit never counts as on a ladder.
     */
    public boolean func_70617_f_()
    {
        return false;
    }

    /**
     * After the base death handling, riders are released and every non-null reference part gets
     * breakChane.
     */
    @Override
    public void func_70645_a(DamageSource damageSource)
    {
        super.func_70645_a(damageSource);
        this.ensureRiddenRelease();
        int len = this.refLists.length;

        for (int i = 0; i < len; ++i)
        {
            if (this.refLists[i] != null)
            {
                this.refLists[i].breakChane();
            }
        }
    }

    /**
     * Pushes nearby entities within 0.2 blocks horizontally, skipping its own riders. Nothing
     * happens when this unit is not pushable.
     */
    @Override
    protected void func_85033_bc()
    {
        if (!this.func_70104_M())
        {
            return;
        }

        List list = this.field_70170_p.func_72839_b(this, this.field_70121_D.func_72314_b(0.20000000298023224D, 0.0D, 0.20000000298023224D));

        if (list != null && !list.isEmpty())
        {
            for (int i = 0; i < list.size(); ++i)
            {
                Entity entity = (Entity)list.get(i);

                if (!this.isRidingThisEntity(entity) && entity.func_70104_M())
                {
                    this.func_82167_n(entity);
                }
            }
        }
    }

    /**
     * Mutual push that excludes riders. The larger axis gap, square-rooted, normalizes the offset:
     * another entity 4 blocks away on X gives dist 2, dx 2, scale 0.5, dx 1, then times 0.05 is
     * 0.05 each way, reduced by collision reduction. Gaps under 0.01 push nothing.
     */
    @Override
    public void func_70108_f(Entity other)
    {
        if (!this.isRidingThisEntity(other))
        {
            double dx = other.field_70165_t - this.field_70165_t;
            double dz = other.field_70161_v - this.field_70161_v;
            double dist = MathHelper.func_76132_a(dx, dz);

            if (dist >= 0.009999999776482582D)
            {
                dist = MathHelper.func_76133_a(dist);
                dx /= dist;
                dz /= dist;
                double scale = 1.0D / dist;

                if (scale > 1.0D)
                {
                    scale = 1.0D;
                }

                dx *= scale;
                dz *= scale;
                dx *= 0.05000000074505806D;
                dz *= 0.05000000074505806D;
                dx *= 1.0F - this.field_70144_Y;
                dz *= 1.0F - this.field_70144_Y;
                this.func_70024_g(-dx, 0.0D, -dz);
                other.func_70024_g(dx, 0.0D, dz);
            }
        }
    }

    /**
     * Client position packet. It zeroes yOffset and, unless disassembling, sets the interpolation
     * targets, preferring the yaw from joint updates once one has arrived. It always marks the
     * first position as received, which enables joint-update yaw.
     */
    @Override
    @SideOnly(Side.CLIENT)
    public void func_70056_a(double posX, double posY, double posZ, float yaw, float pitch, int pyincrease)
    {
        this.field_70129_M = 0.0F;

        if (!this.disassemble)
        {
            this.field_70709_bj = posX;
            this.field_70710_bk = posY;
            this.field_110152_bk = posZ;

            if (this.rotationYawReceived != Float.MAX_VALUE)
            {
                this.field_70712_bm = this.rotationYawReceived;
            }
            else
            {
                this.field_70712_bm = yaw;
            }

            this.field_70705_bn = pitch;
            this.field_70716_bi = pyincrease;
        }

        this.hasReceivedFirstPosRow = true;
    }

    /**
     * Returns the sound this mob makes when it is hurt.
     */
    protected String func_70621_aR() {
        return "mob.irongolem.hit";
    }

    protected String func_70673_aS()
    {
        return "mob.irongolem.death";
    }

    /**
     * Plays the golem walk sound only on the ground; the coordinates and block are ignored.
     */
    protected void func_145780_a(int x, int y, int z, Block block)
    {
        if (this.field_70122_E)
        {
            this.func_85030_a("mob.irongolem.walk", 1.0F, 1.0F);
        }
    }

    @Override
    public byte getUnitId() {
        return this.unitId;
    }

    @Override
    public byte getUnitFacing() {
        return (byte) this.coreFacing;
    }

    @Override
    public float getEntityEnergy() {
        return this.getEnergy();
    }

    /**
     * Deducts only when enough energy is stored: asking for 3 with 2 stored changes nothing and
     * returns false.
     */
    @Override
    public boolean useEntityEnergy(float energy) {
        if (energy > this.getEnergy())
        {
            return false;
        }
        else
        {
            this.setEnergy(this.getEnergy() - energy);
            return true;
        }
    }

    @Override
    public float getEntityMaxEnergy() {
        return this.getMaxEnergy();
    }

    @Override
    public float getEntityCoreHeight() {
        return this.coreHeight;
    }

    @Override
    public double getSpinRate() {
        return this.spinningRate;
    }

    /**
     * Returns null for an out-of-range seat or a non-player rider.
     */
    @Override
    public EntityPlayer getRidingPlayer(int seatNum) {
        if (seatNum >= 0 && seatNum < this.entitySeatPartArray.length) {
            Entity entity = this.entitySeatPartArray[seatNum].field_70153_n;
            return entity instanceof EntityPlayer ? (EntityPlayer)entity : null;
        } else {
            return null;
        }
    }

    /**
     * keyNum must be below EntitySeatPart.KEY_DETECT_CNT; an out-of-range seat or key reads as not
     * pressed.
     */
    @Override
    public boolean isRidingPlayerGenericKeyPressed(int seatNum, int keyNum, boolean askDoublePressed) {
        if (seatNum >= 0 && seatNum < this.entitySeatPartArray.length && keyNum >= 0 && keyNum < EntitySeatPart.KEY_DETECT_CNT) {
            EntitySeatPart entitySeat = this.entitySeatPartArray[seatNum];
            return askDoublePressed ? entitySeat.isRiddenbyDoublePressedExKeyList[keyNum] : entitySeat.isRiddenbyPressingExKeyList[keyNum];
        } else {
            return false;
        }
    }

    @Override
    public boolean isRidingPlayerJumpKeyPressed(int seatNum, boolean askDoublePressed) {
        if (seatNum >= 0 && seatNum < this.entitySeatPartArray.length) {
            EntitySeatPart entitySeat = this.entitySeatPartArray[seatNum];
            return askDoublePressed ? entitySeat.isRiddenbyDoublePressedJumpKey : entitySeat.isRiddenbyPressingJumpKey;
        } else {
            return false;
        }
    }

    @Override
    public boolean isRidingPlayerSneakKeyPressed(int seatNum, boolean askDoublePressed) {
        if (seatNum >= 0 && seatNum < this.entitySeatPartArray.length) {
            EntitySeatPart entitySeat = this.entitySeatPartArray[seatNum];
            return askDoublePressed ? entitySeat.isRiddenbyDoublePressedSneakKey : entitySeat.isRiddenbyPressingSneakKey;
        } else {
            return false;
        }
    }

    @Override
    public boolean isRidingThisEntity(Entity entity) {
        for (int i = 0; i < this.entitySeatPartArray.length; ++i) {
            EntitySeatPart seatPart = this.entitySeatPartArray[i];

            if (seatPart.field_70153_n == entity) {
                return true;
            }
        }

        return false;
    }

    /**
     * Unlike isRidingThisEntity, this also counts the seat parts themselves.
     */
    @Override
    public boolean isRelatedToThisEntity(Entity entity) {
        for (int i = 0; i < this.entitySeatPartArray.length; ++i) {
            EntitySeatPart seatPart = this.entitySeatPartArray[i];

            if (seatPart == entity || seatPart.field_70153_n == entity) {
                return true;
            }
        }

        return false;
    }

    /**
     * Own seats and riders are friends. With an IFF tag set, a seat rider resolves to its seat and
     * then to that seat's unit. A unit with the same tag is a friend; otherwise its seat 0 player,
     * if any, is checked. A player is a friend when any main-inventory stack is an IFF tag with
     * this id.
     */
    @Override
    public boolean isFriendlyEntity(Entity entity) {
        if (this.isRelatedToThisEntity(entity)) {
            return true;
        }
        else if (this.iffTagId != 0L) {
            if (entity.field_70154_o instanceof EntitySeatPart) {
                entity = entity.field_70154_o;
            }

            if (entity instanceof EntitySeatPart && ((EntitySeatPart) entity).entityJointed != null) {
                entity = ((EntitySeatPart) entity).entityJointed;
            }

            if (entity instanceof EntityJointed)
            {
                EntityJointed joint = (EntityJointed) entity;

                if (joint.iffTagId == this.iffTagId) {
                    return true;
                }

                EntityPlayer operator = joint.getRidingPlayer(0);

                if (operator != null) {
                    entity = operator;
                }
            }

            return entity instanceof EntityPlayer ? this.doesPlayerHavaSameIff((EntityPlayer) entity) : false;
        }
        else {
            return false;
        }
    }

    /**
     * Scans only the main inventory array, not armour slots.
     */
    private boolean doesPlayerHavaSameIff(EntityPlayer entityPlayer) {
        ItemStack[] inv = entityPlayer.field_71071_by.field_70462_a;
        int len = inv.length;

        for (int i = 0; i < len; ++i) {
            if (ItemJBIFFTag.isStackIFFWithSameId(inv[i], this.iffTagId)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public World func_82194_d() {
        return this.field_70170_p;
    }

    @Override
    public boolean func_70965_a(EntityDragonPart dragonPart, DamageSource damageSource, float damage) {
        return false;
    }

    /**
     * refLists drives block conversion, saving and death; motionRefLists is only stored here.
     */
    @Override
    public void setReferenceLists(JointParts[] referenceAry, JointParts[] motionReferenceAry) {
        this.refLists = referenceAry;
        this.motionRefLists = motionReferenceAry;
    }

    /**
     * Keeps minY for placing blocks on disassembly; maxY is not stored.
     */
    @Override
    public void setMinMaxY(int minY, int maxY) {
        this.minYSavedForDisassemble = minY;
    }

    /**
     * Each non-null reference part places itself relative to the given origin and facing.
     */
    @Override
    public void createBlocksFromRefLists(World world, int facing, int posX, int posY, int posZ) {
        int len = this.refLists.length;

        for (int i = 0; i < len; ++i)
        {
            if (this.refLists[i] != null)
            {
                this.refLists[i].turnIntoBlock(world, this, facing, posX, posY, posZ);
            }
        }
    }

    /**
     * The order matters. The unit ability and attribute maxima are set first, and only then the
     * saved health and energy, so setEnergy clamps against the unit's own maximum. A failure while
     * rebuilding the parts prints a trace and kills the entity.
     */
    public void func_70037_a(NBTTagCompound tag) {
        this.hasInitEnd = tag.func_74767_n("hasInitEnd");
        this.coreHeight = tag.func_74760_g("coreHeight");
        this.totalHeight = tag.func_74760_g("totalHeight");
        this.coreFacing = tag.func_74762_e("coreFacing");
        this.seatFlags = tag.func_74771_c("seatFlags");
        this.destructCount = tag.func_74762_e("destructCount");
        this.ownerHash = tag.func_74762_e("ownerHash");
        this.assembleFlags = tag.func_74771_c("assembleFlags");
        this.iffTagId = tag.func_74763_f("iffTagId");

        boolean noMove = tag.func_74767_n("noMove");
        // legacy "noMove" tag maps onto the no-move assemble flag bit
        if (noMove) this.assembleFlags |= AssembleFlagsUtil.FLG_UNIT_NO_MOVE;

        this.setInitLayerMode(tag.func_74771_c("initMode"));
        this.unitId = tag.func_74771_c("unitId");
        // unitBase is looked up only for non-zero ids.
        if (unitId != 0) this.unitBase = AbstractUnitBase.getUnitBaseById(unitId);

        this.unitAbility = new UnitAbility();
        this.unitAbility.readEntityFromNBT(tag);
        this.setupAttributeFromUnitAblility();

        this.func_70606_j(tag.func_74760_g("health"));
        this.setEnergy(tag.func_74760_g("energy"));
        JBCarvingDataUtil.getPaletteDataFromNBT(this.paletteDataList, "paletteDataList", tag);
        byte formatVer = tag.func_74771_c("formatVer");

        try
        {
            this.partsCount = tag.func_74762_e("partsCount");

            // A formatVer of 10 uses the current serializer with partsCount. A missing key reads
            // as 0, so older saves, like any other value, go to JointDataSerializerOld.
            if (formatVer == JOINT_DATA_FORMAT_VER_1_0)
            {
                this.jointParts = JointDataSerializer.rebuildAll(tag.func_74759_k("jointParts"), this.partsCount, this);
            }
            else
            {
                this.jointParts = JointDataSerializerOld.rebuildAll(tag.func_74759_k("jointParts"), this);
            }

            this.setSizeWithoutPosChange();

            if (tag.func_74764_b("unitName"))
            {
                this.unitName = tag.func_74779_i("unitName");
            }
            else
            {
                this.unitName = StatCollector.func_74838_a("jointGui.info.nonameunit");
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            this.func_70106_y();
        }
    }

    /**
     * Always writes format 10, serializing from refLists. If serialization fails, the trace is
     * printed and the tag is left without the joint data and the name.
     */
    public void func_70014_b(NBTTagCompound tag) {
        tag.func_74757_a("hasInitEnd", this.hasInitEnd);
        tag.func_74776_a("coreHeight", this.coreHeight);
        tag.func_74776_a("totalHeight", this.totalHeight);
        tag.func_74768_a("coreFacing", this.coreFacing);
        tag.func_74774_a("seatFlags", this.seatFlags);
        tag.func_74768_a("destructCount", this.destructCount);
        tag.func_74768_a("ownerHash", this.ownerHash);
        tag.func_74774_a("assembleFlags", this.assembleFlags);
        tag.func_74772_a("iffTagId", this.iffTagId);
        tag.func_74774_a("initMode", this.getInitLayerMode());
        tag.func_74774_a("unitId", this.unitId);
        this.unitAbility.writeEntityToNBT(tag);
        tag.func_74776_a("health", this.func_110143_aJ());
        tag.func_74776_a("energy", this.getEnergy());
        JBCarvingDataUtil.setPaletteDataToNBT(this.paletteDataList, "paletteDataList", tag);
        tag.func_74774_a("formatVer", JOINT_DATA_FORMAT_VER_1_0);

        try
        {
            tag.func_74768_a("partsCount", this.partsCount);
            tag.func_74783_a("jointParts", JointDataSerializer.serializeAll(this.refLists, this.partsCount));

            if (this.unitName != null && this.unitName.length() > 0)
            {
                tag.func_74778_a("unitName", this.unitName);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * The field order must match readSpawnData exactly. Seat entity ids are sent so that the
     * client's seats take the server's ids. The name is sent as a length byte followed by its
     * bytes, with 0 meaning no name.
     */
    public void writeSpawnData(ByteBuf buffer)
    {
        int[] data = JointDataSerializer.serializeAll(this.refLists, this.partsCount);
        buffer.writeBoolean(this.hasInitEnd);
        buffer.writeFloat(this.coreHeight);
        buffer.writeFloat(this.totalHeight);
        buffer.writeInt(this.coreFacing);
        buffer.writeByte(this.seatFlags);
        buffer.writeInt(this.destructCount);
        buffer.writeInt(this.ownerHash);
        buffer.writeByte(this.assembleFlags);
        buffer.writeLong(this.iffTagId);
        buffer.writeByte(this.getInitLayerMode());
        buffer.writeByte(this.unitId);
        this.unitAbility.writeSpawnData(buffer);
        buffer.writeFloat(this.func_110143_aJ());
        buffer.writeFloat(this.getEnergy());

        for (int i = 0; i < this.entitySeatPartArray.length; ++i)
        {
            buffer.writeInt(this.entitySeatPartArray[i].func_145782_y());
        }

        JBCarvingDataUtil.writePaletteDataToBBuf(this.paletteDataList, buffer);

        try
        {
            buffer.writeInt(this.partsCount);
            buffer.writeInt(data.length);
            int len = data.length;

            for (int i = 0; i < len; ++i)
            {
                buffer.writeInt(data[i]);
            }

            // readSpawnData decodes these bytes as UTF-8.
            byte[] strBytes = JBCommonUtil.createByteAryFromNameString(this.unitName);

            if (strBytes.length == 0) {
                buffer.writeByte(0);
            } else {
                buffer.writeByte(strBytes.length);
                buffer.writeBytes(strBytes);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Mirrors writeSpawnData field by field. The palettes are also copied into the
     * byte-order-fixed list. On the client, seat entities are spawned into the world only when
     * some seat flag is set. A zero name length becomes the localized no-name label.
     */
    public void readSpawnData(ByteBuf additionalData)
    {
        this.hasInitEnd = additionalData.readBoolean();
        this.coreHeight = additionalData.readFloat();
        this.totalHeight = additionalData.readFloat();
        this.coreFacing = additionalData.readInt();
        this.seatFlags = additionalData.readByte();
        this.destructCount = additionalData.readInt();
        this.ownerHash = additionalData.readInt();
        this.assembleFlags = additionalData.readByte();
        this.iffTagId = additionalData.readLong();
        this.setInitLayerMode(additionalData.readByte());
        this.unitId = additionalData.readByte();
        if (this.unitId != 0) this.unitBase = AbstractUnitBase.getUnitBaseById(this.unitId);

        this.unitAbility = new UnitAbility();
        this.unitAbility.readSpawnData(additionalData);
        this.setupAttributeFromUnitAblility();

        this.func_70606_j(additionalData.readFloat());
        this.setEnergy(additionalData.readFloat());

        for (int i = 0; i < this.entitySeatPartArray.length; ++i)
        {
            this.entitySeatPartArray[i].func_145769_d(additionalData.readInt());
        }

        JBCarvingDataUtil.readPaletteDataFromBBuf(this.paletteDataList, additionalData);
        JBCarvingDataUtil.fixPaletteByteOrder(this.paletteDataList, this.boFixedPaletteDataList);

        try
        {
            this.partsCount = additionalData.readInt();
            int[] data = new int[additionalData.readInt()];
            int len = data.length;

            for (int i = 0; i < len; ++i)
            {
                data[i] = additionalData.readInt();
            }

            // The parts are rebuilt before the seats spawn and before the resize, which uses the
            // received total height.
            this.jointParts = JointDataSerializer.rebuildAll(data, this.partsCount, this);

            if (this.field_70170_p.field_72995_K && this.seatFlags != 0)
            {
                JBModContainer.proxy.spawnSeatEntityOnClientWorld(this);
            }

            this.setSizeWithoutPosChange();
            byte strLen = additionalData.readByte();

            if (strLen > 0) {
                byte[] strBytes = new byte[strLen];
                additionalData.readBytes(strBytes, 0, strLen);
                this.unitName = new String(strBytes, Charsets.UTF_8);
            } else {
                this.unitName = StatCollector.func_74838_a("jointGui.info.nonameunit");
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
