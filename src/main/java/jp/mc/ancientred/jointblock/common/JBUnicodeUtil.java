/*
 * Tests a single char's Unicode block to decide whether it belongs to Japanese text.
 */
package jp.mc.ancientred.jointblock.common;

/**
 * 日本語の文字の判定。
 */
public class JBUnicodeUtil
{
    /** ひらがな、カタカナ、漢字、和文の記号、全角・半角形の文字ならtrue */
    public static boolean isJPChar(char c)
    {
        // UnicodeBlock.of sees one UTF-16 unit, so a character outside the Basic Multilingual
        // Plane arrives as a surrogate, whose block is not listed, and gives false.
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.HIRAGANA
                || block == Character.UnicodeBlock.KATAKANA
                || block == Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }
}
