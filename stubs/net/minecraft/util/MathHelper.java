// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.util;

public class MathHelper {
	/** sin (float radians) */
	public static float func_76126_a(float a) {
		return (float) Math.sin(a);
	}

	/** cos */
	public static float func_76134_b(float a) {
		return (float) Math.cos(a);
	}

	/** sqrt_float */
	public static float func_76129_c(float a) {
		return (float) Math.sqrt(a);
	}

	/** sqrt_double */
	public static float func_76133_a(double a) {
		return (float) Math.sqrt(a);
	}

	/** floor_double */
	public static int func_76128_c(double a) {
		return (int) Math.floor(a);
	}

	/** ceiling_float_int */
	public static int func_76123_f(float a) {
		return (int) Math.ceil(a);
	}

	/** ceiling_double_int */
	public static int func_76143_f(double a) {
		return (int) Math.ceil(a);
	}

	/** abs (float) */
	public static float func_76135_e(float a) {
		return Math.abs(a);
	}

	/** abs_max: the larger of the two absolute values */
	public static double func_76132_a(double a, double b) {
		return Math.max(Math.abs(a), Math.abs(b));
	}

	/** clamp_float */
	public static float func_76131_a(float v, float min, float max) {
		return v < min ? min : v > max ? max : v;
	}

	/** wrapAngleTo180_double */
	public static double func_76138_g(double a) {
		a %= 360.0D;
		if (a >= 180.0D) {
			a -= 360.0D;
		}
		if (a < -180.0D) {
			a += 360.0D;
		}
		return a;
	}
}
