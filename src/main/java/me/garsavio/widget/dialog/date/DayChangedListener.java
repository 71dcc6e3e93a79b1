/*
 * Calls the controller's updateHours on every change of the year, month or day wheel it is
 * attached to, ignoring both the old and new indices.
 */
package me.garsavio.widget.dialog.date;

import me.garsavio.widget.dialog.date.wheel.OnWheelChangedListener;
import me.garsavio.widget.dialog.date.wheel.WheelView;

final class DayChangedListener implements OnWheelChangedListener {
    final DateWheelController picker;

    DayChangedListener(DateWheelController controller) {
        picker = controller;
    }

    @Override
    public final void onChanged(WheelView wheel, int oldValue, int newValue) {
        picker.updateHours();
    }
}
