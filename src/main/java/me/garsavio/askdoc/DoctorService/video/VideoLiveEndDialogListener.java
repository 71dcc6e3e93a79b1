/*
 * Ends the live video call with onEnd(true) only when dialog choice 1 is picked. Every other
 * choice does nothing here.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.DialogInterface;

final class VideoLiveEndDialogListener implements DialogInterface.OnClickListener {
    final VideoServiceLiveActivity activity;

    VideoLiveEndDialogListener(VideoServiceLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            this.activity.onEnd(true);
        }
    }
}
