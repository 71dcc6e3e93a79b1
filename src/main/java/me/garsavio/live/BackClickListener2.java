/*
 * Click listener that hands every click on its view straight to
 * LiveVideoRecordActivity.onRecordBackClick and does nothing else itself.
 */
package me.garsavio.live;

import android.view.View;

final class BackClickListener2
        implements View.OnClickListener {
    final LiveVideoRecordActivity$$Processor processor;
    final LiveVideoRecordActivity activity;

    BackClickListener2(LiveVideoRecordActivity$$Processor processor, LiveVideoRecordActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed through unchanged.
        this.activity.onRecordBackClick(view);
    }
}
