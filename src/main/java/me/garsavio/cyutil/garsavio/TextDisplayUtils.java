package me.garsavio.cyutil.garsavio;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Text helpers for detail screens.
 */
public final class TextDisplayUtils {

    /**
     * Shows content in the view; empty content hides the view when goneWhenEmpty, else leaves it
     * empty but in place.
     */
    public static void showTextViewContent(TextView view, String content, boolean goneWhenEmpty) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            // Old text is cleared so a reused view does not keep stale content while it stays
            // visible.
            view.setText("");
            view.setVisibility(goneWhenEmpty ? View.GONE : View.VISIBLE);
        } else {
            view.setText(content);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * At least minFractionDigits and at most two decimals, rounded half up: (12.0, 0) gives "12",
     * (12.5, 0) "12.5", (12.0, 2) "12.00".
     */
    public static String formatDoubleToString(double value, int minFractionDigits) {
        DecimalFormat format = new DecimalFormat("0");
        // A larger minimum is capped, so no more than two decimals ever show.
        format.setMinimumFractionDigits(Math.min(minFractionDigits, 2));
        format.setMaximumFractionDigits(2);
        // HALF_UP replaces the default HALF_EVEN, so 0.125 gives "0.13", not "0.12".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
}
