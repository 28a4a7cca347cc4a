package jp.mc.ancientred.jointblock.command;

import static org.junit.Assert.*;

import java.nio.file.Files;

import jp.mc.ancientred.jointblock.assemble.JointParts;
import jp.mc.ancientred.jointblock.entity.EntityJointed;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.launchwrapper.Launch;

import org.junit.Test;

/** /jbchangemode, played through the start. */
public class CommandChangeModeTest {

	private Launch g;

	/** A core with a seat and a rotator whose second init layer turns it 90 degrees about Y; assembled with a controller bound. */
	private EntityJointed assemble() throws Exception {
		g = Launch.start("jp.mc.ancientred.jointblock.JBModContainer", Files.createTempDirectory("tb").toFile());
		for (String line : new String[] {"hold joint_core", "use 2 3 0 1", "hold joint_seat", "use 2 4 0 1", "hold joint_rotator", "use 2 4 0 5"}) {
			g.input(line);
		}
		((TileEntityJoint) g.server.func_147438_o(3, 4, 0)).initValues = new int[][] {{0, 0, 0, 0}, {0, 90, 0, 0}};
		for (String line : new String[] {"hold jbcontroller", "use 2 4 0 1", "use", "click 6", "tick 70"}) g.input(line);
		return (EntityJointed) g.server.field_72996_f.get(1);
	}

	private static int rotatorY(EntityJointed model) {
		return model.refLists[2].rotateAngleY;
	}

	@Test
	public void theRiddenModelTakesTheNewMode() throws Exception {
		EntityJointed m = assemble();
		g.input("hold nothing");
		g.input("interact " + m.entitySeatPart0.func_145782_y());
		assertEquals("[chat] Changed the unit to mode 1\n", g.input("/jbchangemode 1"));
		EntityJointed c = (EntityJointed) g.client.func_73045_a(m.func_145782_y());
		assertEquals(1, m.getInitLayerMode());
		assertEquals(1, c.getInitLayerMode());
		// both sides set the model up again
		assertFalse(m.hasInitEnd || c.hasInitEnd);
		assertEquals(0, rotatorY(c));
		g.input("tick 35");
		assertEquals(90, rotatorY(m));
		assertEquals(90, rotatorY(c));
	}

	@Test
	public void boundControllerAlreadyFailAndUsage() throws Exception {
		EntityJointed m = assemble();
		// through the bound controller in hand; the sign is dropped
		assertEquals("[chat] The unit is already in mode 0\n", g.input("/jbcm 0"));
		assertEquals("[chat] Changed the unit to mode 1\n", g.input("/jbcm -1"));
		// not again while it sets itself up
		assertEquals("[chat] Could not change a unit to mode 0\n", g.input("/jbcm 0"));
		g.input("tick 70");
		assertEquals(90, rotatorY(m));
		// nothing ridden and no controller
		g.input("hold nothing");
		assertEquals("[chat] Could not change a unit to mode 0\n", g.input("/jbcm 0"));
		for (String args : new String[] {" 128", " x", " 1 2"}) {
			assertEquals("[chat] /jbchangemode <mode 0-127>\n", g.input("/jbcm" + args));
		}
		assertEquals(1, m.getInitLayerMode());
	}
}
