/*
 * Builds the shared, translated title and value formats and the button-state arrays for the joint
 * parameter GUI, then applies them to an IJBGuiSettings. initEntryFormats must run before either
 * setDefault method, because those methods pass the static format fields into setParamEntryState,
 * and the fields stay null until then. Each value MessageFormat wraps a translated pattern and
 * gets a ChoiceFormat that turns an integer parameter into a translated label, followed by a
 * NumberFormat. The setDefault methods bind these formats, a value range and a button array to
 * numbered parameter slots.
 */
package jp.mc.ancientred.jointblock.motion;

import java.text.ChoiceFormat;
import java.text.Format;
import java.text.MessageFormat;
import java.text.NumberFormat;

import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.api.IJBGuiSettings;

import net.minecraft.util.StatCollector;

public class EntryFormats implements IJBConsts
{
    /**
     * A single two-label state whose integer pair is -1 and 1; its contents are the same as
     * selectValueButtonStates.
     */
    public static final IJBGuiSettings.TriButtonState[] selectLRButtonStates = {
            new IJBGuiSettings.TriButtonState("<<", ">>", -1, 1)
    };
    /**
     * Three three-label states: the first two pair -10/10 and -1/1, and the last pairs
     * Integer.MIN_VALUE with Integer.MAX_VALUE under the min and MAX labels.
     */
    public static final IJBGuiSettings.TriButtonState[] defaultButtonStates
            = {new IJBGuiSettings.TriButtonState("-10", "x10", "+10", -10, 10),
            new IJBGuiSettings.TriButtonState("-1", "x1", "+1", -1, 1),
            new IJBGuiSettings.TriButtonState("min", "<->", "MAX", Integer.MIN_VALUE, Integer.MAX_VALUE)};
    /**
     * A single two-label state, used here for the seat number slot.
     */
    public static final IJBGuiSettings.TriButtonState[] oneOnlyButtonStates =
            {new IJBGuiSettings.TriButtonState("-1", "+1", -1, 1)};
    /**
     * Used by the on/off toggle and key-action slots, whose value ranges are 0 to 1.
     */
    public static final IJBGuiSettings.TriButtonState[] selectValueButtonStates
            = {new IJBGuiSettings.TriButtonState("<<", ">>", -1, 1)};

    /**
     * The title is chosen by the sign of the value. With limits -1 and 0, any value below 0 gives
     * the Neg text, because values under -1 also fall to the first choice. Zero and above give the
     * Pos text, so -90 gives Neg and 0 gives Pos.
     */
    public static ChoiceFormat rotateZTitleFormat;
    public static ChoiceFormat rotateYTitleFormat;
    public static ChoiceFormat rotateXTitleFormat;
    /**
     * Every field from here down is null until initEntryFormats assigns it, and each MessageFormat
     * takes its pattern from a translation key.
     */
    public static MessageFormat rotateNumFormat;
    public static MessageFormat seatNumValueFormat;
    /**
     * It has one limit only, so every value maps to the same translated title.
     */
    public static ChoiceFormat keyActionTitleFormat;
    public static MessageFormat keyActionValueFormat;
    public static MessageFormat commonOnOffValueFormat;
    public static MessageFormat commonYRotValueFormat;
    public static MessageFormat commonRotAxisValueFormat;
    public static MessageFormat commonLRSelectValueFormat;
    public static MessageFormat commonOnJumpValueFormat;
    public static MessageFormat limitRotFixValueFormat;
    public static MessageFormat keyValueFormat;
    public static MessageFormat itemValueFormat;

