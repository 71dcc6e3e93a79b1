/*
 * Click listener that passes each click and its view to the fragment's onFullScreenClick, the same
 * handler used by the other two full-screen listeners; the stored processor is not called.
 */
package me.garsavio.live;

import android.view.View;

final class FullScreenClickListener implements View.OnClickListener {
    final LiveVideoFragment2$$Processor mProcessor;
    final LiveVideoFragment2 mFragment;

    @Override
    public final void onClick(View view) {
        this.mFragment.onFullScreenClick(view);
    }

    FullScreenClickListener(LiveVideoFragment2$$Processor liveVideoFragment2$$Processor, LiveVideoFragment2 liveVideoFragment2) {
        this.mProcessor = liveVideoFragment2$$Processor;
        this.mFragment = liveVideoFragment2;
    }
}
