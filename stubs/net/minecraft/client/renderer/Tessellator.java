// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.client.renderer;

/** The renderer is not rebuilt: vertices are accepted and dropped. */
public class Tessellator {
	public static final Tessellator field_78398_a = new Tessellator();

	public int[] field_78405_h = new int[0];
	public int field_147569_p;
	public boolean field_78399_n;
	public boolean field_78413_q;
	public boolean field_78414_p;
	public boolean field_78415_z;
	public int field_78402_m;
	public int field_78416_y;

	public void func_78382_b() {}

	public int func_78381_a() {
		return 0;
	}

	public void func_78377_a(double x, double y, double z) {}

	public void func_78374_a(double x, double y, double z, double u, double v) {}

	public void func_78369_a(float r, float g, float b, float a) {}

	public void func_78375_b(float x, float y, float z) {}
}
