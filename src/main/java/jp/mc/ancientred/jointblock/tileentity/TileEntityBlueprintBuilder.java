package jp.mc.ancientred.jointblock.tileentity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

/**
 * The blueprint builder's tile entity: one slot holding one blueprint. Its facing is the block
 * metadata (2..5) set when the builder is placed.
 */
public class TileEntityBlueprintBuilder extends TileEntity implements IInventory {
	/** Set before the builder is removed by a build, so the removal drops nothing. */
	public boolean breakByBuild;
	
	private ItemStack blueprint;
	
	public int getFacing() {
		return this.field_145850_b.func_72805_g(this.field_145851_c, this.field_145848_d, this.field_145849_e);
	}
	
	@Override
	public void func_145839_a(NBTTagCompound nbt) {
		super.func_145839_a(nbt);
		this.blueprint = nbt.func_74764_b("Item") ? ItemStack.func_77949_a(nbt.func_74775_l("Item")) : null;
	}
	
	@Override
	public void func_145841_b(NBTTagCompound nbt) {
		super.func_145841_b(nbt);
		if (this.blueprint != null) {
			nbt.func_74782_a("Item", this.blueprint.func_77955_b(new NBTTagCompound()));
		}
	}
	
	@Override
	public int func_70302_i_() { return 1; }
	
	@Override
	public ItemStack func_70301_a(int slot) { return this.blueprint; }
	
	@Override
	public ItemStack func_70298_a(int slot, int amount) {
		// The slot holds at most one item, so any request takes it all.
		return this.func_70304_b(slot);
	}
	
	@Override
	public ItemStack func_70304_b(int slot) {
		ItemStack stack = this.blueprint;
		this.blueprint = null;
		return stack;
	}
	
	@Override
	public void func_70299_a(int slot, ItemStack stack) {
		this.blueprint = stack;
		// The container puts a whole copy of a shift-clicked stack here and takes one item back.
		if (stack != null && stack.field_77994_a > this.func_70297_j_()) {
			stack.field_77994_a = this.func_70297_j_();
		}
	}
	
	@Override
	public String func_145825_b() { return ""; }
	
	@Override
	public boolean func_145818_k_() { return true; }
	
	@Override
	public int func_70297_j_() { return 1; }
	
	@Override
	public boolean func_70300_a(EntityPlayer player) { return true; } // ContainerBlueprintBuilder checks the reach itself
	
	@Override
	public void func_70295_k_() { }
	
	@Override
	public void func_70305_f() { }
	
	@Override
	public boolean func_94041_b(int slot, ItemStack stack) { return true; }
}
