// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package cpw.mods.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.item.Item;

public class GameData {

	// Mod blocks take ids from 256 up, mod items from 4096 up; an ItemBlock shares its block's id.
	private static final FMLControlledNamespacedRegistry<Block> blockRegistry = new FMLControlledNamespacedRegistry<Block>(256);
	private static final FMLControlledNamespacedRegistry<Item> itemRegistry = new FMLControlledNamespacedRegistry<Item>(4096);

	public static FMLControlledNamespacedRegistry<Block> getBlockRegistry() {
		return blockRegistry;
	}

	public static FMLControlledNamespacedRegistry<Item> getItemRegistry() {
		return itemRegistry;
	}
}
