// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagDouble extends NBTBase.NBTPrimitive {
	private double data;

	public NBTTagDouble(double data) {
		this.data = data;
	}

	void func_74734_a(DataOutput out) throws IOException {
		out.writeDouble(data);
	}

	void func_152446_a(DataInput in, int depth) throws IOException {
		data = in.readDouble();
	}

	public byte func_74732_a() {
		return 6;
	}

	public NBTBase func_74737_b() {
		return new NBTTagDouble(data);
	}

	Number number() {
		return data;
	}

	public String toString() {
		return "" + data + "d";
	}
}
