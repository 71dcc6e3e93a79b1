package me.garsavio.cyutil.text;

/**
 * Character classes for names: Chinese, Latin letters, digits.
 */
public final class StringUtils {

    /** A CJK unified ideograph (basic block or extension A). */
    public static boolean isCNChar(char c) {
        // One char at a time, so ideographs outside the BMP, which are surrogate pairs, never
        // match.
        return (c >= '\u4e00' && c <= '\u9fa5') || (c >= '\u3400' && c <= '\u4dbf');
    }

    /** An ASCII letter. */
    public static boolean isENChar(char c) {
        // Letters with accents, and full-width letters, give false.
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    /** An ASCII digit. */
    public static boolean isNumChar(char c) {
        return c >= '0' && c <= '9';
    }
}
