// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.util;

/** Textures are not rebuilt: every icon spans the whole texture. */
public interface IIcon {
	/** getMinU */
	default float func_94209_e() {
		return 0.0F;
	}

	/** getMaxU */
	default float func_94212_f() {
		return 1.0F;
	}

	/** getMinV */
	default float func_94206_g() {
		return 0.0F;
	}

	/** getMaxV */
	default float func_94210_h() {
		return 1.0F;
	}
}
