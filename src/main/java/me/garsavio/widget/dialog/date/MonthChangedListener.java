/*
 * Calls updateDays on every change of the year or month wheel, so the day range follows the
 * selected year and month; the indices go unused.
 */
package me.garsavio.widget.dialog.date;

import me.garsavio.widget.dialog.date.wheel.OnWheelChangedListener;
import me.garsavio.widget.dialog.date.wheel.WheelView;

final class MonthChangedListener implements OnWheelChangedListener {
    final DateWheelController picker;

    MonthChangedListener(DateWheelController controller) {
        picker = controller;
    }

    @Override
    public final void onChanged(WheelView wheel, int oldValue, int newValue) {
        picker.updateDays();
    }
}
