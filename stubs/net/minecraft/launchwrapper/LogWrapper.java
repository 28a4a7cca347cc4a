// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.launchwrapper;

import org.apache.logging.log4j.Level;

public class LogWrapper {
	public static void log(Level level, String format, Object... data) {
		System.err.println("[" + level + "] " + String.format(format, data));
	}

	public static void log(Level level, Throwable ex, String format, Object... data) {
		log(level, format, data);
		ex.printStackTrace();
	}
}
