/*
 * Abstract base for joint blocks backed by a TileEntityJoint, holding the removal and interaction
 * logic the subclasses share. Subclass activation handlers call isPlayerHoldingJointBlock first
 * and then isPlayerHoldingInteractiveItem. The second tries the held item against a fixed order of
 * handlers (face rotation, side rotation, model item, IFF tag, ceramic item) and reports whether
 * one of them consumed the click. On removal the inventory is scattered as item entities unless
 * breakByAssemble is set.
 */
package jp.mc.ancientred.jointblock.block;

import java.util.Random;

import jp.mc.ancientred.jointblock.api.IJBModelItem;
import jp.mc.ancientred.jointblock.carving.JBCarvingDataUtil;
import jp.mc.ancientred.jointblock.common.JBCommonUtil;
import jp.mc.ancientred.jointblock.common.JBReflectionUtil;
import jp.mc.ancientred.jointblock.common.JBRotationUtil;
import jp.mc.ancientred.jointblock.item.ICeramicModItem;
import jp.mc.ancientred.jointblock.item.ItemJBIFFTag;
import jp.mc.ancientred.jointblock.item.ItemTurnWrench;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJointCore;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemReed;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public abstract class BlockJointBase extends Block implements ITileEntityProvider {
	private final Random rand = new Random();
	
	protected BlockJointBase() {
		super(Material.field_151594_q);
		this.func_149711_c(1.2F);
		this.func_149752_b(5.0F);
	}
	
	@Override
	public boolean func_149662_c() {
		return false;
	}
	
	@Override
	public int func_149656_h() {
		return 2;
	}
	
	/** インベントリの中身をドロップする（組み立てによる破壊時を除く） */
	@Override
	public void func_149749_a(final World world, final int parX, final int parY, final int parZ, final Block block,
			final int meta) {
		
		final TileEntityJoint te = getTileEntityJointerBase(world, parX, parY, parZ);
		// A missing tile entity or a set breakByAssemble flag skips both the drops and
		// func_147453_f; super runs regardless.
		if (te != null && !te.breakByAssemble) {
			for (int slot = 0; slot < te.func_70302_i_(); ++slot) {
				final ItemStack itemstack = te.func_70301_a(slot);
				
				if (itemstack != null) {
					final float offsetX = this.rand.nextFloat() * 0.8F + 0.1F;
					final float offsetY = this.rand.nextFloat() * 0.8F + 0.1F;
					final float offsetZ = this.rand.nextFloat() * 0.8F + 0.1F;
					
					while (itemstack.field_77994_a > 0) {
						// Items drop in chunks of 10 to 30, with the last chunk capped at what
						// remains; a 40-item stack might drop as 22 then 18.
						int dropCount = this.rand.nextInt(21) + 10;
						
						if (dropCount > itemstack.field_77994_a) {
							dropCount = itemstack.field_77994_a;
						}
						
						// The tile entity's own stack is decremented in place, so the slot is left
						// holding a zero-count stack.
						itemstack.field_77994_a -= dropCount;
						final EntityItem entityitem = new EntityItem(world, parX + offsetX, parY + offsetY, parZ + offsetZ, new ItemStack(
								itemstack.func_77973_b(), dropCount, itemstack.func_77960_j()));
						
						final float motionScale = 0.05F;
						entityitem.field_70159_w = (float) this.rand.nextGaussian() * motionScale;
						entityitem.field_70181_x = (float) this.rand.nextGaussian() * motionScale + 0.2F;
						entityitem.field_70179_y = (float) this.rand.nextGaussian() * motionScale;
						
						if (itemstack.func_77942_o()) {
							entityitem.func_92059_d().func_77982_d((NBTTagCompound) itemstack.func_77978_p().func_74737_b());
						}
						
						world.func_72838_d(entityitem);
					}
				}
			}
			world.func_147453_f(parX, parY, parZ, block);
		}
		super.func_149749_a(world, parX, parY, parZ, block, meta);
	}
	
	/** @return true if the held item is a joint block */
	protected boolean isPlayerHoldingJointBlock(final EntityPlayer entityPlayer) {
		// Reads the inventory array entry at the index held in field_70461_c; an empty entry gives
		// false.
		final ItemStack handHeldItemStack = entityPlayer.field_71071_by.field_70462_a[entityPlayer.field_71071_by.field_70461_c];
		if (handHeldItemStack != null
				&& Block.func_149634_a(handHeldItemStack.func_77973_b()) instanceof BlockJointBase) {
			return true;
		} else {
			return false;
		}
	}
	
	/** @return true if the held item has been used on this block */
	protected boolean isPlayerHoldingInteractiveItem(final World world, final int parX, final int parY,
			final int parZ, final EntityPlayer entityPlayer) {
		final ItemStack handHeldItemStack = entityPlayer.field_71071_by.field_70462_a[entityPlayer.field_71071_by.field_70461_c];
		if (handHeldItemStack != null) {
			final Item item = handHeldItemStack.func_77973_b();
			final TileEntityJoint teJoint = getTileEntityJointerBase(world, parX, parY, parZ);
			// Face rotation is checked before the null test on teJoint, so it works even without a
			// joint tile entity by rewriting the metadata alone.
			if (ItemTurnWrench.isFaceRotateWrench(handHeldItemStack) || item == Items.field_151055_y) {
				// 面回転
				if (teJoint != null && teJoint.isValidCarveable()) {
					// 彫刻データの回転処理
					JBCarvingDataUtil.rotateCarvingDataClockwize(teJoint);
					return true;
				}
				// Only the low three bits are kept and written back, so a rotation clears any
				// higher meta bits.
				final int faceOld = world.func_72805_g(parX, parY, parZ) & 7;
				final int faceNew = JBRotationUtil.rotateFaceMeta(faceOld, true) & 7;
				world.func_72921_c(parX, parY, parZ, faceNew, 2);
				return true;
			}
			if (teJoint == null) {
				// Without a joint tile entity the click is still consumed, so the callers open no
				// GUI.
				return true;
			}
			if (ItemTurnWrench.isSideRotateWrench(handHeldItemStack)
					|| item == Item.func_150898_a(Blocks.field_150478_aa)) {
				// 側面回転
				if (teJoint.isValidCarveable()) {
					// 彫刻データの回転処理
					JBCarvingDataUtil.rotateCarvingData(teJoint, entityPlayer);
					return true;
				}
				// A side-rotate item whose joint type is not rotated on render falls through to
				// the checks below instead of returning.
				if (JBCommonUtil.doSideRotateOnRender(teJoint.getJointType())) {
					final int sideOld = teJoint.renderSide;
					final int sideNew = JBRotationUtil.rotateSideMeta(sideOld);
					teJoint.renderSide = sideNew;
					teJoint.markUpdateThis();
					return true;
				}
			}
			/* IJBModelItem */
			if (item instanceof IJBModelItem && entityPlayer.func_70093_af()
					&& teJoint.setJBItemStack(handHeldItemStack, false)) {
				handHeldItemStack.field_77994_a--;
				if (handHeldItemStack.field_77994_a <= 0) {
					entityPlayer.field_71071_by.field_70462_a[entityPlayer.field_71071_by.field_70461_c] =
							null;
				}
				teJoint.markUpdateThis();
				return true;
			}
			/* ItemJBIFFTag */
			if (item instanceof ItemJBIFFTag && teJoint instanceof TileEntityJointCore) {
				ItemJBIFFTag.setIFFTagToCore(handHeldItemStack, (TileEntityJointCore) teJoint, entityPlayer);
				return true;
			}
			if (item instanceof ICeramicModItem) {
				((ICeramicModItem) item).onItemUsedToJointBlock(handHeldItemStack, entityPlayer, teJoint);
				return true;
			}
		}
		// Returning false here lets the caller go on to open its GUI.
		return false;
	}
	
	public static TileEntityJoint getTileEntityJointerBase(final IBlockAccess world, final int par2, final int par3,
			final int par4) {
		final TileEntity te = world.func_147438_o(par2, par3, par4);
		// Returns null when the position holds no tile entity or one that is not a
		// TileEntityJoint.
		return te instanceof TileEntityJoint ? (TileEntityJoint) te : null;
	}
	
	public static final Block convertItemToBlock(final Item item) {
		Block block = null;
		// An ItemReed gets its block through JBReflectionUtil and an ItemBlock through
		// func_149634_a; any other item yields null.
		if (item instanceof ItemReed) {
			block = JBReflectionUtil.getField_150935_a((ItemReed) item);
		} else if (item instanceof ItemBlock) {
			block = Block.func_149634_a(item);
		}
		return block;
	}
}
