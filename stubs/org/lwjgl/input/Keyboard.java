// Stand-in for LWJGL: not the real class, only what the mod calls.
package org.lwjgl.input;

/** No keyboard device: the current key event is whatever the host last set (none by default). */
public class Keyboard {
	public static final int KEY_BACK = 14;
	public static final int KEY_LSHIFT = 42;

	public static char eventCharacter;
	public static int eventKey;
	public static boolean eventKeyState;

	public static boolean getEventKeyState() {
		return eventKeyState;
	}

	public static char getEventCharacter() {
		return eventCharacter;
	}

	public static int getEventKey() {
		return eventKey;
	}

	/** The name of a KEY_ constant above, or the number. */
	public static String getKeyName(int key) {
		for (java.lang.reflect.Field f : Keyboard.class.getFields()) {
			try {
				if (f.getName().startsWith("KEY_") && f.getInt(null) == key) return f.getName().substring(4);
			} catch (IllegalAccessException e) {
			}
		}
		return String.valueOf(key);
	}
}
