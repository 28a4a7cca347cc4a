// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class CraftingManager {
	private static final CraftingManager field_77598_a = new CraftingManager();
	/**
	 * This list starts empty, whereas Minecraft fills it with all the game's recipes when the
	 * manager is built.
	 */
	private final List field_77597_b = new ArrayList();

	/** getInstance */
	public static CraftingManager func_77594_a() {
		return field_77598_a;
	}

	/** getRecipeList */
	public List func_77592_b() {
		return field_77597_b;
	}

	/** addShapelessRecipe: inputs are ItemStacks, Items or Blocks */
	public void func_77596_b(ItemStack output, Object... inputs) {
		List stacks = new ArrayList();
		for (Object input : inputs) {
			stacks.add(input instanceof ItemStack ? ((ItemStack) input).func_77946_l()
					: input instanceof Item ? new ItemStack((Item) input) : new ItemStack((Block) input));
		}
		field_77597_b.add(new ShapelessRecipes(output, stacks));
	}

	/** findMatchingRecipe */
	public ItemStack func_82787_a(InventoryCrafting inv, World world) {
		for (Object recipe : field_77597_b) {
			if (((IRecipe) recipe).func_77569_a(inv, world)) {
				return ((IRecipe) recipe).func_77572_b(inv);
			}
		}
		return null;
	}
}
