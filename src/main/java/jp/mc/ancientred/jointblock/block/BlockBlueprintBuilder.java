/*
 * Block carrying a TileEntityBlueprintBuilder that opens its GUI on use and stores a horizontal
 * facing in its metadata when placed. Placement picks a meta from 2 to 5 based on the placer's
 * field_70177_z. The icon lookup then shows frontIcon on the side whose index equals that meta, so
 * both methods must use the same numbering. On removal the tile entity's inventory is scattered as
 * item entities unless breakByBuild is set.
 */
package jp.mc.ancientred.jointblock.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Random;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.tileentity.TileEntityBlueprintBuilder;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class BlockBlueprintBuilder extends Block implements ITileEntityProvider {
	private final Random rand = new Random();
	
	@SideOnly(Side.CLIENT)
	private IIcon frontIcon;
	
	public BlockBlueprintBuilder() {
		super(Material.field_151594_q);
	}
	
	@Override
	public TileEntity func_149915_a(final World pWorld, final int pMeta) {
		return new TileEntityBlueprintBuilder();
	}
	
	@Override
	public boolean func_149727_a(final World world, final int parX, final int parY, final int parZ,
			final EntityPlayer entityPlayer, final int side, final float hitX, final float hitY, final float hiyZ) {
		// True is returned on both sides, so the click counts as handled even where no GUI opens.
		if (!world.field_72995_K) {
			entityPlayer.openGui(JBModContainer.instance, JBModContainer.guiBlueprintBuilderId, world, parX, parY, parZ);
		}
		return true;
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public IIcon func_149691_a(final int side, final int meta) {
		return side == meta ? this.frontIcon : this.field_149761_L;
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public void func_149651_a(final IIconRegister iiconRegister) {
		this.field_149761_L = iiconRegister.func_94245_a(this.field_149768_d);
		this.frontIcon = iiconRegister.func_94245_a("jointblock:bpbuilder_front");
	}
	
	@Override
	public void func_149689_a(final World world, final int posX, final int posY, final int posZ,
			final EntityLivingBase entity, final ItemStack itemStack) {
		
		// This default is always overwritten, since facing ends in the range 0 to 3 and each value
		// has a branch.
		int meta = 3;
		// 02: -z, 03: +z, 04: -x, 05: +x
		// facing 0: -z, 1: +x, 2: +z, 3: -x
		int facing = (MathHelper.func_76128_c(entity.field_70177_z * 4.0F / 360.0F + 0.5) & 3) + 2;
		// The masked value v becomes (v+2)%4, which maps v=0 to meta 2, v=1 to meta 5, v=2 to meta
		// 3 and v=3 to meta 4.
		facing = facing % 4;
		if (facing == 0) {
			meta = 3;
		}
		if (facing == 1) {
			meta = 4;
		}
		if (facing == 2) {
			meta = 2;
		}
		if (facing == 3) {
			meta = 5;
		}
		world.func_72921_c(posX, posY, posZ, meta, 2);
	}
	
	@Override
	public void func_149749_a(final World world, final int parX, final int parY, final int parZ, final Block block,
			final int meta) {
		final TileEntity te = world.func_147438_o(parX, parY, parZ);
		if (te instanceof TileEntityBlueprintBuilder) {
			final TileEntityBlueprintBuilder teb = (TileEntityBlueprintBuilder) te;
			// With breakByBuild set, nothing drops and func_147453_f is skipped, but super still
			// runs below.
			if (!teb.breakByBuild) {
				for (int slot = 0; slot < teb.func_70302_i_(); ++slot) {
					final ItemStack itemstack = teb.func_70301_a(slot);
					if (itemstack != null) {
						// Each slot gets one random point from 0.1 to 0.9 into the block per axis,
						// and all chunks of that slot spawn there.
						final float offsetX = this.rand.nextFloat() * 0.8F + 0.1F;
						final float offsetY = this.rand.nextFloat() * 0.8F + 0.1F;
						final float offsetZ = this.rand.nextFloat() * 0.8F + 0.1F;
						while (itemstack.field_77994_a > 0) {
							// Items drop in chunks of 10 to 30, with the last chunk capped at the
							// remainder; 25 items could drop as 17 then 8.
							int dropCount = this.rand.nextInt(21) + 10;
							if (dropCount > itemstack.field_77994_a) {
								dropCount = itemstack.field_77994_a;
							}
							// This decrements the tile entity's own stack, so the slot is left
							// holding a zero-count stack rather than null.
							itemstack.field_77994_a -= dropCount;
							final EntityItem entityitem = new EntityItem(world, parX + offsetX, parY + offsetY, parZ + offsetZ,
									new ItemStack(itemstack.func_77973_b(), dropCount, itemstack.func_77960_j()));
							final float motionScale = 0.05F;
							entityitem.field_70159_w = (float) this.rand.nextGaussian() * motionScale;
							entityitem.field_70181_x = (float) this.rand.nextGaussian() * motionScale + 0.2F;
							entityitem.field_70179_y = (float) this.rand.nextGaussian() * motionScale;
							// Tag data is copied onto every chunk, not just the first.
							if (itemstack.func_77942_o()) {
								entityitem.func_92059_d().func_77982_d(
										(NBTTagCompound) itemstack.func_77978_p().func_74737_b());
							}
							world.func_72838_d(entityitem);
						}
					}
				}
				world.func_147453_f(parX, parY, parZ, block);
			}
		}
		super.func_149749_a(world, parX, parY, parZ, block, meta);
	}
}
