package me.garsavio.cyutil.garsavio;

import android.text.TextUtils;

/**
 * Number helpers that never throw on bad input.
 */
public final class NumberParser {
    private static final double EPSILON = 1e-6;

    /**
     * Equal within 1e-6, so 0.1 + 0.2 counts as 0.3.
     */
    public static boolean isEqual(double a, double b) {
        // The test is strict, so a difference of exactly 1e-6 counts as unequal.
        return Math.abs(a - b) < EPSILON;
    }

    /**
     * The trimmed string as an int; 0 when it is empty or not a number.
     */
    public static int parseInt(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            // Trimming makes " 12 " give 12. A value past the int range, such as "3000000000",
            // throws and gives 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
