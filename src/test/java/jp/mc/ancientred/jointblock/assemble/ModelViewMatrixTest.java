package jp.mc.ancientred.jointblock.assemble;

import static jp.mc.ancientred.jointblock.assemble.JointDataSerializerTest.*;
import static org.junit.Assert.*;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.entity.EntityJointed;
import jp.mc.ancientred.jointblock.entity.EntitySeatPart;

import net.minecraft.world.World;

import org.junit.Test;

public class ModelViewMatrixTest {

	/** The seat's point (2/16 above its block's bottom) relative to the model's base: core block bottom centre. */
	static void assertSeatAt(EntityJointed model, double x, double y, double z) {
		EntitySeatPart seat = model.entitySeatPart0;
		assertTrue(seat.isPositionUpdated);
		assertEquals(x, seat.updatedJointPositionX - model.field_70165_t, 1e-4);
		assertEquals(y, seat.updatedJointPositionY - model.field_70163_u - model.coreHeight, 1e-4);
		assertEquals(z, seat.updatedJointPositionZ - model.field_70161_v, 1e-4);
	}

	/** A core facing east, one block below it, two above it and a seat on its east side. */
	@Test
	public void partsStandWhereTheirBlocksStood() throws Exception {
		loadMod();
		World world = new World();
		place(world, JBModContainer.JointCoreBlock, 0, 64, 0, 5, 0);
		place(world, JBModContainer.JointNormalBlock, 0, 63, 0, 3, 1);
		place(world, JBModContainer.JointNormalBlock, 0, 65, 0, 3, 0);
		place(world, JBModContainer.JointNormalBlock, 0, 66, 0, 3, 0);
		place(world, JBModContainer.JointSeatBlock, 1, 64, 0, 3, 4);
		EntityJointed model = assemble(world, 0, 64, 0, 62);

		assertSeatAt(model, 1.0, 0.125, 0.0);
		// part centres from -0.5 to 2.5 above the base: the base 1 above the feet, 4 blocks high
		assertEquals(1.0F, model.coreHeight, 1e-4F);
		assertEquals(4.0F, model.totalHeight, 1e-4F);
	}

	/** A seat on a rotator turned 90 degrees about X on top of the core, and an extender at 200 % below it. */
	@Test
	public void rotatorTurnsAndExtenderStretchesTheirChildren() throws Exception {
		loadMod();
		World world = new World();
		place(world, JBModContainer.JointCoreBlock, 0, 64, 0, 3, 0);
		place(world, JBModContainer.JointRotatorBlock, 0, 65, 0, 3, 0).initValues[0][0] = 90;
		place(world, JBModContainer.JointSeatBlock, 0, 66, 0, 3, 0);
		place(world, JBModContainer.JointExtenderBlock, 0, 63, 0, 3, 1).initValues[0][0] = 200;
		EntityJointed model = assemble(world, 0, 64, 0, 62);

		// the seat turns from above the rotator's centre (1.5) to its south side (+Z)
		assertSeatAt(model, 0.0, 1.5, 0.625);
		// centres: extender -1 (two blocks long, hanging from the core), core 0.5, rotator and seat 1.5
		assertEquals(1.5F, model.coreHeight, 1e-4F);
		assertEquals(3.5F, model.totalHeight, 1e-4F);
	}
}
