package jp.mc.ancientred.jointblock.command;

import static org.junit.Assert.*;

import java.nio.file.Files;

import jp.mc.ancientred.jointblock.config.JBConfig;
import jp.mc.ancientred.jointblock.entity.EntityJointed;

import net.minecraft.launchwrapper.Launch;

import org.junit.Test;

/** /jbspeedworld, played through the start: models assembled afterwards walk at the new rate. */
public class SpeedWorldStartTest {

	/** Assembles a core with a seat, rides it and walks east for 10 ticks; the distance walked. */
	private static double walk(Launch g, String... before) {
		for (String line : before) g.input(line);
		EntityJointed m = null;
		for (Object o : g.server.field_72996_f) {
			if (o instanceof EntityJointed) m = (EntityJointed) o;
		}
		double x = m.field_70165_t;
		for (String line : new String[] {"tp 0.5 4 0.5 -90 0", "interact " + m.entitySeatPart0.func_145782_y(), "move 1 0", "tick 10", "move 0 0"}) {
			g.input(line);
		}
		return m.field_70165_t - x;
	}

	private static final String[] ASSEMBLE = {"hold joint_core", "use 2 3 0 1", "hold joint_seat", "use 2 4 0 1", "hold nothing", "use 2 4 0 1", "click 6", "tick 70"};

	@Test
	public void modelsAssembledAfterwardsWalkAtTheNewRate() throws Exception {
		JBConfig.speedWorld = 1;
		try {
			Launch g = Launch.start("jp.mc.ancientred.jointblock.JBModContainer", Files.createTempDirectory("tb").toFile());
			double normal = walk(g, ASSEMBLE);
			assertEquals("[chat] Unit speed rate set to 2\n", g.input("/jbspeedworld 2"));
			// the model already out keeps its pace
			g.input("tick 20");
			assertEquals(normal, walk(g), 0.01D);
			g = Launch.start("jp.mc.ancientred.jointblock.JBModContainer", Files.createTempDirectory("tb").toFile());
			assertEquals(2 * normal, walk(g, ASSEMBLE), 0.05D);
		} finally {
			JBConfig.speedWorld = 1;
		}
	}
}
