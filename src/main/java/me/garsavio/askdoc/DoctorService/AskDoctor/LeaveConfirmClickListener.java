/*
 * Handles the leave confirmation dialog. Index 1 runs whenLeave and then finishes the activity.
 * Any other index only dismisses the dialog tagged COMMON_DIALOG_TAG, so the user stays on the
 * screen.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.DialogInterface;

final class LeaveConfirmClickListener implements DialogInterface.OnClickListener {
    LeaveConfirmClickListener(final StartAskFamousActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            this.activity.whenLeave();
            this.activity.finish();
        } else {
            this.activity.dismissDialog("COMMON_DIALOG_TAG");
        }
    }

    final StartAskFamousActivity activity;
}
