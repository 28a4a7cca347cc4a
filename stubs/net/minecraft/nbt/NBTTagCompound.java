// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
	private Map<String, NBTBase> tagMap = new HashMap<String, NBTBase>();

	void func_74734_a(DataOutput out) throws IOException {
		for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) {
			out.writeByte(e.getValue().func_74732_a());
			out.writeUTF(e.getKey());
			e.getValue().func_74734_a(out);
		}
		out.writeByte(0);
	}

	/**
	 * The depth argument is ignored, so nesting of any depth is read; the game's compound and list
	 * reads throw once nesting passes a fixed limit.
	 */
	void func_152446_a(DataInput in, int depth) throws IOException {
		tagMap.clear();
		byte id;
		while ((id = in.readByte()) != 0) {
			String key = in.readUTF();
			NBTBase tag = NBTBase.func_150284_a(id);
			tag.func_152446_a(in, depth + 1);
			tagMap.put(key, tag);
		}
	}

	public byte func_74732_a() {
		return 10;
	}

	public NBTBase func_74737_b() {
		NBTTagCompound copy = new NBTTagCompound();
		for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) {
			copy.tagMap.put(e.getKey(), e.getValue().func_74737_b());
		}
		return copy;
	}

	/** setTag */
	public void func_74782_a(String key, NBTBase tag) {
		tagMap.put(key, tag);
	}

	/** setByte */
	public void func_74774_a(String key, byte value) {
		tagMap.put(key, new NBTTagByte(value));
	}

	/** setShort */
	public void func_74777_a(String key, short value) {
		tagMap.put(key, new NBTTagShort(value));
	}

	/** setInteger */
	public void func_74768_a(String key, int value) {
		tagMap.put(key, new NBTTagInt(value));
	}

	/** setLong */
	public void func_74772_a(String key, long value) {
		tagMap.put(key, new NBTTagLong(value));
	}

	/** setFloat */
	public void func_74776_a(String key, float value) {
		tagMap.put(key, new NBTTagFloat(value));
	}

	/** setDouble */
	public void func_74780_a(String key, double value) {
		tagMap.put(key, new NBTTagDouble(value));
	}

	/** setString */
	public void func_74778_a(String key, String value) {
		tagMap.put(key, new NBTTagString(value));
	}

	/** setByteArray */
	public void func_74773_a(String key, byte[] value) {
		tagMap.put(key, new NBTTagByteArray(value));
	}

	/** setIntArray */
	public void func_74783_a(String key, int[] value) {
		tagMap.put(key, new NBTTagIntArray(value));
	}

	/** setBoolean */
	public void func_74757_a(String key, boolean value) {
		func_74774_a(key, (byte)(value ? 1 : 0));
	}

	/** hasKey */
	public boolean func_74764_b(String key) {
		return tagMap.containsKey(key);
	}

	/** removeTag */
	public void func_82580_o(String key) {
		tagMap.remove(key);
	}

	private Number number(String key) {
		NBTBase tag = tagMap.get(key);
		return tag instanceof NBTBase.NBTPrimitive ? ((NBTBase.NBTPrimitive) tag).number() : 0;
	}

	/** getByte */
	public byte func_74771_c(String key) {
		return number(key).byteValue();
	}

	/** getShort */
	public short func_74765_d(String key) {
		return number(key).shortValue();
	}

	/** getInteger */
	public int func_74762_e(String key) {
		return number(key).intValue();
	}

	/** getLong */
	public long func_74763_f(String key) {
		return number(key).longValue();
	}

	/** getFloat */
	public float func_74760_g(String key) {
		return number(key).floatValue();
	}

	/** getDouble */
	public double func_74769_h(String key) {
		return number(key).doubleValue();
	}

	/** getBoolean */
	public boolean func_74767_n(String key) {
		return func_74771_c(key) != 0;
	}

	/** getString */
	public String func_74779_i(String key) {
		NBTBase tag = tagMap.get(key);
		return tag instanceof NBTTagString ? ((NBTTagString) tag).func_150285_a_() : "";
	}

	/** getByteArray */
	public byte[] func_74770_j(String key) {
		// A key holding a different tag type gives an empty array here and from the int array
		// getter; the game's getters throw a crash report instead.
		NBTBase tag = tagMap.get(key);
		return tag instanceof NBTTagByteArray ? ((NBTTagByteArray) tag).func_150292_c() : new byte[0];
	}

	/** getIntArray */
	public int[] func_74759_k(String key) {
		NBTBase tag = tagMap.get(key);
		return tag instanceof NBTTagIntArray ? ((NBTTagIntArray) tag).func_150302_c() : new int[0];
	}

	/** getCompoundTag */
	public NBTTagCompound func_74775_l(String key) {
		// A key holding a different tag type gives a new empty compound here, which the caller may
		// fill without it being stored; the game's getter throws a crash report instead.
		NBTBase tag = tagMap.get(key);
		return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
	}

	/** getTagList: an empty list unless the key holds a list of the given type (or an empty list) */
	public NBTTagList func_150295_c(String key, int type) {
		NBTBase tag = tagMap.get(key);
		if (tag instanceof NBTTagList) {
			NBTTagList list = (NBTTagList) tag;
			if (list.func_74745_c() == 0 || list.func_150303_d() == type) {
				return list;
			}
		}
		return new NBTTagList();
	}

	public boolean equals(Object o) {
		return o instanceof NBTTagCompound && tagMap.equals(((NBTTagCompound) o).tagMap);
	}

	public int hashCode() {
		return tagMap.hashCode();
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) {
			sb.append(sb.length() > 1 ? "," : "").append(e.getKey()).append(':').append(e.getValue());
		}
		return sb.append('}').toString();
	}
}
