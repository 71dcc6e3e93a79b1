/*
 * Click handler that passes each click, with its view, to activity.hangup; it keeps the processor
 * and the activity it was built with.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.view.View;

final class HangupClickListener implements View.OnClickListener {
    final VideoServiceAcceptActivity$$Processor processor;
    final VideoServiceAcceptActivity activity;

    HangupClickListener(VideoServiceAcceptActivity$$Processor processor, VideoServiceAcceptActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.hangup(v);
    }
}
