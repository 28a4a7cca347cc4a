// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.entity.Entity;

/** The client's world (isRemote). */
public class WorldClient extends net.minecraft.world.World {
	public WorldClient() {
		field_72995_K = true;
	}

	/** Gives the entity the server's id and adds it. */
	public void func_73027_a(int id, Entity entity) {
		entity.func_145769_d(id);
		func_72838_d(entity);
	}
}
