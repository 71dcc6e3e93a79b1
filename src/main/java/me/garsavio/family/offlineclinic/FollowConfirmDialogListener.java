/*
 * Answers the follow-confirmation dialog by calling the activity's gotoFollow, and does so only
 * when the button index is 1.
 */
package me.garsavio.family.offlineclinic;

import android.content.DialogInterface;

final class FollowConfirmDialogListener implements DialogInterface.OnClickListener {

    final CommunityClinicMainActivity activity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            this.activity.gotoFollow();
        }
    }

    FollowConfirmDialogListener(CommunityClinicMainActivity activity) {
        this.activity = activity;
    }
}
