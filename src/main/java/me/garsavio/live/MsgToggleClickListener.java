/*
 * Click listener that forwards each click, with the clicked view, to the fragment's
 * onMsgToggleClick. The constructor stores the processor and the fragment, but only the fragment
 * is called.
 */
package me.garsavio.live;

import android.view.View;

final class MsgToggleClickListener implements View.OnClickListener {
    final LiveVideoFragment2$$Processor mProcessor;
    final LiveVideoFragment2 mFragment;

    @Override
    public final void onClick(View view) {
        this.mFragment.onMsgToggleClick(view);
    }

    MsgToggleClickListener(LiveVideoFragment2$$Processor liveVideoFragment2$$Processor, LiveVideoFragment2 liveVideoFragment2) {
        this.mProcessor = liveVideoFragment2$$Processor;
        this.mFragment = liveVideoFragment2;
    }
}
