// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {
	abstract void func_74734_a(DataOutput out) throws IOException;

	abstract void func_152446_a(DataInput in, int depth) throws IOException;

	public abstract byte func_74732_a();

	public abstract NBTBase func_74737_b();

	/**
	 * Any id outside 1 to 11, including 0, throws here; the game's factory gives an end tag for 0
	 * and null for an unknown id.
	 */
	static NBTBase func_150284_a(byte id) {
		switch (id) {
		case 1: return new NBTTagByte((byte)0);
		case 2: return new NBTTagShort((short)0);
		case 3: return new NBTTagInt(0);
		case 4: return new NBTTagLong(0L);
		case 5: return new NBTTagFloat(0.0F);
		case 6: return new NBTTagDouble(0.0D);
		case 7: return new NBTTagByteArray(new byte[0]);
		case 8: return new NBTTagString("");
		case 9: return new NBTTagList();
		case 10: return new NBTTagCompound();
		case 11: return new NBTTagIntArray(new int[0]);
		default: throw new IllegalArgumentException("Unknown NBT tag type " + id);
		}
	}

	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && toString().equals(o.toString());
	}

	public int hashCode() {
		return toString().hashCode();
	}

	public abstract static class NBTPrimitive extends NBTBase {
		abstract Number number();
	}
}
