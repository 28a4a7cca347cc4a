// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressedStreamTools {
	/** readCompressed: a gzip stream holding one root compound */
	public static NBTTagCompound func_74796_a(InputStream in) throws IOException {
		DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)));
		try {
			return func_74794_a(data);
		} finally {
			data.close();
		}
	}

	/** writeCompressed */
	public static void func_74799_a(NBTTagCompound tag, OutputStream out) throws IOException {
		DataOutputStream data = new DataOutputStream(new GZIPOutputStream(out));
		try {
			func_74800_a(tag, data);
		} finally {
			data.close();
		}
	}

	/** compress to a byte array */
	public static byte[] func_74798_a(NBTTagCompound tag) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		func_74799_a(tag, bytes);
		return bytes.toByteArray();
	}

	/** decompress from a byte array */
	public static NBTTagCompound func_74792_a(byte[] data) throws IOException {
		return func_74796_a(new ByteArrayInputStream(data));
	}

	/** read an uncompressed root compound */
	public static NBTTagCompound func_74794_a(DataInput in) throws IOException {
		if (in.readByte() != 10) {
			throw new IOException("Root tag must be a named compound tag");
		}
		in.readUTF();
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_152446_a(in, 0);
		return tag;
	}

	/** write an uncompressed root compound */
	public static void func_74800_a(NBTTagCompound tag, DataOutput out) throws IOException {
		out.writeByte(10);
		out.writeUTF("");
		tag.func_74734_a(out);
	}
}
