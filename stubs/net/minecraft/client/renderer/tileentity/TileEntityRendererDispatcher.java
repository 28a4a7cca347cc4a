// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.client.renderer.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;

public class TileEntityRendererDispatcher {
	public static TileEntityRendererDispatcher field_147556_a = new TileEntityRendererDispatcher();

	/** Tile entity class -> renderer, filled by ClientRegistry.bindTileEntitySpecialRenderer. */
	public Map<Class, TileEntitySpecialRenderer> field_147559_m = new HashMap<Class, TileEntitySpecialRenderer>();

	public TileEntitySpecialRenderer func_147547_b(TileEntity te) {
		for (Class c = te.getClass(); c != null; c = c.getSuperclass()) {
			if (field_147559_m.containsKey(c)) return field_147559_m.get(c);
		}
		return null;
	}

	public boolean func_147545_a(TileEntity te) {
		return func_147547_b(te) != null;
	}

	public void func_147549_a(TileEntity te, double x, double y, double z, float partialTicks) {
		TileEntitySpecialRenderer r = func_147547_b(te);
		if (r != null) r.func_147500_a(te, x, y, z, partialTicks);
	}
}
