/*
 * Forwards adapter data events to the wheel: a change invalidates with false, and an invalidation
 * with true.
 */
package me.garsavio.widget.dialog.date.wheel;

import android.database.DataSetObserver;

/**
 * Observer to get notified when wheel's data is changed.
 */
final class WheelDataObserver extends DataSetObserver {
    WheelDataObserver(WheelView wheelView) {
        super();
        this.wheel = wheelView;
    }

    public void onChanged() {
        this.wheel.invalidateWheel(false);
        return;
    }

    public void onInvalidated() {
        this.wheel.invalidateWheel(true);
        return;
    }

    final WheelView wheel;
}
