package jp.mc.ancientred.jointblock.tileentity;

import static org.junit.Assert.*;

import java.nio.file.Files;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.config.JBConfig;
import jp.mc.ancientred.jointblock.entity.EntityJointed;
import jp.mc.ancientred.jointblock.entity.EntitySeatPart;
import jp.mc.ancientred.jointblock.gui.ContainerJointCore;

import net.minecraft.launchwrapper.Launch;
import net.minecraft.world.World;

import org.junit.Test;

/** The core screen's assemble, played through the start. */
public class CoreAssembleTest {

	/** Core at 2 4 0 (facing the player), a seat on it, a rotator east of it and a normal joint east of that. */
	private static Launch build(String... first) throws Exception {
		Launch g = Launch.start("jp.mc.ancientred.jointblock.JBModContainer", Files.createTempDirectory("tb").toFile());
		for (String line : first) g.input(line);
		for (String line : new String[] {"hold joint_core", "use 2 3 0 1", "hold joint_seat", "use 2 4 0 1",
				"hold joint_rotator", "use 2 4 0 5", "hold joint_normal", "use 3 4 0 5", "hold nothing", "use 2 4 0 1"}) {
			g.input(line);
		}
		return g;
	}

	private static EntityJointed model(World w) {
		for (Object o : w.field_72996_f) {
			if (o instanceof EntityJointed) return (EntityJointed) o;
		}
		return null;
	}

	@Test
	public void assembleTurnsTheBlocksIntoOneModelOnBothSides() throws Exception {
		Launch g = build();
		g.input("click 6");
		String out = g.input("tick 70");
		EntityJointed m = model(g.server), c = model(g.client);
		assertTrue(out, out.contains("spawned " + m.func_145782_y() + " EntityJointed"));
		for (World w : new World[] {g.server, g.client}) {
			for (int x = 2; x <= 4; x++) assertTrue(w.func_147437_c(x, 4, 0));
			assertTrue(w.func_147437_c(2, 5, 0));
		}
		assertEquals(m.func_145782_y(), c.func_145782_y());
		assertEquals(4, m.partsCount);
		assertEquals(4, c.refLists.length);
		assertEquals(1, c.seatFlags);
		assertEquals(4, c.coreFacing);
		assertTrue(m.hasInitEnd && c.hasInitEnd);
		// the seat of the seat block (number 1) is shown on the client, placed on the block above the core
		EntitySeatPart seat = (EntitySeatPart) g.client.func_73045_a(c.entitySeatPart0.func_145782_y());
		assertSame(c.entitySeatPart0, seat);
		assertEquals(5.0D, seat.field_70163_u, 0.5D);
		// health from the parts: 20 + 3 + 2 for core, normal, rotator, through the sigmoid cap: 1000 * 25 / (1000 + 25)
		assertEquals(24.0F, m.func_110138_aP(), 0.0F);
		assertEquals(m.func_110138_aP(), c.func_110138_aP(), 0.0F);
	}

	@Test
	public void limitsTestAndFlagsDecideWhatIsTaken() throws Exception {
		// the requirement test takes nothing away and spawns nothing
		Launch g = build();
		g.input("click 8");
		g.input("tick 5");
		assertEquals(ContainerJointCore.GUIPAGE_UNITRESULT, ((TileEntityJointCore) g.server.func_147438_o(2, 4, 0)).guiPage);
		assertNull(model(g.server));
		assertSame(JBModContainer.JointNormalBlock, g.server.func_147439_a(4, 4, 0));

		// the part count and the X range stop the walk: what is beyond stays a block
		int count = JBConfig.maxAssembleCount, range = JBConfig.maxAssembleXRange;
		try {
			JBConfig.maxAssembleCount = 3;
			g = build();
			g.input("click 6");
			g.input("tick 70");
			assertEquals(3, model(g.server).partsCount);
			assertEquals(1, blocksLeft(g));
			JBConfig.maxAssembleCount = count;
			JBConfig.maxAssembleXRange = 1;
			g = build();
			g.input("click 6");
			g.input("tick 70");
			assertEquals(3, model(g.server).partsCount);
			assertSame(JBModContainer.JointNormalBlock, g.server.func_147439_a(4, 4, 0));
		} finally {
			JBConfig.maxAssembleCount = count;
			JBConfig.maxAssembleXRange = range;
		}

		// a second core and a joint not pointing at the model are left; "board when assembled" seats the player
		g = build("hold joint_core", "use 2 3 -1 1", "hold joint_normal", "use 4 3 1 1");
		g.input("click 14");
		g.input("click 6");
		g.input("tick 70");
		EntityJointed m = model(g.server);
		assertEquals(4, m.partsCount);
		assertSame(JBModContainer.JointCoreBlock, g.server.func_147439_a(2, 4, -1));
		assertSame(JBModContainer.JointNormalBlock, g.server.func_147439_a(4, 4, 1));
		assertSame(m.entitySeatPart0, g.player.field_70154_o);
	}

	private static int blocksLeft(Launch g) {
		int n = 0;
		for (int x = 2; x <= 4; x++) n += g.server.func_147437_c(x, 4, 0) ? 0 : 1;
		return n + (g.server.func_147437_c(2, 5, 0) ? 0 : 1);
	}
}
