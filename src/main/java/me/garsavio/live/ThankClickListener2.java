/*
 * Click listener that forwards each click, with the clicked view, to the fragment's onThankClick.
 * The processor passed to the constructor is stored but never called here.
 */
package me.garsavio.live;

import android.view.View;

final class ThankClickListener2 implements View.OnClickListener {
    final LiveVideoFragment2$$Processor mProcessor;
    final LiveVideoFragment2 mFragment;

    @Override
    public final void onClick(View view) {
        this.mFragment.onThankClick(view);
    }

    ThankClickListener2(LiveVideoFragment2$$Processor liveVideoFragment2$$Processor, LiveVideoFragment2 liveVideoFragment2) {
        this.mProcessor = liveVideoFragment2$$Processor;
        this.mFragment = liveVideoFragment2;
    }
}
