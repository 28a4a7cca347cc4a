/*
 * Checks the mod's crafting rules by filling the hotbar with given stacks and running the "craft"
 * command against one game shared by all tests. A result is read from hotbar slot 0, and an
 * unmatched grid gives null. The single-item recipes are checked to cycle or toggle the damage
 * value and to drop the tag. Pairs of friend-or-foe tags are checked to copy the first tag's hash.
 */
package jp.mc.ancientred.jointblock.item.recipe;

import static org.junit.Assert.*;

import java.nio.file.Files;

import jp.mc.ancientred.jointblock.JBModContainer;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.BeforeClass;
import org.junit.Test;

/** The mod's crafting recipes, crafted from the hotbar through the start. */
public class RecipesTest {

	/**
	 * Static and started once per class, because craft overwrites every hotbar slot, so no test
	 * depends on what an earlier one left.
	 */
	private static Launch g;

	@BeforeClass
	public static void load() throws Exception {
		g = Launch.start("jp.mc.ancientred.jointblock.JBModContainer", Files.createTempDirectory("jbtd").toFile());
	}

	/** The hotbar holds copies of these stacks (the rest empty), then crafts: the result, in the first slot the ingredients left free. */
	private static ItemStack craft(ItemStack... hotbar) {
		ItemStack[] inv = g.player.field_71071_by.field_70462_a;
		// Copies are placed, so the stacks passed in are not consumed or changed by crafting.
		for (int i = 0; i < 9; i++) inv[i] = i < hotbar.length ? hotbar[i].func_77946_l() : null;
		String out = g.input("craft");
		// Any output other than these two forms fails with the output as the message.
		assertTrue(out, out.equals("no recipe\n") || out.startsWith("crafted "));
		return out.startsWith("crafted ") ? inv[0] : null;
	}

	/**
	 * Builds a one-item stack with a tag holding a single long, so a test can see whether crafting
	 * keeps the tag.
	 */
	private static ItemStack tagged(Item item, int meta, String key, long value) {
		ItemStack stack = new ItemStack(item, 1, meta);
		stack.func_77982_d(new NBTTagCompound());
		stack.func_77978_p().func_74772_a(key, value);
		return stack;
	}

	/** What one item alone in the grid turns into: item name@meta, "+tag" if it keeps data. */
	private static String from(ItemStack in) {
		ItemStack out = craft(in);
		// For example, a controller tagged with jb.tX gives "item.jbcontroller@0", with no "+tag",
		// because the recipe clears the data.
		return out == null ? "none" : out.func_77973_b().func_77658_a() + "@" + out.func_77960_j() + (out.func_77978_p() == null ? "" : "+tag");
	}

	@Test
	public void singleItemRecipesCycleVariantsAndClearData() {
		String cycles = "";
		for (Item item : new Item[] {JBModContainer.JBMouseItem, JBModContainer.KeyBindedMotionItem, JBModContainer.ItemBindedMotionItem}) {
			// Damage 0 to 3 each give the next value modulo 4, so each item adds "1230" to the
			// string.
			for (int meta = 0; meta < 4; meta++) {
				ItemStack out = craft(new ItemStack(item, 1, meta));
				assertSame(item, out.func_77973_b());
				cycles += out.func_77960_j();
			}
		}
		assertEquals("123012301230", cycles);
		// The turn wrench toggles between 0 and 1 in both directions.
		assertEquals("item.turnwrench@1", from(new ItemStack(JBModContainer.TurnWrenchItem, 1, 0)));
		assertEquals("item.turnwrench@0", from(new ItemStack(JBModContainer.TurnWrenchItem, 1, 1)));
		assertEquals("item.jbcontroller@0", from(tagged(JBModContainer.JBControllerItem, 0, "jb.tX", 2)));
		assertEquals("item.jbcopytool@0", from(tagged(JBModContainer.CopyToolItem, 0, "x", 1)));
		assertEquals("item.jbcopytool@1", from(tagged(JBModContainer.CopyToolItem, 1, "x", 1)));
		// A flip mold alone matches no recipe, so craft returns null.
		assertEquals("the flip mold has none", "none", from(tagged(JBModContainer.CopyToolItem, 2, "x", 1)));
		assertEquals("item.jbifftag@0", from(tagged(JBModContainer.JBIFFTagItem, 0, "jb:iffhash", 7)));
	}

	@Test
	public void iffCopyGivesTwoTagsWithTheFirstHash() {
		ItemStack blank = new ItemStack(JBModContainer.JBIFFTagItem), a = tagged(JBModContainer.JBIFFTagItem, 0, "jb:iffhash", 5), b = tagged(JBModContainer.JBIFFTagItem, 0, "jb:iffhash", 9);
		// A blank tag with a tagged one gives two tags carrying hash 5.
		ItemStack out = craft(blank, a);
		assertEquals(2, out.field_77994_a);
		assertEquals(5, out.func_77978_p().func_74763_f("jb:iffhash"));
		// With two tagged inputs, slot 0's hash of 9 wins over slot 1's hash of 5.
		assertEquals("the first slot wins", 9, craft(b, a).func_77978_p().func_74763_f("jb:iffhash"));
		// Two blanks still craft, but the result has no tag.
		assertNull(craft(blank, blank.func_77946_l()).func_77978_p());
		// Three tags, or a tag with any other item, match no recipe.
		assertNull("three tags", craft(blank, a, b));
		assertNull("a tag and a wrench", craft(a, new ItemStack(JBModContainer.TurnWrenchItem)));
	}
}
