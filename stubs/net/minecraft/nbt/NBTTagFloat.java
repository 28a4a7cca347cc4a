// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagFloat extends NBTBase.NBTPrimitive {
	private float data;

	public NBTTagFloat(float data) {
		this.data = data;
	}

	void func_74734_a(DataOutput out) throws IOException {
		out.writeFloat(data);
	}

	void func_152446_a(DataInput in, int depth) throws IOException {
		data = in.readFloat();
	}

	public byte func_74732_a() {
		return 5;
	}

	public NBTBase func_74737_b() {
		return new NBTTagFloat(data);
	}

	Number number() {
		return data;
	}

	public String toString() {
		return "" + data + "f";
	}
}
