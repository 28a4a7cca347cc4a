/*
 * Starts the game with the mod's container in a fresh temporary directory and checks the
 * registration report it returns. The report must list the blocks in order, each item by name, and
 * the tile entities, entities, commands, recipe count and key bindings.
 */
package jp.mc.ancientred.jointblock;

import static org.junit.Assert.*;

import java.nio.file.Files;

import net.minecraft.launchwrapper.Launch;

import org.junit.Test;

public class LoadModTest {

	@Test
	public void startingTheGameRegistersTheModsParts() throws Exception {
		// loaded is the text report that the assertions search.
		String loaded = Launch.start("jp.mc.ancientred.jointblock.JBModContainer", Files.createTempDirectory("jbrun").toFile()).loaded;
		String m = "modJ_JointBlock:";
		// The blocks must appear in exactly this order and end their line, because the expected
		// text ends with a newline.
		assertTrue(loaded, loaded.contains("blocks: " + m + "joint_core, " + m + "joint_seat, " + m + "joint_normal, " + m + "joint_rotator, "
				+ m + "joint_extender, " + m + "blueprintbuilder\n"));
		for (String item : new String[] {"jbcontroller", "jbmouse", "disassembleball", "turnwrench", "unitparts", "keyresmotionitem",
				"itemresmotionitem", "humanupmotionitem", "humanlwmotionitem", "beastlwmotionitem", "insectsmotionitem",
				"machinemotionitem", "ceramicputty", "ceramicchisel", "paintgun", "jbcopytool", "jbifftag", "jbblueprint"}) {
			// Items are checked for presence only, not for order or position.
			assertTrue(item, loaded.contains(m + item));
		}
		assertTrue(loaded.contains("tile entities: TileEntityJoint, TileEntityJointCore, TileEntityBlueprintBuilder\n"));
		assertTrue(loaded.contains("entities: EntityJointed, EntityDisassembleBall, EntityJBPartsProjectile\n"));
		assertTrue(loaded.contains("server commands: jbcm, jbspw, jbspeedworld, jbchangemode\n"));
		assertTrue(loaded.contains("client commands: jbid, jbed, jbimportdata, jbexportdata\n"));
		// The trailing newline makes this an exact count, so 210 would not match.
		assertTrue(loaded.contains("recipes: 21\n"));
		// Z X C V B N M and the comma
		assertTrue(loaded.contains("key bindings: key.jointkeybind0.desc=44, key.jointkeybind1.desc=45, key.jointkeybind2.desc=46, "
				+ "key.jointkeybind3.desc=47, key.jointkeybind4.desc=48, key.jointkeybind5.desc=49, key.jointkeybind6.desc=50, key.jointkeybind7.desc=51\n"));
	}
}
