// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public class StatCollector {
	private static final Map<String, String> field_74839_a = load("/assets/jointblock/lang/en_US.lang");

	/** key=value lines; numeric format specifiers become %s, as the game reads them */
	private static Map<String, String> load(String path) {
		Map<String, String> map = new HashMap<String, String>();
		InputStream in = StatCollector.class.getResourceAsStream(path);
		if (in == null) {
			return map;
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				int eq = line.indexOf('=');
				if (!line.startsWith("#") && eq > 0) {
					map.put(line.substring(0, eq), line.substring(eq + 1).replaceAll("%(\\d+\\$)?[\\d\\.]*[df]", "%$1s"));
				}
			}
			reader.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return map;
	}

	/** translateToLocal: the key itself when it has no translation */
	public static String func_74838_a(String key) {
		String value = field_74839_a.get(key);
		return value == null ? key : value;
	}

	/** translateToLocalFormatted */
	public static String func_74837_a(String key, Object... args) {
		String format = func_74838_a(key);
		try {
			return String.format(format, args);
		} catch (IllegalFormatException e) {
			return "Format error: " + format;
		}
	}
}
