// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.init;

import cpw.mods.fml.common.registry.GameData;
import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemReed;

/** Only the vanilla items the mod names, under their game ids and names. */
public class Items {
	public static final Item field_151055_y = register(280, "stick", new Item());
	public static final Item field_151007_F = reed(287, "string", Blocks.field_150473_bD);
	public static final Item field_151120_aE = reed(338, "reeds", Blocks.field_150436_aH);
	public static final Item field_151105_aU = reed(354, "cake", Blocks.field_150414_aQ);
	public static final Item field_151107_aW = reed(356, "repeater", Blocks.field_150413_aR);
	public static final Item field_151067_bt = reed(379, "brewing_stand", Blocks.field_150382_bo);
	public static final Item field_151066_bu = reed(380, "cauldron", Blocks.field_150383_bp);
	public static final Item field_151162_bE = reed(390, "flower_pot", Blocks.field_150457_bL);
	public static final Item field_151144_bL = register(397, "skull", new Item().func_77627_a(true));
	public static final Item field_151132_bS = reed(404, "comparator", Blocks.field_150441_bU);

	/**
	 * Reed items built here place nothing on use, since the ItemReed stub keeps its block but
	 * falls back to Item's onItemUse returning false, unlike Minecraft's ItemReed.
	 */
	private static Item reed(int id, String name, Block block) {
		return register(id, name, new ItemReed(block));
	}

	private static Item register(int id, String name, Item item) {
		GameData.getItemRegistry().func_148756_a(id, "minecraft:" + name, item.func_77655_b(name));
		return item;
	}
}
