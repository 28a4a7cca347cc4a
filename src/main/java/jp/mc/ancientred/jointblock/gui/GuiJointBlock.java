/*
 * Client-side panel for a joint tile entity that shows a page of numeric entries, four rows at a
 * time, each with a subtract button, a centre toggle and an add button, plus page, bind and scroll
 * controls. Each tick the entry layout is rebuilt into a JBGuiSettingsImpl, either from defaults
 * for the joint type on the init page or from the active motion handler otherwise. Button flags
 * and labels are then refreshed from that layout. Drawing reads the same layout and the tile's
 * values to place titles and right-aligned values beside the buttons. Presses on add or subtract
 * send the current state's amount to the server with the button id and scroll offset, while
 * toggles only cycle the local state.
 */
package jp.mc.ancientred.jointblock.gui;

import java.lang.ref.WeakReference;
import java.util.List;

import jp.mc.ancientred.jointblock.api.IJBMotionBinderItem;
import jp.mc.ancientred.jointblock.common.JBCommonUtil;
import jp.mc.ancientred.jointblock.config.JBConfig;
import jp.mc.ancientred.jointblock.gui.widget.GuiVerticalSlider;
import jp.mc.ancientred.jointblock.motion.EntryFormats;
import jp.mc.ancientred.jointblock.packet.JBPacketSender;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class GuiJointBlock extends GuiContainer {
	private static final ResourceLocation resource = new ResourceLocation("jointblock:textures/gui/GuiJointBlock.png");
	/**
	 * Ids are grouped per row in tens (row 1 uses 10/14/16, row 2 uses 20/24/26), so a press is
	 * told apart by row and by role within the row.
	 */
	public static final int ButtonBindNumPrevID = 2;
	public static final int ButtonBindNumNextID = 4;
	public static final int ButtonMotionValueID = 6;
	public static final int ButtonInitialValueID = 8;
	public static final int ButtonR1ModAddID = 10;
	public static final int ButtonR1ModSubID = 14;
	public static final int ButtonR1TglID = 16;
	public static final int ButtonR2ModAddID = 20;
	public static final int ButtonR2ModSubID = 24;
	public static final int ButtonR2TglID = 26;
	public static final int ButtonR3ModAddID = 30;
	public static final int ButtonR3ModSubID = 34;
	public static final int ButtonR3TglID = 36;
	public static final int ButtonR4ModAddID = 40;
	public static final int ButtonR4ModSubID = 44;
	public static final int ButtonR4TglID = 46;
	public static final int SliderID = 99;
	/**
	 * Matches the vertical step between button rows, 20 high plus 3 padding, so drawn labels stay
	 * beside their buttons.
	 */
	private static final int ROW_HIGHT = 23;
	private GuiButton ButtonBindNumPrev;
	private GuiButton ButtonBindNumNext;
	private GuiButton ButtonMotionValue;
	private GuiButton ButtonInitialValue;
	private GuiButton ButtonR1ModAdd;
	private GuiButton ButtonR1ModSub;
	private GuiButton ButtonR1TglCur;
	private GuiButton ButtonR2ModAdd;
	private GuiButton ButtonR2ModSub;
	private GuiButton ButtonR2TglCur;
	private GuiButton ButtonR3ModAdd;
	private GuiButton ButtonR3ModSub;
	private GuiButton ButtonR3TglCur;
	private GuiButton ButtonR4ModAdd;
	private GuiButton ButtonR4ModSub;
	private GuiButton ButtonR4TglCur;
	private GuiVerticalSlider Slider;
	/**
	 * Rows of [subtract, add, toggle], indexed so that column 0 takes a state's left label, 1 its
	 * right label and 2 its centre label.
	 */
	private GuiButton[][] buttonAry;
	private int inventoryRows;
	TileEntityJoint te;
	/**
	 * Last seen page, binder item id, bind number and item damage. A difference from the tile's
	 * current value counts as a page change in the update step.
	 */
	int prevGuiPage;
	int prevMotionItemId;
	int prevBindNum;
	int prevMotionItemDamage;
	/**
	 * Held weakly so the screen does not keep the player alive. Packets are only sent while it can
	 * still be resolved.
	 */
	private WeakReference<EntityPlayer> player;
	/**
	 * Rebuilt from scratch on every update, so any state kept across ticks must live in the fields
	 * above or on the tile.
	 */
	private JBGuiSettingsImpl guiEntrySettings;

	public GuiJointBlock(EntityPlayer par1Player, TileEntityJoint par3InvJointBase) {
		super(new ContainerJointBlock(par1Player, par3InvJointBase));
		this.te = par3InvJointBase;
		player = new WeakReference<EntityPlayer>(par1Player);
		super.field_146291_p = false;
		this.inventoryRows = par3InvJointBase.func_70302_i_() / 9;
		// Panel height, used to centre the panel vertically and to size the background draw.
		super.field_147000_g = 222;
		guiEntrySettings = new JBGuiSettingsImpl();
	}

	public void func_146281_b()
	{
		super.func_146281_b();
	}
	
	public void func_73866_w_() {
		super.func_73866_w_();
		//メンバの初期化など
		int xLeft = (field_146294_l - field_146999_f) / 2;
		int yTop = (field_146295_m - field_147000_g) / 2;
		int buttonHeight = 20;
		// Two buttons side by side inside 7-pixel margins with a 2-pixel gap. For example, a panel
		// 176 wide gives (176-16)/2 = 80 each.
		int buttonWidth = (field_146999_f - 7 - 7 - 2) / 2;
		int buttonShiftH = buttonWidth + 2;
		
		//set default motion
		field_146292_n.add(ButtonMotionValue = new GuiButton(ButtonMotionValueID, xLeft + 7, yTop + 176, buttonWidth, buttonHeight, StatCollector.func_74838_a("jointGui.info.movetosetmotion")));
		//set initial
		field_146292_n.add(ButtonInitialValue = new GuiButton(ButtonInitialValueID, ButtonMotionValue.field_146128_h + buttonShiftH, yTop + 176, buttonWidth, buttonHeight, StatCollector.func_74838_a("jointGui.info.movetosetinit")));
		
		
		//prev / next bind
		buttonWidth = 26;
		buttonShiftH = buttonWidth + 2;
		field_146292_n.add(ButtonBindNumPrev = new GuiButton(ButtonBindNumPrevID, xLeft + 112, yTop + 43, buttonWidth, buttonHeight, StatCollector.func_74838_a("jointGui.info.bindprev")));
		field_146292_n.add(ButtonBindNumNext = new GuiButton(ButtonBindNumNextID, ButtonBindNumPrev.field_146128_h + buttonShiftH, yTop + 43, buttonWidth, buttonHeight, StatCollector.func_74838_a("jointGui.info.bindnext")));
		// Slider spans y 70 to 174 relative to the panel, covering the four entry rows. Its range
		// is set later on each update.
		field_146292_n.add(Slider = new GuiVerticalSlider(SliderID, xLeft + 158, yTop + 70, 10, 104, 0.0D, 0.0D, 0.0D));
		
		//set button up n down
		buttonWidth = 20;
		buttonHeight = 20;
		buttonShiftH = buttonWidth + 1;
		int rowPadding = 3;
		int buttonXLeft  = xLeft + 95;
		int buttonBndRowY = yTop + 47;
		// Rows fall at yTop+70, +93, +116 and +139, the same 23-pixel step used when drawing
		// labels.
		int button1stRowY = buttonBndRowY + buttonHeight + rowPadding;
		int button2ndRowY = button1stRowY + buttonHeight + rowPadding;
		int button3rdRowY = button2ndRowY + buttonHeight + rowPadding;
		int button4thRowY = button3rdRowY + buttonHeight + rowPadding;
		
		String modeStr = "";
		String addStr = "";
		String subStr = "";
		/* Row1 */
		field_146292_n.add(ButtonR1ModSub = new GuiButton(ButtonR1ModSubID, buttonXLeft + buttonShiftH * 0, button1stRowY, buttonWidth, buttonHeight, subStr));
		// Toggle sits between subtract (x+95) and add (x+137) at x+116. It is 4 pixels lower and 8
		// shorter, so it is centred in the row.
		field_146292_n.add(ButtonR1TglCur = new GuiButton(ButtonR1TglID, buttonXLeft + buttonShiftH * 1, button1stRowY + 4, buttonWidth, buttonHeight - 8, modeStr));
		field_146292_n.add(ButtonR1ModAdd = new GuiButton(ButtonR1ModAddID, buttonXLeft + buttonShiftH * 2, button1stRowY, buttonWidth, buttonHeight, addStr));
		/* Row2 */
		field_146292_n.add(ButtonR2ModSub = new GuiButton(ButtonR2ModSubID, buttonXLeft + buttonShiftH * 0, button2ndRowY, buttonWidth, buttonHeight, subStr));
		field_146292_n.add(ButtonR2TglCur = new GuiButton(ButtonR2TglID, buttonXLeft + buttonShiftH * 1, button2ndRowY + 4, buttonWidth, buttonHeight - 8, modeStr));
		field_146292_n.add(ButtonR2ModAdd = new GuiButton(ButtonR2ModAddID, buttonXLeft + buttonShiftH * 2, button2ndRowY, buttonWidth, buttonHeight, addStr));
		/* Row3 */
		field_146292_n.add(ButtonR3ModSub = new GuiButton(ButtonR3ModSubID, buttonXLeft + buttonShiftH * 0, button3rdRowY, buttonWidth, buttonHeight, subStr));
		field_146292_n.add(ButtonR3TglCur = new GuiButton(ButtonR3TglID, buttonXLeft + buttonShiftH * 1, button3rdRowY + 4, buttonWidth, buttonHeight - 8, modeStr));
		field_146292_n.add(ButtonR3ModAdd = new GuiButton(ButtonR3ModAddID, buttonXLeft + buttonShiftH * 2, button3rdRowY, buttonWidth, buttonHeight, addStr));
		/* Row4 */
		field_146292_n.add(ButtonR4ModSub = new GuiButton(ButtonR4ModSubID, buttonXLeft + buttonShiftH * 0, button4thRowY, buttonWidth, buttonHeight, subStr));
		field_146292_n.add(ButtonR4TglCur = new GuiButton(ButtonR4TglID, buttonXLeft + buttonShiftH * 1, button4thRowY + 4, buttonWidth, buttonHeight - 8, modeStr));
		field_146292_n.add(ButtonR4ModAdd = new GuiButton(ButtonR4ModAddID, buttonXLeft + buttonShiftH * 2, button4thRowY, buttonWidth, buttonHeight, addStr));

		//play with as reference
		buttonAry = new GuiButton[][]{
			{ButtonR1ModSub, ButtonR1ModAdd, ButtonR1TglCur},
			{ButtonR2ModSub, ButtonR2ModAdd, ButtonR2TglCur},
			{ButtonR3ModSub, ButtonR3ModAdd, ButtonR3TglCur},
			{ButtonR4ModSub, ButtonR4ModAdd, ButtonR4TglCur},
		};
	}
	
	/**
	 * Runs every tick and rebuilds the entry layout first, so the flag and label steps below
	 * always see the current page and handler.
	 */
	public void func_73876_c()
	{
		super.func_73876_c();
		int xLeft = (field_146294_l - field_146999_f) / 2;
		int yTop = (field_146295_m - field_147000_g) / 2;
		// Clears the layout before either EntryFormats or the handler fills it. The free text is
		// nulled so text mode only appears when this tick's fill sets it.
		guiEntrySettings.resetAll();
		guiEntrySettings.text = null;
		
		// 領域設定
		IJBMotionBinderItem.IJBMotionHandler actHndl = this.te.getBindOrFixBindStatus();
		
		// The init page enables the button leading to the motion page and disables its own. The
		// else branch does the reverse.
		if(this.te.guiPage == ContainerJointBlock.GUIPAGE_INIT) {
			ButtonMotionValue.field_146124_l = true;
			ButtonInitialValue.field_146124_l = false;
			
			if(JBCommonUtil.jointHasMotion(this.te.getJointType())) {
				// Prev and next move across init layers. Next stays enabled up to layer
				// maxInitLayersLocal-1 whether or not that layer exists yet.
				ButtonBindNumPrev.field_146124_l = this.te.initValuesLayer > 0;
				ButtonBindNumNext.field_146124_l = this.te.initValuesLayer < JBConfig.maxInitLayersLocal - 1;
				ButtonBindNumPrev.field_146126_j = StatCollector.func_74838_a("jointGui.info.bindprev");
				// When no layer exists past the current one, next is labelled as adding a layer.
				// For example, with 2 layers and layer 1 showing, 1+1 >= 2, so it reads as add.
				if(te.initValuesLayer + 1 >= te.initValues.length) {
					ButtonBindNumNext.field_146126_j = StatCollector.func_74838_a("jointGui.info.addLayer");
				} else {
					ButtonBindNumNext.field_146126_j = StatCollector.func_74838_a("jointGui.info.bindnext");
				}
			} else {
				ButtonBindNumPrev.field_146124_l = false;
				ButtonBindNumNext.field_146124_l = false;
				ButtonBindNumPrev.field_146126_j = StatCollector.func_74838_a("jointGui.info.bindprev");
				ButtonBindNumNext.field_146126_j = StatCollector.func_74838_a("jointGui.info.bindnext");
			}
			EntryFormats.setDefaultJointTypeButtonState(guiEntrySettings, true, te.getJointType());
		} else {
			ButtonMotionValue.field_146124_l = false;
			ButtonInitialValue.field_146124_l = true;
			// On the motion page, bind stepping is only offered when the tile reports more than
			// one bind.
			ButtonBindNumPrev.field_146124_l = this.te.hasMultipleBind;
			ButtonBindNumNext.field_146124_l = this.te.hasMultipleBind;
			ButtonBindNumPrev.field_146126_j = StatCollector.func_74838_a("jointGui.info.bindprev");
			ButtonBindNumNext.field_146126_j = StatCollector.func_74838_a("jointGui.info.bindnext");
			actHndl.setGuiEntryState(te.getJointType(), guiEntrySettings);
		}
		
		boolean hasPageChanged = false;
		// Any change to page, binder item, bind number or item damage sets hasPageChanged, which
		// later resets the scroll and each shown row's toggle state.
		if(prevGuiPage != te.guiPage) {
			prevGuiPage = te.guiPage;
			hasPageChanged = true;
		}
		
		//変更が一つでもあるとボタン状態入れ直し
		int nowMotionBinderItemId = te.getMotionBinderItemId();
		if(prevMotionItemId != nowMotionBinderItemId) {
			prevMotionItemId = nowMotionBinderItemId;
			hasPageChanged = true;
		}
		if(prevBindNum != te.bindNum) {
			prevBindNum = te.bindNum;
			hasPageChanged = true;
		}
		int nowMotionItemDamage = te.getMotionItemDamage();
		if(prevMotionItemDamage != nowMotionItemDamage) {
			prevMotionItemDamage = nowMotionItemDamage;
			hasPageChanged = true;
		}
		
		// slider range follows the last visible row
		int maxEnabledRow = 0;
		// Finds the highest visible entry index. Hidden entries after it do not stretch the scroll
		// range.
		for(int j = 0; j < guiEntrySettings.entrySettings.length; ++j) {
			JBGuiSettingsImpl.EntrySetting setting = guiEntrySettings.entrySettings[j];
			if(setting.visible) {
				maxEnabledRow = j;
			}
		}
		// Subtracting 3 lets the last visible entry land in the fourth row. With entries 0 to 5
		// visible the slider runs 0 to 2, showing entries 2 to 5 at most. Fewer than four visible
		// entries clamp to 0.
		maxEnabledRow -= 3;
		if(maxEnabledRow < 0) {
			maxEnabledRow = 0;
		}
		Slider.maxValue = maxEnabledRow;
		Slider.minValue = 0.0D;
		if(hasPageChanged) {
			Slider.sliderValue = 0.0D;
		}
		
		// The slider value is the index of the entry shown in the first row. Row k shows entry
		// startIndex+k.
		int startIndex = Slider.getValueInt();
		// set values to button
		for(int k = 0, j = startIndex; k < buttonAry.length; ++k, ++j) {
			JBGuiSettingsImpl.EntrySetting setting = guiEntrySettings.entrySettings[j];
			if(setting.enabled) {
				maxEnabledRow = j;
			}
			for(int i = 0; i < buttonAry[k].length; ++i) {
				// Copies the entry's visible and enabled flags onto all three buttons of the row
				// before the centre button may be overridden below.
				buttonAry[k][i].field_146125_m = setting.visible;
				buttonAry[k][i].field_146124_l = setting.enabled;
			}
			// Only the four entries currently shown go back to their initial toggle state on a
			// page change, after the slider has already been reset to 0.
			if(hasPageChanged) {
				setting.buttonStatesIndex = setting.buttonStatesInitIndex;
			}
			buttonAry[k][0].field_146126_j = setting.buttonStates[setting.buttonStatesIndex].left;
			buttonAry[k][1].field_146126_j = setting.buttonStates[setting.buttonStatesIndex].right;
			// A state without a centre label hides and disables the toggle. This runs after the
			// copy above, so it wins over the entry's flags.
			if(setting.buttonStates[setting.buttonStatesIndex].center != null) {
				buttonAry[k][2].field_146126_j = setting.buttonStates[setting.buttonStatesIndex].center;
			} else {
				buttonAry[k][2].field_146125_m = false;
				buttonAry[k][2].field_146124_l = false;
			}
		}
	}
	
	/**
	 * Draw the foreground layer for the GuiContainer (everything in front of the items)
	 */
	public void func_146979_b(int par1, int par2) {
		//タイトル表示
		super.func_146979_b(par1, par2);
		// Fixed positions in panel coordinates: the type name at the top left, and the model
		// caption and binder name on one line at y 26.
		this.field_146289_q.func_78276_b(StatCollector.func_74838_a(this.te.getTypeName()), 8, 6, 4210752);
		this.field_146289_q.func_78276_b(StatCollector.func_74838_a("jointGui.info.setmodel"), 29, 26, 4210752);

		//サブタイトル表示
		IJBMotionBinderItem.IJBMotionHandler actHndl = this.te.getBindOrFixBindStatus();
		
		this.field_146289_q.func_78276_b(StatCollector.func_74838_a(this.te.getMotionBinderName()), 70, 26, 4210752);
		
		int centerX = 87;
		// With the panel height of 222 this starts at 52. The first entry row then comes out at 75
		// after the ROW_HIGHT step below.
		int rowY = this.field_147000_g - 170;
		int[] values;
		if(this.te.guiPage == ContainerJointBlock.GUIPAGE_INIT) {
			//init
			String initTilte = StatCollector.func_74838_a("jointGui.info.inittitle");
			this.field_146289_q.func_78261_a(initTilte, 10, rowY, 0x3333EE);
			// Layers above 0 get a "(M n)" tag right-aligned to end at x 106. Layer 0 shows no
			// tag.
			if(te.initValuesLayer > 0) {
				String modeTitle = "(M" + te.initValuesLayer + ")";
				int modeTitleWidth = field_146289_q.func_78256_a(modeTitle);
				this.field_146289_q.func_78261_a(modeTitle, 106 - modeTitleWidth, rowY, 0xCCCC00);
			}
			// The init page reads values from the shown layer, and the motion page reads the
			// tile's params. In both cases they are indexed by absolute entry index.
			values = this.te.initValues[this.te.initValuesLayer];
		} else {
			//mode
			this.field_146289_q.func_78261_a(translateCommaSeparated(actHndl.getMotionHandlerName()), 10, rowY, 0x3333EE);
			values = this.te.params;
		}
		// Moves from the title line to the first entry row. Text mode and label mode both start
		// from here.
		rowY += ROW_HIGHT;
		
		if(guiEntrySettings.text != null) {
			// Text mode draws wrapped text instead of entry labels. It starts textFromRow rows
			// down, so rows above it are left for buttons.
			rowY += guiEntrySettings.textFromRow * ROW_HIGHT;
			int rowFix = -5;
			
			// The text is checked via text but drawn from localized, wrapped to 150 pixels.
			List list = this.field_146289_q.func_78271_c(guiEntrySettings.localized, 150);
			
			int len = list.size();
			for(int i = 0; i < len && i < 8; ++i) {
				this.field_146289_q.func_78276_b((String)list.get(i), 10, rowY + rowFix, 0xEEEEEE);
				// Two lines share each row: the even line at rowY-5, the odd line at rowY+6. After
				// the odd line the row advances. For example, 3 lines at rowY 75 land at 70, 81
				// and then 93. At most 8 lines, so 4 rows, are drawn.
				if((i & 1) == 1) {
					rowY += ROW_HIGHT;
					rowFix = -5;
				} else {
					rowFix = 6;
				}
			}
		} else {
			// Uses the same slider offset as the update step, so each label lines up with the
			// buttons for entry startIndex+k.
			int startIndex = Slider.getValueInt();
			// set labels to fontRenderer
			for(int k = 0, j = startIndex; k < buttonAry.length; ++k, ++j) {
				if(guiEntrySettings.entrySettings[j].visible) {
					String label;
					if(guiEntrySettings.entrySettings[j].title != null) {
						// A title formatter takes the entry's value. Otherwise titleStr is
						// translated as a plain key.
						label = guiEntrySettings.entrySettings[j].title.format(values[j]);
					} else {
						label = StatCollector.func_74838_a(guiEntrySettings.entrySettings[j].titleStr);
					}
					this.field_146289_q.func_78276_b(label, 10, rowY - 5, 0xEEEEEE);
					
					// The value line is formatted either by the entry's formatter or by
					// translating formatStr with the value as its argument.
					if(guiEntrySettings.entrySettings[j].format != null) {
						label = guiEntrySettings.entrySettings[j].format.format(new Object[]{values[j]});
					} else {
						label = StatCollector.func_74837_a(guiEntrySettings.entrySettings[j].formatStr, values[j]);
					}
					// Right-aligns the value to end at x 93, just left of the subtract buttons at
					// x 95.
					int righten = 93 - field_146289_q.func_78256_a(label);
					this.field_146289_q.func_78276_b(label, righten, rowY + 5, 0xEEEEEE);
				}
				// Advances even for hidden entries so later rows stay aligned with their buttons.
				rowY += ROW_HIGHT;
			}
		}
	}
	
	//コンマ区切りローカライズに対応
	private static final String translateCommaSeparated(String bindName) {
		// Each comma-separated part is translated on its own and the results are joined with no
		// separator, so "a,b" gives the two translations back to back. A null name gives "".
		if(bindName != null) {
			StringBuilder builder = new StringBuilder();
			String[] strAry = bindName.split(",");
			for(String part: strAry) {
				builder.append(StatCollector.func_74838_a(part));
			}
			return builder.toString();
		}
		return "";
	}
	
	/**
	 * Draw the background layer for the GuiContainer (everything behind the items)
	 */
	protected void func_146976_a(float par1, int par2, int par3) {
		//draw Gui
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// The colour is reset to white before binding the panel texture, so the texture is drawn
		// untinted.
		this.field_146297_k.func_110434_K().func_110577_a(resource);
		int xLeft = (this.field_146294_l - this.field_146999_f) / 2;
		int yTop = (this.field_146295_m - this.field_147000_g) / 2;
		// Draws the whole panel from the texture's top-left corner. The second draw overlays a
		// 63x28 piece from (176,20) behind the bind prev/next buttons at x 112 to 166.
		this.func_73729_b(xLeft, yTop, 0, 0, this.field_146999_f, this.field_147000_g);
		this.func_73729_b(xLeft + 106, yTop + 41, 176, 20, 63, 28);
	}
	
	/**
	 * ボタンが押された時の受信
	 */
	protected void func_146284_a(GuiButton par1GuiButton) {
		//スライダーは無視
		if(par1GuiButton.field_146127_k == SliderID) {
			// Slider movement needs no packet, since the update step reads the slider value
			// directly.
			return;
		}
		
		// Rows in the packet and in the lookups below are the slider offset plus the row number,
		// so the same press means a different entry after scrolling.
		int startIndex = Slider.getValueInt();
		
		// Presses only take effect while the scroll offset is 0 to 2. At any other offset nothing
		// is toggled or sent.
		if(startIndex >= 0 && startIndex <= 2) {
			int amount = 0;
			
			switch(par1GuiButton.field_146127_k) {
			// Add and subtract read the amount from the row's current toggle state. Ids outside
			// the switch, such as bind prev/next or page buttons, go out with amount 0.
			case ButtonR1ModAddID:
				amount = getButtonRightValue(startIndex + 0);
				break;
			case ButtonR1ModSubID:
				amount = getButtonLeftValue(startIndex + 0);
				break;
			// Toggle presses only cycle the local state and return, so no packet is sent. The next
			// update relabels the row.
			case ButtonR1TglID:
				setNextButtonStateIndex(guiEntrySettings.entrySettings[startIndex + 0]);
				return;
			case ButtonR2ModAddID:
				amount = getButtonRightValue(startIndex + 1);
				break;
			case ButtonR2ModSubID:
				amount = getButtonLeftValue(startIndex + 1);
				break;
			case ButtonR2TglID:
				setNextButtonStateIndex(guiEntrySettings.entrySettings[startIndex + 1]);
				return;
			case ButtonR3ModAddID:
				amount = getButtonRightValue(startIndex + 2);
				break;
			case ButtonR3ModSubID:
				amount = getButtonLeftValue(startIndex + 2);
				break;
			case ButtonR3TglID:
				setNextButtonStateIndex(guiEntrySettings.entrySettings[startIndex + 2]);
				return;
			case ButtonR4ModAddID:
				amount = getButtonRightValue(startIndex + 3);
				break;
			case ButtonR4ModSubID:
				amount = getButtonLeftValue(startIndex + 3);
				break;
			case ButtonR4TglID:
				setNextButtonStateIndex(guiEntrySettings.entrySettings[startIndex + 3]);
				return;
			}
			
			EntityPlayer player;
			// The packet carries the button id, the scroll offset and the amount. It is skipped if
			// the player reference has been cleared.
			if((player = this.player.get()) != null) {
				NetHandlerPlayClient nethandlerplayclient = this.field_146297_k.func_147114_u();
				nethandlerplayclient.func_147297_a(JBPacketSender.createGUIActPacket(par1GuiButton.field_146127_k, startIndex, amount, null));
			}
		}
	}
	
	/**
	 * Reads amountLeft from the entry's current toggle state. rowNum is an absolute entry index.
	 */
	private int getButtonLeftValue(int rowNum) {
		int index = guiEntrySettings.entrySettings[rowNum].buttonStatesIndex;
		return guiEntrySettings.entrySettings[rowNum].buttonStates[index].amountLeft;
	}
	
	/**
	 * The same as the left lookup but reads amountRight, which goes with the add button.
	 */
	private int getButtonRightValue(int rowNum) {
		int index = guiEntrySettings.entrySettings[rowNum].buttonStatesIndex;
		return guiEntrySettings.entrySettings[rowNum].buttonStates[index].amountRight;
	}
	
	private void setNextButtonStateIndex(JBGuiSettingsImpl.EntrySetting entrySetting) {
		// Increments and wraps to 0 past the last state. With 3 states the index goes 0, 1, 2, 0.
		if(++entrySetting.buttonStatesIndex >= entrySetting.buttonStates.length) {
			entrySetting.buttonStatesIndex = 0;
		}
	}
}
