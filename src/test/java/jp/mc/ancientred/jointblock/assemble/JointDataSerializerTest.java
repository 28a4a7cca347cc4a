package jp.mc.ancientred.jointblock.assemble;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.Arrays;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.entity.EntityJointed;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJointCore;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import org.junit.Test;

public class JointDataSerializerTest {

	/** Starts the game with the mod loaded (Launch loads it once per JVM), which gives the server and the client world. */
	static void loadMod() throws Exception {
		Launch.start("jp.mc.ancientred.jointblock.JBModContainer", Files.createTempDirectory("jbrun").toFile());
	}

	/** Places a joint block (meta = facing) whose connect side points to its parent. */
	static TileEntityJoint place(World world, Block block, int x, int y, int z, int meta, int connectSide) {
		world.func_147465_d(x, y, z, block, meta, 3);
		TileEntityJoint te = (TileEntityJoint) world.func_147438_o(x, y, z);
		te.setConnectSide(connectSide);
		return te;
	}

	/** Assembles at the core and runs the world for some ticks; returns the model. */
	static EntityJointed assemble(World world, int x, int y, int z, int ticks) {
		((TileEntityJointCore) world.func_147438_o(x, y, z)).assemble(new EntityPlayerMP(world, "p"), false, 0);
		EntityJointed model = (EntityJointed) world.field_72996_f.get(0);
		for (int i = 0; i < ticks; i++) world.func_72939_s();
		return model;
	}

	/** Every part of the model with its tree links and serialized fields. */
	static String describe(EntityJointed model) {
		StringBuilder sb = new StringBuilder();
		for (JointParts p : model.refLists) {
			sb.append(Arrays.asList(p.xCoord, p.yCoord, p.zCoord, p.depth, p.hasChild, p.jointType, p.connectSide, p.renderSide,
					p.facing, p.rotatePoint, p.guiPage, p.cancelParentRotate, p.isDestructed, p.requestDestruct, p.modelItemId,
					p.modelMeta, p.motionItemId, p.motionMeta, p.bindNum, p.extendRate, p.rotateAngleX, p.rotateAngleY,
					p.rotateAngleZ, p.renderOffsetX, p.renderOffsetY, p.renderOffsetZ));
			sb.append(Arrays.toString(p.params)).append(Arrays.deepToString(p.initValues)).append(Arrays.toString(p.carvingData));
			for (JointParts c : p.child) sb.append(c == null ? "-" : c.xCoord + "," + c.yCoord + "," + c.zCoord).append(' ');
			sb.append('\n');
		}
		return sb.toString();
	}

	@Test
	public void savedAndSpawnedModelRebuildsEveryPart() throws Exception {
		loadMod();
		World world = new World();
		place(world, JBModContainer.JointCoreBlock, 0, 64, 0, 5, 0);
		place(world, JBModContainer.JointNormalBlock, 0, 65, 0, 2, 0).carvingData = new int[] {7, -1, 0x12345678};
		TileEntityJoint rotator = place(world, JBModContainer.JointRotatorBlock, 0, 66, 0, 4, 0);
		rotator.initValues = new int[][] {{-270, 300, 45, 1}, {10, -20, 257, 0}};
		rotator.params = new int[] {-300, 257, 5, 0, -1, 511};
		rotator.bindNum = 3;
		rotator.guiPage = 2;
		rotator.func_70299_a(TileEntityJoint.INV_SLOT_MOTION_ITEM, new ItemStack(JBModContainer.KeyBindedMotionItem, 1, 2));
		place(world, JBModContainer.JointSeatBlock, 1, 64, 0, 3, 4);
		place(world, JBModContainer.JointExtenderBlock, 0, 63, 0, 3, 1).initValues[0][0] = 150;
		EntityJointed model = assemble(world, 0, 64, 0, 61);
		String parts = describe(model);

		NBTTagCompound saved = new NBTTagCompound();
		model.func_70014_b(saved);
		EntityJointed loaded = new EntityJointed(world);
		loaded.func_70037_a(saved);
		assertEquals(parts, describe(loaded));
		NBTTagCompound resaved = new NBTTagCompound();
		loaded.func_70014_b(resaved);
		assertArrayEquals(saved.func_74759_k("jointParts"), resaved.func_74759_k("jointParts"));

		ByteBuf buf = Unpooled.buffer();
		model.writeSpawnData(buf);
		EntityJointed spawned = new EntityJointed(Minecraft.func_71410_x().field_71441_e);
		spawned.readSpawnData(buf);
		assertEquals(parts, describe(spawned));
	}

	/** An old-format save: 9 ints a part; a chain of core and two normal joints hanging below it. */
	@Test
	public void oldFormatChainIsPositionedFromParentToChild() throws Exception {
		loadMod();
		// parent's index; parent side << 28 | connect side (1: up) << 24 | x, y, z; type << 24 | metas, bind;
		// items; params 0-2 (0x90: A negative, A + 256); params 3-5; init values; rotations; flags, extend rate
		int normal = 4 << 24;
		int[] data = {
				-1, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 1 << 24 | 0xFF << 8, normal | 3, 0, 0x90 << 24 | 44 << 16 | 5 << 8, 0, 0, 0, 0,
				9, 1 << 24 | 0xFE << 8, normal, 0, 0, 0, 0, 0, 0 };
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74783_a("jointParts", data);
		tag.func_74768_a("partsCount", 3);
		tag.func_74776_a("health", 20.0F);
		World world = new World();
		EntityJointed model = new EntityJointed(world);
		model.func_70037_a(tag);
		world.func_72838_d(model);
		for (int i = 0; i < 61; i++) world.func_72939_s();

		assertEquals(3, model.refLists[1].bindNum);
		assertEquals("[-300, 5, 0, 0, 0, 0]", Arrays.toString(model.refLists[1].params));
		// centres at 0.5, -0.5 and -1.5 above the base: the base stands 2 above the feet, 3 blocks high
		assertEquals(2.0F, model.coreHeight, 1e-4F);
		assertEquals(3.0F, model.totalHeight, 1e-4F);
	}
}
