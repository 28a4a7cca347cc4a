// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.creativetab;

import net.minecraft.item.Item;

public abstract class CreativeTabs {
	private static int nextID = 12;

	public CreativeTabs(int index, String label) {
	}

	public static int getNextID() {
		return nextID++;
	}

	/** getTabIconItem */
	public abstract Item func_78016_d();
}
