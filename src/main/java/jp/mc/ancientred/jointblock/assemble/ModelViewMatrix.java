/*
 * Computes part transforms on the CPU as a stack of 4x4 matrices. translate, rotate and scale
 * change only the entry at index; pushMatrix copies it one level up, and
 * popBeforeIndexAndPushMatrix returns to a recorded level. expandMinMax tracks the bounds of
 * transformed points, and transformToWorld adds the base position set by setBasePos. reset must
 * run before each walk because one instance is kept per thread.
 */
package jp.mc.ancientred.jointblock.assemble;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import jp.mc.ancientred.jointblock.api.IJBVectorTransformer;
import jp.mc.ancientred.jointblock.entity.EntityJointed;

import net.minecraft.util.Vec3;

/**
 * GLを使わずにCPU側で持つ4x4のモデルビュー行列のスタック。
 * 行列はGLと同じ列優先(column-major)で、translate/rotate/scaleは右から掛ける。
 * indexは現在の行列(スタックの一番上)の位置。
 */
public class ModelViewMatrix implements IJBVectorTransformer {

	/** スレッドごとに1つ。使う前にreset()すること。 */
	public static final ThreadLocal<ModelViewMatrix> tHreadMvMatrix = new ThreadLocal<ModelViewMatrix>() {
		@Override
		protected ModelViewMatrix initialValue() {
			return new ModelViewMatrix();
		}
	};

	/** 描画パス(0/1)。reset()では変更しない。 */
	public int renderPass;
	/**
	 * Top of the stack; entries above it are reused, not cleared.
	 */
	public int index;

	/** 各パーツの中心の範囲(setBasePosの基準位置は含まない) */
	public Vec3 min = Vec3.func_72443_a(0, 0, 0);
	public Vec3 max = Vec3.func_72443_a(0, 0, 0);

	/**
	 * Starts with 32 levels and doubles when a push would run past the end.
	 */
	private float[][] stack = new float[32][16];
	private final float[] baseRotation = new float[9];
	private double baseX;
	private double baseY;
	private double baseZ;
	/**
	 * Direct and in native byte order so it can be handed straight to GL.
	 */
	private final FloatBuffer fBuf = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

	public void reset() {
		index = 0;
		float[] m = stack[0];
		for (int i = 0; i < 16; i++) {
			// Indices 0, 5, 10 and 15 are the diagonal, so this loads the identity.
			m[i] = (i % 5 == 0) ? 1.0F : 0.0F;
		}
		// The base rotation becomes the identity, so a later resetRotate removes all rotation.
		saveBaseRotation();
		baseX = baseY = baseZ = 0;
		// Set to the extremes so the first expandMinMax sets both bounds.
		min.field_72450_a = min.field_72448_b = min.field_72449_c = Double.MAX_VALUE;
		max.field_72450_a = max.field_72448_b = max.field_72449_c = -Double.MAX_VALUE;
	}

	public void translate(float x, float y, float z) {
		float[] m = stack[index];
		for (int r = 0; r < 4; r++) {
			// Right-multiplies by a translation: only the fourth column changes, by the first
			// three columns times (x, y, z).
			m[12 + r] += m[r] * x + m[4 + r] * y + m[8 + r] * z;
		}
	}

	public void scale(float x, float y, float z) {
		float[] m = stack[index];
		// Scales the first three columns, the same as multiplying by a diagonal matrix on the
		// right.
		for (int r = 0; r < 4; r++) {
			m[r] *= x;
			m[4 + r] *= y;
			m[8 + r] *= z;
		}
	}

