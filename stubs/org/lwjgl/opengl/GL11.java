// Stand-in for LWJGL: not the real class, only what the mod calls.
package org.lwjgl.opengl;

import java.nio.FloatBuffer;

/** The renderer is not rebuilt: every call is accepted and does nothing. */
public class GL11 {
	public static final int GL_BLEND = 3042;
	public static final int GL_TEXTURE_2D = 3553;

	public static void glBlendFunc(int sfactor, int dfactor) {}
	public static void glColor4f(float r, float g, float b, float a) {}
	public static void glDepthMask(boolean flag) {}
	public static void glEnable(int cap) {}
	public static void glDisable(int cap) {}
	public static void glLineWidth(float width) {}
	public static void glPushMatrix() {}
	public static void glPopMatrix() {}
	public static void glRotatef(float angle, float x, float y, float z) {}
	public static void glScalef(float x, float y, float z) {}
	public static void glTranslatef(float x, float y, float z) {}
	public static void glMultMatrix(FloatBuffer m) {}
}
