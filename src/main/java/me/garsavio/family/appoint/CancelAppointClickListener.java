/*
 * Confirm button of the cancel-reason wheel dialog: reads the wheel's selected index, passes the
 * matching reason string to cancelAppoint, then closes the dialog.
 */
package me.garsavio.family.appoint;

import android.app.Dialog;
import android.view.View;

import me.garsavio.widget.widget.wheel.WheelView;

final class CancelAppointClickListener implements View.OnClickListener {
    final AppointDetailActivity activity;
    final String[] items;
    final WheelView wheelView;
    final Dialog dialog;

    CancelAppointClickListener(AppointDetailActivity activity, String[] strings,
            WheelView wheelView, Dialog dialog) {
        this.activity = activity;
        this.items = strings;
        this.wheelView = wheelView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The wheel's current item must be a valid index into items, or the array access throws
        // before the dialog is dismissed.
        activity.cancelAppoint(items[wheelView.getCurrentItem()]);
        dialog.dismiss();
    }
}
