// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.client.renderer;

public class EntityRenderer {
	/** Third-person camera distance; private as in the game, reached by reflection. */
	private float field_78490_B = 4.0F;
}
