// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.world.chunk;

import net.minecraft.world.World;

/** The stand-in world keeps no chunks; every chunk it hands out counts as loaded. */
public class Chunk {
	/** isChunkLoaded */
	public boolean field_76636_d = true;

	public Chunk(World world, int chunkX, int chunkZ) {
	}
}
