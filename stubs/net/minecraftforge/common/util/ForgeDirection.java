// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraftforge.common.util;

/** The six block faces in side order (0 down, 1 up, 2 north, 3 south, 4 west, 5 east). */
public enum ForgeDirection {
	DOWN, UP, NORTH, SOUTH, WEST, EAST, UNKNOWN;

	/** The opposite side of each side number. */
	public static final int[] OPPOSITES = {1, 0, 3, 2, 5, 4, 6};
}
