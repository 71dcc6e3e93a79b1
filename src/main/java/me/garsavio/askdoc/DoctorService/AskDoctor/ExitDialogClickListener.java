/*
 * Handles the exit confirmation dialog on StartAskActivity. Button index 1 finishes the activity,
 * and every other index only dismisses the dialog tagged COMMON_DIALOG_TAG, leaving the activity
 * open.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final StartAskActivity activity;

    ExitDialogClickListener(StartAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 1)
            activity.finish();
        else
            activity.dismissDialog("COMMON_DIALOG_TAG");
    }
}
