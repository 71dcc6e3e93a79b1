/*
 * Click handler that opens AppointDetailActivity's cancel-appointment dialog; it behaves exactly
 * like AppointDetailCancelClickListener.
 */
package me.garsavio.family.appoint;

import android.view.View;

final class AppointDetailCancelDialogListener implements View.OnClickListener {
    final AppointDetailActivity activity;

    AppointDetailCancelDialogListener(AppointDetailActivity appointDetailActivity) {
        this.activity = appointDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.showCancelAppointDialog();
    }
}
