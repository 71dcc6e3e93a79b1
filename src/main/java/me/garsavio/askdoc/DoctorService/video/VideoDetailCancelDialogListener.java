/*
 * Handles the cancel-appointment dialog. Both choices dismiss the dialog tagged "cancel", and only
 * choice 1 goes on to cancel the appointment.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.DialogInterface;

final class VideoDetailCancelDialogListener implements DialogInterface.OnClickListener {
    final VideoServiceDetailFragment fragment;

    VideoDetailCancelDialogListener(VideoServiceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 0 and 1 are item positions. The DialogInterface button constants are negative, so they
        // fall to default and do nothing.
        switch (which) {
            case 0:
                this.fragment.dismissDialog("cancel");
                return;
            case 1:
                this.fragment.dismissDialog("cancel");
                this.fragment.cancelAppoint();
                return;
            default:
                return;
        }
    }
}
