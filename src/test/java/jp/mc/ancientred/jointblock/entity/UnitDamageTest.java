package jp.mc.ancientred.jointblock.entity;

import static org.junit.Assert.*;

import java.nio.file.Files;

import jp.mc.ancientred.jointblock.assemble.JointParts;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.util.DamageSource;

import org.junit.Test;

/** Hitting a model: parts break below half health, and it dies. Played through the start. */
public class UnitDamageTest {

	private Launch g;
	private EntityJointed m;

	/** A core with a seat and a chain of rotators east of it, assembled with a controller bound (and the screen's buttons clicked before). */
	private void assemble(int rotators, String... clicks) throws Exception {
		g = Launch.start("jp.mc.ancientred.jointblock.JBModContainer", Files.createTempDirectory("tb").toFile());
		for (String line : new String[] {"hold joint_core", "use 2 3 0 1", "hold joint_seat", "use 2 4 0 1", "hold joint_rotator 0 9"}) g.input(line);
		for (int x = 2; x < 2 + rotators; x++) g.input("use " + x + " 4 0 5");
		for (String line : new String[] {"hold jbcontroller", "use 2 4 0 1", "use"}) g.input(line);
		for (String line : clicks) g.input(line);
		g.input("click 6");
		g.input("tick 70");
		m = (EntityJointed) g.server.field_72996_f.get(1);
	}

	private static int broken(EntityJointed model) {
		int n = 0;
		for (JointParts p : model.refLists) n += p.isDestructed ? 1 : 0;
		return n;
	}

	/** Hits, each once the last one's hurt-resistance time allows, until the health is down to the share. */
	private void hitDownTo(float share) {
		while (m.func_110143_aJ() > m.func_110138_aP() * share) {
			g.input("attack " + m.func_145782_y());
			g.input("tick 10");
		}
		g.input("tick 2");
	}

	@Test
	public void partsBreakBelowHalfHealthThenItDies() throws Exception {
		// assembled not to move, so that the hits do not knock it off the floor and out of the client's range
		assemble(4, "click 12");
		// 6 parts: the first part breaks at a quarter of the health
		hitDownTo(0.3F);
		assertEquals(0, broken(m));
		hitDownTo(0.25F);
		EntityJointed c = (EntityJointed) g.client.func_73045_a(m.func_145782_y());
		assertEquals(1, m.destructCount);
		// a rotator broke and took the rotators hanging on it; the client shows the same
		assertTrue(broken(m) >= 1);
		assertEquals(broken(m), broken(c));
		hitDownTo(0.0F);
		assertTrue(g.input("tick 20").contains("removed " + m.func_145782_y()));
	}

	@Test
	public void ridersAreSparedAndLetOffWhenItDies() throws Exception {
		assemble(1);
		float full = m.func_110143_aJ();
		g.input("hold nothing");
		g.input("interact " + m.entitySeatPart0.func_145782_y());
		// its own rider cannot hurt it; a hit on the rider goes to the model instead
		g.input("attack " + m.func_145782_y());
		assertEquals(full, m.func_110143_aJ(), 0.0F);
		EntityPlayerMP other = new EntityPlayerMP(g.server, "Other");
		g.player.func_70097_a(DamageSource.func_76365_a(other), 2.0F);
		assertEquals(20.0F, g.player.func_110143_aJ(), 0.0F);
		assertEquals(full - 2.0F, m.func_110143_aJ(), 0.0F);
		g.input("tick 10");
		// death lets the rider off and cuts the parts apart
		m.func_70097_a(DamageSource.func_76365_a(other), 100.0F);
		assertNull(g.player.field_70154_o);
		for (JointParts p : m.refLists) assertNull(p.parentWeakRef);
		g.input("tick 1");
		assertNull(g.clientPlayer.field_70154_o);
	}

	@Test
	public void brokenPartsDoNotComeBackAsBlocks() throws Exception {
		// assembled not to move: it takes no knockback
		assemble(4, "click 12");
		hitDownTo(0.25F);
		assertEquals(2.5D, m.field_70165_t, 0.0D);
		g.input("use");
		g.input("tick 70");
		int rotators = 0;
		for (int x = 3; x <= 6; x++) rotators += g.server.func_147437_c(x, 4, 0) ? 0 : 1;
		assertTrue(broken(m) >= 1);
		assertEquals(4 - broken(m), rotators);
		assertFalse(g.server.func_147437_c(2, 5, 0));
	}
}
