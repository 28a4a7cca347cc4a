// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class NBTTagByteArray extends NBTBase {
	private byte[] data;

	public NBTTagByteArray(byte[] data) {
		this.data = data;
	}

	void func_74734_a(DataOutput out) throws IOException {
		out.writeInt(data.length);
		out.write(data);
	}

	/**
	 * Unlike 1.7.10, no NBTSizeTracker limits the length read here before the array is allocated.
	 */
	void func_152446_a(DataInput in, int depth) throws IOException {
		data = new byte[in.readInt()];
		in.readFully(data);
	}

	public byte func_74732_a() {
		return 7;
	}

	public NBTBase func_74737_b() {
		return new NBTTagByteArray(data.clone());
	}

	public byte[] func_150292_c() {
		return data;
	}

	public boolean equals(Object o) {
		return o instanceof NBTTagByteArray && Arrays.equals(data, ((NBTTagByteArray) o).data);
	}

	public int hashCode() {
		return Arrays.hashCode(data);
	}

	public String toString() {
		return "[" + data.length + " bytes]";
	}
}
