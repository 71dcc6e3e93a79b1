/*
 * Dialog button listener for ending a recording: a which of 1 confirms, and any other value only
 * dismisses the dialog.
 */
package me.garsavio.live;

import android.content.DialogInterface;

import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class LiveExitDialogClickListener
        implements DialogInterface.OnClickListener {
    final LiveVideoRecordActivity activity;
    final boolean isLive;
    final CYAlertDialogFragment dialog;

    LiveExitDialogClickListener(LiveVideoRecordActivity activity, boolean isLive, CYAlertDialogFragment dialogFragment) {
        this.activity = activity;
        this.isLive = isLive;
        this.dialog = dialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            // Live sessions end through confirmEnd; otherwise the flash and audio are turned off
            // before stopPush is called.
            if (this.isLive) {
                this.activity.confirmEnd();
                return;
            }
            this.activity.setFlashLight(false);
            this.activity.setAudio(false);
            this.activity.stopPush();
            return;
        }
        // Dismisses the stored dialog fragment rather than the DialogInterface passed in.
        this.dialog.dismiss();
    }
}
