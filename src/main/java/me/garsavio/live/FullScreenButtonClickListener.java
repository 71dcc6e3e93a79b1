/*
 * Click listener that forwards each click, with the view, to the fragment's onFullScreenClick. The
 * two other full-screen listeners call the same handler, so the view argument tells the sources
 * apart.
 */
package me.garsavio.live;

import android.view.View;

final class FullScreenButtonClickListener implements View.OnClickListener {
    final LiveVideoFragment2$$Processor mProcessor;
    final LiveVideoFragment2 mFragment;

    @Override
    public final void onClick(View view) {
        this.mFragment.onFullScreenClick(view);
    }

    FullScreenButtonClickListener(LiveVideoFragment2$$Processor liveVideoFragment2$$Processor, LiveVideoFragment2 liveVideoFragment2) {
        this.mProcessor = liveVideoFragment2$$Processor;
        this.mFragment = liveVideoFragment2;
    }
}
