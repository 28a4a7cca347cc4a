package jp.mc.ancientred.jointblock.entity;

import static org.junit.Assert.*;

import java.nio.file.Files;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.launchwrapper.Launch;
import net.minecraft.world.World;

import org.junit.Test;

/** Turning a model back into its blocks, played through the start. */
public class DisassembleTest {

	private Launch g;
	private EntityJointed m;

	/** A core (facing west, towards the player) with a seat on it and a rotator behind it (east), assembled with a bound controller in hand. */
	private void assemble() throws Exception {
		g = Launch.start("jp.mc.ancientred.jointblock.JBModContainer", Files.createTempDirectory("tb").toFile());
		for (String line : new String[] {"hold joint_core", "use 2 3 0 1", "hold joint_seat", "use 2 4 0 1", "hold joint_rotator",
				"use 2 4 0 5", "hold jbcontroller", "use 2 4 0 1", "use", "click 6", "tick 70"}) {
			g.input(line);
		}
		m = (EntityJointed) g.server.field_72996_f.get(1);
	}

	private void assertBlocks(int rotatorZ, int meta) {
		for (World w : new World[] {g.server, g.client}) {
			assertSame(JBModContainer.JointCoreBlock, w.func_147439_a(2, 4, 0));
			assertSame(JBModContainer.JointSeatBlock, w.func_147439_a(2, 5, 0));
			assertSame(JBModContainer.JointRotatorBlock, w.func_147439_a(2 + (rotatorZ == 0 ? 1 : 0), 4, rotatorZ));
			assertEquals(meta, w.func_72805_g(2, 4, 0));
		}
	}

	@Test
	public void aTurnedModelComesBackTurnedToTheNearestQuarter() throws Exception {
		assemble();
		// ridden and turned to look south (yaw 10), bound and disassembled from the seat
		g.input("interact " + m.entitySeatPart0.func_145782_y());
		g.clientPlayer.field_70177_z = 10.0F;
		for (String line : new String[] {"tick 3", "hold jbcontroller", "use", "use", "tick 70"}) g.input(line);
		assertBlocks(-1, 3);
		assertEquals(3, ((TileEntityJoint) g.server.func_147438_o(2, 4, -1)).getConnectSide());
		// the rider is let off above its seat
		assertNull(g.player.field_70154_o);
		assertEquals(5.3D, g.player.field_70163_u, 0.1D);
	}

	@Test
	public void onlyTheOwnersBallDisassembles() throws Exception {
		// someone else's model: the ball only bursts
		assemble();
		m.ownerHash++;
		g.input("hold disassembleball 0 2");
		g.input("tp 0.5 4 0.5 -90 0");
		g.input("use");
		g.input("tick 70");
		assertFalse(m.disassemble || m.field_70128_L);
		// a dispensed ball has no thrower: no owner, and nothing breaks (the player stands aside)
		g.input("tp 0.5 4 -6");
		g.input("hold disassembleball 0 2");
		String out = g.input("dispense -1 5 0 5");
		assertTrue(out, out.startsWith("holding 1xmodJ_JointBlock:disassembleball@0\nspawned "));
		out = g.input("tick 10");
		assertTrue("it bursts: " + out, out.startsWith("removed "));
		assertEquals(2, g.server.field_72996_f.size());
		assertFalse(m.disassemble || m.field_70128_L);
		// the owner's ball
		m.ownerHash--;
		g.input("tp 0.5 4 0.5 -90 0");
		g.input("use");
		g.input("tick 70");
		assertBlocks(0, 4);
	}
}
