/*
 * Holds independent static helpers: an integer soft-limit curve, joint-type checks against
 * IJBConsts, conversion of a unit name to length-capped UTF-8 bytes, a 32-bit FNV-style hash of an
 * entity's UUID, and coloured chat messages built from a translation key. No state is shared
 * between the methods.
 */
package jp.mc.ancientred.jointblock.common;

import java.util.UUID;

import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.gui.ContainerJointCore;

import net.minecraft.entity.Entity;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.EnumChatFormatting;

import org.apache.commons.io.Charsets;

public class JBCommonUtil
{
    /**
     * Keeps the sign of value and approaches maxValue as |value| grows, in int arithmetic
     * truncated toward zero; with maxValue 100, value 100 gives 50 and value 300 gives 75, and
     * when both are 0 the division throws.
     */
    public static short sigmoids(short value, short maxValue)
    {
        return (short) ((maxValue * value) / (maxValue + Math.abs(value)));
    }

    public static boolean jointHasMotion(final int jointType)
    {
        // Unlike doSideRotateOnRender, CORE counts here and NORMAL does not.
        return jointType == IJBConsts.JOINT_TYPE_CORE || jointType == IJBConsts.JOINT_TYPE_ROTATOR || jointType == IJBConsts.JOINT_TYPE_EXTENDER;
    }

    public static boolean doSideRotateOnRender(final int jointType)
    {
        return jointType == IJBConsts.JOINT_TYPE_NORMAL || jointType == IJBConsts.JOINT_TYPE_ROTATOR || jointType == IJBConsts.JOINT_TYPE_EXTENDER;
    }

    public static final byte[] createByteAryFromNameString(String strName)
    {
        if (strName == null || strName.length() == 0) {
            return new byte[0];
        }
        // Cuts to UNITNAME_MAX characters before trimming, so the byte count can still exceed that
        // limit when characters take several UTF-8 bytes.
        if (strName.length() > ContainerJointCore.UNITNAME_MAX) {
            strName = strName.substring(0, ContainerJointCore.UNITNAME_MAX);
        }
        return strName.trim().getBytes(Charsets.UTF_8);
    }

    private static final long FNV_64_INIT = -3750763034362895579L;
    private static final long FNV_64_PRIME = 1099511628211L;
    /**
     * Standard 32-bit FNV offset basis and prime, written as signed int values.
     */
    private static final int FNV_32_INIT = -2128831035;
    private static final int FNV_32_PRIME = 16777619;

    public static int getUUIDHash(Entity entity)
    {
        UUID uuid = entity.func_110124_au();
        return getFNVHashFromUUIDBits(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
    }

    private static int getFNVHashFromUUIDBits(final long val1, final long val2)
    {
        int rv = FNV_32_INIT;
        // Feeds the most significant half first, each from its lowest byte up, XOR then multiply
        // as in FNV-1a; the byte cast sign-extends, so a byte of 0x80 or more also flips the upper
        // 24 bits of rv.
        for (int i = 0; i < 8; i++) {
            rv ^= (byte) (val1 >> 8 * i);
            rv *= FNV_32_PRIME;
        }
        for (int i = 0; i < 8; i++) {
            rv ^= (byte) (val2 >> 8 * i);
            rv *= FNV_32_PRIME;
        }
        return rv;
    }

    public static boolean isArrayEmptyOrNull(final int[] array)
    {
        return array == null || array.length == 0;
    }

    public static ChatComponentTranslation makeErrorChat(final String message)
    {
        ChatComponentTranslation ret = new ChatComponentTranslation(message);
        ret.func_150256_b().func_150238_a(EnumChatFormatting.RED);
        return ret;
    }

    public static ChatComponentTranslation makeNormalChat(final String message)
    {
        ChatComponentTranslation ret = new ChatComponentTranslation(message);
        ret.func_150256_b().func_150238_a(EnumChatFormatting.WHITE);
        return ret;
    }
}
