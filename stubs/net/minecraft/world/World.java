// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.profiler.Profiler;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * Blocks, metadata and tile entities in maps keyed by the packed position, and a list of entities.
 * The server world has field_72995_K false, the client world true.
 */
public class World implements IBlockAccess {
	/** isRemote */
	public boolean field_72995_K;
	/** provider */
	public WorldProvider field_73011_w = new WorldProvider();
	/** theProfiler */
	public final Profiler field_72984_F = new Profiler();
	/** loadedEntityList, playerEntities, loadedTileEntityList */
	public List field_72996_f = new ArrayList();
	public List field_73010_i = new ArrayList();
	public List field_147482_g = new ArrayList();
	/** Positions given to markBlockForUpdate ({x, y, z}), for the host to send their description packets. */
	public final List<int[]> blocksToUpdate = new ArrayList<int[]>();

	private final Map<Long, Block> blocks = new HashMap<Long, Block>();
	private final Map<Long, Integer> metadata = new HashMap<Long, Integer>();
	private final Map<Long, TileEntity> tileEntities = new HashMap<Long, TileEntity>();

	private static long key(int x, int y, int z) {
		return ((x & 0xFFFFFFL) << 40) | ((z & 0xFFFFFFL) << 16) | (y & 0xFFFFL);
	}

	/** getBlock */
	public Block func_147439_a(int x, int y, int z) {
		Block block = this.blocks.get(key(x, y, z));
		return block == null ? Blocks.field_150350_a : block;
	}

	/** getBlockMetadata */
	public int func_72805_g(int x, int y, int z) {
		Integer meta = this.metadata.get(key(x, y, z));
		return meta == null ? 0 : meta;
	}

	/** isAirBlock */
	public boolean func_147437_c(int x, int y, int z) {
		return this.func_147439_a(x, y, z).func_149688_o() == Material.field_151579_a;
	}

	/** getLightBrightnessForSkyBlocks: full light everywhere */
	public int func_72802_i(int x, int y, int z, int lightValue) {
		return 15 << 20 | 15 << 4;
	}

	/** isBlockProvidingPowerTo: there is no redstone here */
	public int func_72879_k(int x, int y, int z, int side) {
		return 0;
	}

	/** getHeight */
	public int func_72800_K() {
		return 256;
	}

	/** extendedLevelsInChunkCache */
	public boolean func_72806_N() {
		return false;
	}

	/** Forge */
	public boolean isSideSolid(int x, int y, int z, ForgeDirection side, boolean _default) {
		return this.func_147439_a(x, y, z).isSideSolid(this, x, y, z, side);
	}

	/** blockExists: every position exists here */
	public boolean func_72899_e(int x, int y, int z) {
		return true;
	}

	/** getChunkFromBlockCoords */
	public Chunk func_72938_d(int x, int z) {
		return new Chunk(this, x >> 4, z >> 4);
	}

	/**
	 * setBlock. A replaced block gets breakBlock (in the server world only: the client's copy only
	 * shows what the server did) and loses its tile entity; a block with a tile entity gets it at
	 * once. Flag 2 marks the block for update (flag 1, notifying the neighbours, has nothing to
	 * tell here).
	 */
	public boolean func_147465_d(int x, int y, int z, Block block, int meta, int flags) {
		long key = key(x, y, z);
		Block old = this.func_147439_a(x, y, z);
		int oldMeta = this.func_72805_g(x, y, z);
		if (old == block && oldMeta == meta) {
			return false;
		}
		if (block == Blocks.field_150350_a) {
			this.blocks.remove(key);
			this.metadata.remove(key);
		} else {
			this.blocks.put(key, block);
			this.metadata.put(key, meta);
		}
		if (old != block) {
			if (!this.field_72995_K) {
				old.func_149749_a(this, x, y, z, old, oldMeta);
			}
			this.func_147475_p(x, y, z);
		}
		TileEntity te = this.func_147438_o(x, y, z);
		if (te != null) {
			te.field_145847_g = meta;
		}
		if ((flags & 2) != 0) {
			this.func_147471_g(x, y, z);
		}
		return true;
	}

