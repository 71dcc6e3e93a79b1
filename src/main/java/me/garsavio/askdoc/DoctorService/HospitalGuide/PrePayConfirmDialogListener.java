/*
 * Starts payment from the prepay confirmation dialog, and only when the choice with index 1 is
 * made.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import android.content.DialogInterface;

final class PrePayConfirmDialogListener implements DialogInterface.OnClickListener {
    final HospGuidePrePayActivity activity;

    PrePayConfirmDialogListener(HospGuidePrePayActivity hospGuidePrePayActivity) {
        this.activity = hospGuidePrePayActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any other index does nothing here.
        if (which == 1) {
            this.activity.gotoPay();
        }
    }
}
