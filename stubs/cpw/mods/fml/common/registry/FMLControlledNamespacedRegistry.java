// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Blocks or items by namespaced name ("modid:name") and by numeric id. */
public class FMLControlledNamespacedRegistry<T> {

	private final Map<String, T> byName = new LinkedHashMap<String, T>();
	private final Map<Integer, T> byId = new HashMap<Integer, T>();
	private final Map<Object, String> names = new IdentityHashMap<Object, String>();
	private final Map<Object, Integer> ids = new IdentityHashMap<Object, Integer>();
	/** The id the next mod registration without an id takes. */
	int nextId;

	FMLControlledNamespacedRegistry(int firstModId) {
		nextId = firstModId;
	}

	/** addObject: enters the thing under the id and the name. */
	@SuppressWarnings("unchecked")
	public void func_148756_a(int id, String name, Object thing) {
		byName.put(name, (T)thing);
		byId.put(id, (T)thing);
		names.put(thing, name);
		ids.put(thing, id);
		nextId = Math.max(nextId, id + 1);
	}

	/** The id registered under the name, or -1. */
	public int getId(String name) {
		T thing = byName.get(name);
		return thing == null ? -1 : ids.get(thing);
	}

	public T getObject(String name) {
		return byName.get(name);
	}

	/** getNameForObject, or null. */
	public String func_148750_c(Object thing) {
		return names.get(thing);
	}

	/** getIDForObject, or -1. */
	public int func_148757_b(Object thing) {
		Integer id = ids.get(thing);
		return id == null ? -1 : id;
	}

	/** getObjectById, or null. */
	public T func_148754_a(int id) {
		return byId.get(id);
	}

	/** The registered names in registration order. */
	public Iterable<String> func_148742_b() {
		return byName.keySet();
	}
}
