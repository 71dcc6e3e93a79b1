package me.garsavio.widget.dialog.date;

import me.garsavio.widget.dialog.date.wheel.OnWheelChangedListener;
import me.garsavio.widget.dialog.date.wheel.WheelView;

/**
 * Rebuilds the day wheel's range. It is registered on both the year and month wheels.
 */
final class MonthChangedListener implements OnWheelChangedListener {
    final DateWheelController picker;

    MonthChangedListener(DateWheelController datewheelcontroller) {
        picker = datewheelcontroller;
    }

    @Override
    public final void onChanged(WheelView wheelview, int i, int j) {
        picker.updateDays();
    }
}
