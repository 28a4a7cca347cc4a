/*
 * Client-side container screen for a blueprint-building block: it shows block counts read from a
 * blueprint item in container slot zero, offers three alignment checkboxes that act as a radio
 * group, and sends a GUI action packet when the build button is pressed. Each tick the build
 * button is enabled only while slot zero holds a blueprint item whose NBT carries a "jb:blueprint"
 * compound. The starting alignment comes from whether the blocks just below and above the tile
 * entity are air. The button and checkbox fields are assigned in func_73866_w_, so the tick, draw
 * and click handlers depend on it having run first.
 */
package jp.mc.ancientred.jointblock.gui;

import cpw.mods.fml.client.config.GuiCheckBox;

import java.lang.ref.WeakReference;

import jp.mc.ancientred.jointblock.gui.widget.GuiCheckBoxNoShadow;
import jp.mc.ancientred.jointblock.item.ItemJBBlueprint;
import jp.mc.ancientred.jointblock.packet.JBPacketSender;
import jp.mc.ancientred.jointblock.tileentity.TileEntityBlueprintBuilder;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

public class GuiBlueprintBuilder extends GuiContainer
{
    /**
     * GUI background texture
     */
    private static final ResourceLocation resource = new ResourceLocation("jointblock:textures/gui/GuiJointBlock.png");

    /**
     * Buttons
     */
    public static final int ButtonBuildFromBlueprintID = 2;

    /**
     * Checkbox IDs; the ID of whichever box is checked is sent as the second argument of the build
     * packet.
     */
    public static final int CheckBoxAlignAsBottomID = 10;
    public static final int CheckBoxAlignAsOriginalID = 11;
    public static final int CheckBoxAlignAsTopID = 12;

    private GuiButton ButtonBuildFromBlueprint;
    private GuiCheckBox CheckBoxAlignAsBottom;
    private GuiCheckBox CheckBoxAlignAsOriginal;
    private GuiCheckBox CheckBoxAlignAsTop;

    /**
     * Supplies the world and block coordinates used to pick the initial alignment.
     */
    TileEntityBlueprintBuilder te;

    /**
     * Held weakly; if the player has been cleared, a build click sends nothing.
     */
    private WeakReference<EntityPlayer> player;

    public GuiBlueprintBuilder(EntityPlayer par1Player, TileEntityBlueprintBuilder par3InvJointBase)
    {
        super(new ContainerBlueprintBuilder(par1Player, par3InvJointBase));
        this.te = par3InvJointBase;

        this.player = new WeakReference<EntityPlayer>(par1Player);

        this.field_146291_p = false;

        // 222 is the height used in every centering calculation and in the full background blit
        // below.
        field_147000_g = 222;
    }

    @Override
    public void func_146281_b()
    {
        super.func_146281_b();

    }

    /**
     * Adds buttons (and other controls) to the screen in question. Called when
     * the GUI is displayed and when the window resizes, the buttonList is
     * cleared beforehand.
     */
    @Override
    public void func_73866_w_()
    {
        super.func_73866_w_();

        // Centers the panel; integer division truncates, e.g. a width of 427 and panel width of
        // 176 give (427 - 176) / 2 = 125.
        int xLeft = (field_146294_l - field_146999_f) / 2;
        int yTop = (field_146295_m - field_147000_g) / 2;
        int buttonHeight = 20;
        this.field_146292_n.add(this.ButtonBuildFromBlueprint = new GuiButton(ButtonBuildFromBlueprintID, xLeft + 68, yTop + 20, 99, buttonHeight, StatCollector.func_74838_a("jointGui.info.dobuild")));

        // Checkboxes stack 15 pixels apart, at y offsets 92, 107 and 122 from the panel top.
        int checkBoxTop = 92;
        this.field_146292_n.add(this.CheckBoxAlignAsBottom = new GuiCheckBoxNoShadow(CheckBoxAlignAsBottomID, xLeft + 9, yTop + checkBoxTop, StatCollector.func_74838_a("jointGui.info.alignasbottom"), false));
        checkBoxTop += 15;
        this.field_146292_n.add(this.CheckBoxAlignAsOriginal = new GuiCheckBoxNoShadow(CheckBoxAlignAsOriginalID, xLeft + 9, yTop + checkBoxTop, StatCollector.func_74838_a("jointGui.info.alignasoriginal"), false));
        checkBoxTop += 15;
        this.field_146292_n.add(this.CheckBoxAlignAsTop = new GuiCheckBoxNoShadow(CheckBoxAlignAsTopID, xLeft + 9, yTop + checkBoxTop, StatCollector.func_74838_a("jointGui.info.alignastop"), false));

        CheckBoxAlignAsBottom.packedFGColour = 0;
        CheckBoxAlignAsOriginal.packedFGColour = 0;
        CheckBoxAlignAsTop.packedFGColour = 0;

        //初期選択の決定
        World world = te.func_145831_w();
        // Only the blocks directly below and directly above the tile entity are checked.
        boolean isBelowAir = world.func_147437_c(te.field_145851_c, te.field_145848_d - 1, te.field_145849_e);
        boolean isAboveAir = world.func_147437_c(te.field_145851_c, te.field_145848_d + 1, te.field_145849_e);

        // A non-air block below wins and selects bottom; otherwise a non-air block above selects
        // top; with air on both sides, original is selected. Exactly one box starts checked.
        if (!isBelowAir)
        {
            CheckBoxAlignAsBottom.setIsChecked(true);
        } else if (!isAboveAir)
        {
            CheckBoxAlignAsTop.setIsChecked(true);
        } else
        {
            CheckBoxAlignAsOriginal.setIsChecked(true);
        }
    }

