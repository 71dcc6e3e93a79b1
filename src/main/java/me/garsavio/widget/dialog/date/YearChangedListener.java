package me.garsavio.widget.dialog.date;

import me.garsavio.widget.dialog.date.wheel.OnWheelChangedListener;
import me.garsavio.widget.dialog.date.wheel.WheelView;

/**
 * Rebuilds the month wheel's range whenever the year wheel changes.
 */
final class YearChangedListener implements OnWheelChangedListener {
    final DateWheelController picker;

    YearChangedListener(DateWheelController datewheelcontroller) {
        picker = datewheelcontroller;
    }

    @Override
    public final void onChanged(WheelView wheelview, int i, int j) {
        picker.updateMonths();
    }
}
