// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraftforge.oredict;

import net.minecraft.item.ItemStack;

/** No recipe here looks up an ore name, so the names are not kept. */
public class OreDictionary {
	public static void registerOre(String name, ItemStack ore) {
	}
}
