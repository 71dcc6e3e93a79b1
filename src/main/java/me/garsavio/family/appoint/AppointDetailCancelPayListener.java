/*
 * Click handler that calls AppointDetailActivity.cancelPay for a tap, whichever view was clicked.
 */
package me.garsavio.family.appoint;

import android.view.View;

final class AppointDetailCancelPayListener implements View.OnClickListener {
    final AppointDetailActivity activity;

    AppointDetailCancelPayListener(AppointDetailActivity appointDetailActivity) {
        this.activity = appointDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.cancelPay();
    }
}
