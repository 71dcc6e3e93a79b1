/*
 * Passes each click on the live call's hang-up control, with the clicked view, to the activity's
 * showHangupDialog.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.view.View;

final class VideoLiveHangupClickListener implements View.OnClickListener {
    final VideoServiceLiveActivity$$Processor processor;
    final VideoServiceLiveActivity activity;

    VideoLiveHangupClickListener(VideoServiceLiveActivity$$Processor processor, VideoServiceLiveActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showHangupDialog(view);
    }
}
