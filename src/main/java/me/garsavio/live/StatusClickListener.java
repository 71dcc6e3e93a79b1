/*
 * Click listener that forwards each click to LiveVideoRecordActivity.onPlaySwitchClick, passing
 * the clicked view.
 */
package me.garsavio.live;

import android.view.View;

final class StatusClickListener
        implements View.OnClickListener {
    final LiveVideoRecordActivity$$Processor processor;
    final LiveVideoRecordActivity activity;

    StatusClickListener(LiveVideoRecordActivity$$Processor processor, LiveVideoRecordActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is read or changed here before the call; the activity decides the outcome.
        this.activity.onPlaySwitchClick(view);
    }
}
