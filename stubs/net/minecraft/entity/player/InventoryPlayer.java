// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/** Slots 0-35 are the main inventory (0-8 the hotbar), 36-39 the armour. */
public class InventoryPlayer implements IInventory {
	/** mainInventory, armorInventory */
	public ItemStack[] field_70462_a = new ItemStack[36];
	public ItemStack[] field_70460_b = new ItemStack[4];
	/** currentItem: the selected hotbar slot */
	public int field_70461_c;
	/** player */
	public EntityPlayer field_70458_d;
	/** itemStack: the stack held by the mouse in an open screen */
	private ItemStack field_70457_g;

	public InventoryPlayer(EntityPlayer player) {
		this.field_70458_d = player;
	}

	/** getCurrentItem */
	public ItemStack func_70448_g() {
		return this.field_70462_a[this.field_70461_c];
	}

	/** setItemStack */
	public void func_70437_b(ItemStack stack) {
		this.field_70457_g = stack;
	}

	/** getItemStack */
	public ItemStack func_70445_o() {
		return this.field_70457_g;
	}

	private ItemStack[] arrayOf(int slot) {
		return slot < this.field_70462_a.length ? this.field_70462_a : this.field_70460_b;
	}

	private int indexOf(int slot) {
		return slot < this.field_70462_a.length ? slot : slot - this.field_70462_a.length;
	}

	public int func_70302_i_() {
		return this.field_70462_a.length + this.field_70460_b.length;
	}

	public ItemStack func_70301_a(int slot) {
		return this.arrayOf(slot)[this.indexOf(slot)];
	}

	public ItemStack func_70298_a(int slot, int amount) {
		ItemStack[] array = this.arrayOf(slot);
		int index = this.indexOf(slot);
		if (array[index] == null) {
			return null;
		}
		if (array[index].field_77994_a <= amount) {
			ItemStack stack = array[index];
			array[index] = null;
			return stack;
		}
		return array[index].func_77979_a(amount);
	}

	public ItemStack func_70304_b(int slot) {
		ItemStack stack = this.func_70301_a(slot);
		this.func_70299_a(slot, null);
		return stack;
	}

	public void func_70299_a(int slot, ItemStack stack) {
		this.arrayOf(slot)[this.indexOf(slot)] = stack;
	}

	public String func_145825_b() {
		return "container.inventory";
	}

	public boolean func_145818_k_() {
		return false;
	}

	public int func_70297_j_() {
		return 64;
	}

	/**
	 * An empty body here, while the game's markDirty sets the inventory's changed flag.
	 */
	public void func_70296_d() {
	}

	public boolean func_70300_a(EntityPlayer player) {
		return !this.field_70458_d.field_70128_L && player.func_70032_d(this.field_70458_d) <= 8.0F;
	}

	public void func_70295_k_() {
	}

	public void func_70305_f() {
	}

	public boolean func_94041_b(int slot, ItemStack stack) {
		return true;
	}
}
