/*
 * Builds a scene with an assembled model, a second core with a rotator, and a thrown disassembly
 * ball, then renders client frames while a block and a paint gun are held. It checks from the
 * output lines that each of the mod's block, tile entity, entity and item renderers was called.
 * Through reflection on private fields, it then checks the state the renderers left: the last
 * render pass, no part latched as failed, and the angle of the core model's door.
 */
package jp.mc.ancientred.jointblock.model;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import jp.mc.ancientred.jointblock.assemble.JointParts;
import jp.mc.ancientred.jointblock.assemble.JointPartsRenderable;
import jp.mc.ancientred.jointblock.assemble.ModelViewMatrix;
import jp.mc.ancientred.jointblock.entity.EntityDisassembleBall;
import jp.mc.ancientred.jointblock.entity.EntityJointed;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.launchwrapper.Launch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A client frame of the stand-in renderer through each of the mod's renderers: each runs and sets its state. */
public class ClientFrameTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * The field is read through the given class, because the field may be declared on a superclass
	 * of the owner. A null owner reads a static field.
	 */
	private static Object field(Object owner, Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	@Test
	public void frameRunsEveryRenderer() throws Exception {
		Launch game = Launch.start("jp.mc.ancientred.jointblock.JBModContainer", dir.getRoot());
		StringBuilder out = new StringBuilder();
		// The first model at 2 4 0 is assembled; the core at -2 4 0 and its rotator stay blocks.
		// The last two "render" commands draw a frame with the core and then the paint gun in
		// hand.
		for (String line : new String[] {"hold joint_core", "use 2 3 0 1", "hold joint_seat", "use 2 4 0 1", "hold nothing", "use 2 4 0 1", "click 6", "tick 70",
				"hold joint_core", "use -2 3 0 1", "hold joint_rotator", "use -2 4 0 1", "tick 3", "hold disassembleball", "use", "hold joint_core", "render", "hold paintgun", "render"}) {
			out.append(game.input(line));
		}
		String frame = out.toString();
		// Any "error:" line in the combined output fails the test and prints the whole frame.
		assertFalse(frame, frame.contains("error:"));
		EntityJointed model = null;
		int ball = -1;
		// Keeps the last model and the last ball in the client's list, enough for the single model
		// and ball made here.
		for (Object o : game.client.field_72996_f) {
			if (o instanceof EntityJointed) model = (EntityJointed) o;
			if (o instanceof EntityDisassembleBall) ball = ((EntityDisassembleBall) o).func_145782_y();
		}
		for (String line : new String[] {"render block -2 4 0 BlockJointRenderHelper3D", "render block -2 5 0 BlockJointRenderHelper2D",
				"render pass 1 tile entity -2 5 0 TileEntityJointerRenderer", "render pass 1 entity " + model.func_145782_y() + " RenderEntityJointed",
				"render pass 0 entity " + model.entitySeatPartArray[0].func_145782_y() + " RenderEntityJointed", "render pass 0 entity " + ball + " RenderEntityDisassembleBall",
				"render hotbar 0 BlockJointRenderHelper3D", "render held RenderItemPaingGun"}) {
			// The trailing newline makes each expected line match whole, so an entity id cannot
			// match as a prefix of a longer id.
			assertTrue(line, frame.contains(line + "\n"));
		}
		// the model was drawn in the last pass and no part or block failed (which would latch the error model)
		assertEquals(1, ModelViewMatrix.tHreadMvMatrix.get().renderPass);
		for (JointParts p : model.refLists) {
			assertFalse((Boolean) field(p, JointPartsRenderable.class, "failedOnRender"));
		}
		// Checks both the unassembled core and the rotator above it in the client world.
		TileEntityJoint core = (TileEntityJoint) game.client.func_147438_o(-2, 4, 0);
		assertFalse(core.failedOnRender || ((TileEntityJoint) game.client.func_147438_o(-2, 5, 0)).failedOnRender);
		// the core's door, three ticks open with the player near
		Object door = field(field(null, BasicJointRenderer.class, "modelCore"), ModelJointCore.class, "FrontDoor");
		// The expected angle is -0.3 times about a quarter turn, some -0.471 radians, within 1e-4.
		assertEquals(-0.3F * 1.570796F, ((net.minecraft.client.model.ModelRenderer) door).field_78795_f, 1e-4F);
	}
}
