/*
 * Drives a started game through text commands (hold, use, hit, sneak, dispense, tick) and checks
 * the joints that a player or a dispenser places. Each test gets a fresh game from start(), so no
 * blocks carry over between tests. joint() packs a position's block name, metadata, joint type,
 * connect side and render side into one string, and assertJoint compares that string on both the
 * server and the client world, so one line checks both placement and syncing. One test also writes
 * a placed joint to NBT, reads it back and writes it again.
 */
package jp.mc.ancientred.jointblock.block;

import static org.junit.Assert.*;

import java.nio.file.Files;

import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.launchwrapper.Launch;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import org.junit.Before;
import org.junit.Test;

public class JointPlacementTest {

	/**
	 * Replaced before every test by start(); the server, client and player are all read through
	 * it.
	 */
	private Launch game;

	@Before
	public void start() throws Exception {
		// A new temporary directory per test keeps each game's saved world apart from the others.
		game = Launch.start("jp.mc.ancientred.jointblock.JBModContainer", Files.createTempDirectory("jbrun").toFile());
	}

	/**
	 * Throws away each command's output; a test that needs the output calls game.input itself, as
	 * the dispenser test does.
	 */
	private void play(String... lines) {
		for (String line : lines) game.input(line);
	}

	/** "block meta jointType connectSide renderSide" on one side, null if no joint is there. */
	private static String joint(World world, int x, int y, int z) {
		// A null tile entity makes joint() return null, so assertNull can check that a position
		// holds no joint.
		TileEntityJoint te = BlockJointBase.getTileEntityJointerBase(world, x, y, z);
		return te == null ? null : world.func_147439_a(x, y, z).func_149739_a() + " " + world.func_72805_g(x, y, z) + " "
				+ te.getJointType() + " " + te.getConnectSide() + " " + te.renderSide;
	}

	/**
	 * Both worlds must give the same string, so a value set on the server but not sent to the
	 * client fails here.
	 */
	private void assertJoint(String expected, int x, int y, int z) {
		assertEquals(expected, joint(game.server, x, y, z));
		assertEquals(expected, joint(game.client, x, y, z));
	}

	@Test
	public void eachJointFacesThePlayerAndConnectsToTheBlockItWasPlacedAgainst() {
		// Each "use x y z side" clicks a face of an existing block, and the new block lands beside
		// it: side 1 (top) of 2 3 0 puts the core at 2 4 0, and side 3 (+z) of 2 4 0 puts the
		// normal joint at 2 4 1.
		play("hold joint_core", "use 2 3 0 1", "hold joint_seat", "use 2 4 0 1", "hold joint_normal", "use 2 4 0 3",
				"hold joint_rotator", "use 2 4 1 1", "hold joint_extender", "use 2 5 1 3");
		// the player stands to the west (-x): every joint faces west (4)
		assertJoint("tile.joint_core 4 0 0 0", 2, 4, 0);
		assertJoint("tile.joint_seat 4 2 0 0", 2, 5, 0);
		assertJoint("tile.joint_normal 4 4 2 2", 2, 4, 1);
		assertJoint("tile.joint_rotator 4 8 0 0", 2, 5, 1);
		assertJoint("tile.joint_extender 4 10 2 2", 2, 5, 2);
		// Init values start per type: 100 for the extender at 2 5 2, and 1 for the seat at 2 5 0.
		assertEquals(100, ((TileEntityJoint) game.client.func_147438_o(2, 5, 2)).initValues[0][0]);
		assertEquals(1, ((TileEntityJoint) game.client.func_147438_o(2, 5, 0)).initValues[0][0]);
		// Returns null once the held stack has been used up.
		assertNull(game.player.func_70694_bm());
	}

	@Test
	public void aDispensedJointFliesAndIsPlacedAgainstTheBlockItStrikes() {
		// a dispenser east of the core, facing west: the rotator faces back to it and connects to the core
		play("hold joint_core", "use 2 3 0 1", "hold joint_rotator 0 2");
		// The dispenser at 6 4 0 fires west (4); its output shows the joint spawned as an entity,
		// not put straight into the world.
		String out = game.input("dispense 6 4 0 4");
		assertTrue(out, out.startsWith("holding 1xmodJ_JointBlock:joint_rotator@0\nspawned "));
		// Twenty ticks let it fly. It lands at 3 4 0 facing east (5) back toward the dispenser,
		// and connects on side 4 to the core at 2 4 0.
		play("tick 20");
		assertJoint("tile.joint_rotator 5 8 4 4", 3, 4, 0);
	}