	/** setBlockToAir */
	public boolean func_147468_f(int x, int y, int z) {
		return this.func_147465_d(x, y, z, Blocks.field_150350_a, 0, 3);
	}

	/** setBlockMetadataWithNotify */
	public boolean func_72921_c(int x, int y, int z, int meta, int flags) {
		if (this.func_147437_c(x, y, z) || this.func_72805_g(x, y, z) == meta) {
			return false;
		}
		this.metadata.put(key(x, y, z), meta);
		TileEntity te = this.func_147438_o(x, y, z);
		if (te != null) {
			te.field_145847_g = meta;
		}
		if ((flags & 2) != 0) {
			this.func_147471_g(x, y, z);
		}
		return true;
	}

	/** markBlockForUpdate */
	public void func_147471_g(int x, int y, int z) {
		this.blocksToUpdate.add(new int[] { x, y, z });
	}

	/** func_147453_f: tells comparators next to the block of a change; there are none here */
	public void func_147453_f(int x, int y, int z, Block block) {
	}

	/** getTileEntity: created from the block (ITileEntityProvider) when missing, as the game does */
	public TileEntity func_147438_o(int x, int y, int z) {
		TileEntity te = this.tileEntities.get(key(x, y, z));
		Block block = this.func_147439_a(x, y, z);
		if (te == null && block instanceof ITileEntityProvider) {
			te = ((ITileEntityProvider) block).func_149915_a(this, this.func_72805_g(x, y, z));
			if (te != null) {
				this.func_147455_a(x, y, z, te);
			}
		}
		return te;
	}

	/** setTileEntity */
	public void func_147455_a(int x, int y, int z, TileEntity te) {
		this.func_147475_p(x, y, z);
		te.func_145834_a(this);
		te.field_145851_c = x;
		te.field_145848_d = y;
		te.field_145849_e = z;
		te.field_145847_g = this.func_72805_g(x, y, z);
		this.tileEntities.put(key(x, y, z), te);
		this.field_147482_g.add(te);
	}

	/** removeTileEntity */
	public void func_147475_p(int x, int y, int z) {
		TileEntity te = this.tileEntities.remove(key(x, y, z));
		if (te != null) {
			te.func_145843_s();
			this.field_147482_g.remove(te);
		}
	}

	/** canPlaceEntityOnSide: the block there must be replaceable */
	public boolean func_147472_a(Block block, int x, int y, int z, boolean skipCollisionCheck, int side, Entity entity, ItemStack stack) {
		return this.func_147439_a(x, y, z).isReplaceable(this, x, y, z);
	}

	/** spawnEntityInWorld: the entity keeps the id it got from the global counter when it was made */
	public boolean func_72838_d(Entity entity) {
		if (entity instanceof EntityPlayer) {
			this.field_73010_i.add(entity);
		}
		this.field_72996_f.add(entity);
		return true;
	}

	/** getEntityByID: also finds the parts of multi-part entities */
	public Entity func_73045_a(int id) {
		for (Object obj : this.field_72996_f) {
			Entity entity = (Entity) obj;
			if (entity.func_145782_y() == id) {
				return entity;
			}
			Entity[] parts = entity.func_70021_al();
			for (int i = 0; parts != null && i < parts.length; ++i) {
				if (parts[i].func_145782_y() == id) {
					return parts[i];
				}
			}
		}
		return null;
	}

	/** getEntitiesWithinAABB */
	public List func_72872_a(Class type, AxisAlignedBB box) {
		List list = new ArrayList();
		for (Object obj : this.field_72996_f) {
			Entity entity = (Entity) obj;
			if (type.isInstance(entity) && entity.field_70121_D.func_72326_a(box)) {
				list.add(entity);
			}
		}
		return list;
	}

