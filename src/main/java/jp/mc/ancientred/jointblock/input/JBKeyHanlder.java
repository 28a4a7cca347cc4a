/*
 * Creates eight client key bindings in one shared category and registers each with the client
 * registry when an instance is constructed.
 */
package jp.mc.ancientred.jointblock.input;

import cpw.mods.fml.client.registry.ClientRegistry;

import net.minecraft.client.settings.KeyBinding;

public class JBKeyHanlder {

    public byte keyPressedFlag;

    public final KeyBinding[] keys;
    public static String[] descs;

    // 各値は、LWJGLのキーコード
    public static int[] keyValues;

    public static JBKeyHanlder instance;

    public JBKeyHanlder() {
        // These static arrays are reassigned on every construction, so building a second instance
        // replaces them and registers a second set of bindings.
        descs = new String[] {
            "key.jointkeybind0.desc",
            "key.jointkeybind1.desc",
            "key.jointkeybind2.desc",
            "key.jointkeybind3.desc",
            "key.jointkeybind4.desc",
            "key.jointkeybind5.desc",
            "key.jointkeybind6.desc",
            "key.jointkeybind7.desc",
        };
        keyValues = new int[] {
            0x2C,   // JointBtn0
            0x2D,   // JointBtn1
            0x2E,   // JointBtn2
            0x2F,   // JointBtn3
            0x30,   // JointBtn4
            0x31,   // Jointbtn5
            0x32,   // JointBtn6
            0x33,   // JointBtn7
        };

        // keyを全部登録する
        keys = new KeyBinding[descs.length];

        // descs and keyValues are parallel arrays, and index i pairs a translation key with its
        // default key code. Both arrays must keep the same length, or keyValues[i] will throw.
        for(int i = 0; i < descs.length; i++){
            keys[i] = new KeyBinding(descs[i], keyValues[i], "key.jointblock.category");
            ClientRegistry.registerKeyBinding(keys[i]);
        }
    }
}
