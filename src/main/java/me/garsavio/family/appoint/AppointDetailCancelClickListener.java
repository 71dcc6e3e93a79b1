/*
 * Click handler that opens AppointDetailActivity's cancel-appointment dialog, whichever view was
 * tapped.
 */
package me.garsavio.family.appoint;

import android.view.View;

final class AppointDetailCancelClickListener implements View.OnClickListener {
    final AppointDetailActivity activity;

    AppointDetailCancelClickListener(AppointDetailActivity appointDetailActivity) {
        this.activity = appointDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.showCancelAppointDialog();
    }
}
