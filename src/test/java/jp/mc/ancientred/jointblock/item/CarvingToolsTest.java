/*
 * Checks how the ceramic putty, the chisel and the paint gun edit the carving data of a joint at 2
 * 4 0, and that these tools break only uncarved joints. play() waits before each hit or use on
 * that joint, so that every edit is sent. carvingData is an int array whose last element holds the
 * grid's division count, with cells packed four bits each, eight to an int. The tests compare this
 * array on the server and the client, and read the held item's damage, count and paint pattern
 * tag.
 */
package jp.mc.ancientred.jointblock.item;

import static org.junit.Assert.*;

import java.nio.file.Files;

import jp.mc.ancientred.jointblock.config.JBConfig;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.launchwrapper.Launch;

import org.junit.Before;
import org.junit.Test;

/** Putty, chisel and paint gun on a joint block placed at 2 4 0, the player at 0.5 4 0.5. */
public class CarvingToolsTest {

	private Launch game;

	@Before
	public void start() throws Exception {
		game = Launch.start("jp.mc.ancientred.jointblock.JBModContainer", Files.createTempDirectory("jbtd").toFile());
		play("hold joint_normal", "use 2 3 0 1");
	}

	private String play(String... lines) throws Exception {
		StringBuilder out = new StringBuilder();
		for (String line : lines) {
			// the client sends at most one carving edit per 100 ms
			if (line.startsWith("hit") || line.startsWith("use 2 4 0")) Thread.sleep(110);
			out.append(game.input(line));
		}
		return out.toString();
	}

	private TileEntityJoint te(boolean client) {
		return (TileEntityJoint) (client ? game.client : game.server).func_147438_o(2, 4, 0);
	}

	/** One cell of the carving data: 4 bits each, x + z*d + y*d*d. */
	private static int cell(int[] data, int i) {
		// Cell i lies in int i >> 3 at bit (i & 7) * 4. For cell 22 that is int 2, shifted by 24.
		return data[i >> 3] >> ((i & 7) << 2) & 0xF;
	}

	@Test
	public void puttyChiselAndPaintGunCarveTheJoint() throws Exception {
		// two putties: a 3x3x3 grid; the face centre aimed at is the top middle cell 1+1*3+2*9 = 22
		play("hold ceramicputty 0 2", "use 2 4 0 1", "use 2 4 0 1");
		assertNull("both putties used up", game.player.func_70694_bm());
		// Two putties give a division of 3.
		assertEquals(3, te(false).carvingData[te(false).carvingData.length - 1]);
		assertEquals(7, cell(te(false).carvingData, 22));

		play("hold ceramicchisel", "hit 2 4 0 1");
		// The chisel's hit empties the cell and costs one point of damage.
		assertEquals(0, cell(te(false).carvingData, 22));
		assertNotNull("the chisel does not break a carved joint", te(false));
		assertEquals(1, game.player.func_70694_bm().func_77960_j());

		// The chisel's use puts the cell back to 7.
		play("use 2 4 0 1");
		assertEquals(7, cell(te(false).carvingData, 22));

		// A sneaking use in the air steps the pattern from 1 to 2, and the next use on the face
		// paints that cell with 2; the client holds the same data.
		play("hold paintgun", "sneak on", "use", "sneak off", "use 2 4 0 1");
		assertEquals(2, cell(te(false).carvingData, 22));
		assertArrayEquals(te(false).carvingData, te(true).carvingData);
	}

	@Test
	public void puttyStepsTheGridUpToTheMaximumThenClearsIt() throws Exception {
		int max = JBConfig.maxCarvingDivide;
		play("hold ceramicputty 0 64");
		// Each putty from the second one on raises the division by one, up to the configured
		// maximum.
		for (int div = 2; div <= max; div++) {
			play("use 2 4 0 1");
			assertEquals(div, te(false).carvingData[te(false).carvingData.length - 1]);
		}
		play("use 2 4 0 1");
		assertNull(te(false).carvingData);
		// That took max - 1 steps plus one clearing use, max putties in all.
		assertEquals(64 - max, game.player.func_70694_bm().field_77994_a);
		game.player.field_71075_bZ.field_75098_d = true;
		play("use 2 4 0 1");
		assertEquals("not used up in creative", 64 - max, game.player.func_70694_bm().field_77994_a);
	}

	@Test
	public void carvingToolsBreakOnlyUncarvedJoints() throws Exception {
		play("hold ceramicputty", "use 2 4 0 1");
		int[] before = te(false).carvingData.clone();
		// the paint gun's left click neither breaks a carved joint nor paints it
		play("hold paintgun", "hit 2 4 0 1");
		assertArrayEquals(before, te(false).carvingData);
		// an uncarved joint breaks as usual
		play("hold ceramicchisel", "hold joint_normal", "use 2 3 2 1", "hold ceramicchisel", "hit 2 4 2 1");
		assertTrue(game.server.func_147437_c(2, 4, 2));
		assertNotNull(te(false));
	}

	@Test
	public void paintGunCyclesPatternsOneToSevenAndPaintsOneWithoutAny() throws Exception {
		play("hold ceramicputty 0 2", "use 2 4 0 1", "use 2 4 0 1", "hold paintgun", "use 2 4 0 1");
		// Paint that was never cycled paints pattern 1.
		assertEquals(1, cell(te(false).carvingData, 22));
		play("sneak on");
		StringBuilder seen = new StringBuilder();
		for (int i = 0; i < 7; i++) {
			play("use");
			seen.append(game.player.func_70694_bm().func_77978_p().func_74771_c(ItemPaintGun.NBT_TAGNAME_PNUM));
		}
		assertEquals("2345671", seen.toString());
		// An out-of-range 9 is stepped to 2, just as 1 would be.
		game.player.func_70694_bm().func_77978_p().func_74774_a(ItemPaintGun.NBT_TAGNAME_PNUM, (byte) 9);
		play("use");
		assertEquals(2, game.player.func_70694_bm().func_77978_p().func_74771_c(ItemPaintGun.NBT_TAGNAME_PNUM));
	}
}