    @Override
    public void func_73876_c()
    {
        super.func_73876_c();

        int xLeft = (field_146294_l - field_146999_f) / 2;
        int yTop = (field_146295_m - field_147000_g) / 2;

        // Re-read every tick so the button follows items being put into or taken out of slot zero.
        NBTTagCompound dataTag = getBlueprintDataFromSlotZero();
        if (dataTag != null)
        {
            ButtonBuildFromBlueprint.field_146124_l = true;
        } else
        {
            ButtonBuildFromBlueprint.field_146124_l = false;
        }
    }

    @Override
    public void func_146979_b(int par1, int par2)
    {
        super.func_146979_b(par1, par2);

        // Title drawn at (8, 6) in the foreground, whose coordinates are relative to the panel.
        this.field_146289_q.func_78276_b(StatCollector.func_74838_a("jointGui.info.bpbuilder"), 8, 6, 4210752);

        //各ブロックの個数の表示
        NBTTagCompound dataTag = getBlueprintDataFromSlotZero();
        if (dataTag != null)
        {
            // Counts are read under short keys from the nested blueprint compound; a missing key
            // reads as 0.
            int coreNum = dataTag.func_74762_e("cnm");
            int seatNum = dataTag.func_74762_e("snm");
            int normalNum = dataTag.func_74762_e("nnm");
            int rotatorNum = dataTag.func_74762_e("rnm");
            int extenderNum = dataTag.func_74762_e("enm");
            int totalNum = dataTag.func_74762_e("tnm");
            // Two columns at x 18 and 95 and three rows at y 49, 64 and 79, so the six counts form
            // a 2 by 3 grid.
            int leftA = 18;
            int leftB = 95;
            int rowA = 49;
            int rowB = rowA + 15;
            int rowC = rowB + 15;
            this.field_146289_q.func_78276_b("CORE:" + coreNum, leftA, rowA, 0xEEEEEE);
            this.field_146289_q.func_78276_b("SEAT:" + seatNum, leftB, rowA, 0xEEEEEE);
            this.field_146289_q.func_78276_b("NORMAL:" + normalNum, leftA, rowB, 0xEEEEEE);
            this.field_146289_q.func_78276_b("ROTATOR:" + rotatorNum, leftB, rowB, 0xEEEEEE);
            this.field_146289_q.func_78276_b("EXTENDER:" + extenderNum, leftA, rowC, 0xEEEEEE);
            this.field_146289_q.func_78276_b("TOTAL:" + totalNum, leftB, rowC, 0xEEEEEE);
        } else
        {
            // Without a blueprint, only a hint line is drawn, in the first row's position.
            int leftA = 18;
            int leftB = 95;
            int rowA = 49;
            int rowB = rowA + 15;
            int rowC = rowB + 15;
            this.field_146289_q.func_78276_b(StatCollector.func_74838_a("jointGui.info.setblueprint"), leftA, rowA, 0xEEEEEE);

        }
    }

