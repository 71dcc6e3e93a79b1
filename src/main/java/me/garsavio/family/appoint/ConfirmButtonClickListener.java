/*
 * Click handler that passes a tap to AppointTimeActivity.showConfirmDialog, along with the clicked
 * view; it is built with the activity's processor and the activity, and it calls only the
 * activity.
 */
package me.garsavio.family.appoint;

import android.view.View;

final class ConfirmButtonClickListener implements View.OnClickListener {
    final AppointTimeActivity$$Processor processor;
    final AppointTimeActivity activity;

    ConfirmButtonClickListener(AppointTimeActivity$$Processor appointTimeActivity$$Processor, AppointTimeActivity appointTimeActivity) {
        this.processor = appointTimeActivity$$Processor;
        this.activity = appointTimeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.showConfirmDialog(view);
    }
}
