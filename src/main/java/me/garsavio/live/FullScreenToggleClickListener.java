/*
 * Passes each click on its view to LiveVideoFragment.onFullScreenClick, the same target as
 * FullScreenClickListener2, and holds the fragment and a LiveVideoFragment$$Processor.
 */
package me.garsavio.live;

import android.view.View;

final class FullScreenToggleClickListener implements View.OnClickListener {

    final LiveVideoFragment$$Processor processor;
    final LiveVideoFragment fragment;

    FullScreenToggleClickListener(LiveVideoFragment$$Processor processor, LiveVideoFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onFullScreenClick(v);
    }
}