	@Test
	public void aPlacedJointSurvivesASaveAndLoad() {
		play("hold joint_core", "use 2 3 0 1", "hold joint_extender", "use 2 4 0 3");
		TileEntityJoint placed = (TileEntityJoint) game.server.func_147438_o(2, 4, 1);
		// Writing, reading and writing again must give equal tags, so loading restores every field
		// that saving writes.
		NBTTagCompound saved = new NBTTagCompound(), again = new NBTTagCompound();
		placed.func_145841_b(saved);
		TileEntityJoint loaded = new TileEntityJoint();
		loaded.func_145839_a(saved);
		loaded.func_145841_b(again);
		assertEquals(saved, again);
		assertEquals(10, loaded.getJointType());
		assertEquals(2, loaded.getConnectSide());
		assertEquals(100, loaded.initValues[0][0]);
	}

	@Test
	public void facingFollowsWhereThePlayerStandsAndAHangingJointIsTurnedRound() {
		// Four joints around the origin. Each one's metadata points back toward the player between
		// them: west 4 at +x, east 5 at -x, north 2 at +z, south 3 at -z.
		play("hold joint_normal 0 4", "use 2 3 0 1", "use -2 3 0 1", "use 0 3 2 1", "use 0 3 -2 1");
		assertJoint("tile.joint_normal 4 4 0 0", 2, 4, 0);
		assertJoint("tile.joint_normal 5 4 0 0", -2, 4, 0);
		assertJoint("tile.joint_normal 2 4 0 0", 0, 4, 2);
		assertJoint("tile.joint_normal 3 4 0 0", 0, 4, -2);
		// one hung under a joint (connecting up) is turned round: north 2 becomes south 3
		play("hold joint_normal 0 3", "use 0 4 2 1", "use 0 5 2 3", "use 0 5 3 0");
		assertJoint("tile.joint_normal 2 4 2 2", 0, 5, 3);
		assertJoint("tile.joint_normal 3 4 1 1", 0, 4, 3);
	}

	@Test
	public void neighboursFollowACoreOrASneakingPlacementOnly() {
		// Two joints at 3 4 0 and 3 4 2, then a third between them placed against the floor.
		play("hold joint_normal 0 2", "use 3 3 0 1", "use 3 3 2 1", "hold joint_normal", "use 3 3 1 1");
		// placed against the floor: it joins the first joint around (side 2), the others stay as they were
		assertJoint("tile.joint_normal 4 4 2 2", 3, 4, 1);
		assertJoint("tile.joint_normal 4 4 0 0", 3, 4, 0);
		assertJoint("tile.joint_normal 4 4 0 0", 3, 4, 2);
		// The middle joint is broken by hand and placed again while sneaking. This time both
		// neighbours turn to connect toward it: side 3 from 3 4 0 and side 2 from 3 4 2.
		play("hold nothing", "hit 3 4 1 1", "sneak on", "hold joint_normal", "use 3 3 1 1", "sneak off");
		assertJoint("tile.joint_normal 4 4 3 3", 3, 4, 0);
		assertJoint("tile.joint_normal 4 4 2 2", 3, 4, 2);
		// the same east of the player with a core in the middle
		play("hold joint_normal 0 2", "use -3 3 0 1", "use -3 3 2 1", "hold joint_core", "use -3 3 1 1");
		assertJoint("tile.joint_core 5 0 2 2", -3, 4, 1);
		assertJoint("tile.joint_normal 5 4 3 3", -3, 4, 0);
		assertJoint("tile.joint_normal 5 4 2 2", -3, 4, 2);
	}

	@Test
	public void anExtenderTakesBlocksOnlyAlongItsAxisUnlessSneaking() {
		// The normal joint is offered to the extender's south face, which is off the extender's
		// vertical axis. It is refused, and the stack keeps all 3.
		play("hold joint_core", "use 2 3 0 1", "hold joint_extender", "use 2 4 0 1", "hold joint_normal 0 3", "use 2 5 0 3");
		assertNull(joint(game.server, 2, 5, 1));
		assertEquals(3, game.player.func_70694_bm().field_77994_a);
		// The top face lies on the axis and is accepted at 2 6 0; while sneaking, the north face
		// is accepted too.
		play("use 2 5 0 1", "sneak on", "use 2 5 0 2");
		assertJoint("tile.joint_normal 4 4 0 0", 2, 6, 0);
		assertJoint("tile.joint_normal 4 4 3 3", 2, 5, -1);
	}
}
