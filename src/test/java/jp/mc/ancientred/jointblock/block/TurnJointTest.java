/*
 * Starts a game with a core at 2 4 0 and a normal joint on top of it at 2 5 0, then turns that
 * joint with a wrench, a stick or a torch. joint() reads the joint's metadata, render side and
 * carving data on the server and on the client into one string, so each assertion covers both
 * worlds. Turning changes the facing metadata or the render side, except on a carved joint, where
 * only the carving turns. A seat instead opens a screen for the render-side tool. One test swaps
 * in a plain tile entity and checks that the facing still turns.
 */
package jp.mc.ancientred.jointblock.block;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.Arrays;

import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.launchwrapper.Launch;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.junit.Before;
import org.junit.Test;

public class TurnJointTest {

	private Launch game;

	@Before
	public void start() throws Exception {
		game = Launch.start("jp.mc.ancientred.jointblock.JBModContainer", Files.createTempDirectory("jbrun").toFile());
		// Every test starts from this core and joint; the joint at 2 5 0 faces west (4).
		play("hold joint_core", "use 2 3 0 1", "hold joint_normal", "use 2 4 0 1");
	}

	/**
	 * Returns the concatenated output so a test can look for a screen being opened.
	 */
	private String play(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines) out.append(game.input(line));
		return out.toString();
	}

	/** "meta renderSide carving" of the joint at 2 5 0 on the server, and the same on the client. */
	private String joint() {
		String s = "";
		for (World w : new World[] {game.server, game.client}) {
			TileEntityJoint te = (TileEntityJoint) w.func_147438_o(2, 5, 0);
			// carvingData is null until the joint is carved, so it prints as "null".
			s += w.func_72805_g(2, 5, 0) + " " + te.renderSide + " " + Arrays.toString(te.carvingData) + ";";
		}
		return s;
	}

	@Test
	public void wrenchStickAndTorchTurnAJoint() {
		assertEquals("4 0 null;4 0 null;", joint());
		// Wrench 0 and the stick change only the metadata (4 to 2, then 2 to 5). Wrench 1 and the
		// torch each step the render side (0 to 1, then 1 to 2).
		play("hold turnwrench 0", "use 2 5 0 1");
		assertEquals("2 0 null;2 0 null;", joint());
		play("hold stick", "use 2 5 0 1");
		assertEquals("5 0 null;5 0 null;", joint());
		play("hold turnwrench 1", "use 2 5 0 1");
		assertEquals("5 1 null;5 1 null;", joint());
		play("hold torch", "use 2 5 0 1");
		assertEquals("5 2 null;5 2 null;", joint());
	}

	@Test
	public void aJointHoldingAnotherTileEntityStillTurnsItsFace() {
		// Both worlds get a plain TileEntity, so the cast in joint() would fail; the metadata is
		// read directly instead.
		for (World w : new World[] {game.server, game.client}) w.func_147455_a(2, 5, 0, new TileEntity());
		play("hold stick", "use 2 5 0 1");
		assertEquals(2, game.server.func_72805_g(2, 5, 0));
	}

	@Test
	public void aCarvedJointTurnsItsCarvingInstead() {
		// Putty and then a chisel hit give the joint carving data.
		play("hold ceramicputty", "use 2 5 0 1", "hold ceramicchisel", "hit 2 5 0 4");
		String carved = joint();
		// On a carved joint the wrench leaves the metadata at 4 and the render side at 0, and
		// changes only the carving.
		play("hold turnwrench 0", "use 2 5 0 1");
		String turned = joint();
		assertNotEquals(carved, turned);
		assertTrue(turned, turned.startsWith("4 0 "));
		// Three more turns, four in all, bring the carving back to where it started.
		play("use 2 5 0 1", "use 2 5 0 1", "use 2 5 0 1");
		assertEquals(carved, joint());
		play("hold turnwrench 1", "use 2 5 0 1");
		assertNotEquals(carved, joint());
		assertTrue(joint().startsWith("4 0 "));
	}

	@Test
	public void aSeatTurnsItsFaceButHasNoSideToTurn() {
		play("hold joint_seat", "use 2 5 0 1", "hold turnwrench 1");
		// On a seat, wrench 1 opens GuiJointBlock and leaves renderSide at 0, while wrench 0 still
		// turns the metadata on both sides.
		assertTrue(play("use 2 6 0 1").contains("screen GuiJointBlock"));
		TileEntityJoint seat = (TileEntityJoint) game.server.func_147438_o(2, 6, 0);
		assertEquals(0, seat.renderSide);
		play("close", "hold turnwrench 0", "use 2 6 0 1");
		assertEquals(2, game.server.func_72805_g(2, 6, 0));
		assertEquals(2, game.client.func_72805_g(2, 6, 0));
	}
}
