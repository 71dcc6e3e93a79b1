/*
 * Passes each click on the live call's camera-switch control, with the clicked view, to the
 * activity's onCameraSwitch.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.view.View;

final class VideoLiveCameraSwitchClickListener implements View.OnClickListener {
    final VideoServiceLiveActivity$$Processor processor;
    final VideoServiceLiveActivity activity;

    VideoLiveCameraSwitchClickListener(VideoServiceLiveActivity$$Processor processor, VideoServiceLiveActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onCameraSwitch(view);
    }
}
