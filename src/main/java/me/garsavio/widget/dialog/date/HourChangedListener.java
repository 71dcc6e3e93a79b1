/*
 * Rebuilds the minute wheel through updateMinutes on any change of the year, month, day or hour
 * wheel it is attached to, ignoring both indices.
 */
package me.garsavio.widget.dialog.date;

import me.garsavio.widget.dialog.date.wheel.OnWheelChangedListener;
import me.garsavio.widget.dialog.date.wheel.WheelView;

final class HourChangedListener implements OnWheelChangedListener {
    final DateWheelController picker;

    HourChangedListener(DateWheelController controller) {
        picker = controller;
    }

    @Override
    public final void onChanged(WheelView wheel, int oldValue, int newValue) {
        picker.updateMinutes();
    }
}
