/*
 * Click listener that forwards each click to the fragment's onFullScreenClick with the clicked
 * view. It shares that handler with two sibling listeners, so any branching belongs in the
 * fragment.
 */
package me.garsavio.live;

import android.view.View;

final class FullScreenViewClickListener implements View.OnClickListener {
    final LiveVideoFragment2$$Processor mProcessor;
    final LiveVideoFragment2 mFragment;

    @Override
    public final void onClick(View view) {
        this.mFragment.onFullScreenClick(view);
    }

    FullScreenViewClickListener(LiveVideoFragment2$$Processor liveVideoFragment2$$Processor, LiveVideoFragment2 liveVideoFragment2) {
        this.mProcessor = liveVideoFragment2$$Processor;
        this.mFragment = liveVideoFragment2;
    }
}
