/*
 * Client screen for a joint core tile entity. It lays out buttons, check boxes, a name field and a
 * vertical slider, copies the tile's state into them, and turns clicks into packets for the
 * server. Two pages share one set of widgets, chosen by te.guiPage: the standard page shows the
 * name field and the assemble options, and the other page shows te.unitTestResultList as scrolling
 * rows. func_73876_c re-reads te on every call and sets visibility, check states and the slider
 * range, which the drawing methods then rely on. Button presses are sent through JBPacketSender
 * with flags built from the check boxes, and the unit name is also sent when the name field loses
 * focus.
 */
package jp.mc.ancientred.jointblock.gui;

import cpw.mods.fml.client.config.GuiCheckBox;

import java.lang.ref.WeakReference;
import java.util.List;

import jp.mc.ancientred.jointblock.assemble.AssembleFlagsUtil;
import jp.mc.ancientred.jointblock.common.JBBase64Util;
import jp.mc.ancientred.jointblock.common.JBUnicodeUtil;
import jp.mc.ancientred.jointblock.gui.widget.GuiButtonRed;
import jp.mc.ancientred.jointblock.gui.widget.GuiCheckBoxNoShadow;
import jp.mc.ancientred.jointblock.gui.widget.GuiTextFieldJP;
import jp.mc.ancientred.jointblock.gui.widget.GuiVerticalSlider;
import jp.mc.ancientred.jointblock.packet.JBPacketSender;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJointCore;
import jp.mc.ancientred.jointblock.unit.AbstractUnitBase;
import jp.mc.ancientred.jointblock.unit.UnitTestResult;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.util.IIcon;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * The screen holds no assembly state of its own beyond the widgets; te is the source that every
 * refresh and draw reads from.
 */
public class GuiJointCore extends GuiContainer
{

    /**
     * Number of result rows visible at once on the result page; it also caps the slider range.
     */
    private static final int MAXRESULTROWCOUNT = 4;

    /**
     * Texture used by func_146976_a: the panel at (0,0) plus small overlays cut from column 176.
     */
    private static final ResourceLocation resource = new ResourceLocation("jointblock:textures/gui/GuiJointBlock.png");

    /**
     * Widget ids; JBPacketSender.createGUIActPacket receives these ids as the action code, so they
     * must stay in step with whatever reads that packet.
     */
    public static final int ButtonBindNumPrevID = 2;
    public static final int ButtonBindNumNextID = 4;
    public static final int ButtonDoAssembleID = 6;
    public static final int ButtonUnitSearchID = 8;
    public static final int CheckBoxDeplyUnitPartsID = 10;
    public static final int CheckBoxNoMoveID = 12;
    public static final int CheckBoxAutoBoardID = 14;
    public static final int SliderTestResultID = 99;

    /**
     * Vertical spacing between result rows; each row uses two text lines, the second 12 pixels
     * below the first.
     */
    private static final int ROW_HIGHT = 25;

    private GuiButton ButtonBindNumPrev;
    private GuiButton ButtonBindNumNext;
    private GuiButton ButtonDoAssemble;
    private GuiButton ButtonUnitSearch;
    private GuiCheckBox CheckBoxDeployUnitParts;
    private GuiCheckBox CheckBoxNoMove;
    private GuiCheckBox CheckBoxAutoBoard;
    private GuiTextFieldJP TextFieldUnitName;
    private GuiVerticalSlider SliderTestResult;

    private int inventoryRows;

    /**
     * Held weakly; once it is cleared, func_146284_a sends nothing for any button.
     */
    private WeakReference<EntityPlayer> player;

    TileEntityJointCore te;

    private String savedUnitName = "";
    /**
     * Only ever set to true, and only when the assemble button is pressed; after that, losing
     * focus on the name field no longer sends the name for the rest of this screen instance.
     */
    private boolean isAssembleButtonSended;

    public GuiJointCore(EntityPlayer player, TileEntityJointCore tileEntity)
    {
        super(new ContainerJointCore(player, tileEntity));

        this.te = tileEntity;
        this.player = new WeakReference<EntityPlayer>(player);

        this.field_146291_p = false;
        // One row per 9 slots, e.g. 27 slots give 3 rows.
        this.inventoryRows = tileEntity.func_70302_i_() / 9;
        // field_147000_g is the vertical extent used by the centring math and the background blit,
        // so every yTop offset below assumes 222.
        this.field_147000_g = 222;
    }

    @Override
    public void func_146281_b() {
        super.func_146281_b();
    }

