package jp.mc.ancientred.jointblock.block;

import java.util.HashSet;
import java.util.Set;

import jp.mc.ancientred.jointblock.config.JBConfig;

import net.minecraft.block.Block;

/**
 * Which blocks a joint may show as its model: plain cube-rendered blocks, the blocks named in
 * JBConfig.allowedModelBlocks, or any block when JBConfig.allowAnyBlockForModel is set.
 */
public class ModelBlockRegister {
	private static final Set<Block> allowedBlocks = new HashSet<Block>();
	
	/** Called in postInit, once every mod has registered its blocks, so their names resolve. */
	public static void registerAllowedModelBlocks() {
		for (final String name : JBConfig.allowedModelBlocks) {
			final Block block = Block.func_149684_b(name.trim());
			if (block != null) {
				allowedBlocks.add(block);
			}
		}
	}
	
	public static boolean isAllowedModelBlock(final Block block) {
		return JBConfig.allowAnyBlockForModel || block.func_149645_b() == 0 || allowedBlocks.contains(block);
	}
}
