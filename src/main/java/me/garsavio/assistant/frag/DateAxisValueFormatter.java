package me.garsavio.assistant.frag;

import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Axis labels keep only their last two characters; labels of two characters or fewer pass through
 * unchanged.
 */
final class DateAxisValueFormatter implements XAxisValueFormatter {
    DateAxisValueFormatter(HealthMonthFragment healthMonthFragment) {
    }

    // Shows only the last two characters of the label (the day part).
    @Override
    public final String getXValue(String original, int index, ViewPortHandler viewPortHandler) {
        // Example: a label "03-07" of length 5 yields "07"; labels of length 0 to 2 come back as
        // they are.
        return original.length() > 2 ? original.substring(original.length() - 2) : original;
    }
}
