// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package cpw.mods.fml.client.config;

import java.util.List;
import java.util.regex.Pattern;

/** One entry of a config screen. */
public interface IConfigElement<T> {
	boolean isProperty();

	/** The entry widget class; null lets the screen pick one by type. */
	Class<? extends GuiConfigEntries.IConfigEntry> getConfigEntryClass();

	Class<? extends GuiEditArrayEntries.IArrayEntry> getArrayEntryClass();

	String getName();

	String getQualifiedName();

	String getLanguageKey();

	String getComment();

	List<IConfigElement> getChildElements();

	ConfigGuiType getType();

	boolean isList();

	boolean isListLengthFixed();

	int getMaxListLength();

	boolean isDefault();

	Object getDefault();

	Object[] getDefaults();

	void setToDefault();

	boolean requiresWorldRestart();

	boolean showInGui();

	boolean requiresMcRestart();

	Object get();

	Object[] getList();

	void set(T value);

	void set(T[] aVal);

	String[] getValidValues();

	T getMinValue();

	T getMaxValue();

	Pattern getValidationPattern();
}
