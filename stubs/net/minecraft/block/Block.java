// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.block;

import cpw.mods.fml.common.registry.GameData;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.StatCollector;
import net.minecraft.util.Vec3;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * Imitates the game's block base class: static lookups go through GameData's block registry, the
 * setters return the block so calls can be chained, and the bounds set by func_149676_a drive the
 * collision box, the selection box and the ray trace.
 */
public class Block {
	/** soundTypeStone */
	public static final Block.SoundType field_149769_e = new Block.SoundType("stone", 1.0F, 1.0F);

	/** blockMaterial */
	protected final Material field_149764_J;
	/** stepSound */
	public Block.SoundType field_149762_H = field_149769_e;
	/** slipperiness */
	public float field_149765_K = 0.6F;
	/** blockHardness, blockResistance */
	protected float field_149782_v;
	protected float field_149781_w;
	/** unlocalizedName */
	private String field_149770_b;
	/** textureName */
	protected String field_149768_d;
	/** blockIcon */
	protected IIcon field_149761_L;
	/** displayOnCreativeTab */
	private CreativeTabs field_149772_a;
	/** minX, minY, minZ, maxX, maxY, maxZ */
	protected double field_149759_B;
	protected double field_149760_C;
	protected double field_149754_D;
	protected double field_149755_E;
	protected double field_149756_F;
	protected double field_149757_G;

	protected Block(Material material) {
		this.field_149764_J = material;
		this.func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
	}

	/** getIdFromBlock */
	public static int func_149682_b(Block block) {
		return GameData.getBlockRegistry().func_148757_b(block);
	}

	/** getBlockById */
	public static Block func_149729_e(int id) {
		return GameData.getBlockRegistry().func_148754_a(id);
	}

	/** getBlockFromName: "modid:name", or a name of the game's own */
	public static Block func_149684_b(String name) {
		return GameData.getBlockRegistry().getObject(name.indexOf(':') < 0 ? "minecraft:" + name : name);
	}

	/** getBlockFromItem */
	public static Block func_149634_a(Item item) {
		return item instanceof ItemBlock ? ((ItemBlock) item).field_150939_a : null;
	}

	/** setHardness */
	public Block func_149711_c(float hardness) {
		this.field_149782_v = hardness;
		return this;
	}

	/** setResistance */
	public Block func_149752_b(float resistance) {
		this.field_149781_w = resistance * 3.0F;
		return this;
	}

	/** setBlockName */
	public Block func_149663_c(String name) {
		this.field_149770_b = name;
		return this;
	}

	/** getUnlocalizedName */
	public String func_149739_a() {
		return "tile." + this.field_149770_b;
	}

	/** getLocalizedName */
	public String func_149732_F() {
		return StatCollector.func_74838_a(this.func_149739_a() + ".name");
	}

	/** setBlockTextureName */
	public Block func_149658_d(String textureName) {
		this.field_149768_d = textureName;
		return this;
	}

	/** setCreativeTab */
	public Block func_149647_a(CreativeTabs tab) {
		this.field_149772_a = tab;
		return this;
	}

	/** getMaterial */
	public Material func_149688_o() {
		return this.field_149764_J;
	}

	/** isOpaqueCube */
	public boolean func_149662_c() {
		return true;
	}

	/** isNormalCube */
	public boolean func_149721_r() {
		// In this stub a block counts as a normal cube whenever it is an opaque cube; the game
		// also requires an opaque material, a normal-block render and no redstone power.
		return this.func_149662_c();
	}

	/** Forge: whether the side of the block at x, y, z is solid */
	public boolean isSideSolid(IBlockAccess world, int x, int y, int z, ForgeDirection side) {
		return this.func_149721_r();
	}

	/** getMobilityFlag */
	public int func_149656_h() {
		// Always 0 here, whereas the game takes the mobility flag from the block's material.
		return 0;
	}

	/** getRenderType */
	public int func_149645_b() {
		return 0;
	}

	/** getRenderBlockPass */
	public int func_149701_w() {
		return 0;
	}

	/** Forge: whether this block may be replaced by a placed block */
	public boolean isReplaceable(IBlockAccess world, int x, int y, int z) {
		return this.field_149764_J.func_76222_j();
	}

