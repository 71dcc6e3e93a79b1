/*
 * Passes each click on the pay screen's recharge text, with the clicked view, to the activity's
 * onRechargeTvClick.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.view.View;

final class VideoPayRechargeClickListener implements View.OnClickListener {
    final VideoServicePayActivity$$Processor processor;
    final VideoServicePayActivity activity;

    VideoPayRechargeClickListener(VideoServicePayActivity$$Processor processor, VideoServicePayActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onRechargeTvClick(view);
    }
}