    @Override
    public void func_73866_w_()
    {
        super.func_73866_w_();
        // Centres the panel; every widget position below is an offset from xLeft and yTop, so it
        // must be recomputed whenever this method runs again.
        int xLeft = (this.field_146294_l - this.field_146999_f) / 2;
        int yTop = (this.field_146295_m - this.field_147000_g) / 2;

        int buttonHeight = 20;

        // The assemble button spans the panel width minus a 7-pixel margin on each side.
        int buttonWidth = (this.field_146999_f -7*2);
        buttonHeight = 20;
        this.field_146292_n.add(this.ButtonDoAssemble = new GuiButtonRed(
                ButtonDoAssembleID,
                xLeft+7,
                yTop + 176,
                buttonWidth,
                buttonHeight,
                StatCollector.func_74838_a("jointGui.info.assemble")
         ));

        // bindNumPrev
        buttonWidth = 26;
        buttonHeight = 20;
        // The next button sits 2 pixels to the right of the previous one, at ButtonBindNumPrev's x
        // plus 28.
        int buttonShiftH = buttonWidth + 2;
        this.field_146292_n.add(this.ButtonBindNumPrev = new GuiButton(
                ButtonBindNumPrevID,
                xLeft + 112,
                yTop + 43,
                buttonWidth,
                buttonHeight,
                StatCollector.func_74838_a("jointGui.info.bindprev")));
        // bindNumNext
        this.field_146292_n.add(this.ButtonBindNumNext = new GuiButton(
                ButtonBindNumNextID,
                ButtonBindNumPrev.field_146128_h + buttonShiftH,
                yTop + 43,
                buttonWidth,
                buttonHeight,
                StatCollector.func_74838_a("jointGui.info.bindnext")));

        // Value and range start at zero; func_73876_c sets the real range once results exist.
        this.field_146292_n.add(this.SliderTestResult =
                new GuiVerticalSlider(SliderTestResultID,
                xLeft + 158, yTop + 70,
                10,
                104,
                0.0,
                0.0,
                0.0
                 ));
        buttonWidth = 96;
        buttonHeight = 20;
        this.field_146292_n.add(this.ButtonUnitSearch = new GuiButton(
                ButtonUnitSearchID,
                xLeft + 9,
                yTop + 47,
                buttonWidth,
                buttonHeight,
                StatCollector.func_74838_a("jointGui.info.requirement")));

        this.field_146292_n.add(this.CheckBoxDeployUnitParts = new GuiCheckBox(
                CheckBoxDeplyUnitPartsID,
                xLeft + 9,
                yTop + 72,
                // 自動配置ブロック
                StatCollector.func_74838_a("jointGui.info.autodeploy"),
                false));

        // The text field is not added to field_146292_n, so it is drawn, clicked and typed into by
        // hand in func_73863_a, func_73864_a and func_73869_a.
        this.TextFieldUnitName = new GuiTextFieldJP(
                this.field_146289_q,
                xLeft + 8,
                yTop + 107,
                160,
                18);
        // -1 has all bits set, which gives the same text colour for the enabled and disabled
        // states.
        this.TextFieldUnitName.setTextColor(-1);
        this.TextFieldUnitName.setDisabledTextColour(-1);
        this.TextFieldUnitName.setEnableBackgroundDrawing(true);
        this.TextFieldUnitName.setMaxStringLength(ContainerJointCore.UNITNAME_MAX);

        if (te.unitName != null && te.unitName.length() >= 0)
        {
            this.TextFieldUnitName.setText(te.unitName);
        } else {
            this.TextFieldUnitName.setText("");
        }

        // Both flag check boxes start from te.assembleFlags, and func_73876_c re-applies those
        // flags on every call.
        this.field_146292_n.add(this.CheckBoxAutoBoard = new GuiCheckBoxNoShadow(
                CheckBoxAutoBoardID,
                xLeft + 9,
                yTop + 130,
                // 自動搭乗
                StatCollector.func_74838_a("jointGui.info.unitautoboard"),
                AssembleFlagsUtil.boardImmidiate(te.assembleFlags)));
        this.field_146292_n.add(this.CheckBoxNoMove = new GuiCheckBoxNoShadow(
                CheckBoxNoMoveID,
                xLeft + 9,
                yTop + 150,
                // 組立後移動不可
                StatCollector.func_74838_a("jointGui.info.unitnomove"),
                AssembleFlagsUtil.noMove(te.assembleFlags)));

        this.CheckBoxNoMove.packedFGColour = 0x000000;
        this.CheckBoxAutoBoard.packedFGColour = 0x000000;
    }