	/** setBlockBounds */
	public void func_149676_a(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
		this.field_149759_B = minX;
		this.field_149760_C = minY;
		this.field_149754_D = minZ;
		this.field_149755_E = maxX;
		this.field_149756_F = maxY;
		this.field_149757_G = maxZ;
	}

	/** setBlockBoundsBasedOnState */
	public void func_149719_a(IBlockAccess world, int x, int y, int z) {
	}

	/** getCollisionBoundingBoxFromPool */
	public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
		return AxisAlignedBB.func_72330_a(x + this.field_149759_B, y + this.field_149760_C, z + this.field_149754_D,
				x + this.field_149755_E, y + this.field_149756_F, z + this.field_149757_G);
	}

	/** getSelectedBoundingBoxFromPool */
	public AxisAlignedBB func_149633_g(World world, int x, int y, int z) {
		// Built from the collision box here, so a subclass that overrides func_149668_a also
		// changes its selection box; the game builds the selection box from the bounds directly.
		return this.func_149668_a(world, x, y, z);
	}

	/** collisionRayTrace: where the segment from a to b first meets the block's bounds, with the face hit */
	public MovingObjectPosition func_149731_a(World world, int x, int y, int z, Vec3 a, Vec3 b) {
		this.func_149719_a(world, x, y, z);
		double x0 = x + this.field_149759_B, y0 = y + this.field_149760_C, z0 = z + this.field_149754_D;
		double x1 = x + this.field_149755_E, y1 = y + this.field_149756_F, z1 = z + this.field_149757_G;
		// Faces in side order: 0 bottom, 1 top, 2 north, 3 south, 4 west, 5 east.
		Vec3[] hits = { a.func_72435_c(b, y0), a.func_72435_c(b, y1), a.func_72434_d(b, z0), a.func_72434_d(b, z1),
				a.func_72429_b(b, x0), a.func_72429_b(b, x1) };
		Vec3 best = null;
		int side = -1;

		for (int i = 0; i < 6; ++i) {
			Vec3 v = hits[i];
			boolean onFace = v != null
					&& (i < 2 || within(v.field_72448_b, y0, y1))
					&& (i > 3 || within(v.field_72450_a, x0, x1))
					&& (i == 2 || i == 3 || within(v.field_72449_c, z0, z1));

			if (onFace && (best == null || a.func_72436_e(v) < a.func_72436_e(best))) {
				best = v;
				side = i;
			}
		}

		return best == null ? null : new MovingObjectPosition(x, y, z, side, best);
	}

	private static boolean within(double v, double min, double max) {
		return v >= min && v <= max;
	}

	/** onBlockActivated */
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		return false;
	}

	/** onBlockPlaced: returns the metadata to place */
	public int func_149660_a(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
		return meta;
	}

	/** onBlockPlacedBy */
	public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
	}

	/** onPostBlockPlaced */
	public void func_149714_e(World world, int x, int y, int z, int meta) {
	}

	/** breakBlock: called by the world after the block at x, y, z was replaced */
	public void func_149749_a(World world, int x, int y, int z, Block block, int meta) {
	}

	/** onEntityWalking */
	public void func_149724_b(World world, int x, int y, int z, Entity entity) {
	}

	/** getIcon */
	public IIcon func_149691_a(int side, int meta) {
		return this.field_149761_L;
	}

	/** registerBlockIcons */
	public void func_149651_a(IIconRegister register) {
		this.field_149761_L = register.func_94245_a(this.field_149768_d);
	}

	public static class SoundType {
		/** soundName, volume, pitch */
		public final String field_150501_a;
		public final float field_150499_b;
		public final float field_150500_c;

		public SoundType(String name, float volume, float pitch) {
			this.field_150501_a = name;
			this.field_150499_b = volume;
			this.field_150500_c = pitch;
		}

		/** getVolume */
		public float func_150497_c() {
			return this.field_150499_b;
		}

		/** getPitch */
		public float func_150494_d() {
			return this.field_150500_c;
		}

		/** getBreakSound */
		public String func_150495_a() {
			return "dig." + this.field_150501_a;
		}

		/** getStepResourcePath */
		public String func_150498_e() {
			return "step." + this.field_150501_a;
		}

		/** the place sound */
		public String func_150496_b() {
			return this.func_150495_a();
		}
	}
}
