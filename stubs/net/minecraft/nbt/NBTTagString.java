// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagString extends NBTBase {
	private String data;

	public NBTTagString(String data) {
		this.data = data;
	}

	void func_74734_a(DataOutput out) throws IOException {
		out.writeUTF(data);
	}

	void func_152446_a(DataInput in, int depth) throws IOException {
		data = in.readUTF();
	}

	public byte func_74732_a() {
		return 8;
	}

	public NBTBase func_74737_b() {
		return new NBTTagString(data);
	}

	public String func_150285_a_() {
		return data;
	}

	public String toString() {
		return "\"" + data + "\"";
	}
}