    /**
     * Translation happens here, when this method runs, so labels keep the language active at that
     * moment until the method is called again. setFormats assigns formats in the order the format
     * elements appear in each translated pattern, so the ChoiceFormat goes to the first element
     * and the NumberFormat to the second.
     */
    public static final void initEntryFormats()
    {
        rotateZTitleFormat = new ChoiceFormat(new double[]{-1, 0}, new String[]{
                StatCollector.func_74838_a("basicmot.rotate.rotatez.titleNeg"), StatCollector.func_74838_a("basicmot.rotate.rotatez.titlePos")
        });
        rotateYTitleFormat = new ChoiceFormat(new double[]{-1, 0}, new String[]{
                StatCollector.func_74838_a("basicmot.rotate.rotatey.titleNeg"), StatCollector.func_74838_a("basicmot.rotate.rotatey.titlePos")
        });
        rotateXTitleFormat = new ChoiceFormat(new double[]{-1, 0}, new String[]{
                StatCollector.func_74838_a("basicmot.rotate.rotatex.titleNeg"), StatCollector.func_74838_a("basicmot.rotate.rotatex.titlePos")
        });
        // Only one format is supplied, so only the pattern's first element is set.
        // NumberFormat.getInstance follows the default locale, so 1234 prints with that locale's
        // grouping.
        rotateNumFormat = new MessageFormat(StatCollector.func_74838_a("basicmot.rotate.valueformat"));
        rotateNumFormat.setFormats(new Format[]{
                NumberFormat.getInstance()
        });
        seatNumValueFormat = new MessageFormat(StatCollector.func_74838_a("basicmot.seat.seatnum.formatcp"));
        // Seat 1, or any value below 2, renders the cockpit label, and seats 2 and up render an
        // empty string, so only the first seat is marked. The entry range set for this slot is 1
        // to 4.
        seatNumValueFormat.setFormats(new Format[]{
                new ChoiceFormat(new double[]{1, 2}, new String[]{
                        StatCollector.func_74838_a("basicmot.seat.seatnum.cocpit"), ""
                }), NumberFormat.getInstance()
        });
        keyActionTitleFormat = new ChoiceFormat(new double[]{0}, new String[]{
                StatCollector.func_74838_a("basicmot.keyaction.title")
        });
        // It uses the same pattern and choices as commonOnOffValueFormat but is a separate
        // instance, used by setDefaultKeyActionButtonState.
        keyActionValueFormat = new MessageFormat(StatCollector.func_74838_a("jbcommon.valueformat"));
        keyActionValueFormat.setFormats(new Format[]{
                new ChoiceFormat(new double[]{0, 1},
                        new String[]{StatCollector.func_74838_a("jbcommon.onoff.donot"), StatCollector.func_74838_a("jbcommon.onoff.doit")}),
                NumberFormat.getInstance()
        });

        commonOnOffValueFormat = new MessageFormat(StatCollector.func_74838_a("jbcommon.valueformat"));
        commonOnOffValueFormat.setFormats(new Format[]{
                new ChoiceFormat(new double[]{0, 1},
                        new String[]{StatCollector.func_74838_a("jbcommon.onoff.donot"), StatCollector.func_74838_a("jbcommon.onoff.doit")}),
                NumberFormat.getInstance()
        });
        commonYRotValueFormat = new MessageFormat(StatCollector.func_74838_a("jbcommon.valueformat"));
        commonYRotValueFormat.setFormats(new Format[]{
                new ChoiceFormat(new double[]{0, 1},
                        new String[]{StatCollector.func_74838_a("jbcommon.yrot.clock"), StatCollector.func_74838_a("jbcommon.yrot.cclock")}),
                NumberFormat.getInstance()
        });
        // Values 0, 1 and 2 pick the x, y and z axis labels; values above 2 also give z and
        // negative ones give x.
        commonRotAxisValueFormat = new MessageFormat(StatCollector.func_74838_a("jbcommon.valueformat"));
        commonRotAxisValueFormat.setFormats(new Format[]{
                new ChoiceFormat(new double[]{0, 1, 2},
                        new String[]{StatCollector.func_74838_a("mechmot.rotaxis.x"), StatCollector.func_74838_a("mechmot.rotaxis.y"), StatCollector.func_74838_a("mechmot.rotaxis.z")}),
                NumberFormat.getInstance()
        });
        commonLRSelectValueFormat = new MessageFormat(StatCollector.func_74838_a("cmnmot.selectlr.valueformat"));
        commonLRSelectValueFormat.setFormats(new Format[]{
                new ChoiceFormat(new double[]{0, 1},
                        new String[]{StatCollector.func_74838_a("cmnmot.selectlr.left"), StatCollector.func_74838_a("cmnmot.selectlr.right")}),
                NumberFormat.getInstance()
        });
        // Values 0 to 3 pick type0 to type3; values above 3 also give type3 and negative ones give
        // type0.
        commonOnJumpValueFormat = new MessageFormat(StatCollector.func_74838_a("jbcommon.valueformat"));
        commonOnJumpValueFormat.setFormats(new Format[]{
                new ChoiceFormat(new double[]{0, 1, 2, 3},
                        new String[]{StatCollector.func_74838_a("cmnmot.onjump.type0"), StatCollector.func_74838_a("cmnmot.onjump.type1")
                                , StatCollector.func_74838_a("cmnmot.onjump.type2"), StatCollector.func_74838_a("cmnmot.onjump.type3")}),
                NumberFormat.getInstance()
        });
        limitRotFixValueFormat = new MessageFormat(StatCollector.func_74838_a("jbcommon.valueformat"));
        limitRotFixValueFormat.setFormats(new Format[]{
                new ChoiceFormat(new double[]{0, 1},
                        new String[]{StatCollector.func_74838_a("cmnmot.limitfix.stopatlimit"), StatCollector.func_74838_a("cmnmot.limitfix.fixforward")}),
                NumberFormat.getInstance()
        });
        // Values 0 to 7 pick the description of key bind 0 to 7, and out-of-range values fall to
        // the first or last label in the same way.
        keyValueFormat = new MessageFormat(StatCollector.func_74838_a("jbcommon.valueformat"));
        keyValueFormat.setFormats(new Format[]{
                new ChoiceFormat(new double[]{0, 1, 2, 3, 4, 5, 6, 7},
                        new String[]{StatCollector.func_74838_a("key.jointkeybind0.desc"), StatCollector.func_74838_a("key.jointkeybind1.desc")
                                , StatCollector.func_74838_a("key.jointkeybind2.desc"), StatCollector.func_74838_a("key.jointkeybind3.desc")
                                , StatCollector.func_74838_a("key.jointkeybind4.desc"), StatCollector.func_74838_a("key.jointkeybind5.desc")
                                , StatCollector.func_74838_a("key.jointkeybind6.desc"), StatCollector.func_74838_a("key.jointkeybind7.desc")}),
                NumberFormat.getInstance()
        });
        // Eight labels indexed 0 to 7, grouped in pairs by colour, with the left click before the
        // right click in each pair.
        itemValueFormat = new MessageFormat(StatCollector.func_74838_a("jbcommon.valueformat"));
        itemValueFormat.setFormats(new Format[]{
                new ChoiceFormat(new double[]{0, 1, 2, 3, 4, 5, 6, 7},
                        new String[]{StatCollector.func_74838_a("cmnmot.itemact.blueLclick"), StatCollector.func_74838_a("cmnmot.itemact.blueRclick")
                                , StatCollector.func_74838_a("cmnmot.itemact.redLclick"), StatCollector.func_74838_a("cmnmot.itemact.redRclick")
                                , StatCollector.func_74838_a("cmnmot.itemact.greenLclick"), StatCollector.func_74838_a("cmnmot.itemact.greenRclick")
                                , StatCollector.func_74838_a("cmnmot.itemact.yellowLclick"), StatCollector.func_74838_a("cmnmot.itemact.yellowRclick")}),
                NumberFormat.getInstance()
        });
    }

