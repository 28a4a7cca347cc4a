package jp.mc.ancientred.jointblock.entity;

import static org.junit.Assert.*;

import java.nio.file.Files;

import jp.mc.ancientred.jointblock.common.JBReflectionUtil;
import jp.mc.ancientred.jointblock.config.JBConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.launchwrapper.Launch;

import org.junit.Test;

/** Boarding a seat and steering the model, played through the start. */
public class RidingTest {

	private final Minecraft mc = Minecraft.func_71410_x();
	private Launch g;
	private EntityJointed m;

	/** A core with a seat on it, assembled; the player stands west of it looking east. */
	private void assemble() throws Exception {
		assemble(0);
	}

	/**
	 * For a unit type (its number of clicks on ">"), rotators at the core's north and south sides: the
	 * requirement test places unit parts there, which become the unit's motion items.
	 */
	private void assemble(int unitType, String... more) throws Exception {
		g = Launch.start("jp.mc.ancientred.jointblock.JBModContainer", Files.createTempDirectory("tb").toFile());
		play("hold joint_core", "use 2 3 0 1", "hold joint_seat", "use 2 4 0 1");
		play(more);
		if (unitType > 0) {
			play("hold joint_rotator 0 2", "use 2 4 0 2", "use 2 4 0 3", "hold unitparts 0 2", "use 2 4 0 4");
			for (int i = 0; i < unitType; i++) g.input("click 4");
			play("click 10", "click 8", "tick", "click 8", "click 6", "tick 70");
		} else {
			play("hold nothing", "use 2 4 0 1", "click 6", "tick 70");
		}
		for (Object o : g.server.field_72996_f) {
			if (o instanceof EntityJointed) m = (EntityJointed) o;
		}
		assertEquals(unitType, m.unitId);
	}

	private void play(String... lines) {
		for (String line : lines) g.input(line);
	}

	/** A fresh model of a unit type, ridden. */
	private void ride(int unitType) throws Exception {
		assemble(unitType);
		board();
	}

	/** The highest the model gets in the ticks after the action. */
	private double peak(String action, int ticks) {
		g.input(action);
		double y = m.field_70163_u;
		for (int i = 0; i < ticks; i++) {
			g.input("tick");
			y = Math.max(y, m.field_70163_u);
		}
		return y;
	}

	private void board() {
		g.input("tp 0.5 4 0.5 -90 0");
		g.input("interact " + m.entitySeatPart0.func_145782_y());
		g.input("tick 2");
	}

	private double walk(String move, int ticks) {
		double x = m.field_70165_t;
		g.input("move " + move);
		g.input("tick " + ticks);
		g.input("move 0 0");
		g.input("tick 10");
		return m.field_70165_t - x;
	}

	@Test
	public void boardSteerAndGetOff() throws Exception {
		mc.field_71474_y.field_74320_O = 0;
		mc.field_71456_v.field_73838_g = "";
		assemble();
		board();
		assertSame(m.entitySeatPart0, g.player.field_70154_o);
		assertTrue(g.clientPlayer.field_70154_o instanceof EntitySeatPart);
		// the mount message names the sneak key; third-person view, pulled far back
		assertEquals("Press LSHIFT twice to get off", mc.field_71456_v.field_73838_g);
		assertEquals(1, mc.field_71474_y.field_74320_O);
		assertEquals(JBConfig.TPV_FAR_ARY[0], JBReflectionUtil.getField_thirdPersonDistance(mc.field_71460_t), 0.0F);
		// the HUD names the unit with its health and energy
		String frame = g.input("render");
		assertTrue(frame, frame.contains("render hud Unnamed unit\nrender hud HP 19/19\nrender hud EN 9/9\n"));

		// walking east (the player's yaw, -90), the model turns with the rider
		assertTrue(walk("1 0", 10) > 1.0D);
		assertEquals(-90.0F, m.field_70177_z, 0.0F);
		// an extra key reaches the unit (for the motion binders), a quick second press as a double press
		g.input("key 2 on");
		g.input("tick");
		assertTrue(m.isRidingPlayerGenericKeyPressed(0, 2, false) && !m.isRidingPlayerGenericKeyPressed(0, 2, true));
		g.input("key 2 off");
		g.input("tick");
		g.input("key 2 on");
		g.input("tick");
		assertTrue(m.isRidingPlayerGenericKeyPressed(0, 2, true));
		g.input("key 2 off");

		// one sneak does not get off, a double tap does
		g.input("sneak on");
		g.input("tick 3");
		assertNotNull(g.player.field_70154_o);
		g.input("sneak off");
		g.input("tick 1");
		g.input("sneak on");
		g.input("tick 3");
		g.input("sneak off");
		assertNull(g.player.field_70154_o);
		assertNull(g.clientPlayer.field_70154_o);
		frame = g.input("render");
		assertFalse(frame, frame.contains("render hud") || frame.contains("error"));
		g.input("tick 1");
		assertEquals(4.0F, JBReflectionUtil.getField_thirdPersonDistance(mc.field_71460_t), 0.0F);
	}

