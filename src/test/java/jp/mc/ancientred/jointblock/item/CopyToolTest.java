/*
 * Tests the copy tool in its three damage values: the palette tool, the copy mold and the flip
 * mold. It does so by playing commands against a game with two normal joints and a core. Carving
 * is read straight from the server's joint tile entities. The mold's copy is read from the held
 * stack's int-array tag, and palettes are read from the core on both server and client. Several
 * tests check that data moved between the tool, the source and the target ends up as separate
 * arrays.
 */
package jp.mc.ancientred.jointblock.item;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.Arrays;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.carving.JBCarvingDataUtil;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJointCore;

import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.Before;
import org.junit.Test;

/** The copy tool: palette (damage 0), copy mold (1), flip mold (2); joints A at 2 4 0 and B at 2 4 2, a core at -2 4 0. */
public class CopyToolTest {

	private Launch game;

	@Before
	public void start() throws Exception {
		game = Launch.start("jp.mc.ancientred.jointblock.JBModContainer", Files.createTempDirectory("jbtd").toFile());
		// The stack of two normal joints places A at 2 4 0 and B at 2 4 2, and the core goes at -2
		// 4 0.
		play("hold joint_normal 0 2", "use 2 3 0 1", "use 2 3 2 1", "hold joint_core", "use -2 3 0 1");
	}

	private String play(String... lines) throws Exception {
		StringBuilder out = new StringBuilder();
		for (String line : lines) {
			if (line.startsWith("hit")) Thread.sleep(110); // one client carving edit per 100 ms
			out.append(game.input(line));
		}
		return out.toString();
	}

	/**
	 * Reads the server-side joint at x 2 and y 4; z 0 selects A and z 2 selects B.
	 */
	private TileEntityJoint te(int z) {
		return (TileEntityJoint) game.server.func_147438_o(2, 4, z);
	}

	/**
	 * The same position is read from either world, so a test can check that an edit reached the
	 * client.
	 */
	private TileEntityJointCore core(boolean client) {
		return (TileEntityJointCore) (client ? game.client : game.server).func_147438_o(-2, 4, 0);
	}

	private int[] moldData() {
		return game.player.func_70694_bm().func_77978_p().func_74759_k(ItemJBCopyTool.NBT_TAGNAME_CARVINGDATA);
	}

	@Test
	public void copyMoldCopiesCarvingAndThePaletteScreenEditsTheCore() throws Exception {
		// A gets putty twice and B once, and then A is chiseled, so that A's carving differs from
		// B's before the copy.
		play("hold ceramicputty 0 3", "use 2 4 0 1", "use 2 4 0 1", "use 2 4 2 1", "hold ceramicchisel", "hit 2 4 0 1");
		// The array is cloned so that later edits to A cannot change the snapshot used for
		// comparison.
		int[] carved = te(0).carvingData.clone();
		play("hold jbcopytool 1");
		game.player.func_70694_bm().func_77982_d(new NBTTagCompound()); // a tag with no carving, as a rename gives
		play("use 2 4 0 1");
		assertArrayEquals("a mold with no carving keeps the joint's", carved, te(0).carvingData);
		// A sneaking use copies from the joint into the mold; a plain use pastes from the mold.
		play("sneak on", "use 2 4 0 1", "sneak off");
		assertArrayEquals(carved, moldData());
		play("use 2 4 2 1");
		assertArrayEquals("pasted onto a puttied joint", carved, te(2).carvingData);

		assertTrue(play("hold jbcopytool 0", "use -2 4 0 1").contains("screen GuiJointPalette"));
		// Button 11 changes a colour, and the "screen" command shows the screen again so that its
		// new text can be checked.
		assertTrue(play("click 11", "screen").contains("text #E97F33"));
		assertEquals(0xFFE97F33, core(false).paletteDataList[0][1]);
		assertEquals(0xFFE97F33, core(true).paletteDataList[0][1]);
		// A sneaking use of the palette tool on the core copies the core's palette into the tool's
		// tag.
		play("close", "sneak on", "use -2 4 0 1");
		// Six rows, one for each palette index, are filled from the tool's tag.
		int[][] copied = new int[6][];
		JBCarvingDataUtil.getPaletteDataFromNBT(copied, ItemJBCopyTool.NBT_TAGNAME_PALETTEDATA, game.player.func_70694_bm().func_77978_p());
		assertEquals(0xFFE97F33, copied[0][1]);
	}

	@Test
	public void pastedCarvingIsNotSharedWithTheMoldOrTheSource() throws Exception {
		// A mold taken from A is pasted onto B, so A, B and the mold all start with the same
		// carving.
		play("hold ceramicputty 0 2", "use 2 4 0 1", "use 2 4 2 1", "hold jbcopytool 1", "sneak on", "use 2 4 0 1", "sneak off", "use 2 4 2 1");
		ItemStack mold = game.player.func_70694_bm();
		int[] carved = te(0).carvingData.clone();
		// Chiseling B must leave A and the mold alone, and chiseling A must leave the mold alone.
		// Either would fail if the paste shared one array.
		play("hold ceramicchisel", "hit 2 4 2 1");
		assertFalse(Arrays.equals(carved, te(2).carvingData));
		assertArrayEquals("the source", carved, te(0).carvingData);
		play("hit 2 4 0 1");
		assertFalse(Arrays.equals(carved, te(0).carvingData));
		assertArrayEquals("the mold", carved, mold.func_77978_p().func_74759_k(ItemJBCopyTool.NBT_TAGNAME_CARVINGDATA));
	}

