package me.garsavio.widget.dialog.date.adapter;

import android.content.Context;

import me.garsavio.widget.dialog.date.config.ScrollerConfig;

/**
 * The numbers from min to max, each formatted with the format and followed by the unit, such as
 * "05月".
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;
    private final String unit;

    /**
     * Both ends are inclusive; if max is below min, the count is 0 or less and no item exists.
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format, String unit) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.unit = unit;
    }

    /**
     * Takes the item text colour and size of the config.
     */
    public void setConfig(ScrollerConfig config) {
        // Affects only views created after this call; notify so the wheel rebuilds its items.
        textColor = config.mWheelTVNormalColor;
        textSize = config.mWheelTVSize;
        notifyDataChangedEvent();
    }

    @Override
    public int getItemsCount() {
        // For example, min 1 and max 12 give 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        // With format "%02d" and unit "月", index 4 of a 1 to 12 wheel gives "05月".
        String text = format != null ? String.format(format, value) : Integer.toString(value);
        return unit == null ? text : text + unit;
    }
}
