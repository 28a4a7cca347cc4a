// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderItem extends Render {
	public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {}

	protected ResourceLocation func_110775_a(Entity entity) {
		return null;
	}
}