    /**
     * Splits on commas, translates each piece as its own key and joins the results with no
     * separator; null input gives an empty string.
     */
    private static final String translateCommaSeparated(String bindName)
    {
        if (bindName != null)
        {
            StringBuilder builder = new StringBuilder();
            String[] strAry = bindName.split(",");
            for (String str : strAry)
            {
                builder.append(StatCollector.func_74838_a(str));
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * Draw the background layer for the GuiContainer (everything behind the
     * items)
     */
    @Override
    protected void func_146976_a(float par1, int par2, int par3)
    {
        // Resets the colour so the texture is drawn untinted.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        field_146297_k.func_110434_K().func_110577_a(resource);
        int left = (field_146294_l - field_146999_f) / 2;
        int top = (field_146295_m - field_147000_g) / 2;

        this.func_73729_b(left, top, 0, 0, field_146999_f, field_147000_g);

        // Copies a 20 by 20 patch from texture u 176, v 0 onto the panel at (148, 21).
        this.func_73729_b(left + 148, top + 21, 176, 0, 20, 20);

        //Seperate inventory and button
        int border = 90;
        // Draws a one-pixel line at y 89 taken from texture row 175, then fills y 90 to 176 with
        // opaque grey (alpha FF) behind the checkboxes.
        this.func_73729_b(left + 7, top + border - 1, 7, 175, 162, 1);
        this.func_73734_a(left + 7, top + border, left + 169, top + 176, 0xFFC6C6C6);

        //Player's Inv
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // Three 18-pixel slot rows at y 139, 157 and 175, each copied from texture row 197.
        int slotStart = 139;
        this.func_73729_b(left + 7, top + slotStart + 0, 7, 197, 168, 18);
        this.func_73729_b(left + 7, top + slotStart + 18, 7, 197, 168, 18);
        this.func_73729_b(left + 7, top + slotStart + 36, 7, 197, 168, 18);

    }

    @Override
    protected void func_146284_a(GuiButton par1GuiButton)
    {
        // Runs on every click, before the build check, so checkbox clicks also reach this method.
        toggleRadioCheck(par1GuiButton);

        EntityPlayer player = this.player.get();
        if (par1GuiButton == ButtonBuildFromBlueprint && player != null)
        {

            // Starts from bottom's ID; later checks overwrite it, so if several boxes were
            // checked, top would win over original, and original over bottom.
            int checkedId = CheckBoxAlignAsBottom.field_146127_k;
            if (CheckBoxAlignAsBottom.isChecked())
            {
                checkedId = CheckBoxAlignAsBottom.field_146127_k;
            }
            if (CheckBoxAlignAsOriginal.isChecked())
            {
                checkedId = CheckBoxAlignAsOriginal.field_146127_k;
            }
            if (CheckBoxAlignAsTop.isChecked())
            {
                checkedId = CheckBoxAlignAsTop.field_146127_k;
            }

            NetHandlerPlayClient nethandlerplayclient = this.field_146297_k.func_147114_u();
            // Arguments are the button ID (2), the chosen alignment ID (10, 11 or 12), 0 and null.
            nethandlerplayclient.func_147297_a(JBPacketSender.createGUIActPacket(par1GuiButton.field_146127_k, checkedId, 0, null));
        }
    }

    /**
     * If the clicked box reads as checked, the other two are cleared; if it reads as unchecked, it
     * is checked again, so clicking the selected box leaves it selected and at most one box stays
     * on.
     */
    private void toggleRadioCheck(GuiButton par1GuiButton)
    {
        if (par1GuiButton == CheckBoxAlignAsBottom)
        {
            if (CheckBoxAlignAsBottom.isChecked())
            {
                CheckBoxAlignAsOriginal.setIsChecked(false);
                CheckBoxAlignAsTop.setIsChecked(false);
            } else
            {
                CheckBoxAlignAsBottom.setIsChecked(true);
            }
        }
        if (par1GuiButton == CheckBoxAlignAsOriginal)
        {
            if (CheckBoxAlignAsOriginal.isChecked())
            {
                CheckBoxAlignAsBottom.setIsChecked(false);
                CheckBoxAlignAsTop.setIsChecked(false);
            } else
            {
                CheckBoxAlignAsOriginal.setIsChecked(true);
            }
        }
        if (par1GuiButton == CheckBoxAlignAsTop)
        {
            if (CheckBoxAlignAsTop.isChecked())
            {
                CheckBoxAlignAsBottom.setIsChecked(false);
                CheckBoxAlignAsOriginal.setIsChecked(false);
            } else
            {
                CheckBoxAlignAsTop.setIsChecked(true);
            }
        }
    }

    private NBTTagCompound getBlueprintDataFromSlotZero()
    {
        // Reads from the container's slot at index 0, the one that holds the blueprint.
        Slot slotZero = this.field_147002_h.func_75139_a(0);
        ItemStack stack = slotZero.func_75211_c();
        // An empty slot, a different item, or a stack without NBT all yield null.
        if (stack != null && stack.func_77973_b() instanceof ItemJBBlueprint && stack.func_77942_o())
        {
            NBTTagCompound tag = stack.func_77978_p();
            // The counts live in this nested compound, not in the top-level tag.
            if (tag.func_74764_b("jb:blueprint"))
            {
                return tag.func_74775_l("jb:blueprint");
            }
        }
        return null;
    }
}
