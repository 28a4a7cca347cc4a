/*
 * Tests the joint core's screen and the unit parts that its requirement test hands out. The screen
 * is played through game.input: "use x y z 4" on the core opens it, "click n" presses button n,
 * "type" fills the focused field and "tick" carries the changes to the other side. The tests read
 * the core and joint tile entities on both server and client, the player's held stack, and the
 * EntityJointed that "click 6" assembles. The requirement test (button 8) opens a result page, and
 * when it runs, a joint can be marked for the chosen unit type.
 */
package jp.mc.ancientred.jointblock.gui;

import static org.junit.Assert.*;

import java.nio.file.Files;

import jp.mc.ancientred.jointblock.entity.EntityJointed;
import jp.mc.ancientred.jointblock.motion.HumanLowerMotionBinder;
import jp.mc.ancientred.jointblock.motion.MachineMotionBinder;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJointCore;

import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.Launch;

import org.junit.Before;
import org.junit.Test;

/** The core screen, and the unit parts that a unit type's requirement test lets a joint take. */
public class JointCoreScreenTest {

	private Launch game;

	@Before
	public void start() throws Exception {
		game = Launch.start("jp.mc.ancientred.jointblock.JBModContainer", Files.createTempDirectory("jbrun").toFile());
	}

	private String play(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines) out.append(game.input(line));
		return out.toString();
	}

	/**
	 * Every test places its core by using the top of 2 3 0, so it sits at 2 4 0.
	 */
	private TileEntityJointCore core() {
		return (TileEntityJointCore) game.server.func_147438_o(2, 4, 0);
	}

	/** A core with a rotator at its north (right) side; in the core's screen the biped chosen and its requirements tested, then closed. */
	private TileEntityJoint rotatorTestedForTheUnit() {
		// The rotator is placed on side 2, at 2 4 -1. One "click 4" steps the unit type from 0 to
		// 1, the biped, and "click 8" runs the requirement test, which marks the rotator.
		play("hold joint_core", "use 2 3 0 1", "hold joint_rotator", "use 2 4 0 2", "hold nothing", "use 2 4 0 4", "tick",
				"click 4", "tick", "click 8", "tick", "close");
		return (TileEntityJoint) game.server.func_147438_o(2, 4, -1);
	}

	private EntityJointed model() {
		// Returns the first EntityJointed in the server's entity list, or null if none has been
		// assembled.
		for (Object e : game.server.field_72996_f) {
			if (e instanceof EntityJointed) return (EntityJointed) e;
		}
		return null;
	}

	private static String stack(ItemStack stack) {
		// Formats a stack as count, unlocalised name and NBT text, or "-" for an empty slot, so a
		// test can compare a slot against one string.
		return stack == null ? "-" : stack.field_77994_a + "x" + stack.func_77977_a() + (stack.func_77978_p() == null ? "" : stack.func_77978_p());
	}

	@Test
	public void playerNamesFlagsTestsAndAssemblesAModel() {
		play("hold joint_core", "use 2 3 0 1", "hold joint_seat", "use 2 4 0 1", "hold nothing");
		// a name erased and saved reaches the client empty (the check box clicked twice takes the focus)
		play("use 2 4 0 4", "tick", "type Foo", "click 14", "tick", "close", "use 2 4 0 4", "tick", "type \\b\\b\\b", "click 14", "tick", "close");
		assertEquals("", ((TileEntityJointCore) game.client.func_147438_o(2, 4, 0)).unitName);
		assertTrue(play("use 2 4 0 4").contains("screen GuiJointCore"));
		// the name goes when the field loses focus (here to a check box); at most 15 letters
		play("tick", "type Walker of the East Hills", "click 14", "tick", "click 12", "tick");
		// "Walker of the E" is exactly 15 characters, so the rest of the typed name is dropped.
		assertEquals("Walker of the E", core().unitName);
		// Button 14 was clicked three times in all (on, off, on), which sets the board flag 4;
		// button 12 adds 2 for no moving: 4 + 2 = 6.
		assertEquals(6, core().assembleFlags);
		String screen = play("screen");
		assertTrue(screen, screen.contains("text Board when assembled\ntext x\ntext No moving after assembly\n")
				&& screen.contains("text No unit type\n") && screen.contains("text Walker of the E\n"));
		// The result page hides the flag check boxes, and its button 8 closes it again.
		screen = play("click 8", "tick", "screen");
		assertTrue(screen, screen.contains("button 8 \"Close Result\" enabled") && screen.contains("button 14 \"Board when assembled\" enabled hidden"));
		screen = play("click 8", "tick", "screen");
		assertTrue(screen, screen.contains("button 8 \"Requirements\" enabled") && screen.contains("text Unit name\n"));

		// With the board flag set, assembling removes the blocks, closes the screen and leaves the
		// player riding the model.
		String out = play("click 6", "tick");
		assertTrue(out, out.contains("EntityJointed") && out.contains("screen closed"));
		assertTrue(game.server.func_147437_c(2, 4, 0) && game.server.func_147437_c(2, 5, 0));
		assertNotNull(game.player.field_70154_o);
		EntityJointed model = model();
		assertEquals("Walker of the E", model.unitName);
		assertEquals(6, model.assembleFlags);
		assertEquals(0, model.unitId);
	}

	@Test
	public void arrowsChooseTheUnitTypeWhoseRequirementsTheTestShows() {
		// Two steps back from 0 go 0 → 3 → 2: the last type is 3, since two steps forward from 2
		// go 3 → 0.
		play("hold joint_core", "use 2 3 0 1", "hold joint_rotator", "use 2 4 0 1", "hold nothing", "use 2 4 0 4", "tick", "click 2", "tick", "click 2", "tick");
		assertEquals(2, core().unitId);
		String screen = play("screen");
		assertTrue(screen, screen.contains("text Rotorcraft\n") && screen.contains("button 12 \"No moving after assembly\" enabled hidden"));
		screen = play("click 8", "tick", "screen");
		// The rotator holds no unit parts, so the rotor requirement reads 0 / 1 and the test
		// fails.
		assertTrue(screen, screen.contains("text Result: Failed\ntext 2 parts (2 moving) 1x1x2\ntext Rotor (machine, rotor)\ntext 0 / 1\n"));
		// the next type after the last is none again, and the result page closes
		screen = play("click 4", "tick", "click 4", "tick", "screen");
		assertEquals(0, core().unitId);
		assertEquals(0, core().guiPage);
		assertTrue(screen, screen.contains("text No unit type\n") && screen.contains("button 8 \"Requirements\" enabled"));
	}

	@Test
	public void theTestPlacesUnitPartsFromTheHotbarOnlyWithItsBoxTicked() {
		play("hold joint_core", "use 2 3 0 1", "hold joint_rotator", "use 2 4 0 1", "hold unitparts 0 5", "use 2 4 0 4", "tick",
				"click 2", "tick", "click 2", "tick", "click 8", "tick", "click 8", "tick");
		TileEntityJoint rotator = (TileEntityJoint) game.server.func_147438_o(2, 5, 0);
		assertNull(rotator.func_70301_a(1));
		assertEquals(5, game.player.func_70694_bm().field_77994_a);
		// Click 10 ticks "Place unit parts". The test then takes one part from the hand (5 → 4, on
		// the client as well) and puts the rotor's motion item into the rotator's slot 1.
		String screen = play("click 10", "click 8", "tick", "screen");
		assertEquals(4, game.player.func_70694_bm().field_77994_a);
		assertEquals(4, game.clientPlayer.func_70694_bm().field_77994_a);
		assertEquals("1xitem.machinemotionitem{setJBExtraInit:1b,wasJBUnitParts:1b}", stack(rotator.func_70301_a(1)));
		assertEquals(MachineMotionBinder.BIND_TYPE_ROTOR, rotator.bindNum);
		assertTrue(screen, screen.contains("text Result: Passed\ntext 2 parts (2 moving) 1x1x2\ntext Rotor (machine, rotor)\ntext 1 / 1\n"));
		// Once the result page is closed, the box is no longer ticked.
		assertFalse(play("click 8", "tick", "screen").contains("text Place unit parts\ntext x"));
		// parts put in a free rotator's slot before the test take the unit's item, and no second part is placed
		play("hold joint_core", "use 2 3 2 1", "hold joint_rotator", "use 2 4 2 1", "hold unitparts 0 3", "use 2 5 2 1", "slot 2 0 1", "close",
				"use 2 4 2 4", "tick", "click 4", "tick", "click 4", "tick", "click 10", "click 8", "tick");
		rotator = (TileEntityJoint) game.server.func_147438_o(2, 5, 2);
		assertEquals("1xitem.machinemotionitem{setJBExtraInit:1b,wasJBUnitParts:1b}", stack(rotator.func_70301_a(1)));
		assertEquals(MachineMotionBinder.BIND_TYPE_ROTOR, rotator.bindNum);
		// 3 held, minus the one moved in by hand, leaves 2, so the test placed no second part.
		assertEquals(2, game.player.func_70694_bm().field_77994_a);
	}

	@Test
	public void boardingAtOnceNeedsTheCockpitSeat() {
		play("hold joint_core", "use 2 3 0 1", "hold joint_seat", "use 2 4 0 1", "hold nothing", "use 2 5 0 1", "tick", "click 10", "tick", "close");
		// The seat number was raised from its default with click 10, to 2.
		assertEquals(2, ((TileEntityJoint) game.server.func_147438_o(2, 5, 0)).initValues[0][0]);
		play("use 2 4 0 4", "tick", "click 14", "tick", "click 6", "tick", "tick");
		// The board flag is saved, but with seat 2 the player is not mounted.
		assertEquals(4, model().assembleFlags);
		assertNull(game.player.field_70154_o);
	}

	@Test
	public void unitPartsOnAMarkedJointBringTheUnitsMotionItem() {
		TileEntityJoint rotator = rotatorTestedForTheUnit();
		assertEquals(1, rotator.unitMarker);
		// Using unit parts directly on the marked rotator swaps them for the biped's motion item
		// and sets the coxa bind.
		play("hold unitparts 0 1", "use 2 4 -1 1", "tick");
		assertEquals("1xitem.humanlwmotionitem{setJBExtraInit:1b,wasJBUnitParts:1b}", stack(rotator.func_70301_a(1)));
		assertEquals(HumanLowerMotionBinder.BIND_TYPE_COXA, rotator.bindNum);
		// a right leg swings on the other cycle from the left
		assertEquals(1, rotator.params[0]);
		// the last part used leaves the hand empty
		assertNull(game.player.func_70694_bm());
		TileEntityJoint client = (TileEntityJoint) game.client.func_147438_o(2, 4, -1);
		assertEquals("1xitem.humanlwmotionitem{setJBExtraInit:1b,wasJBUnitParts:1b}", stack(client.func_70301_a(1)));
		// put in through the screen's motion slot, they are swapped too
		play("hold nothing", "use 2 4 -1 1", "tick");
		// slotClick with mode 0 on slot 1 picks the motion item up onto the cursor, emptying the
		// slot; then a shift-click (mode 1) from hotbar slot 2 moves unit parts in, and they are
		// swapped as well.
		game.player.field_71070_bA.func_75144_a(1, 0, 0, game.player);
		play("hold unitparts");
		game.player.field_71070_bA.func_75144_a(2, 0, 1, game.player);
		assertEquals("1xitem.humanlwmotionitem{setJBExtraInit:1b,wasJBUnitParts:1b}", stack(rotator.func_70301_a(1)));
	}

	@Test
	public void unitPartsDoNothingOnAnUnmarkedJointOrOnceTheCoreTurned() {
		TileEntityJoint rotator = rotatorTestedForTheUnit();
		// Turning the core with the wrench clears the rotator's mark.
		play("hold turnwrench 0", "use 2 4 0 4", "tick");
		assertEquals(0, rotator.unitMarker);
		play("hold unitparts 0 2");
		// On an unmarked joint the unit parts only open the joint's screen, and the stack is left
		// whole.
		assertTrue(play("use 2 4 -1 1").contains("screen GuiJointBlock"));
		assertNull(rotator.func_70301_a(1));
		assertEquals(2, game.player.func_70694_bm().field_77994_a);
	}
}
