/*
 * Keeps a local copy of a core's palette, changes it on button presses, draws it as swatches, and
 * after each change sends a packet with the button id, the core's coordinates and the whole
 * palette (the edited copy, or the tool's). The copy is built only in the constructor, so the
 * screen never re-reads te.paletteDataList while open.
 */
package jp.mc.ancientred.jointblock.gui;

import jp.mc.ancientred.jointblock.item.ItemJBCopyTool;
import jp.mc.ancientred.jointblock.packet.JBPacketSender;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJointCore;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.StatCollector;

/**
 * コアのパレット(6列 x 8色, 0番は未使用)を編集する画面。変更のたびにサーバーへ送信する。
 * ボタン0/1で列を、2/3で色1..7を選び、10..15で赤・緑・青を一段ずつ下げる/上げる。4は手に持ったコピーツールのパレットを貼り付ける。
 */
public class GuiJointPalette extends GuiScreen {

	/**
	 * WIDTH and HEIGHT size the grey panel centred on screen; SWATCH is the pitch of one colour
	 * square, drawn 2 pixels smaller to leave a gap.
	 */
	private static final int WIDTH = 176;
	private static final int HEIGHT = 132;
	private static final int SWATCH = 14;
	/** 17 steps a channel through 0x00, 0x11, ... 0xFF */
	private static final int COLOR_STEP = 17;

	private final TileEntityJointCore te;
	/**
	 * One entry per palette list, each a cloned array, so edits here never change the tile
	 * entity's arrays.
	 */
	private final int[][] palette = new int[TileEntityJointCore.PALETTE_LISTS_SIZE][];
	private int row = 0;
	private int colorIndex = 1;
	/** 手に持ったコピーツールのパレット。無ければ null で、ボタン4は出さない */
	private int[][] toolPalette;

	public GuiJointPalette(EntityPlayer player, TileEntityJointCore te) {
		this.te = te;
		if (ItemJBCopyTool.doesStackHavePaletteData(player.func_70694_bm())) {
			toolPalette = ItemJBCopyTool.getPaletteData(player.func_70694_bm());
		}
		setPalette(te.paletteDataList);
	}

	/**
	 * list needs at least palette.length entries; cloning keeps te.paletteDataList,
	 * DEFAULT_PALLETE_DATA and toolPalette untouched by later edits.
	 */
	private void setPalette(int[][] list) {
		for (int i = 0; i < palette.length; i++) {
			// 未設定の列はデフォルトパレットから始める
			int[] src = list[i] != null ? list[i] : TileEntityJointCore.DEFAULT_PALLETE_DATA[i];
			palette[i] = src.clone();
		}
	}

	@Override
	public void func_73866_w_() {
		// Buttons sit 112 pixels right of the panel's left edge in pairs 40 apart, so the value
		// labels at xLeft + 135 fall between each pair.
		int x = (this.field_146294_l - WIDTH) / 2 + 112;
		int yTop = (this.field_146295_m - HEIGHT) / 2;
		String[] labels = {"R-", "R+", "G-", "G+", "B-", "B+"};
		this.field_146292_n.add(new GuiButton(0, x, yTop + 18, 18, 18, "<"));
		this.field_146292_n.add(new GuiButton(1, x + 40, yTop + 18, 18, 18, ">"));
		this.field_146292_n.add(new GuiButton(2, x, yTop + 40, 18, 18, "<"));
		this.field_146292_n.add(new GuiButton(3, x + 40, yTop + 40, 18, 18, ">"));
		for (int i = 0; i < labels.length; i++) {
			// i % 2 picks the minus or plus column and i / 2 the channel row; for example i = 3
			// (G+) lands at x + 40, yTop + 84.
			this.field_146292_n.add(new GuiButton(10 + i, x + (i % 2) * 40, yTop + 62 + (i / 2) * 22, 18, 18, labels[i]));
		}
		if (toolPalette != null) {
			this.field_146292_n.add(new GuiButton(4, x - 34, yTop + 108, 88, 18, StatCollector.func_74838_a("jointGui.info.pastepalette")));
		}
	}

