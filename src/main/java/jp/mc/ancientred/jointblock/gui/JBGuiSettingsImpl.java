/*
 * Holds one EntrySetting per parameter row plus an optional description text. resetAll hides and
 * disables every row, each setParamEntryState overload shows one row, and setParamButtonToggleAry
 * changes a row's button set. setParamEntryState puts back the default button set, so the toggle
 * call for a row must come after it, or its set is replaced.
 */
package jp.mc.ancientred.jointblock.gui;

import java.text.ChoiceFormat;
import java.text.MessageFormat;

import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.api.IJBGuiSettings;

import net.minecraft.util.StatCollector;

/**
 * GUIの各行(パラメータ)の表示設定。EntryFormatsとモーションハンドラが埋め、GuiJointBlockとContainerJointBlockが読む。
 * buttonStatesIndex(プレイヤーが選んだトグル)は resetAll をまたいで保持する。
 */
public class JBGuiSettingsImpl implements IJBGuiSettings {

	/** null:通常の行表示 / 非null:説明文の表示 */
	public String text;
	/**
	 * localized is translated once, when setDescriptionText is called, and textFromRow is the
	 * index passed with it.
	 */
	public String localized;
	public int textFromRow;
	/**
	 * Sized by IJBConsts.PARAMS_NUM; entryIndex and paramIndex index it unchecked, so an
	 * out-of-range index throws ArrayIndexOutOfBoundsException.
	 */
	public EntrySetting[] entrySettings = new EntrySetting[IJBConsts.PARAMS_NUM];

	public JBGuiSettingsImpl() {
		for (int i = 0; i < entrySettings.length; i++) {
			entrySettings[i] = new EntrySetting();
		}
	}

	/**
	 * Only rows are cleared; text, localized and textFromRow keep their values.
	 */
	public void resetAll() {
		for (EntrySetting setting : entrySettings) {
			setting.visible = false;
			setting.enabled = false;
			setting.title = null;
			setting.titleStr = null;
			setting.format = null;
			setting.formatStr = null;
			setting.min = 0;
			setting.max = 0;
			setting.buttonStatesInitIndex = 0;
			// buttonStatesIndex falls back to 0 only if it lies past the default set; for example
			// a kept choice of 2 against a two-state set becomes 0, and smaller choices are kept.
			setting.setButtonStates(defaultButtonStates);
		}
	}

	@Override
	public void setDescriptionText(String displayText, int index) {
		this.text = displayText;
		this.localized = StatCollector.func_74838_a(displayText);
		this.textFromRow = index;
	}

	/**
	 * Each overload fills exactly one title field (ChoiceFormat or String) and one format field;
	 * setEntryState has nulled the other pair, so a null check tells which kind was given.
	 */
	@Override
	public void setParamEntryState(int entryIndex, ChoiceFormat entryName, MessageFormat valueDisplay, int minimumValue, int maximumValue) {
		EntrySetting setting = setEntryState(entryIndex, minimumValue, maximumValue);
		setting.title = entryName;
		setting.format = valueDisplay;
	}

	@Override
	public void setParamEntryState(int entryIndex, ChoiceFormat entryName, String valueDisplay, int minimumValue, int maximumValue) {
		EntrySetting setting = setEntryState(entryIndex, minimumValue, maximumValue);
		setting.title = entryName;
		setting.formatStr = valueDisplay;
	}

	@Override
	public void setParamEntryState(int entryIndex, String entryName, MessageFormat valueDisplay, int minimumValue, int maximumValue) {
		EntrySetting setting = setEntryState(entryIndex, minimumValue, maximumValue);
		setting.titleStr = entryName;
		setting.format = valueDisplay;
	}

	@Override
	public void setParamEntryState(int entryIndex, String entryName, String valueDisplay, int minimumValue, int maximumValue) {
		EntrySetting setting = setEntryState(entryIndex, minimumValue, maximumValue);
		setting.titleStr = entryName;
		setting.formatStr = valueDisplay;
	}

	@Override
	public void setParamButtonToggleAry(int paramIndex, TriButtonState[] triButtonSet, int triButtonIndex) {
		// The init index is stored first because setButtonStates falls back to it; for example a
		// kept choice of 3 with a new set of 3 states and init 1 gives 1.
		entrySettings[paramIndex].buttonStatesInitIndex = triButtonIndex;
		entrySettings[paramIndex].setButtonStates(triButtonSet);
	}

	/** 表示・有効にして範囲を設定し、ボタンは既定の増減セットに戻す */
	private EntrySetting setEntryState(int entryIndex, int minimumValue, int maximumValue) {
		// Clearing all four title and format fields first means an overload leaves only its own
		// pair set.
		EntrySetting setting = entrySettings[entryIndex];
		setting.visible = true;
		setting.enabled = true;
		setting.title = null;
		setting.titleStr = null;
		setting.format = null;
		setting.formatStr = null;
		setting.min = minimumValue;
		setting.max = maximumValue;
		setting.buttonStatesInitIndex = 0;
		setting.setButtonStates(defaultButtonStates);
		return setting;
	}

	public static class EntrySetting {
		public boolean visible;
		public boolean enabled;
		public int buttonStatesIndex;
		public int buttonStatesInitIndex;
		public TriButtonState[] buttonStates = defaultButtonStates;
		public ChoiceFormat title;
		public String titleStr;
		public MessageFormat format;
		public String formatStr;
		public int min;
		public int max;

		/** The kept toggle choice must stay inside the new set, or the GUI would index past it. */
		private void setButtonStates(TriButtonState[] states) {
			this.buttonStates = states;
			if (this.buttonStatesIndex >= states.length) {
				this.buttonStatesIndex = this.buttonStatesInitIndex;
			}
		}
	}
}
