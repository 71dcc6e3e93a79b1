package me.garsavio.live;

import android.view.View;

/**
 * Forwards every click, with its view, to the fragment's onThankClick handler.
 */
final class ThankClickListener3 implements View.OnClickListener {

    final LiveVideoFragment$$Processor processor;
    final LiveVideoFragment fragment;

    ThankClickListener3(LiveVideoFragment$$Processor processor, LiveVideoFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onThankClick(v);
    }
}
