// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureManager;

public class RenderManager {
	public static RenderManager field_78727_a = new RenderManager();

	/** Entity class -> renderer, filled by RenderingRegistry. */
	public Map<Class, Render> field_78729_o = new HashMap<Class, Render>();
	public TextureManager field_78724_e = new TextureManager();

	/** getEntityClassRenderObject: the renderer of the class or of its nearest superclass */
	public Render func_78715_a(Class c) {
		for (; c != null; c = c.getSuperclass()) {
			if (field_78729_o.containsKey(c)) return field_78729_o.get(c);
		}
		return null;
	}
}
