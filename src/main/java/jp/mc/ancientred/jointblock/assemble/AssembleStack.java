/*
 * Holds the pending work of an iterative depth-first walk. push stores a block position, the side
 * it was reached from, its depth and its parent part; pop moves the newest entry into the
 * current-value fields that the getters read. Storage doubles when full. reset must run before
 * each walk because one instance is shared per thread.
 */
package jp.mc.ancientred.jointblock.assemble;

import java.util.Arrays;

/**
 * 組み立て時の探索用スタック(LIFO)。再帰の代わりに使用する。
 * pop()で取り出した要素が「現在値」になり、getPosX()などで参照する。
 */
public class AssembleStack {

	/** スレッドごとに1つ。使う前にreset()すること。 */
	public static final ThreadLocal<AssembleStack> tHreadAsembleStack = new ThreadLocal<AssembleStack>() {
		@Override
		protected AssembleStack initialValue() {
			return new AssembleStack();
		}
	};

	/** 1要素あたり x, y, z, pSide, depth の5つ */
	private int[] values = new int[5 * 64];
	private JointParts[] parents = new JointParts[64];
	private int size;

	private int posX;
	private int posY;
	private int posZ;
	private int pSide;
	private int depth;
	private JointParts parent;

	public AssembleStack reset() {
		size = 0;
		Arrays.fill(parents, null);
		parent = null;
		return this;
	}

	public void push(int x, int y, int z, int pSide, JointParts parent, int depth) {
		// values always holds five ints per parents slot (320 for 64, and both double together),
		// so checking parents alone covers both arrays.
		if (size == parents.length) {
			values = Arrays.copyOf(values, values.length * 2);
			parents = Arrays.copyOf(parents, parents.length * 2);
		}
		int i = size * 5;
		values[i] = x;
		values[i + 1] = y;
		values[i + 2] = z;
		values[i + 3] = pSide;
		values[i + 4] = depth;
		parents[size++] = parent;
	}

	/** 最後に積んだ要素を現在値にする。空ならfalse。 */
	public boolean pop() {
		if (size == 0) {
			return false;
		}
		int i = --size * 5;
		posX = values[i];
		posY = values[i + 1];
		posZ = values[i + 2];
		pSide = values[i + 3];
		depth = values[i + 4];
		parent = parents[size];
		// Cleared so the stack no longer refers to the popped parent.
		parents[size] = null;
		return true;
	}

	public int getPosX() { return posX; }
	public int getPosY() { return posY; }
	public int getPosZ() { return posZ; }
	public int getPSide() { return pSide; }
	public int getDepth() { return depth; }
	public JointParts getParent() { return parent; }
}
