package jp.mc.ancientred.jointblock.item;

import static org.junit.Assert.*;

import java.nio.file.Files;

import jp.mc.ancientred.jointblock.entity.EntityJointed;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJointCore;

import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.Launch;

import org.junit.Test;

/** Friend-or-foe tags: an id, set on a core (and cleared), and friends of a model. Played through the start; their crafted copies are in RecipesTest. */
public class IFFTagTest {

	private Launch g;

	private static long id(ItemStack stack) {
		return stack.func_77978_p().func_74763_f("jb:iffhash");
	}

	/** A core with a seat at x (core facing the player), tagged with the held IFF tag if any, assembled; the model. */
	private EntityJointed model(int x, boolean tag) {
		g.input("tp " + (x - 2) + ".5 4 0.5");
		for (String line : new String[] {"hold joint_core", "use " + x + " 3 0 1", "hold joint_seat", "use " + x + " 4 0 1"}) g.input(line);
		if (tag) {
			g.input("hold jbifftag");
			g.player.field_71071_by.field_70462_a[0] = g.player.field_71071_by.field_70462_a[8].func_77946_l();
			g.input("use " + x + " 4 0 1");
		}
		for (String line : new String[] {"hold nothing", "use " + x + " 4 0 1", "click 6", "tick 70"}) g.input(line);
		EntityJointed m = null;
		for (Object o : g.server.field_72996_f) {
			if (o instanceof EntityJointed && ((EntityJointed) o).field_70165_t == x + 0.5D) m = (EntityJointed) o;
		}
		return m;
	}

	private void carry(ItemStack stack) {
		g.player.field_71071_by.field_70462_a[8] = stack;
		g.clientPlayer.field_71071_by.field_70462_a[8] = stack == null ? null : stack.func_77946_l();
	}

	@Test
	public void aTaggedCoreMakesAModelFriendlyToTheTagsHolders() throws Exception {
		g = Launch.start("jp.mc.ancientred.jointblock.JBModContainer", Files.createTempDirectory("tb").toFile());
		for (String line : new String[] {"hold joint_core", "use 2 3 0 1", "hold joint_seat", "use 2 4 0 1", "hold jbifftag"}) g.input(line);
		// the first use gives the tag its id, which a second use keeps
		g.input("use");
		long id = id(g.player.func_70694_bm());
		assertTrue(id != 0L);
		g.input("use");
		assertEquals(id, id(g.player.func_70694_bm()));
		assertEquals(id, id(g.clientPlayer.func_70694_bm()));
		ItemStack tag = g.player.func_70694_bm().func_77946_l();
		// used on the core it sets the core's id, on the client too
		g.input("use 2 4 0 1");
		assertEquals(id, ((TileEntityJointCore) g.server.func_147438_o(2, 4, 0)).iffTagId);
		assertEquals(id, ((TileEntityJointCore) g.client.func_147438_o(2, 4, 0)).iffTagId);
		for (String line : new String[] {"hold nothing", "use 2 4 0 1", "click 6", "tick 70"}) g.input(line);
		EntityJointed m = (EntityJointed) g.server.field_72996_f.get(1);
		assertEquals(id, m.iffTagId);
		assertEquals(id, ((EntityJointed) g.client.func_73045_a(m.func_145782_y())).iffTagId);
		assertFalse(m.isFriendlyEntity(g.player));
		// carrying a tag with the id makes the player a friend
		carry(tag);
		assertTrue(m.isFriendlyEntity(g.player));
	}

	@Test
	public void friendsAreRidersSameTagsAndOperatorsCarryingTheTag() throws Exception {
		g = Launch.start("jp.mc.ancientred.jointblock.JBModContainer", Files.createTempDirectory("tb").toFile());
		g.input("hold jbifftag");
		g.input("use");
		carry(g.player.func_70694_bm());
		EntityJointed a = model(2, true), b = model(-3, true), plain = model(7, false);
		// same id: the other model and its seat
		assertTrue(a.isFriendlyEntity(b) && a.isFriendlyEntity(b.entitySeatPart0));
		// no id: only its own seats and riders; a tag carried means nothing
		assertFalse(plain.isFriendlyEntity(g.player) || plain.isFriendlyEntity(a));
		assertTrue(plain.isFriendlyEntity(plain.entitySeatPart0));
		// sneaking with the tag on a core clears its id
		g.input("hold joint_core");
		g.input("use -7 3 0 1");
		g.input("hold jbifftag");
		g.player.field_71071_by.field_70462_a[0] = g.player.field_71071_by.field_70462_a[8].func_77946_l();
		g.input("use -7 4 0 1");
		assertTrue(((TileEntityJointCore) g.server.func_147438_o(-7, 4, 0)).iffTagId != 0L);
		g.input("sneak on");
		g.input("use -7 4 0 1");
		assertEquals(0L, ((TileEntityJointCore) g.server.func_147438_o(-7, 4, 0)).iffTagId);
		g.input("sneak off");
		// another id: a foe, unless its operator carries our tag
		b.iffTagId++;
		assertFalse(a.isFriendlyEntity(b));
		g.input("hold nothing");
		g.input("interact " + b.entitySeatPart0.func_145782_y());
		assertTrue(a.isFriendlyEntity(b) && a.isFriendlyEntity(g.player));
		carry(null);
		assertFalse(a.isFriendlyEntity(b) || a.isFriendlyEntity(b.entitySeatPart0));
		assertTrue(b.isFriendlyEntity(g.player));
	}
}
