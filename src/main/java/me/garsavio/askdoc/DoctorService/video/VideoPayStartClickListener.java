/*
 * Passes each click on the pay screen's start button, with the clicked view, to the activity's
 * onStartBtnClick.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.view.View;

final class VideoPayStartClickListener implements View.OnClickListener {
    final VideoServicePayActivity$$Processor processor;
    final VideoServicePayActivity activity;

    VideoPayStartClickListener(VideoServicePayActivity$$Processor processor, VideoServicePayActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onStartBtnClick(view);
    }
}
