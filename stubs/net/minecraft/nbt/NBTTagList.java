// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
	private List<NBTBase> tagList = new ArrayList<NBTBase>();
	private byte tagType = 0;

	void func_74734_a(DataOutput out) throws IOException {
		out.writeByte(tagType);
		out.writeInt(tagList.size());
		for (NBTBase tag : tagList) {
			tag.func_74734_a(out);
		}
	}

	void func_152446_a(DataInput in, int depth) throws IOException {
		tagType = in.readByte();
		int n = in.readInt();
		tagList = new ArrayList<NBTBase>();
		for (int i = 0; i < n; i++) {
			NBTBase tag = NBTBase.func_150284_a(tagType);
			tag.func_152446_a(in, depth + 1);
			tagList.add(tag);
		}
	}

	public byte func_74732_a() {
		return 9;
	}

	public NBTBase func_74737_b() {
		NBTTagList copy = new NBTTagList();
		copy.tagType = tagType;
		for (NBTBase tag : tagList) {
			copy.tagList.add(tag.func_74737_b());
		}
		return copy;
	}

	/** appendTag */
	public void func_74742_a(NBTBase tag) {
		// Every appended tag overwrites the element type, so a list can mix types and report only
		// the last one; the game sets the type from the first tag and refuses, with a logged
		// warning, a tag of another type.
		tagType = tag.func_74732_a();
		tagList.add(tag);
	}

	/** getCompoundTagAt: an empty compound when the index or the type does not fit */
	public NBTTagCompound func_150305_b(int index) {
		if (index >= 0 && index < tagList.size() && tagList.get(index) instanceof NBTTagCompound) {
			return (NBTTagCompound) tagList.get(index);
		}
		return new NBTTagCompound();
	}

	/** tagCount */
	public int func_74745_c() {
		return tagList.size();
	}

	/** element type */
	public int func_150303_d() {
		return tagType;
	}

	public boolean equals(Object o) {
		return o instanceof NBTTagList && tagType == ((NBTTagList) o).tagType && tagList.equals(((NBTTagList) o).tagList);
	}

	public int hashCode() {
		return tagList.hashCode();
	}

	public String toString() {
		return tagList.toString();
	}
}
