// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.util;

public class Vec3 {
	public double field_72450_a;
	public double field_72448_b;
	public double field_72449_c;

	protected Vec3(double x, double y, double z) {
		this.field_72450_a = x;
		this.field_72448_b = y;
		this.field_72449_c = z;
	}

	/** createVectorHelper */
	public static Vec3 func_72443_a(double x, double y, double z) {
		return new Vec3(x, y, z);
	}

	/** addVector */
	public Vec3 func_72441_c(double x, double y, double z) {
		return new Vec3(field_72450_a + x, field_72448_b + y, field_72449_c + z);
	}

	/** squareDistanceTo */
	public double func_72436_e(Vec3 v) {
		double dx = v.field_72450_a - field_72450_a;
		double dy = v.field_72448_b - field_72448_b;
		double dz = v.field_72449_c - field_72449_c;
		return dx * dx + dy * dy + dz * dz;
	}

	/** distanceTo */
	public double func_72438_d(Vec3 v) {
		return Math.sqrt(func_72436_e(v));
	}

	/** the point of the segment to v at fraction t (0..1) of the given axis delta, or null */
	private Vec3 intermediate(Vec3 v, double delta, double t) {
		if (delta * delta < 1.0E-7D || t < 0.0D || t > 1.0D) {
			return null;
		}
		return new Vec3(field_72450_a + (v.field_72450_a - field_72450_a) * t, field_72448_b + (v.field_72448_b - field_72448_b) * t,
				field_72449_c + (v.field_72449_c - field_72449_c) * t);
	}

	/** getIntermediateWithXValue */
	public Vec3 func_72429_b(Vec3 v, double x) {
		double d = v.field_72450_a - field_72450_a;
		return intermediate(v, d, (x - field_72450_a) / d);
	}

	/** getIntermediateWithYValue */
	public Vec3 func_72435_c(Vec3 v, double y) {
		double d = v.field_72448_b - field_72448_b;
		return intermediate(v, d, (y - field_72448_b) / d);
	}

	/** getIntermediateWithZValue */
	public Vec3 func_72434_d(Vec3 v, double z) {
		double d = v.field_72449_c - field_72449_c;
		return intermediate(v, d, (z - field_72449_c) / d);
	}

	public String toString() {
		return "(" + field_72450_a + ", " + field_72448_b + ", " + field_72449_c + ")";
	}
}
