// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

/** The small values of an entity kept by id (a byte, a float, ...). */
public class DataWatcher {
	private final Map<Integer, Object> watched = new HashMap<Integer, Object>();
	/** Host: the values last sent to the client copy. */
	private final Map<Integer, Object> sent = new HashMap<Integer, Object>();

	public DataWatcher(Entity owner) {
	}

	/** addObject */
	public void func_75682_a(int id, Object value) {
		this.watched.put(id, value);
	}

	/** updateObject */
	public void func_75692_b(int id, Object value) {
		this.watched.put(id, value);
	}

	/** getWatchableObjectByte */
	public byte func_75683_a(int id) {
		return (Byte) this.watched.get(id);
	}

	/** Host: gives the client copy's watcher the values changed since the last call (all of them the first time), as the game's entity tracker does. */
	public void hostSendChanges(DataWatcher client) {
		for (Map.Entry<Integer, Object> e : this.watched.entrySet()) {
			if (!e.getValue().equals(this.sent.put(e.getKey(), e.getValue()))) client.watched.put(e.getKey(), e.getValue());
		}
	}

	/** getWatchableObjectFloat */
	public float func_111145_d(int id) {
		return (Float) this.watched.get(id);
	}
}
