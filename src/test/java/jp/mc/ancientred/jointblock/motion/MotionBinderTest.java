package jp.mc.ancientred.jointblock.motion;

import static org.junit.Assert.*;

import jp.mc.ancientred.jointblock.assemble.JointParts;
import jp.mc.ancientred.jointblock.entity.EntityJointed;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.launchwrapper.Launch;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A core with a seat on top and a rotator at its side; the rotator's motion item goes into its motion
 * slot by a shift-click in the joint block screen, whose buttons pick the handler and its values.
 * After assembly the server turns the joint and streams it to the client's copy.
 */
public class MotionBinderTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private Launch game;

	/** What is done in the core's screen before assembly. */
	private String[] coreScreen = {};

	@Before
	public void start() throws Exception {
		game = Launch.start("jp.mc.ancientred.jointblock.JBModContainer", dir.getRoot());
	}

	private void play(String... lines) {
		for (String line : lines) {
			String out = game.input(line);
			assertFalse(line + ": " + out, out.contains("error:"));
		}
	}

	private EntityJointed build(String motionItem, String... rotatorScreen) {
		return assemble("joint_rotator", motionItem, rotatorScreen);
	}

	/** Builds and assembles the model; the joint's screen gets the item (null: none) and the given actions. */
	private EntityJointed assemble(String joint, String motionItem, String... jointScreen) {
		play("hold joint_core", "use 2 3 0 1", "hold joint_seat", "use 2 4 0 1", "hold " + joint, "use 2 4 0 5");
		if (motionItem != null) {
			play("hold " + motionItem, "use 3 4 0 1", "slot 2 0 1", "tick");
		} else {
			play("hold nothing", "use 3 4 0 1", "click 6", "tick");
		}
		play(jointScreen);
		play("close", "hold nothing", "use 2 4 0 1");
		play(coreScreen);
		play("click 6", "tick 70");
		for (Object o : game.server.field_72996_f) {
			if (o instanceof EntityJointed) return (EntityJointed) o;
		}
		throw new AssertionError("no model");
	}

	private static JointParts rotator(EntityJointed model) {
		return part(model, 8);
	}

	private static JointParts part(EntityJointed model, int jointType) {
		for (JointParts p : model.refLists) {
			if (p != null && p.jointType == jointType) return p;
		}
		throw new AssertionError("no joint " + jointType);
	}

	private static JointParts bound(EntityJointed model, int bindNum) {
		for (JointParts p : model.refLists) {
			if (p != null && p.bindNum == bindNum) return p;
		}
		throw new AssertionError("no joint bound to " + bindNum);
	}

	/** The client copy's rotator, which must show the server's angles. */
	private JointParts clientRotator(EntityJointed model) {
		JointParts s = rotator(model), c = rotator((EntityJointed) game.client.func_73045_a(model.func_145782_y()));
		assertArrayEquals(new int[] {s.rotateAngleX, s.rotateAngleY, s.rotateAngleZ}, new int[] {c.rotateAngleX, c.rotateAngleY, c.rotateAngleZ});
		return c;
	}

	private void ride(EntityJointed model) {
		play("interact " + model.entitySeatPartArray[0].func_145782_y());
		assertSame(model.entitySeatPartArray[0], game.player.field_70154_o);
	}

	/** Walks the ridden model (the rider's move input) for some ticks; the rotator's angle on the axis after each. */
	private int[] walk(EntityJointed model, String move, int ticks, int axis) {
		return walk(model, move, ticks, axis, rotator(model))[0];
	}

	/** As above, for each of the given joints. */
	private int[][] walk(EntityJointed model, String move, int ticks, int axis, JointParts... joints) {
		play("move " + move);
		int[][] angles = new int[joints.length][ticks];
		for (int i = 0; i < ticks; i++) {
			play("tick");
			for (int j = 0; j < joints.length; j++) {
				JointParts r = joints[j];
				angles[j][i] = axis == 0 ? r.rotateAngleX : axis == 1 ? r.rotateAngleY : r.rotateAngleZ;
			}
		}
		clientRotator(model);
		return angles;
	}

	@Test
	public void basicBinderTurnsEveryTickWithoutItem() {
		// bind ">" to "move every tick", pitch +10 twice
		EntityJointed model = build(null, "click 4", "tick", "click 10", "tick", "click 10", "tick");
		int x = rotator(model).rotateAngleX;
		play("tick 3");
		assertEquals((x + 60) % 360, rotator(model).rotateAngleX);
		clientRotator(model);
	}

	@Test
	public void keyBinderTurnsWhileTheRiderHoldsTheKey() {
		// the item (damage 0: seat 1) takes "key: simple" on joint key 1; pitch +10
		EntityJointed model = build("keyresmotionitem", "click 20", "tick");
		ride(model);
		int x = rotator(model).rotateAngleX;
		play("tick 3");
		assertEquals(x, rotator(model).rotateAngleX);
		// the key state reaches the server with the seat's input packet; then +10 each tick it is held
		play("key 0 on", "tick 2");
		x = rotator(model).rotateAngleX;
		play("tick 2");
		assertEquals(x + 20, rotator(model).rotateAngleX);
		play("key 0 off", "tick 3");
		x = clientRotator(model).rotateAngleX;
		play("tick 3");
		assertEquals(x, rotator(model).rotateAngleX);
	}

	@Test
	public void itemBinderTurnsOnTheMouseClickItIsBoundTo() {
		// the item (seat 1) takes "item: simple" on the blue mouse's left click; pitch +10
		EntityJointed model = build("itemresmotionitem", "click 20", "tick");
		ride(model);
		int x = rotator(model).rotateAngleX;
		play("hold jbmouse", "hit", "tick");
		assertEquals(x + 10, rotator(model).rotateAngleX);
		// right click, and the red mouse's left click, are other actions
		play("use", "tick", "hold jbmouse 1", "hit", "tick");
		assertEquals(x + 10, clientRotator(model).rotateAngleX);
	}

	@Test
	public void machineWheelRollsWithTheDistanceForwardAndBack() {
		EntityJointed model = build("machinemotionitem");
		ride(model);
		int[] forward = walk(model, "1 0", 8, 0);
		assertTrue(forward[7] > 90 && forward[7] > forward[3] && forward[3] > 0);
		// backing up: the model slows down, then rolls back
		int[] back = walk(model, "-1 0", 12, 0);
		assertTrue(back[11] < max(back) - 40);
	}

	@Test
	public void insectLegSwingsItsYawAndKeepsItsSplay() {
		EntityJointed model = build("insectsmotionitem");
		ride(model);
		int[] yaw = walk(model, "1 0", 12, 1);
		assertTrue(min(yaw) < -20 && max(yaw) > 20);
		walk(model, "0 0", 10, 1);
		// front trochanter, left: the init Z (0) splayed by 30 once
		assertEquals(30, rotator(model).rotateAngleZ);
	}

	@Test
	public void humanUpperNeckFollowsTheRidersPitch() {
		// ">" twice: shoulder, elbow, neck (seat 1)
		EntityJointed model = build("humanupmotionitem", "click 4", "tick", "click 4", "tick");
		assertEquals(HumanUpperMotionBinder.BIND_TYPE_NECK, rotator(model).bindNum);
		ride(model);
		// the rider looks down at the floor
		play("use 2 3 4 1", "tick");
		assertTrue(game.player.field_70125_A > 10);
		assertEquals((int) game.player.field_70125_A, clientRotator(model).rotateAngleX);
	}

	@Test
	public void humanLowerCoxaSwingsWhileWalkingAndTheBeastRearOneAQuarterStrideLater() {
		// west of the seat a second rotator takes the beast item: ">" three times, front coxa, knee, ankle, rear coxa
		EntityJointed model = build("humanlwmotionitem", "close", "hold joint_rotator", "use 2 4 0 4", "hold beastlwmotionitem", "use 1 4 0 1", "slot 2 0 1", "tick",
				"click 4", "tick", "click 4", "tick", "click 4", "tick");
		JointParts coxa = bound(model, HumanLowerMotionBinder.BIND_TYPE_COXA), rear = bound(model, BeastLowerMotionBinder.BIND_TYPE_B_REAR_COXA);
		ride(model);
		int[][] pitch = walk(model, "1 0", 20, 0, coxa, rear);
		assertTrue(min(pitch[0]) < -20 && max(pitch[0]) > 20);
		// the human coxa swings in step with a beast's front one; the rear one is lowest a quarter stride (some 5 ticks) later
		int behind = lowest(pitch[1]) - lowest(pitch[0]);
		assertTrue("ticks behind: " + behind, behind >= 4 && behind <= 7);
		assertEquals(0, walk(model, "0 0", 20, 0, coxa)[0][19]);
	}

	@Test
	public void motionSlotTakesTheItemsBindsAndFallsBackToStillWhenEmptied() {
		play("hold joint_core", "use 2 3 0 1", "hold joint_rotator", "use 2 4 0 5", "hold keyresmotionitem", "use 3 4 0 1", "slot 2 0 1", "tick");
		TileEntityJoint te = (TileEntityJoint) game.server.func_147438_o(3, 4, 0);
		// the screen turns to the motion page on the item's first bind
		assertEquals(1, te.guiPage);
		assertEquals(10, te.bindNum);
		// "<" from the first bind wraps to the last (follow look)
		play("click 2", "tick");
		assertEquals(40, te.bindNum);
		// the item shift-clicked back out: the basic binder's "still"
		play("slot 1 0 1", "tick");
		assertNull(te.func_70301_a(1));
		assertEquals(BasicMotionBinder.BIND_TYPE_STILL, te.bindNum);
	}

	@Test
	public void disableMotionToggleKeepsTheJointStill() {
		// "move every tick", pitch +10; then on the initial values page "disable motion" on
		EntityJointed model = build(null, "click 4", "tick", "click 10", "tick", "click 8", "tick", "click 40", "tick");
		play("tick 5");
		assertEquals(0, clientRotator(model).rotateAngleX);
	}

	@Test
	public void actOnMoveTurnsOnlyWhileTheModelMoves() {
		EntityJointed model = build(null, "click 4", "tick", "click 4", "tick", "click 10", "tick");
		ride(model);
		play("tick 5");
		assertEquals(0, rotator(model).rotateAngleX);
		int[] pitch = walk(model, "1 0", 8, 0);
		assertTrue(pitch[7] >= 30);
	}

	@Test
	public void extenderRateLoopsThroughTheNegativeBand() {
		// "move every tick" on an extender: +10 % per tick between 100 % and 200 %, then -200 % to -100 %
		EntityJointed model = assemble("joint_extender", null, "click 4", "tick", "click 10", "tick");
		JointParts extender = part(model, 10);
		int[] rates = new int[25];
		for (int i = 0; i < rates.length; i++) {
			play("tick");
			rates[i] = extender.extendRate;
		}
		assertEquals(-200, min(rates));
		assertEquals(190, max(rates));
		for (int r : rates) {
			assertTrue("rate " + r, Math.abs(r) >= 100);
		}
		assertEquals(extender.extendRate, part((EntityJointed) game.client.func_73045_a(model.func_145782_y()), 10).extendRate);
	}

	@Test
	public void machineRotorSpinsFromItsInitialAngleAtItsSpinRate() {
		// ">" to the rotor (yaw, reversed); initial yaw +30; the core's unit type a rotorcraft (">" twice)
		coreScreen = new String[] {"click 4", "tick", "click 4", "tick"};
		EntityJointed model = build("machinemotionitem", "click 4", "tick", "click 8", "tick", "click 20", "tick", "click 20", "tick", "click 20", "tick");
		assertEquals(MachineMotionBinder.BIND_TYPE_ROTOR, rotator(model).bindNum);
		assertEquals(30, rotator(model).rotateAngleY);
		// a flying unit on the ground spins up while the rider holds jump: 0.015 * 60 degrees more each tick
		assertEquals(2, model.unitId);
		ride(model);
		int[] yaw = new int[12];
		play("jump on");
		for (int i = 0; i < yaw.length; i++) {
			play("tick");
			yaw[i] = rotator(model).rotateAngleY;
		}
		// each tick turns by the spin alone (the initial angle only where it starts)
		assertEquals(30, yaw[0]);
		for (int i = 1; i < yaw.length; i++) {
			assertTrue(yaw[i - 1] - yaw[i] >= 0 && yaw[i - 1] - yaw[i] < 10);
		}
		assertTrue(yaw[11] < 0);
		clientRotator(model);
	}

	@Test
	public void clientTurnsForwardAcrossTheFullCircle() {
		// +20 each tick: when 340 becomes 0, the client's previous angle becomes -20 so that it does not turn back
		EntityJointed model = build(null, "click 4", "tick", "click 10", "tick", "click 10", "tick");
		for (int i = 0; i < 20 && rotator(model).rotateAngleX != 0; i++) {
			play("tick");
		}
		assertEquals(0, rotator(model).rotateAngleX);
		assertEquals(-20, clientRotator(model).prevRotateAngleX);
	}

	private static int min(int[] a) {
		int m = a[0];
		for (int v : a) m = Math.min(m, v);
		return m;
	}

	private static int max(int[] a) {
		int m = a[0];
		for (int v : a) m = Math.max(m, v);
		return m;
	}

	/** The first tick of the lowest value. */
	private static int lowest(int[] a) {
		int i = 0;
		for (int j = 1; j < a.length; j++) {
			if (a[j] < a[i]) i = j;
		}
		return i;
	}
}
