/*
 * Encodes byte arrays and longs to Base64 text with Apache Commons Codec, either on one line or
 * MIME-wrapped, and decodes and checks Base64 text taken from the clipboard.
 */
package jp.mc.ancientred.jointblock.common;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.StringUtils;

@SideOnly(Side.CLIENT)
public class JBBase64Util
{
    /**
     * Scratch buffer reused by every longToBasd64 call; each call overwrites all eight bytes
     * before encoding them.
     */
    private static final byte longBytes[] = new byte[8];
    private static Base64 base64Mime = new Base64(false);
    /**
     * A line length of 0 turns off chunking, so the output stays on one unbroken line.
     */
    private static Base64 base64Flat = new Base64(0, new byte[] { '\r', '\n' }, false);

    public static String longToBasd64(long value)
    {
        for (int i = 0; i < 8; ++i) {
            // Writes the long big-endian: i=0 shifts by 56 for the top byte and i=7 by 0, so value
            // 1 gives bytes 00 00 00 00 00 00 00 01 and the string AAAAAAAAAAE=.
            JBBase64Util.longBytes[i] = (byte) (value >> 64 - (i + 1 << 3) & 0xFFL);
        }
        return StringUtils.newStringUtf8(base64Flat.encode(longBytes));
    }

    public static String toBase64FlatChunkString(byte[] byteAry)
    {
        return StringUtils.newStringUtf8(base64Flat.encode(byteAry));
    }

    public static String toBase64WrappedChunkString(byte[] byteAry)
    {
        return StringUtils.newStringUtf8(base64Mime.encode(byteAry));
    }

    public static byte[] base64StringToByteArray(String clipboardData)
    {
        // The Commons Codec decoder skips characters outside the alphabet, such as line breaks, so
        // wrapped output decodes here as well.
        return base64Flat.decode(clipboardData);
    }

    public static boolean checkBase64String(String clipboardData)
    {
        return Base64.isBase64(clipboardData);
    }
}