    @Override
    public void func_73876_c()
    {
        super.func_73876_c();

        int xLeft = (this.field_146294_l - this.field_146999_f) / 2;
        int yTop = (this.field_146295_m - this.field_147000_g) / 2;

        ButtonBindNumPrev.field_146124_l = true;
        ButtonBindNumNext.field_146124_l = true;
        ButtonDoAssemble.field_146124_l = true;
        // The check states are overwritten from te on each call, so a local toggle only lasts if
        // the packet sent in func_146284_a changes te.assembleFlags. CheckBoxDeployUnitParts is
        // not resynced and keeps its local state.
        CheckBoxNoMove.setIsChecked(AssembleFlagsUtil.noMove(te.assembleFlags));
        CheckBoxAutoBoard.setIsChecked(AssembleFlagsUtil.boardImmidiate(te.assembleFlags));

        if (te.guiPage == ContainerJointCore.GUIPAGE_STANDARD)
        {
            ButtonUnitSearch.field_146126_j = StatCollector.func_74838_a("jointGui.info.requirement");
            CheckBoxDeployUnitParts.field_146125_m = true;
            SliderTestResult.field_146125_m = false;
            TextFieldUnitName.setEnabled(true);
            TextFieldUnitName.setVisible(true);
            TextFieldUnitName.setTextColor(-1);
            TextFieldUnitName.setDisabledTextColour(-1);
            CheckBoxAutoBoard.field_146125_m = true;
            // The no-move option is offered only while te.unitId is 0.
            CheckBoxNoMove.field_146125_m = te.unitId == 0;

            SliderTestResult.maxValue = 0;
            SliderTestResult.minValue = 0;

            // The name is pulled from te only while the field is unfocused and te's name differs
            // from the last copy, so typing is never overwritten mid-edit.
            if (TextFieldUnitName.isFocused() == false && !savedUnitName.equals(te.unitName))
            {
                savedUnitName = te.unitName;
                this.TextFieldUnitName.setText(te.unitName);
            }
        }
        else
        {
            ButtonUnitSearch.field_146126_j = StatCollector.func_74838_a("jointGui.info.closeresult");
            CheckBoxDeployUnitParts.field_146125_m = false;
            SliderTestResult.field_146125_m = true;
            TextFieldUnitName.setEnabled(false);
            TextFieldUnitName.setVisible(false);
            CheckBoxAutoBoard.field_146125_m = false;
            CheckBoxNoMove.field_146125_m = false;

            if (te.unitCheckResult == null || te.unitCheckResult.length == 0 || te.unitTestResultList == null)
            {
                SliderTestResult.maxValue = 0;
                SliderTestResult.minValue = 0;
            } else {
                // Slider range: last index minus (rows shown - 1), floored at 0. With 10 results,
                // 9 - 3 = 6, so positions 0..6 show rows 0-3 up to 6-9; with 2 results, 1 - 3 = -2
                // becomes 0 and the slider cannot move.
                int maxRowIndex = te.unitTestResultList.size() - 1;

                maxRowIndex -= MAXRESULTROWCOUNT-1;//スライダー最大位置設定
                if (maxRowIndex < 0)
                {
                    maxRowIndex = 0;
                }
                SliderTestResult.maxValue = maxRowIndex;
                SliderTestResult.minValue = 0;
            }
        }
    }

