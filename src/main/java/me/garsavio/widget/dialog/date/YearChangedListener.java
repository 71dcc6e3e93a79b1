/*
 * Calls updateMonths whenever the year wheel changes, so the month range and selection are
 * recomputed for the new year; the indices go unused.
 */
package me.garsavio.widget.dialog.date;

import me.garsavio.widget.dialog.date.wheel.OnWheelChangedListener;
import me.garsavio.widget.dialog.date.wheel.WheelView;

final class YearChangedListener implements OnWheelChangedListener {
    final DateWheelController picker;

    YearChangedListener(DateWheelController controller) {
        picker = controller;
    }

    @Override
    public final void onChanged(WheelView wheel, int oldValue, int newValue) {
        picker.updateMonths();
    }
}
