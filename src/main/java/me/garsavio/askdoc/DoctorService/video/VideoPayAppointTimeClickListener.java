/*
 * Passes each click on the pay screen's appointment-time control, with the clicked view, to the
 * activity's onAppointTimeSelectClick.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.view.View;

final class VideoPayAppointTimeClickListener implements View.OnClickListener {
    final VideoServicePayActivity$$Processor processor;
    final VideoServicePayActivity activity;

    VideoPayAppointTimeClickListener(VideoServicePayActivity$$Processor processor, VideoServicePayActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onAppointTimeSelectClick(view);
    }
}
