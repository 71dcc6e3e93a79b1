/*
 * Click listener that hands every click, with the clicked view, straight to the activity's
 * onAudioClick. The constructor stores both the processor and the activity, but only the activity
 * is called.
 */
package me.garsavio.live;

import android.view.View;

final class AudioClickListener2 implements View.OnClickListener {
    final LiveVideoRecordActivity$$Processor mProcessor;
    final LiveVideoRecordActivity mActivity;

    @Override
    public final void onClick(View view) {
        this.mActivity.onAudioClick(view);
    }

    AudioClickListener2(LiveVideoRecordActivity$$Processor liveVideoRecordActivity$$Processor, LiveVideoRecordActivity liveVideoRecordActivity) {
        this.mProcessor = liveVideoRecordActivity$$Processor;
        this.mActivity = liveVideoRecordActivity;
    }
}
