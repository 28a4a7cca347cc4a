/*
 * Plays a scripted game session through text commands to test the controller item: binding it to a
 * core, opening that core's screen from afar, assembling a unit and taking it apart again. Each
 * test starts a fresh game with a core and a seat already placed. The binding is read back from
 * the held stack's tag, as block coordinates under jb.tX, jb.tY and jb.tZ, or as the unit's UUID
 * split into two longs.
 */
package jp.mc.ancientred.jointblock.item;

import static org.junit.Assert.*;

import java.nio.file.Files;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.entity.EntityJointed;

import net.minecraft.launchwrapper.Launch;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.Before;
import org.junit.Test;

/** A core at 2 4 0 with a seat on top; the controller bound to it. */
public class ControllerTest {

	private Launch game;

	@Before
	public void start() throws Exception {
		// A new temporary directory for every test means no world state carries over from the
		// previous test.
		game = Launch.start("jp.mc.ancientred.jointblock.JBModContainer", Files.createTempDirectory("jbtd").toFile());
		// Each use aims at the top face (side 1) of the block below, so the core lands at 2 4 0
		// and the seat at 2 5 0.
		play("hold joint_core", "use 2 3 0 1", "hold joint_seat", "use 2 4 0 1");
	}

	/**
	 * The outputs of all commands are joined so that a test can search the result for markers such
	 * as "screen".
	 */
	private String play(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines) out.append(game.input(line));
		return out.toString();
	}

	/**
	 * Null while the held stack carries no tag, which the riding test relies on to show that
	 * nothing was bound.
	 */
	private NBTTagCompound tag() {
		return game.player.func_70694_bm().func_77978_p();
	}

	/**
	 * Returns the first jointed entity in the server's list, or null once none is left, which is
	 * how disassembly is detected.
	 */
	private EntityJointed unit() {
		for (Object e : game.server.field_72996_f) {
			if (e instanceof EntityJointed) return (EntityJointed) e;
		}
		return null;
	}

	@Test
	public void controllerOpensTheCoreThenDisassemblesItsUnit() {
		// The first use on a block only binds the controller, so no screen may open yet.
		assertFalse(play("hold jbcontroller", "use 2 4 0 1").contains("screen"));
		assertEquals("2 4 0", tag().func_74762_e("jb.tX") + " " + tag().func_74762_e("jb.tY") + " " + tag().func_74762_e("jb.tZ"));

		// Using the bound controller in the air opens the screen of the core it points to.
		assertTrue(play("use").contains("screen GuiJointCore"));
		// Button 6 and 70 ticks are what the following asserts rely on to find an assembled unit.
		play("click 6", "tick 70");
		EntityJointed unit = unit();
		assertNotNull(unit);
		// Assembly rebinds the controller from the block to the new unit's UUID.
		assertEquals(unit.func_110124_au().getLeastSignificantBits(), tag().func_74763_f(ItemJBController.TARGET_ENTITY_NBT_TAG_LB));
		assertEquals(unit.func_110124_au().getMostSignificantBits(), tag().func_74763_f(ItemJBController.TARGET_ENTITY_NBT_TAG_HB));

		// With a unit bound, a use disassembles it, and the blocks must come back at their old
		// positions.
		play("close", "use", "tick 100");
		assertNull(unit());
		assertSame(JBModContainer.JointCoreBlock, game.server.func_147439_a(2, 4, 0));
		assertSame(JBModContainer.JointSeatBlock, game.server.func_147439_a(2, 5, 0));
		// The UUID keys are removed, but the coordinates stay, so the controller points at the
		// rebuilt core.
		assertFalse(tag().func_74764_b(ItemJBController.TARGET_ENTITY_NBT_TAG_LB));
		assertEquals("bound to where it came apart", 2, tag().func_74762_e("jb.tX"));
	}

	@Test
	public void firstBindingStaysAndTheScreenOpensOnlyWithin32() {
		play("hold joint_core", "use -2 3 0 1", "hold blueprintbuilder", "use 0 3 -3 1",
				"hold jbcontroller", "use 0 4 -3 1", "use 2 4 0 1");
		assertEquals("the builder", -3, tag().func_74762_e("jb.tZ"));
		assertTrue(play("use").contains("screen GuiBlueprintBuilder"));
		play("close", "tp 0.5 4 28.5");
		assertTrue(play("use").contains("screen GuiBlueprintBuilder"));
		play("close", "tp 0.5 4 30.5");
		assertFalse(play("use").contains("screen"));
	}

	@Test
	public void bindingWhileRidingTakesTheUnitAndItsName() {
		play("hold nothing", "use 2 4 0 1", "type Mk2", "click 6", "tick 70");
		int seat = -1;
		for (Object e : game.client.field_72996_f) {
			if (e instanceof jp.mc.ancientred.jointblock.entity.EntitySeatPart) seat = ((net.minecraft.entity.Entity) e).func_145782_y();
		}
		play("hold jbcontroller", "use");
		assertNull("not riding", tag());
		play("interact " + seat, "use");
		assertEquals("Mk2", tag().func_74779_i(ItemJBController.TARGET_ENTITY_NAME_NBT_TAG));
		assertEquals(unit().func_110124_au().getLeastSignificantBits(), tag().func_74763_f(ItemJBController.TARGET_ENTITY_NBT_TAG_LB));
		// a bound controller used while riding disassembles instead of binding again
		play("use", "tick 100");
		assertNull(unit());
	}
}
