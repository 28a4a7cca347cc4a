// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;

public class RegistryDefaulted {
	private final Map<Object, Object> map = new HashMap<Object, Object>();
	private final Object defaultObject;

	public RegistryDefaulted(Object defaultObject) {
		this.defaultObject = defaultObject;
	}

	public Object func_82594_a(Object key) {
		Object value = map.get(key);
		return value != null ? value : defaultObject;
	}

	public void func_82595_a(Object key, Object value) {
		map.put(key, value);
	}
}
