// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ShapelessRecipes implements IRecipe {
	private final ItemStack field_77580_a;
	public final List field_77579_b;

	public ShapelessRecipes(ItemStack output, List inputs) {
		this.field_77580_a = output;
		this.field_77579_b = inputs;
	}

	public ItemStack func_77571_b() {
		return field_77580_a;
	}

	/** matches: each grid stack takes one input of the same item (damage 32767 = any), none left over */
	public boolean func_77569_a(InventoryCrafting inv, World world) {
		List left = new ArrayList(field_77579_b);
		for (int i = 0; i < inv.func_70302_i_(); i++) {
			ItemStack stack = inv.func_70301_a(i);
			if (stack != null) {
				boolean found = false;
				for (int j = 0; j < left.size() && !found; j++) {
					ItemStack input = (ItemStack) left.get(j);
					if (stack.func_77973_b() == input.func_77973_b() && (input.func_77960_j() == 32767 || stack.func_77960_j() == input.func_77960_j())) {
						left.remove(j);
						found = true;
					}
				}
				if (!found) {
					return false;
				}
			}
		}
		return left.isEmpty();
	}

	public ItemStack func_77572_b(InventoryCrafting inv) {
		return field_77580_a.func_77946_l();
	}

	public int func_77570_a() {
		return field_77579_b.size();
	}
}
