/*
 * Lets a motion handler set up the joint settings GUI through setGuiEntryState. It can set
 * description text by index and, for each parameter entry, a name, a value display and a minimum
 * and maximum value. It can also choose which three-button set adjusts each parameter. Names may
 * be given as a ChoiceFormat or a plain String, and value displays as a MessageFormat or a plain
 * String.
 */
package jp.mc.ancientred.jointblock.api;

import java.text.ChoiceFormat;
import java.text.MessageFormat;

public interface IJBGuiSettings {

  /**
   * Stock button sets: ±10 labelled x10, ±1 labelled x1, and a MIN/MAX pair whose amounts are the
   * extreme int values.
   */
  static TriButtonState[] defaultButtonStates = {new TriButtonState("-10", "x10", "+10", -10, 10),
                                                 new TriButtonState("-1", "x1", "+1", -1, 1),
                                                 new TriButtonState("MIN", "<->", "MAX", Integer.MIN_VALUE, Integer.MAX_VALUE)};
  void setDescriptionText(String displayText, int index);
  void setParamEntryState(int entryIndex, ChoiceFormat entryName, MessageFormat valueDisplay, int minimumValue, int maximumValue);
  void setParamEntryState(int entryIndex, ChoiceFormat entryName, String valueDisplay, int minimumValue, int maximumValue);
  void setParamEntryState(int entryIndex, String entryName, MessageFormat valueDisplay, int minimumValue, int maximumValue);
  void setParamEntryState(int entryIndex, String entryName, String valueDisplay, int minimumValue, int maximumValue);
  /**
   * Picks element triButtonIndex of triButtonSet for parameter paramIndex; for example, index 1 of
   * defaultButtonStates gives the -1/+1 buttons.
   */
  void setParamButtonToggleAry(int paramIndex, TriButtonState[] triButtonSet, int triButtonIndex);

  /**
   * Labels for a left, center and right button; amounts exist only for the left and right buttons,
   * so the center label carries no amount.
   */
  public static class TriButtonState {
    public String left;
    public String center;
    public String right;
    public int amountLeft;
    public int amountRight;

    public TriButtonState(String left, String center, String right, int amountLeft, int amountRight) {
      this.left = left;
      this.center = center;
      this.right = right;
      this.amountLeft = amountLeft;
      this.amountRight = amountRight;
    }

    /**
     * Two-button form: center is null, for sets with no middle label.
     */
    public TriButtonState(String left, String right, int amountLeft, int amountRight) {
      this.left = left;
      this.center = null;
      this.right = right;
      this.amountLeft = amountLeft;
      this.amountRight = amountRight;
    }
  }

}