	@Test
	public void boardingIsRefused() throws Exception {
		g = Launch.start("jp.mc.ancientred.jointblock.JBModContainer", Files.createTempDirectory("tb").toFile());
		for (String line : new String[] {"hold joint_core", "use 2 3 0 1", "hold joint_seat", "use 2 4 0 1",
				"hold nothing", "use 2 4 0 1", "click 6", "tick 20"}) {
			g.input(line);
		}
		m = (EntityJointed) g.server.field_72996_f.get(1);
		// before the model has set itself up
		g.input("interact " + m.entitySeatPart0.func_145782_y());
		g.input("tick 45");
		assertNull(g.player.field_70154_o);
		assertTrue(m.hasInitEnd);
		// holding a disassemble ball (thrown the other way instead); on a seat the model has not got (seat number 2)
		g.input("tp 0.5 4 0.5 90 0");
		g.input("hold disassembleball");
		g.input("interact " + m.entitySeatPart0.func_145782_y());
		g.input("hold nothing");
		g.input("interact " + m.entitySeatPart1.func_145782_y());
		g.input("tick 2");
		assertNull(g.player.field_70154_o);
		board();
		assertNotNull(g.player.field_70154_o);
	}

	@Test
	public void theUnitTypeDecidesHowItMoves() throws Exception {
		// no unit type, walking only: backward at half speed, no jump
		ride(0);
		assertEquals(-0.5D, walk("-1 0", 10) / walk("1 0", 10), 0.01D);
		assertEquals(4.0D, peak("jump on", 8), 0.0D);
		// hovercraft (third type): moving lifts it while the ground is near
		ride(3);
		assertTrue(peak("move 1 0", 8) > 4.5D && m.isEntityFlying());
		// rotorcraft (second type): held jump spins it up and it lifts off; a double jump in the air holds it there
		ride(2);
		assertEquals(4.0D, peak("jump on", 60), 0.0D);
		assertTrue(peak("tick", 15) > 5.5D);
		for (String line : new String[] {"jump off", "tick", "jump on", "tick", "jump off", "tick", "jump on", "tick 2", "jump off", "tick 2"}) g.input(line);
		double y = m.field_70163_u;
		g.input("tick 10");
		assertTrue(m.isAirBorneHovering());
		assertEquals(y, m.field_70163_u, 0.0D);
		// biped (first type): it jumps, and a double-tapped direction dashes for energy
		ride(1);
		assertTrue(peak("jump on", 8) > 5.5D);
		g.input("jump off");
		g.input("tick 15");
		double x = m.field_70165_t;
		for (String line : new String[] {"move 1 0", "tick", "move 0 0", "tick", "move 1 0", "tick 2"}) g.input(line);
		assertTrue(m.isEntityDashing() && m.getEnergy() < m.getMaxEnergy() && m.field_70165_t - x > 2.0D);
	}

	@Test
	public void aLargeUnitSwingsItsLegsSlower() throws Exception {
		// 35 parts (core, seat, two legs and 31 joints), over the 32 of a standard unit: 100 % * 32 / 35
		String[] line = new String[32];
		line[0] = "hold joint_normal 0 31";
		for (int i = 1; i < line.length; i++) line[i] = "use " + (i + 1) + " 4 0 5";
		assemble(1, line);
		assertEquals(35, m.partsCount);
		assertEquals(91, m.unitAbility.lageUnitWeight);
		assertEquals(100, m.unitAbility.moveForwardSpeedRate);
	}
}
