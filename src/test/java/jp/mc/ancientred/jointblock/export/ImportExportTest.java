/*
 * Drives the /jbexportdata and /jbimportdata chat commands through game.input and checks the chat
 * answers, the files written into the game directory and the NBT tag of the held item. Each test
 * starts a new game in a new temporary directory, with a joint at 2 4 0 carved once with putty and
 * a core at -2 4 0. A copy tool or blueprint picks up its data from one of these, and roundTrip
 * exports it and imports it into a fresh item. Tests that change the static JBConfig fields put
 * them back in a finally block.
 */
package jp.mc.ancientred.jointblock.export;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;

import jp.mc.ancientred.jointblock.config.JBConfig;

import net.minecraft.launchwrapper.Launch;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.StatCollector;

import org.junit.Before;
import org.junit.Test;

/** /jbexportdata and /jbimportdata with a copy mold, a palette and a blueprint; files in the game directory. */
public class ImportExportTest {

	private Launch game;
	/**
	 * The temporary game directory that the commands write to and read from; tests check and write
	 * files in it directly.
	 */
	private File dir;

	@Before
	public void start() throws Exception {
		dir = Files.createTempDirectory("jbtd").toFile();
		game = Launch.start("jp.mc.ancientred.jointblock.JBModContainer", dir);
		// The putty gives the joint carving data for the copy mold, and the core is the source for
		// the palette and blueprint tests.
		play("hold joint_normal", "use 2 3 0 1", "hold ceramicputty", "use 2 4 0 1", "hold joint_core", "use -2 3 0 1");
	}

	private String play(String... lines) {
		StringBuilder out = new StringBuilder();
		// The outputs are joined in order, so a single contains check covers every line played.
		for (String line : lines) out.append(game.input(line));
		return out.toString();
	}

	private NBTTagCompound tag() {
		// This is null when the held item has no tag, which the refused-import tests assert.
		return game.player.func_70694_bm().func_77978_p();
	}

	private static String chat(String key) {
		// Expected chat text goes through the same translation as the game's, so it matches
		// whichever language is loaded.
		return "[chat] " + StatCollector.func_74838_a(key);
	}

	/** Exports the held item's data, then imports it into a fresh item of the same kind; returns both tags. */
	private NBTTagCompound[] roundTrip(String item, String file) {
		// The tag is read before the export so it can be compared with the imported copy.
		NBTTagCompound from = tag();
		assertTrue(play("/jbexportdata " + file).contains(chat("commands.jbed.succeed")));
		assertTrue(new File(dir, file).isFile());
		// A fresh item of the kind is put in hand first, so the import fills an empty item and not
		// the one it was exported from.
		assertTrue(play("hold " + item, "/jbimportdata " + file).contains(chat("commands.jbid.succeed")));
		return new NBTTagCompound[] {from, tag()};
	}

	@Test
	public void moldPaletteAndBlueprintDataGoThroughAFile() throws Exception {
		play("hold jbcopytool 1", "sneak on", "use 2 4 0 1");
		NBTTagCompound[] mold = roundTrip("jbcopytool 1", "mold.txt");
		assertArrayEquals(mold[0].func_74759_k("jb:cdata"), mold[1].func_74759_k("jb:cdata"));

		play("sneak off", "hold jbcopytool 0", "use -2 4 0 1", "click 11", "close", "sneak on", "use -2 4 0 1");
		NBTTagCompound[] palette = roundTrip("jbcopytool 0", "palette.txt");
		// jb:pdata is a list of compound tags (type 10), compared whole.
		assertEquals(palette[0].func_150295_c("jb:pdata", 10), palette[1].func_150295_c("jb:pdata", 10));

		play("hold jbblueprint", "use -2 4 0 1");
		NBTTagCompound[] blueprint = roundTrip("jbblueprint", "blueprint.txt");
		NBTTagCompound a = blueprint[0].func_74775_l("jb:blueprint"), b = blueprint[1].func_74775_l("jb:blueprint");
		// The lone core's blueprint counts one part in total.
		assertEquals(1, b.func_74762_e("tnm"));
		assertArrayEquals(a.func_74759_k("ser"), b.func_74759_k("ser"));

		Files.write(new File(dir, "notes.txt").toPath(), "shopping list".getBytes("UTF-8"));
		// A file that holds no exported data is refused as invalid.
		assertTrue(play("/jbimportdata notes.txt").contains(chat("commands.jbeid.error.invaliddata")));
	}

	@Test
	public void anIdTableHoldingOtherTypesIsRefusedUnread() {
		play("hold jbblueprint", "sneak on", "use -2 4 0 1");
		NBTTagCompound blueprint = tag().func_74775_l("jb:blueprint");
		Hashtable<Short, Object> table = new Hashtable<Short, Object>();
		table.put((short) 1, "minecraft:stone");
		// The blueprint's id table is replaced with a serialised Hashtable; a String value still
		// passes the check.
		blueprint.func_74773_a("idtbl", JBObjectUtils.objectToByteAry(table));
		assertTrue(AssembleNBTDataUtil.validateAndFixAssembleDataTag(blueprint, true));
		table.put((short) 1, 1);
		blueprint.func_74773_a("idtbl", JBObjectUtils.objectToByteAry(table));
		// An Integer value in the same table makes the check fail.
		assertFalse(AssembleNBTDataUtil.validateAndFixAssembleDataTag(blueprint, true));
	}

	@Test
	public void exportAndImportErrorsAnswerInChat() {
		// A copy mold with no data is refused, and no file is written.
		assertTrue(play("hold jbcopytool 1", "/jbexportdata a.txt").contains(chat("commands.jbeid.error.nodata")));
		assertFalse(new File(dir, "a.txt").exists());
		assertTrue(play("/jbimportdata missing.txt").contains(chat("commands.jbeid.error.file")));
		assertTrue(play("/jbexportdata").contains("[chat] /jbexportdata <file name>"));
		// carving data goes only into a held copy mold
		play("sneak on", "use 2 4 0 1", "/jbexportdata mold.txt", "hold jbcopytool 0");
		// Mold data imported into a kind-0 copy tool produces no chat line at all and leaves the
		// item without a tag.
		assertFalse(play("/jbimportdata mold.txt").contains("[chat]"));
		assertNull(tag());
	}

	@Test
	public void theServerLimitsBlueprintImports() {
		play("hold jbblueprint", "sneak on", "use -2 4 0 1", "/jbexportdata bp.txt", "hold jbblueprint");
		int limit = JBConfig.maxImportablePartsCount;
		boolean enabled = JBConfig.enableDataImport;
		try {
			// A limit of 0 makes any blueprint exceed it.
			JBConfig.maxImportablePartsCount = 0;
			assertTrue(play("/jbimportdata bp.txt").contains(chat("commands.jbeid.error.exceededlimit")));
			JBConfig.enableDataImport = false;
			// With import disabled and the limit still 0, the answer is "not allowed", so the
			// enable check comes first.
			assertTrue(play("/jbimportdata bp.txt").contains(chat("commands.jbeid.error.notallowed")));
			assertNull(tag());
		} finally {
			JBConfig.maxImportablePartsCount = limit;
			JBConfig.enableDataImport = enabled;
		}
	}
}
