// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.init;

import cpw.mods.fml.common.registry.GameData;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemBlock;

/** Only the vanilla blocks the mod names, under their game ids and names. */
public class Blocks {
	public static final Block field_150350_a = register(0, "air", Material.field_151579_a, false);
	/** stone: the host's floor */
	public static final Block field_150348_b = register(1, "stone", new Material(true, false), true);
	public static final Block field_150329_H = register(31, "tallgrass", Material.field_151594_q, true);
	public static final Block field_150330_I = register(32, "deadbush", Material.field_151594_q, true);
	public static final Block field_150478_aa = register(50, "torch", Material.field_151594_q, true);
	public static final Block field_150468_ap = register(65, "ladder", Material.field_151594_q, true);
	public static final Block field_150431_aC = register(78, "snow_layer", Material.field_151594_q, true);
	public static final Block field_150436_aH = register(83, "reeds", Material.field_151594_q, false);
	public static final Block field_150414_aQ = register(92, "cake", Material.field_151594_q, false);
	public static final Block field_150413_aR = register(93, "unpowered_repeater", Material.field_151594_q, false);
	public static final Block field_150395_bd = register(106, "vine", Material.field_151594_q, true);
	public static final Block field_150382_bo = register(117, "brewing_stand", Material.field_151594_q, false);
	public static final Block field_150383_bp = register(118, "cauldron", Material.field_151594_q, false);
	public static final Block field_150473_bD = register(132, "tripwire", Material.field_151594_q, false);
	public static final Block field_150457_bL = register(140, "flower_pot", Material.field_151594_q, false);
	public static final Block field_150441_bU = register(149, "unpowered_comparator", Material.field_151594_q, false);

	/** A plain block; with its ItemBlock under the same id unless the game places it by another item. */
	private static Block register(int id, String name, Material material, boolean withItem) {
		Block block = new Block(material) {}.func_149663_c(name);
		GameData.getBlockRegistry().func_148756_a(id, "minecraft:" + name, block);
		if (withItem) {
			GameData.getItemRegistry().func_148756_a(id, "minecraft:" + name, new ItemBlock(block));
		}
		return block;
	}
}
