// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraftforge.common.config;

/** One config entry; its value is kept as text and parsed when read. */
public class Property {

	public enum Type {
		STRING('S'), INTEGER('I'), BOOLEAN('B'), DOUBLE('D');

		final char id;

		Type(char id) {
			this.id = id;
		}

		static Type of(char id) {
			for (Type t : values()) {
				if (t.id == id) return t;
			}
			return STRING;
		}
	}

	final String name;
	final Type type;
	final boolean isList;
	private String value;
	private String[] values;
	boolean changed;
	public String comment;

	Property(String name, String value, Type type) {
		this.name = name;
		this.value = value;
		this.type = type;
		this.isList = false;
	}

	Property(String name, String[] values, Type type) {
		this.name = name;
		this.values = values;
		this.type = type;
		this.isList = true;
	}

	public String getString() {
		return value;
	}

	public String[] getStringList() {
		return values;
	}

	/** The value as an int, or the default when it is not one. */
	public int getInt(int defaultValue) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/** The value as a boolean, or the default when it is neither true nor false. */
	public boolean getBoolean(boolean defaultValue) {
		if ("true".equalsIgnoreCase(value)) return true;
		if ("false".equalsIgnoreCase(value)) return false;
		return defaultValue;
	}

	/** The value as a double, or the default when it is not a number. */
	public double getDouble(double defaultValue) {
		try {
			return Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public void set(String value) {
		this.value = value;
		changed = true;
	}

	public void set(String[] values) {
		this.values = values;
		changed = true;
	}

	public void set(int value) {
		set(Integer.toString(value));
	}

	public void set(boolean value) {
		set(Boolean.toString(value));
	}

	public void set(double value) {
		set(Double.toString(value));
	}
}