	@Override
	protected void func_146284_a(GuiButton button) {
		int id = button.field_146127_k;
		if (id == 0) {
			// Adding palette.length - 1 instead of subtracting 1 keeps the value non-negative
			// before %, so row 0 wraps to the last row.
			row = (row + palette.length - 1) % palette.length;
		} else if (id == 1) {
			row = (row + 1) % palette.length;
		} else if (id == 2) {
			colorIndex = colorIndex == 1 ? 7 : colorIndex - 1;
		} else if (id == 3) {
			colorIndex = colorIndex == 7 ? 1 : colorIndex + 1;
		} else if (id == 4) {
			// ツールのパレットをそのままコアへ送る(ツールに無い列はコアでも未設定になる)
			setPalette(toolPalette);
			this.field_146297_k.func_147114_u().func_147297_a(JBPacketSender.createPaletteGUIActPacket(id, te.field_145851_c, te.field_145848_d, te.field_145849_e, toolPalette));
		} else if (id >= 10 && id <= 15) {
			// R: bits 16-23, G: 8-15, B: 0-7
			int shift = 16 - ((id - 10) / 2) * 8;
			// shift is 16 for ids 10/11, 8 for 12/13 and 0 for 14/15; an even id steps down and an
			// odd id steps up.
			int color = palette[row][colorIndex];
			int value = ((color >> shift) & 0xFF) + ((id & 1) == 0 ? -COLOR_STEP : COLOR_STEP);
			value = Math.max(0, Math.min(255, value));
			// For example, colour 0xFF20A0FF with id 11 gives red 0x20 + 17 = 0x31, clamped to
			// 0..255, and becomes 0xFF31A0FF; the alpha byte is always forced to 0xFF.
			palette[row][colorIndex] = 0xFF000000 | (color & ~(0xFF << shift)) | (value << shift);
			this.field_146297_k.func_147114_u().func_147297_a(JBPacketSender.createPaletteGUIActPacket(id, te.field_145851_c, te.field_145848_d, te.field_145849_e, palette));
		}
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		int xLeft = (this.field_146294_l - WIDTH) / 2;
		int yTop = (this.field_146295_m - HEIGHT) / 2;
		func_73734_a(xLeft, yTop, xLeft + WIDTH, yTop + HEIGHT, 0xFFC6C6C6);
		this.field_146289_q.func_78276_b(StatCollector.func_74838_a("item.jbcopytool.palette.name"), xLeft + 8, yTop + 6, 0x404040);

		// 色見本。選択中の色は白枠で囲む
		for (int r = 0; r < palette.length; r++) {
			// c starts at 1, so index 0 gets no swatch and the first colour sits at the panel's
			// left margin.
			for (int c = 1; c < TileEntityJointCore.PALETTE_DATA_LEN; c++) {
				int sx = xLeft + 8 + (c - 1) * SWATCH;
				int sy = yTop + 18 + r * SWATCH;
				if (r == row && c == colorIndex) {
					// The white square is drawn first, one pixel up and left, so the swatch drawn
					// over it leaves a one-pixel border on every side.
					func_73734_a(sx - 1, sy - 1, sx + SWATCH - 1, sy + SWATCH - 1, 0xFFFFFFFF);
				}
				func_73734_a(sx, sy, sx + SWATCH - 2, sy + SWATCH - 2, palette[r][c]);
			}
		}

		int color = palette[row][colorIndex];
		int labelX = xLeft + 135;
		this.field_146289_q.func_78276_b("P" + (row + 1), labelX, yTop + 23, 0x404040);
		this.field_146289_q.func_78276_b(String.valueOf(colorIndex), labelX, yTop + 45, 0x404040);
		for (int i = 0; i < 3; i++) {
			// Each channel shows as two hex digits in its button row; for example red at yTop + 67
			// lines up with its buttons at yTop + 62.
			this.field_146289_q.func_78276_b(String.format("%02X", (color >> (16 - i * 8)) & 0xFF), labelX, yTop + 67 + i * 22, 0x404040);
		}
		this.field_146289_q.func_78276_b(String.format("#%06X", color & 0xFFFFFF), xLeft + 8, yTop + 110, 0x404040);

		// super draws the buttons last, over the panel.
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}
}