	/** angleはラジアン。軸は正規化して使う(glRotateと同じ向き)。 */
	public void rotate(float angle, float ax, float ay, float az) {
		float len = (float) Math.sqrt(ax * ax + ay * ay + az * az);
		float x = ax / len, y = ay / len, z = az / len;
		float c = (float) Math.cos(angle), s = (float) Math.sin(angle), t = 1.0F - c;
		// rot[行][列]
		float[][] rot = {
				{ x * x * t + c, x * y * t - z * s, x * z * t + y * s },
				{ y * x * t + z * s, y * y * t + c, y * z * t - x * s },
				{ x * z * t - y * s, y * z * t + x * s, z * z * t + c } };
		float[] m = stack[index];
		// New columns go to a buffer first because each one reads all three original columns.
		float[] col = new float[12];
		for (int j = 0; j < 3; j++) {
			for (int r = 0; r < 4; r++) {
				col[j * 4 + r] = m[r] * rot[0][j] + m[4 + r] * rot[1][j] + m[8 + r] * rot[2][j];
			}
		}
		System.arraycopy(col, 0, m, 0, 12);
	}

	/** 現在の回転(と拡縮)部分を基準として保存する。 */
	public void saveBaseRotation() {
		float[] m = stack[index];
		for (int j = 0; j < 3; j++) {
			System.arraycopy(m, j * 4, baseRotation, j * 3, 3);
		}
	}

	/** 位置はそのままで、回転を保存した基準に戻す(親の回転を打ち消す)。 */
	public void resetRotate() {
		float[] m = stack[index];
		for (int j = 0; j < 3; j++) {
			System.arraycopy(baseRotation, j * 3, m, j * 4, 3);
		}
	}

	/** 現在の行列を複製して積む。 */
	public void pushMatrix() {
		// Grows before the copy when the next slot does not exist.
		if (index + 1 >= stack.length) {
			float[][] newStack = new float[stack.length * 2][];
			System.arraycopy(stack, 0, newStack, 0, stack.length);
			for (int i = stack.length; i < newStack.length; i++) {
				newStack[i] = new float[16];
			}
			stack = newStack;
		}
		System.arraycopy(stack[index], 0, stack[index + 1], 0, 16);
		index++;
	}

	/** indexの位置まで戻り、その行列を複製して積む。 */
	public void popBeforeIndexAndPushMatrix(int i) {
		// Entries above i are discarded; stack[i] itself is only read, so the same level can be
		// restored again later.
		index = i;
		pushMatrix();
	}

	/** glMultMatrixにそのまま渡せる列優先のバッファ */
	public FloatBuffer getMatrixTransferredFBuf() {
		// clear, put and flip leave the sixteen values ready to read from position 0.
		fBuf.clear();
		fBuf.put(stack[index]);
		fBuf.flip();
		return fBuf;
	}

	/** ワールド上の基準位置: エンティティの位置からcoreHeightだけ上 */
	public void setBasePos(EntityJointed entity) {
		baseX = entity.field_70165_t;
		baseY = entity.field_70163_u + entity.coreHeight;
		baseZ = entity.field_70161_v;
	}

	/** 現在の行列で点を変換し、min/maxを広げる。 */
	public void expandMinMax(float x, float y, float z) {
		double vx = transformed(0, x, y, z), vy = transformed(1, x, y, z), vz = transformed(2, x, y, z);
		min.field_72450_a = Math.min(min.field_72450_a, vx);
		min.field_72448_b = Math.min(min.field_72448_b, vy);
		min.field_72449_c = Math.min(min.field_72449_c, vz);
		max.field_72450_a = Math.max(max.field_72450_a, vx);
		max.field_72448_b = Math.max(max.field_72448_b, vy);
		max.field_72449_c = Math.max(max.field_72449_c, vz);
	}

	/** 現在の行列で変換した点の成分r(0:x 1:y 2:z) */
	private double transformed(int r, double x, double y, double z) {
		float[] m = stack[index];
		// Column-major: element r of column c is m[c * 4 + r], and the point's w is taken as 1.
		return m[r] * x + m[4 + r] * y + m[8 + r] * z + m[12 + r];
	}

	@Override
	public Vec3 transformToWorld(double x, double y, double z) {
		// Adds the base position, which min and max never include.
		return Vec3.func_72443_a(baseX + transformed(0, x, y, z), baseY + transformed(1, x, y, z), baseZ + transformed(2, x, y, z));
	}
}
