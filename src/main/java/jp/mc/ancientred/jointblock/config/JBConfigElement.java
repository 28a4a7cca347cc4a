/*
 * Adapts one static setting to Forge's config screen. The screen reads through get and writes
 * through set, and both pass straight to the AccessWrapper, so the live variable changes as soon
 * as set runs, with no restart flagged. Each element is a single non-list property with no
 * children, range, pattern or comment; only the name, type, language key, default and optional
 * valid values differ.
 */
package jp.mc.ancientred.jointblock.config;

import cpw.mods.fml.client.config.ConfigGuiType;
import cpw.mods.fml.client.config.GuiConfigEntries;
import cpw.mods.fml.client.config.GuiEditArrayEntries;
import cpw.mods.fml.client.config.IConfigElement;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 設定画面の1項目。値は JBConfig の static 変数を AccessWrapper 経由で直接読み書きする。
 * エントリクラスは null なので、GuiConfig が型から項目を選ぶ(validValues があればサイクルボタン)。
 */
public class JBConfigElement<T> implements IConfigElement<T> {

	/** 設定値へのgetter/setter */
	public static interface AccessWrapper {
		/**
		 * Values cross as Object, so the implementation has to cast to and from the static
		 * variable's own type.
		 */
		Object getValue();
		void setValue(Object value);
	}

	private final String name;
	private final T defaultValue;
	private final ConfigGuiType type;
	private final String langKey;
	private final String[] validValues;
	private final AccessWrapper access;

	public JBConfigElement(String name, T defaultValue, ConfigGuiType type, String langKey, AccessWrapper access) {
		// Passes null validValues, for settings that accept any value of their type.
		this(name, defaultValue, type, langKey, null, access);
	}

	public JBConfigElement(String name, T defaultValue, ConfigGuiType type, String langKey, String[] validValues, AccessWrapper access) {
		this.name = name;
		this.defaultValue = defaultValue;
		this.type = type;
		this.langKey = langKey;
		this.validValues = validValues;
		this.access = access;
	}

	@Override
	public boolean isProperty() {
		return true;
	}

	@Override
	public Class<? extends GuiConfigEntries.IConfigEntry> getConfigEntryClass() {
		return null;
	}

	@Override
	public Class<? extends GuiEditArrayEntries.IArrayEntry> getArrayEntryClass() {
		return null;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String getQualifiedName() {
		// The qualified name is the bare name, with no category prefix.
		return this.name;
	}

	@Override
	public String getLanguageKey() {
		return this.langKey;
	}

	@Override
	public String getComment() {
		return null;
	}

	@Override
	public List<IConfigElement> getChildElements() {
		return null;
	}

	@Override
	public ConfigGuiType getType() {
		return this.type;
	}

	@Override
	public boolean isList() {
		return false;
	}

	@Override
	public boolean isListLengthFixed() {
		return false;
	}

	@Override
	public int getMaxListLength() {
		return -1;
	}

	@Override
	public boolean isDefault() {
		// Compares with defaultValue.equals, so the stored value must be the same boxed class as
		// the default; for example Integer 3 against a Long 3 reads as not default.
		return this.defaultValue.equals(get());
	}

	@Override
	public Object getDefault() {
		return this.defaultValue;
	}

	@Override
	public Object[] getDefaults() {
		return null;
	}

	/**
	 * Resetting goes through set, so the default reaches the static variable through the wrapper
	 * like any other edit.
	 */
	@Override
	public void setToDefault() {
		set(this.defaultValue);
	}

	@Override
	public boolean requiresWorldRestart() {
		return false;
	}

	@Override
	public boolean showInGui() {
		return true;
	}

	@Override
	public boolean requiresMcRestart() {
		return false;
	}

	@Override
	public Object get() {
		return this.access.getValue();
	}

	@Override
	public Object[] getList() {
		return null;
	}

	@Override
	public void set(T value) {
		this.access.setValue(value);
	}

	/**
	 * isList is false, so array values have no place to go and are dropped.
	 */
	@Override
	public void set(T[] aVal) {
	}

	@Override
	public String[] getValidValues() {
		return this.validValues;
	}

	@Override
	public T getMinValue() {
		return null;
	}

	@Override
	public T getMaxValue() {
		return null;
	}

	@Override
	public Pattern getValidationPattern() {
		return null;
	}
}