	/** getEntitiesWithinAABBExcludingEntity: with the parts of the entities found */
	public List func_72839_b(Entity excluded, AxisAlignedBB box) {
		List list = new ArrayList();
		for (Object obj : this.field_72996_f) {
			Entity entity = (Entity) obj;
			if (entity != excluded && entity.field_70121_D.func_72326_a(box)) {
				list.add(entity);
				Entity[] parts = entity.func_70021_al();
				for (int i = 0; parts != null && i < parts.length; ++i) {
					if (parts[i] != excluded && parts[i].field_70121_D.func_72326_a(box)) {
						list.add(parts[i]);
					}
				}
			}
		}
		return list;
	}

	/** getCollidingBoundingBoxes: the collision boxes of the blocks the box touches */
	public List func_72945_a(Entity entity, AxisAlignedBB box) {
		List list = new ArrayList();
		for (int x = MathHelper.func_76128_c(box.field_72340_a); x < MathHelper.func_76128_c(box.field_72336_d + 1.0D); ++x) {
			for (int y = MathHelper.func_76128_c(box.field_72338_b) - 1; y < MathHelper.func_76128_c(box.field_72337_e + 1.0D); ++y) {
				for (int z = MathHelper.func_76128_c(box.field_72339_c); z < MathHelper.func_76128_c(box.field_72334_f + 1.0D); ++z) {
					Block block = this.func_147439_a(x, y, z);
					AxisAlignedBB blockBox = block.func_149688_o() == Material.field_151579_a ? null : block.func_149668_a(this, x, y, z);
					if (blockBox != null && blockBox.func_72326_a(box)) {
						list.add(blockBox);
					}
				}
			}
		}
		return list;
	}

	/** getClosestPlayer: within the distance, or any distance when it is negative */
	public EntityPlayer func_72977_a(double x, double y, double z, double distance) {
		EntityPlayer closest = null;
		double closestSq = -1.0D;
		for (Object obj : this.field_73010_i) {
			EntityPlayer player = (EntityPlayer) obj;
			double dx = player.field_70165_t - x, dy = player.field_70163_u - y, dz = player.field_70161_v - z;
			double sq = dx * dx + dy * dy + dz * dz;
			if ((distance < 0.0D || sq < distance * distance) && (closestSq == -1.0D || sq < closestSq)) {
				closest = player;
				closestSq = sq;
			}
		}
		return closest;
	}

	/** spawnParticle */
	public void func_72869_a(String name, double x, double y, double z, double motionX, double motionY, double motionZ) {
	}

	/** playSoundAtEntity */
	public void func_72956_a(Entity entity, String name, float volume, float pitch) {
	}

	/** playSoundEffect */
	public void func_72908_a(double x, double y, double z, String name, float volume, float pitch) {
	}

	/** playSound */
	public void func_72980_b(double x, double y, double z, String name, float volume, float pitch, boolean distanceDelay) {
	}

	/**
	 * updateEntities: one tick. Entities riding something tick after the others, so the vehicle has
	 * placed its rider first; dead entities leave the world; then the tile entities tick.
	 */
	public void func_72939_s() {
		List<Entity> entities = new ArrayList<Entity>(this.field_72996_f);
		for (Entity entity : entities) {
			if (entity.field_70154_o == null) {
				this.updateEntity(entity);
			}
		}
		for (Entity entity : entities) {
			if (entity.field_70154_o != null) {
				this.updateEntity(entity);
			}
		}
		for (Entity entity : entities) {
			if (entity.field_70128_L) {
				this.field_72996_f.remove(entity);
				this.field_73010_i.remove(entity);
			}
		}
		for (Object obj : new ArrayList(this.field_147482_g)) {
			TileEntity te = (TileEntity) obj;
			if (!te.func_145837_r()) {
				te.func_145845_h();
			}
		}
	}

	private void updateEntity(Entity entity) {
		if (entity.field_70128_L) {
			return;
		}
		entity.field_70142_S = entity.field_70165_t;
		entity.field_70137_T = entity.field_70163_u;
		entity.field_70136_U = entity.field_70161_v;
		++entity.field_70173_aa;
		if (entity.field_70154_o != null) {
			entity.func_70098_U();
		} else {
			entity.func_70071_h_();
		}
	}
}
