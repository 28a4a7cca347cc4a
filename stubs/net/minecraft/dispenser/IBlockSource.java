// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.dispenser;

import net.minecraft.world.World;

/** The dispenser block: its centre, metadata and world. */
public interface IBlockSource {
	double func_82615_a();

	double func_82617_b();

	double func_82616_c();

	int func_82620_h();

	World func_82618_k();
}