	@Test
	public void flipMoldFlipsUpDownWhenSneakingElseLeftRightAsThePlayerSees() throws Exception {
		play("hold ceramicputty", "use 2 4 0 1");
		// a 2x2x2 grid with one empty cell at x1 z0 y1; A faces 4 (data x runs along world z)
		te(0).carvingData[0] &= ~(0xF << 20);
		play("hold jbcopytool 2", "sneak on", "use 2 4 0 1", "sneak off");
		// The up/down flip moves y1 to y0, so the empty cell goes from 5 to x1 z0 y0, which is 1.
		assertEquals(1, emptyCell(te(0).carvingData));
		// seen from the west (looking east) left/right is world z: data x
		play("use 2 4 0 1");
		// Flipping data x turns x1 z0 y0 into x0 z0 y0, which is 0.
		assertEquals(0, emptyCell(te(0).carvingData));
		// seen from the south (looking north) left/right is world x: data z
		play("tp 2.5 4 3.5", "use 2 4 0 3");
		assertEquals(2, emptyCell(te(0).carvingData));
	}

	/**
	 * Only the first int is read, as eight 4-bit cells. A cell is empty when its low three bits
	 * are zero, and the result is -1 if none is empty.
	 */
	private static int emptyCell(int[] data) {
		for (int i = 0; i < 8; i++) {
			if ((data[0] >> (i << 2) & 7) == 0) return i;
		}
		return -1;
	}

	@Test
	public void paletteToolStepsAJointsPaletteIndex() throws Exception {
		// A plain use of the palette tool steps the joint's palette index up by one, from 0 to 1.
		play("hold ceramicputty", "use 2 4 0 1", "hold jbcopytool 0", "use 2 4 0 1");
		assertEquals(1, JBCarvingDataUtil.getPaletteIndex(te(0).carvingData));
		// Sneaking steps it down twice: 1 becomes 0, and 0 wraps to the last of the six indexes.
		play("sneak on", "use 2 4 0 1", "use 2 4 0 1");
		assertEquals("back past 0 to 5", 5, JBCarvingDataUtil.getPaletteIndex(te(0).carvingData));
		// Changing the palette must not touch the carving division.
		assertEquals(2, JBCarvingDataUtil.getCarvingDivide(te(0).carvingData));
	}

	@Test
	public void paletteScreenWrapsRowAndColourAndNeedsThePaletteHeld() throws Exception {
		// The second click 14 comes after the held stack was switched to a copy mold, so it must
		// not change anything.
		play("hold jbcopytool 0", "use -2 4 0 1", "click 0", "click 2", "click 14", "hold jbcopytool 1", "click 14", "tick");
		// row 6, colour 7: white steps its blue down, once: the second click was not holding the palette
		assertEquals(0xFFFFFFEE, core(false).paletteDataList[5][7]);
		assertEquals(0xFFFFFFEE, core(true).paletteDataList[5][7]);
		// Compares the default row, as converted now, with the precomputed table, so editing one
		// core's palette must not have changed the shared default.
		assertEquals("other cores keep the default palette on the client",
				JBCarvingDataUtil.boFixlPalette(TileEntityJointCore.DEFAULT_PALLETE_DATA[5], null)[7], TileEntityJointCore.BOFIXED_DEFAULT_PALETTE_DATA[5][7]);
	}

	@Test
	public void paletteScreenPastesTheToolsPaletteOnAnotherCoreOnlyWhenTheToolHoldsOne() throws Exception {
		// A second core is placed at -2 4 2, and the tool picks up a colour set on the first core
		// before opening the second core's screen.
		play("hold joint_core", "use -2 3 2 1", "hold jbcopytool 0", "use -2 4 0 1", "click 11", "close", "use -2 4 2 1");
		TileEntityJointCore b = (TileEntityJointCore) game.server.func_147438_o(-2, 4, 2);
		// While the tool holds no palette, the paste button is absent, and the second core's row
		// stays null.
		assertTrue("a tool with no palette", play("click 4").contains("no button 4"));
		assertNull(b.paletteDataList[0]);
		// Sneaking on the first core loads its palette into the tool, and then button 4 pastes it
		// onto the second core.
		play("close", "sneak on", "use -2 4 0 1", "sneak off", "use -2 4 2 1", "click 4");
		assertTrue(play("screen").contains("text #E97F33"));
		assertArrayEquals(core(false).paletteDataList, b.paletteDataList);
	}

	@Test
	public void copyRecipesGiveTwoToolsWithTheFirstToolsData() throws Exception {
		// two copy molds crafted from the hotbar, the first slot empty
		ItemStack[] hotbar = game.player.field_71071_by.field_70462_a;
		Arrays.fill(hotbar, 0, 9, null);
		hotbar[1] = mold(2);
		hotbar[2] = mold(1);
		assertTrue(play("craft").startsWith("crafted "));
		// The two molds give a stack of two copy molds (damage 1) in the free first slot.
		assertEquals(2, hotbar[0].field_77994_a);
		assertEquals(1, hotbar[0].func_77960_j());
		// Slot 1 held the mold marked 2, so the data comes from the lower slot and not from the
		// slot 2 mold marked 1.
		assertArrayEquals("the lower slot wins", new int[] {2}, hotbar[0].func_77978_p().func_74759_k(ItemJBCopyTool.NBT_TAGNAME_CARVINGDATA));
	}

	/**
	 * A copy mold whose carving is a one-int array, so the output shows which input it came from.
	 */
	private static ItemStack mold(int mark) {
		ItemStack stack = new ItemStack(JBModContainer.CopyToolItem, 1, 1);
		stack.func_77982_d(new NBTTagCompound());
		stack.func_77978_p().func_74783_a(ItemJBCopyTool.NBT_TAGNAME_CARVINGDATA, new int[] {mark});
		return stack;
	}
}