    @Override
    public void func_146979_b(int par1, int par2)
    {
    	super.func_146979_b(par1, par2);
        this.field_146289_q.func_78276_b(StatCollector.func_74838_a(te.getTypeName()), 8, 6, 4210752);
        this.field_146289_q.func_78276_b(StatCollector.func_74838_a("jointGui.info.setmodel"), 29, 26, 4210752);

        // IFF TagId
        if (te.iffTagId != 0L)
        {
            // The IFF id is shown as text from JBBase64Util and right-aligned: its x is the panel
            // width minus 9 minus the string width, so it ends 9 pixels from the right edge
            // whatever its length.
            String iffTagStr = StatCollector.func_74838_a("jointGui.info.iff") + ":" + JBBase64Util.longToBasd64(te.iffTagId);
            int iffTagStrWidth = this.field_146289_q.func_78256_a(iffTagStr);
            this.field_146289_q.func_78276_b(iffTagStr, field_146999_f-9-iffTagStrWidth, 6, 0xFF5555FF);
        }

        // Falls back to the jbunit.nounittype key when te.unitId maps to no unit.
        AbstractUnitBase unit = AbstractUnitBase.getUnitBaseById(te.unitId);
        if (unit != null)
        {
            this.field_146289_q.func_78276_b(StatCollector.func_74838_a(unit.getUnitTypeName()), 70, 26, 0x3333EE);
        } else {
            this.field_146289_q.func_78276_b(StatCollector.func_74838_a("jbunit.nounittype"), 70, 26, 0x3333EE);
        }

        if (te.guiPage == ContainerJointCore.GUIPAGE_STANDARD) {
            this.field_146289_q.func_78276_b(StatCollector.func_74838_a("jointGui.info.unitnametitle"), 8, 95, 4210752);
        } else {
            // テストリザルト表示
            if (te.unitCheckResult != null && te.unitCheckResult.length != 0 && te.unitTestResultList != null) {
                int strIndex           = 0;
                List<UnitTestResult> list = te.unitTestResultList;

                // Repeats the range from func_73876_c, so a slider value left over from a longer
                // list is clamped into 0..maxRowIndex before use.
                int maxRowIndex = te.unitTestResultList.size() - 1;

                maxRowIndex -= MAXRESULTROWCOUNT-1;//スライダー最大位置設定
                if (maxRowIndex < 0)
                {
                    maxRowIndex = 0;
                }
                strIndex = SliderTestResult.getValueInt();
                if (strIndex > maxRowIndex)
                {strIndex = maxRowIndex;}
                if (strIndex < 0)
                {strIndex = 0;}
                int strIndexSaved = strIndex;
                // With field_147000_g at 222, rows start at y 71 and continue at 96, 121 and 146.
                int rowY = this.field_147000_g - 151;
                int resultCount = 0;
                for(; strIndex < list.size() && resultCount < MAXRESULTROWCOUNT; strIndex++, resultCount++)
                {
                    UnitTestResult resultElem = list.get(strIndex);
                    int color;
                    if (resultElem.result)
                    {
                        color = 0xEEEEEE;
                    } else {
                        color = 0xEE2222;
                    }
                    // List entry 0 is drawn further left (x 10 and 21) and gets no icon; later
                    // rows move to x 26 and 31, which leaves x 10 free for the 16-pixel icon.
                    if (strIndex == 0){
                        this.field_146289_q.func_78276_b(resultElem.displayString, 10, rowY, color);
                        this.field_146289_q.func_78276_b(resultElem.displayValuesString, 21, rowY + 12, color);
                    } else {
                        this.field_146289_q.func_78276_b(resultElem.displayString, 26, rowY, color);
                        this.field_146289_q.func_78276_b(resultElem.displayValuesString, 31, rowY + 12, color);
                    }
                    rowY += ROW_HIGHT;
                }
                // The icon pass must walk the same rows as the text pass, so it restarts from the
                // saved index and y position.
                strIndex = strIndexSaved;

                // result icons: passed rows get the steve head, failed rows the creeper head
                GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                // Icons come from the block and item atlas, so it is bound here, replacing the GUI
                // texture bound in func_146976_a.
                this.field_146297_k.func_110434_K().func_110577_a(TextureMap.field_110576_c);
                IIcon iconSteve = Items.field_151144_bL.func_77617_a(3);
                IIcon iconCreep = Items.field_151144_bL.func_77617_a(4);
                rowY = this.field_147000_g - 151;
                resultCount = 0;
                for(; strIndex < list.size() && resultCount < MAXRESULTROWCOUNT; strIndex++, resultCount++)
                {
                    if (strIndex != 0) {
                        UnitTestResult resultElem = list.get(strIndex);
                        if (resultElem.result)
                        {
                            this.func_94065_a(10, rowY, iconSteve, 16, 16);
                        } else {
                            this.func_94065_a(10, rowY, iconCreep, 16, 16);
                        }
                    }
                    rowY += ROW_HIGHT;
                }
            }

        }

    }

