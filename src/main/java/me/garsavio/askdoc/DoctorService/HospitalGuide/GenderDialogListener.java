/*
 * Handles a choice in the gender dialog by writing the chosen label straight into the gender text
 * view of HospGuidePrePayActivity.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import android.content.DialogInterface;

final class GenderDialogListener implements DialogInterface.OnClickListener {
    final HospGuidePrePayActivity activity;

    GenderDialogListener(HospGuidePrePayActivity hospGuidePrePayActivity) {
        this.activity = hospGuidePrePayActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Index 0 selects the first label, and every other index selects the second.
        this.activity.mTVGender.setText(which == 0 ? "\u7537" : "\u5973");
    }
}
