/*
 * Click listener that forwards each click to LiveVideoRecordActivity.onLightClick, passing the
 * clicked view.
 */
package me.garsavio.live;

import android.view.View;

final class LightClickListener
        implements View.OnClickListener {
    final LiveVideoRecordActivity$$Processor processor;
    final LiveVideoRecordActivity activity;

    LightClickListener(LiveVideoRecordActivity$$Processor processor, LiveVideoRecordActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is checked or changed before the call, so the activity decides what a click
        // does.
        this.activity.onLightClick(view);
    }
}
