// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.util;

/** The local player's movement keys, set by the host. */
public class MovementInput {
	public float field_78902_a;
	public float field_78900_b;
	public boolean field_78901_c;
	public boolean field_78899_d;
}
