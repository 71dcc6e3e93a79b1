/*
 * Click listener that forwards each click to LiveVideoRecordActivity.onMsgToggleClick, passing the
 * clicked view.
 */
package me.garsavio.live;

import android.view.View;

final class MsgToggleClickListener2
        implements View.OnClickListener {
    final LiveVideoRecordActivity$$Processor processor;
    final LiveVideoRecordActivity activity;

    MsgToggleClickListener2(LiveVideoRecordActivity$$Processor processor, LiveVideoRecordActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // No state is read or changed here; the activity handles the toggle.
        this.activity.onMsgToggleClick(view);
    }
}
