/*
 * Checks that the blueprint item records a unit of joint blocks into its NBT and that the builder
 * block rebuilds it. start() places a core at 2 4 0, a seat on top of it and a normal joint east
 * of the seat, puts the builder at -3 4 0 and leaves a blueprint in hand. A sneaking use on a
 * joint fills the blueprint; then the builder's screen takes it into its slot, and button 2 builds
 * the copy. Button 12 aligns the copy to the top before the build.
 */
package jp.mc.ancientred.jointblock.item;

import static org.junit.Assert.*;

import java.nio.file.Files;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.Before;
import org.junit.Test;

/** A core at 2 4 0 with seat #1 on top and a normal joint east of the seat; the builder goes to -3 4 0. */
public class BlueprintTest {

	private Launch game;

	@Before
	public void start() throws Exception {
		game = Launch.start("jp.mc.ancientred.jointblock.JBModContainer", Files.createTempDirectory("jbtd").toFile());
		play("hold joint_core", "use 2 3 0 1", "hold joint_seat", "use 2 4 0 1", "hold joint_normal", "use 2 5 0 5",
				"hold blueprintbuilder", "use -3 3 0 1", "hold jbblueprint");
	}

	private String play(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines) out.append(game.input(line));
		return out.toString();
	}

	private NBTTagCompound blueprint() {
		// This fails if the held item has no tag, so it is only called after a successful
		// recording.
		return game.player.func_70694_bm().func_77978_p().func_74775_l(ItemJBBlueprint.NBT_TAGNAME_BLUEPRINTDATA);
	}

	private TileEntityJoint te(int x, int y, int z) {
		return (TileEntityJoint) game.server.func_147438_o(x, y, z);
	}

	@Test
	public void blueprintOfAUnitIsBuiltBackByTheBuilder() {
		play("sneak on", "use 2 4 0 1", "sneak off");
		NBTTagCompound bp = blueprint();
		// The recording counts 1 1 1 0 0 3, and tnm equals the sum of the other five here.
		assertEquals("1 1 1 0 0 3", bp.func_74762_e("cnm") + " " + bp.func_74762_e("snm") + " " + bp.func_74762_e("nnm") + " "
				+ bp.func_74762_e("rnm") + " " + bp.func_74762_e("enm") + " " + bp.func_74762_e("tnm"));

		assertTrue(play("use -3 4 0 1").contains("screen GuiBlueprintBuilder"));
		// "slot 28 0 1" shift-clicks the held blueprint into the builder, which enables Build.
		String screen = play("slot 28 0 1", "tick", "screen");
		assertTrue(screen, screen.contains("button 2 \"Build\" enabled"));
		play("click 2");

		// the builder faced the player (east); the copy stands at the builder, turned to that facing
		assertSame(JBModContainer.JointCoreBlock, game.server.func_147439_a(-3, 4, 0));
		// The low three bits of the core's metadata hold its facing, 5 here.
		assertEquals(5, game.server.func_72805_g(-3, 4, 0) & 7);
		assertSame(JBModContainer.JointSeatBlock, game.server.func_147439_a(-3, 5, 0));
		// The joint that stood east of the seat ends up west of the copy's seat, because the copy
		// is turned.
		assertSame(JBModContainer.JointNormalBlock, game.server.func_147439_a(-4, 5, 0));
		assertEquals("the seat keeps its number", 1, te(-3, 5, 0).initValues[0][0]);
		assertTrue(play("tick").contains("screen closed"));
		for (Object e : game.server.field_72996_f) assertFalse("the blueprint is used up, not dropped", e instanceof EntityItem);
		// The original unit is left standing.
		assertSame(JBModContainer.JointCoreBlock, game.server.func_147439_a(2, 4, 0));
	}

	@Test
	public void blueprintFromAnotherJointLeavesTheCoreOutAndNeedsSneaking() {
		play("use 2 5 0 1");
		// Without sneaking, using a joint records nothing.
		assertNull(game.player.func_70694_bm().func_77978_p());
		play("sneak on", "use 2 5 0 1");
		NBTTagCompound bp = blueprint();
		// Recorded from the seat, the unit leaves the core out: 0 1 1, with a total of 2.
		assertEquals("0 1 1 2", bp.func_74762_e("cnm") + " " + bp.func_74762_e("snm") + " " + bp.func_74762_e("nnm") + " " + bp.func_74762_e("tnm"));
	}

	@Test
	public void alignToTopPutsTheHighestPartAtTheBuilder() {
		// The seat, as the highest part, lands at the builder's height, with the core one block
		// below.
		play("sneak on", "use 2 4 0 1", "sneak off", "use -3 4 0 1", "slot 28 0 1", "click 12", "click 2");
		assertSame(JBModContainer.JointSeatBlock, game.server.func_147439_a(-3, 4, 0));
		assertSame(JBModContainer.JointCoreBlock, game.server.func_147439_a(-3, 3, 0));
	}
}
