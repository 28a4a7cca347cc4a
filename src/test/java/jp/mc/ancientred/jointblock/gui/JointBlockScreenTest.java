package jp.mc.ancientred.jointblock.gui;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.Arrays;

import jp.mc.ancientred.jointblock.config.JBConfig;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import cpw.mods.fml.common.registry.GameData;

import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.Launch;

import org.junit.Before;
import org.junit.Test;

public class JointBlockScreenTest {

	private Launch game;

	/** A core with a joint of the given kind on top, its screen open. */
	private TileEntityJoint open(String joint) {
		play("hold joint_core", "use 2 3 0 1", "hold " + joint, "use 2 4 0 1", "hold nothing", "use 2 5 0 1", "tick");
		assertTrue(game.client.func_147438_o(2, 5, 0) instanceof TileEntityJoint);
		return (TileEntityJoint) game.server.func_147438_o(2, 5, 0);
	}

	@Before
	public void start() throws Exception {
		game = Launch.start("jp.mc.ancientred.jointblock.JBModContainer", Files.createTempDirectory("jbrun").toFile());
	}

	private String play(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines) out.append(game.input(line));
		return out.toString();
	}

	/** A click on a slot of the open container (shift: mode 1), as the client's window click reaches the server. */
	private void slot(int index, boolean shift) {
		game.player.field_71070_bA.func_75144_a(index, 0, shift ? 1 : 0, game.player);
		play("tick");
	}

	private static String item(ItemStack stack) {
		return stack == null ? "-" : stack.field_77994_a + "x" + GameData.getItemRegistry().func_148750_c(stack.func_77973_b()) + "@" + stack.func_77960_j();
	}

	@Test
	public void playerSetsUpARotatorInItsScreen() {
		TileEntityJoint te = open("joint_rotator");
		// X: +10, the toggle to steps of 1, -1; then a second layer and its Y +10
		play("click 10", "click 16", "click 14", "click 4", "tick", "click 20", "tick");
		assertEquals("[[9, 0, 0, 0], [9, 10, 0, 0]]", Arrays.deepToString(te.initValues));
		assertEquals(1, te.initValuesLayer);
		String screen = play("screen");
		assertTrue(screen, screen.contains("text (M1)\n") && screen.contains("text X 9°\n") && screen.contains("text Y 10°\n"));

		// a model block and a motion item shift-clicked in from the hotbar: the screen turns to the motion page
		play("hold stone");
		slot(2, true);
		play("hold keyresmotionitem");
		slot(2, true);
		assertEquals(-1, te.getModelItemID());
		assertTrue(te.isValidRenderModel);
		assertEquals("1xmodJ_JointBlock:keyresmotionitem@0", item(te.func_70301_a(1)));
		assertEquals(1, te.guiPage);
		assertEquals(10, te.bindNum);
		screen = play("screen");
		assertTrue(screen, screen.contains("text Key Response\ntext Key: simple\n") && screen.contains("button 8 \"Set Initial\" enabled"));

		// the next bind has six entries: the slider scrolls a row down, so the last row's +10 raises entry 4 (min angle)
		play("click 4", "tick", "click 99", "click 40", "tick");
		assertEquals(30, te.bindNum);
		assertEquals("[0, 0, 0, 0, -349, 359]", Arrays.toString(te.params));
		TileEntityJoint client = (TileEntityJoint) game.client.func_147438_o(2, 5, 0);
		assertEquals(30, client.bindNum);
		assertEquals("[0, 0, 0, 0, -349, 359]", Arrays.toString(client.params));
		screen = play("screen");
		assertTrue(screen, screen.contains("text Key: complex [X]\n") && screen.contains("text Minimum angle\ntext -349°\n"));
	}

	@Test
	public void valuesStayWithinTheirEntrysRange() {
		TileEntityJoint te = open("joint_seat");
		// the seat number only steps by one, without a toggle; the height toggles to min / MAX
		String screen = play("screen");
		assertTrue(screen, screen.contains("button 16 \"\" disabled hidden") && screen.contains("button 26 \"x10\" enabled"));
		play("click 14", "click 10", "click 10", "click 10", "click 10", "click 26", "click 26", "click 20", "tick");
		assertEquals("[4, 16, 0, 0]", Arrays.toString(te.initValues[0]));
		play("click 24", "tick");
		assertEquals("[4, -16, 0, 0]", Arrays.toString(te.initValues[0]));
		screen = play("screen");
		assertTrue(screen, screen.contains("text  4\n") && screen.contains("text -16/16\n") && screen.contains("button 24 \"MIN\" enabled"));
	}

	@Test
	public void layersStopAtTheConfiguredCountAndOnlyJointsWithMotionHaveThem() throws Exception {
		// the server's limit reaches the client at login
		int configured = JBConfig.maxInitLayers;
		JBConfig.maxInitLayers = 3;
		try {
			start();
			TileEntityJoint te = open("joint_extender");
			String screen = play("screen");
			assertTrue(screen, screen.contains("button 2 \"<\" disabled") && screen.contains("button 4 \"+\" enabled"));
			play("click 4", "tick", "click 4", "tick");
			screen = play("screen");
			assertTrue(screen, screen.contains("text (M2)") && screen.contains("button 4 \"+\" disabled"));
			play("click 2", "tick");
			assertEquals(1, te.initValuesLayer);
			assertEquals(3, te.initValues.length);
			assertTrue(play("screen").contains("button 4 \">\" enabled"));
		} finally {
			JBConfig.maxInitLayers = configured;
		}
		play("close", "hold joint_normal", "use 2 4 0 5", "hold nothing", "use 3 4 0 1", "tick");
		String screen = play("screen");
		assertTrue(screen, screen.contains("text Joint Normal\n") && screen.contains("button 4 \">\" disabled"));
	}

	@Test
	public void shiftClicksPutMotionItemsInTheMotionSlotAndOneItemInEachSlot() {
		TileEntityJoint te = open("joint_extender");
		play("hold stone 0 3");
		slot(2, true);
		assertEquals("1xminecraft:stone@0", item(te.func_70301_a(0)));
		assertEquals("2xminecraft:stone@0", item(game.player.func_70694_bm()));
		slot(2, true);
		assertEquals("2xminecraft:stone@0", item(game.player.func_70694_bm()));
		play("hold unitparts 0 2");
		slot(2, true);
		assertEquals("1xmodJ_JointBlock:unitparts@0", item(te.func_70301_a(1)));
		play("hold keyresmotionitem");
		slot(2, true);
		assertEquals("1xmodJ_JointBlock:unitparts@0", item(te.func_70301_a(1)));
		// back to the hotbar, filled from its end
		slot(0, true);
		assertNull(te.func_70301_a(0));
		assertEquals("1xminecraft:stone@0", item(game.player.field_71071_by.field_70462_a[8]));
		assertEquals("1xminecraft:stone@0", item(game.clientPlayer.field_71071_by.field_70462_a[8]));
	}

	@Test
	public void bindsWrapRoundAndAChangedMotionItemResetsTheParams() {
		TileEntityJoint te = open("joint_extender");
		play("hold keyresmotionitem");
		slot(2, true);
		assertEquals("[0, 0, 100, 200, 0, 0]", Arrays.toString(te.params));
		play("click 2", "tick");
		assertEquals(20, te.bindNum);
		play("click 4", "tick");
		assertEquals(10, te.bindNum);
		play("click 20", "tick");
		assertEquals("[0, 10, 100, 200, 0, 200]", Arrays.toString(te.params));
		// the seat-2 key item swapped in by hand keeps the bind; its params start again
		play("hold keyresmotionitem 1");
		slot(2, false);
		slot(1, false);
		slot(2, false);
		assertEquals("1xmodJ_JointBlock:keyresmotionitem@1", item(te.func_70301_a(1)));
		assertEquals("1xmodJ_JointBlock:keyresmotionitem@0", item(game.player.func_70694_bm()));
		assertEquals(10, te.bindNum);
		assertEquals("[0, 0, 100, 200, 0, 200]", Arrays.toString(te.params));
		// taken out: back to the basic binder's first bind
		slot(1, false);
		assertEquals(0, te.bindNum);
		assertTrue(play("screen").contains("text Still\n"));
	}
}