    /**
     * Args : renderPartialTicks, mouseX, mouseY
     */
    @Override
    protected void func_146976_a(float par1, int par2, int par3)
    {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(resource);
        int guiLeft = (this.field_146294_l - this.field_146999_f) / 2;
        int guiTop = (this.field_146295_m - this.field_147000_g) / 2;
        // Draws the full panel first; the two calls after it overlay 20x20 and 63x28 pieces from
        // column 176 of the same texture.
        this.func_73729_b(guiLeft, guiTop, 0, 0, this.field_146999_f, this.field_147000_g);

        this.func_73729_b(guiLeft + 148, guiTop + 21, 176, 0, 20, 20);
        this.func_73729_b(guiLeft + 106, guiTop + 41, 176, 20, 63, 28);

        if (te.guiPage == ContainerJointCore.GUIPAGE_STANDARD)
        {
            // On the standard page only, a 1-pixel line at y 89 and a solid fill from y 90 to 176
            // across x 7..169 cover the area behind the name field and the check boxes.
            int border = 90;
            this.func_73729_b(guiLeft + 7, guiTop + border -1, 7, 175, 162, 1);
            this.func_73734_a(guiLeft + 7, guiTop + border, guiLeft + 169, guiTop + 176, 0xFFC6C6C6);
        }
    }

    protected void func_146284_a(GuiButton par1GuiButton)
    {
        // Slider clicks send nothing; only the slider value is read, during drawing.
        if (par1GuiButton.field_146127_k == SliderTestResultID)
        {
            return;
        }

        EntityPlayer player = this.player.get();
        if (player != null)
        {
            int flags = 0;
            // The flags combine the three check box bits with OR, e.g. no-move and auto-board
            // checked give FLG_UNIT_NO_MOVE | FLG_UNIT_BOARDIMMIDIATE.
            flags |= this.CheckBoxDeployUnitParts.isChecked() ? AssembleFlagsUtil.FLG_AUTO_DEPLOY_UNITPARTS : 0;
            flags |= this.CheckBoxNoMove.isChecked() ? AssembleFlagsUtil.FLG_UNIT_NO_MOVE : 0;
            flags |= this.CheckBoxAutoBoard.isChecked() ? AssembleFlagsUtil.FLG_UNIT_BOARDIMMIDIATE : 0;
            String unitName = null;

            // Only the assemble action carries the name; every other action sends null for it.
            if (par1GuiButton.field_146127_k == ButtonDoAssembleID) {
                unitName = this.TextFieldUnitName.getText();
                isAssembleButtonSended = true;
            } else if (par1GuiButton.field_146127_k == ButtonUnitSearchID) {
                // The deploy check box is cleared after flags has been built, so this packet still
                // carries the deploy bit as it was before the click.
                this.CheckBoxDeployUnitParts.setIsChecked(false);
            }

            NetHandlerPlayClient nethandlerplayclient = this.field_146297_k.func_147114_u();
            // The packet carries the button id as the action, 0, the flags and the name.
            nethandlerplayclient.func_147297_a(JBPacketSender.createGUIActPacket(par1GuiButton.field_146127_k, 0, flags, unitName));
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton)
    {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        // Focus is recorded before the click so a change from focused to unfocused can be
        // detected; that transition is what commits the name.
        boolean isTextFocused = this.TextFieldUnitName.isFocused();
        this.TextFieldUnitName.mouseClicked(mouseX, mouseY, mouseButton);
        if (isTextFocused && !this.TextFieldUnitName.isFocused())
        {
            String name = this.TextFieldUnitName.getText();
            // The name is sent only if it differs from te.unitName, so clicking away without an
            // edit sends nothing.
            if (!name.equals(te.unitName) && !this.isAssembleButtonSended)
            {
                JBPacketSender.sendTeUnitNameChanged(name);
            }
        }
    }

    /**
     * Draws the screen, then the unit name text box on the main page.
     */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float renderPartialTicks) {
    	super.func_73863_a(mouseX, mouseY, renderPartialTicks);

        if (te.guiPage == ContainerJointCore.GUIPAGE_STANDARD) {
            // The text box is drawn after the rest of the screen, with the standard lighting call
            // before it and the matching call after it, and only on the standard page where the
            // field is visible.
            RenderHelper.func_74518_a();
            this.TextFieldUnitName.drawTextBox();
            RenderHelper.func_74519_b();
        }
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode)
    {
        // Keys the text field accepts stop here and never reach super, so typing into the name
        // does not also trigger the screen's own key handling.
        if (this.TextFieldUnitName.textboxKeyTyped(typedChar, keyCode))
        {
            return;
        }
        super.func_73869_a(typedChar, keyCode);
    }

    public void func_146282_l()
    {
        // A key release is forwarded only when its character passes JBUnicodeUtil.isJPChar; other
        // releases are dropped, while every key press is forwarded.
        if (Keyboard.getEventKeyState() || JBUnicodeUtil.isJPChar(Keyboard.getEventCharacter())) {
            this.func_73869_a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
        }

        this.field_146297_k.func_152348_aa();
    }
}
