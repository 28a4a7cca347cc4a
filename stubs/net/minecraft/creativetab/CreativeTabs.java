// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.creativetab;

import net.minecraft.item.Item;

public abstract class CreativeTabs {
	private static int nextID = 12;
	private final int field_78033_n;
	private final String field_78034_o;

	public CreativeTabs(int index, String label) {
		this.field_78033_n = index;
		this.field_78034_o = label;
	}

	public static int getNextID() {
		return nextID++;
	}

	/** getTabLabel */
	public String func_78013_b() {
		return field_78034_o;
	}

	/** getTabIconItem */
	public abstract Item func_78016_d();
}
