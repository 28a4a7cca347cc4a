// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class InventoryCrafting implements IInventory {
	private final ItemStack[] field_70466_a;

	public InventoryCrafting(Container container, int width, int height) {
		// The container argument is ignored, so sets and decreases never call its
		// onCraftMatrixChanged as Minecraft's crafting inventory does.
		this.field_70466_a = new ItemStack[width * height];
	}

	public int func_70302_i_() {
		return field_70466_a.length;
	}

	public ItemStack func_70301_a(int slot) {
		return slot >= func_70302_i_() ? null : field_70466_a[slot];
	}

	public ItemStack func_70298_a(int slot, int amount) {
		ItemStack stack = field_70466_a[slot];
		if (stack == null) {
			return null;
		}
		if (stack.field_77994_a <= amount) {
			field_70466_a[slot] = null;
			return stack;
		}
		return stack.func_77979_a(amount);
	}

	public ItemStack func_70304_b(int slot) {
		ItemStack stack = field_70466_a[slot];
		field_70466_a[slot] = null;
		return stack;
	}

	public void func_70299_a(int slot, ItemStack stack) {
		field_70466_a[slot] = stack;
	}

	public String func_145825_b() {
		return "container.crafting";
	}

	public boolean func_145818_k_() {
		return false;
	}

	public int func_70297_j_() {
		return 64;
	}

	public void func_70296_d() {
	}

	public boolean func_70300_a(EntityPlayer player) {
		return true;
	}

	public void func_70295_k_() {
	}

	public void func_70305_f() {
	}

	public boolean func_94041_b(int slot, ItemStack stack) {
		return true;
	}
}
