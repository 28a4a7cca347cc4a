// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraftforge.common.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A .cfg file in the plain text format: categories "name {" ... "}", entries "T:name=value"
 * (T is I, B, D or S), lists "S:name <" one value a line ">", comments "# ...".
 */
public class Configuration {

	private final File file;
	private final Map<String, Map<String, Property>> categories = new TreeMap<String, Map<String, Property>>();

	public Configuration(File file) {
		// Only the file is kept here. Forge's constructor creates the file and reads it at once,
		// but this one reads nothing until load is called, so every entry stays empty until then.
		this.file = file;
	}

	/** Replaces the entries in memory with those of the file (none when there is no file). */
	public void load() {
		categories.clear();
		if (!file.exists()) return;
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
			try {
				Map<String, Property> category = null;
				String listName = null;
				Property.Type listType = null;
				List<String> list = null;
				String line;
				while ((line = in.readLine()) != null) {
					line = line.trim();
					if (list != null) {
						if (line.equals(">")) {
							category.put(listName, new Property(listName, list.toArray(new String[list.size()]), listType));
							list = null;
						} else {
							list.add(line);
						}
					} else if (line.isEmpty() || line.startsWith("#")) {
						continue;
					} else if (line.endsWith("{")) {
						category = category(line.substring(0, line.length() - 1).trim());
					} else if (line.equals("}")) {
						// A closing brace always leaves the top level here. Forge steps back to
						// the enclosing category, so a nested category in this stub ends its
						// parent too, and later lines go nowhere until another category opens.
						category = null;
					} else if (category != null && line.length() > 2 && line.charAt(1) == ':') {
						Property.Type type = Property.Type.of(line.charAt(0));
						if (line.endsWith("<")) {
							listName = line.substring(2, line.length() - 1).trim();
							listType = type;
							list = new ArrayList<String>();
						} else {
							int eq = line.indexOf('=');
							String name = line.substring(2, eq);
							category.put(name, new Property(name, line.substring(eq + 1), type));
						}
					}
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** Writes every category to the file. */
	public void save() {
		try {
			if (file.getParentFile() != null) file.getParentFile().mkdirs();
			PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8));
			try {
				out.println("# Configuration file");
				for (Map.Entry<String, Map<String, Property>> category : categories.entrySet()) {
					out.println();
					out.println(category.getKey() + " {");
					for (Property prop : category.getValue().values()) {
						if (prop.comment != null && !prop.comment.isEmpty()) {
							for (String commentLine : prop.comment.split("\n")) {
								out.println("    # " + commentLine);
							}
						}
						if (prop.isList) {
							out.println("    " + prop.type.id + ":" + prop.name + " <");
							for (String value : prop.getStringList()) {
								out.println("        " + value);
							}
							out.println("     >");
						} else {
							out.println("    " + prop.type.id + ":" + prop.name + "=" + prop.getString());
						}
						prop.changed = false;
					}
					out.println("}");
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** Whether an entry was added or set since the last load or save. */
	public boolean hasChanged() {
		for (Map<String, Property> category : categories.values()) {
			for (Property prop : category.values()) {
				if (prop.changed) return true;
			}
		}
		return false;
	}

	private Map<String, Property> category(String name) {
		Map<String, Property> category = categories.get(name);
		if (category == null) {
			category = new TreeMap<String, Property>();
			categories.put(name, category);
		}
		return category;
	}

	/** The entry, created with the default (and so marked changed) when the category lacks it. */
	private Property get(String category, String key, String defaultValue, String[] defaultValues, Property.Type type) {
		Map<String, Property> cat = category(category);
		Property prop = cat.get(key);
		if (prop == null) {
			prop = defaultValues != null ? new Property(key, defaultValues, type) : new Property(key, defaultValue, type);
			prop.changed = true;
			cat.put(key, prop);
		}
		return prop;
	}

	public Property get(String category, String key, boolean defaultValue) {
		return get(category, key, Boolean.toString(defaultValue), null, Property.Type.BOOLEAN);
	}

	public Property get(String category, String key, int defaultValue) {
		return get(category, key, Integer.toString(defaultValue), null, Property.Type.INTEGER);
	}

	public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
		Property prop = get(category, name, defaultValue);
		prop.comment = comment + " [default: " + defaultValue + "]";
		return prop.getBoolean(defaultValue);
	}

	/** The value, held within min..max. */
	public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
		Property prop = get(category, name, defaultValue);
		prop.comment = comment + " [range: " + minValue + " ~ " + maxValue + ", default: " + defaultValue + "]";
		return Math.max(minValue, Math.min(maxValue, prop.getInt(defaultValue)));
	}

	/** The value, held within min..max; the default when the entry is not a number. */
	public float getFloat(String name, String category, float defaultValue, float minValue, float maxValue, String comment) {
		Property prop = get(category, name, Float.toString(defaultValue), null, Property.Type.STRING);
		prop.comment = comment + " [range: " + minValue + " ~ " + maxValue + ", default: " + defaultValue + "]";
		try {
			return Math.max(minValue, Math.min(maxValue, Float.parseFloat(prop.getString())));
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public String[] getStringList(String name, String category, String[] defaultValues, String comment) {
		Property prop = get(category, name, null, defaultValues, Property.Type.STRING);
		prop.comment = comment + " [default: " + Arrays.toString(defaultValues) + "]";
		return prop.getStringList();
	}
}