    /**
     * This overload takes the boolean first, reorders the arguments and always starts at slot 0.
     */
    public static void setDefaultJointTypeButtonState(IJBGuiSettings guisetting, boolean initValue, int jointType)
    {
        setDefaultJointTypeButtonState(guisetting, jointType, initValue, 0);
    }

    /**
     * Fills parameter slots from startNum on for the given joint type; any other joint type leaves
     * guisetting unchanged. When initValue is true, the disable-motion toggle is also placed in
     * slot startNum+3.
     */
    public static void setDefaultJointTypeButtonState(IJBGuiSettings guisetting, int jointType, boolean initValue, int startNum)
    {
        switch (jointType)
        {
            case IJBConsts.JOINT_TYPE_SEAT:
                // The seat number (1 to 4) is shown through seatNumValueFormat, and the seat
                // height (-16 to 16) goes in the next slot.
                guisetting.setParamEntryState(startNum + 0, "basicmot.seat.seatnum.title", seatNumValueFormat, 1, 4);
                guisetting.setParamButtonToggleAry(startNum + 0, oneOnlyButtonStates, 0);
                guisetting.setParamEntryState(startNum + 1, "basicmot.seat.seathight.title", "basicmot.seat.seathight.format", -16, 16);
                break;
            case IJBConsts.JOINT_TYPE_ROTATOR:
                // Three angle slots, each ranging from -359 to 359, whose titles are chosen by the
                // sign of their value through the title ChoiceFormats.
                guisetting.setParamEntryState(startNum + 0, rotateZTitleFormat, "jbcommon.xangledegreese.format", -359, 359);
                guisetting.setParamEntryState(startNum + 1, rotateYTitleFormat, "jbcommon.yangledegreese.format", -359, 359);
                guisetting.setParamEntryState(startNum + 2, rotateXTitleFormat, "jbcommon.zangledegreese.format", -359, 359);
                if (initValue)
                {
                    guisetting.setParamEntryState(startNum + 3, "cmnmot.disablemot.title", commonOnOffValueFormat, 0, 1);
                    guisetting.setParamButtonToggleAry(startNum + 3, selectValueButtonStates, 0);
                }
                break;
            case IJBConsts.JOINT_TYPE_EXTENDER:
                // Extension ranges from 0 to 300 with a percentage format. With initValue, the
                // toggle goes to startNum+3, the same slot the rotator uses, and slots startNum+1
                // and +2 are left untouched here.
                guisetting.setParamEntryState(startNum + 0, "basicmot.extend.init.title", "jbcommon.percentage.valueformat", 0, 300);
                if (initValue)
                {
                    guisetting.setParamEntryState(startNum + 3, "cmnmot.disablemot.title", commonOnOffValueFormat, 0, 1);
                    guisetting.setParamButtonToggleAry(startNum + 3, selectValueButtonStates, 0);
                }
                break;
        }
    }

    /**
     * Sets one slot to a 0/1 key action. The title format has a single limit, so the title never
     * changes, while the value shows the donot or doit label.
     */
    public static void setDefaultKeyActionButtonState(IJBGuiSettings guisetting, int paramNo)
    {
        guisetting.setParamEntryState(paramNo, keyActionTitleFormat, keyActionValueFormat, 0, 1);
        guisetting.setParamButtonToggleAry(paramNo, selectValueButtonStates, 0);
    }
}
