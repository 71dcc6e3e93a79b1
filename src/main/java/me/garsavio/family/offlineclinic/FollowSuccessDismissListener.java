/*
 * Closes the ClinicFollowSuccessDialog it was built with when its view is clicked, and holds no
 * other state.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;

final class FollowSuccessDismissListener implements View.OnClickListener {
    final ClinicFollowSuccessDialog dialog;

    FollowSuccessDismissListener(ClinicFollowSuccessDialog clinicFollowSuccessDialog) {
        this.dialog = clinicFollowSuccessDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
