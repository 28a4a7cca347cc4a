// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.block.material;

public class Material {
	/** air */
	public static final Material field_151579_a = new Material(false, true);
	/** circuits */
	public static final Material field_151594_q = new Material(false, false);

	private final boolean solid;
	private final boolean replaceable;

	public Material(boolean solid, boolean replaceable) {
		this.solid = solid;
		this.replaceable = replaceable;
	}

	/** isSolid */
	public boolean func_76220_a() {
		return this.solid;
	}

	/** isReplaceable */
	public boolean func_76222_j() {
		return this.replaceable;
	}
}
