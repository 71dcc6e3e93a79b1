/*
 * Formats each value of the older digit picker with a leading dot, so the picker after the decimal
 * point shows 5 as .5.
 */
package me.garsavio.base.dialog;

import me.garsavio.widget.widget.NumberPicker;

final class NumberPickerFormatter implements NumberPicker.Formatter {

    final NumberPickerDialog dialog;

    NumberPickerFormatter(NumberPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final String toString(int value) {
        return (new StringBuilder()).append(".").append(value).toString();
    }
}
