// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.util;

public class AxisAlignedBB {
	public double field_72340_a;
	public double field_72338_b;
	public double field_72339_c;
	public double field_72336_d;
	public double field_72337_e;
	public double field_72334_f;

	protected AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		this.field_72340_a = minX;
		this.field_72338_b = minY;
		this.field_72339_c = minZ;
		this.field_72336_d = maxX;
		this.field_72337_e = maxY;
		this.field_72334_f = maxZ;
	}

	/** getBoundingBox */
	public static AxisAlignedBB func_72330_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
	}

	/** setBounds */
	public AxisAlignedBB func_72324_b(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		this.field_72340_a = minX;
		this.field_72338_b = minY;
		this.field_72339_c = minZ;
		this.field_72336_d = maxX;
		this.field_72337_e = maxY;
		this.field_72334_f = maxZ;
		return this;
	}

	/** setBB */
	public void func_72328_c(AxisAlignedBB bb) {
		func_72324_b(bb.field_72340_a, bb.field_72338_b, bb.field_72339_c, bb.field_72336_d, bb.field_72337_e, bb.field_72334_f);
	}

	/** copy */
	public AxisAlignedBB func_72329_c() {
		return func_72330_a(field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f);
	}

	/** addCoord: a new box stretched by the motion */
	public AxisAlignedBB func_72321_a(double x, double y, double z) {
		return func_72330_a(field_72340_a + Math.min(x, 0.0D), field_72338_b + Math.min(y, 0.0D), field_72339_c + Math.min(z, 0.0D),
				field_72336_d + Math.max(x, 0.0D), field_72337_e + Math.max(y, 0.0D), field_72334_f + Math.max(z, 0.0D));
	}

	/** expand: a new box grown on every side */
	public AxisAlignedBB func_72314_b(double x, double y, double z) {
		return func_72330_a(field_72340_a - x, field_72338_b - y, field_72339_c - z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
	}

	/** getOffsetBoundingBox: a new moved box */
	public AxisAlignedBB func_72325_c(double x, double y, double z) {
		return func_72330_a(field_72340_a + x, field_72338_b + y, field_72339_c + z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
	}

	/** offset: moves this box */
	public AxisAlignedBB func_72317_d(double x, double y, double z) {
		return func_72324_b(field_72340_a + x, field_72338_b + y, field_72339_c + z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
	}

	/** intersectsWith */
	public boolean func_72326_a(AxisAlignedBB bb) {
		return bb.field_72336_d > field_72340_a && bb.field_72340_a < field_72336_d && bb.field_72337_e > field_72338_b
				&& bb.field_72338_b < field_72337_e && bb.field_72334_f > field_72339_c && bb.field_72339_c < field_72334_f;
	}

	/** calculateXOffset: how far bb may move along x before it hits this box */
	public double func_72316_a(AxisAlignedBB bb, double move) {
		if (bb.field_72337_e > field_72338_b && bb.field_72338_b < field_72337_e && bb.field_72334_f > field_72339_c && bb.field_72339_c < field_72334_f) {
			if (move > 0.0D && bb.field_72336_d <= field_72340_a) {
				move = Math.min(move, field_72340_a - bb.field_72336_d);
			} else if (move < 0.0D && bb.field_72340_a >= field_72336_d) {
				move = Math.max(move, field_72336_d - bb.field_72340_a);
			}
		}
		return move;
	}

	/** calculateYOffset */
	public double func_72323_b(AxisAlignedBB bb, double move) {
		if (bb.field_72336_d > field_72340_a && bb.field_72340_a < field_72336_d && bb.field_72334_f > field_72339_c && bb.field_72339_c < field_72334_f) {
			if (move > 0.0D && bb.field_72337_e <= field_72338_b) {
				move = Math.min(move, field_72338_b - bb.field_72337_e);
			} else if (move < 0.0D && bb.field_72338_b >= field_72337_e) {
				move = Math.max(move, field_72337_e - bb.field_72338_b);
			}
		}
		return move;
	}

	/** calculateZOffset */
	public double func_72322_c(AxisAlignedBB bb, double move) {
		if (bb.field_72336_d > field_72340_a && bb.field_72340_a < field_72336_d && bb.field_72337_e > field_72338_b && bb.field_72338_b < field_72337_e) {
			if (move > 0.0D && bb.field_72334_f <= field_72339_c) {
				move = Math.min(move, field_72339_c - bb.field_72334_f);
			} else if (move < 0.0D && bb.field_72339_c >= field_72334_f) {
				move = Math.max(move, field_72334_f - bb.field_72339_c);
			}
		}
		return move;
	}

	public String toString() {
		return "box[" + field_72340_a + ", " + field_72338_b + ", " + field_72339_c + " -> " + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]";
	}
}
