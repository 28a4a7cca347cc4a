// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package cpw.mods.fml.common.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.tileentity.TileEntity;

public class GameRegistry {

	/** The namespace of the names registered next; the host sets the mod's id while it loads the mod. */
	public static String activeModId = "minecraft";
	/** Tile entity classes by their saved id. */
	public static final Map<String, Class<? extends TileEntity>> tileEntities = new LinkedHashMap<String, Class<? extends TileEntity>>();

	/** The block with a plain ItemBlock. */
	public static Block registerBlock(Block block, String name) {
		return registerBlock(block, ItemBlock.class, name);
	}

	/** The block, and its item made by the item class's (Block) constructor, under one name and id. */
	public static Block registerBlock(Block block, Class<? extends ItemBlock> itemclass, String name) {
		try {
			Item item = itemclass.getConstructor(Block.class).newInstance(block);
			FMLControlledNamespacedRegistry<Block> blocks = GameData.getBlockRegistry();
			int id = blocks.nextId;
			blocks.func_148756_a(id, activeModId + ":" + name, block);
			GameData.getItemRegistry().func_148756_a(id, activeModId + ":" + name, item);
			return block;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void registerItem(Item item, String name) {
		FMLControlledNamespacedRegistry<Item> items = GameData.getItemRegistry();
		items.func_148756_a(items.nextId, activeModId + ":" + name, item);
	}

	public static void registerTileEntity(Class<? extends TileEntity> tileEntityClass, String id) {
		tileEntities.put(id, tileEntityClass);
	}

	@SuppressWarnings("unchecked")
	public static void addRecipe(IRecipe recipe) {
		CraftingManager.func_77594_a().func_77592_b().add(recipe);
	}

	public static void addShapelessRecipe(ItemStack output, Object... params) {
		CraftingManager.func_77594_a().func_77596_b(output, params);
	}
}
