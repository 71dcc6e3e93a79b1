/*
 * Click listener that forwards each click to LiveBottomOptionFragment.onPraiseClick, passing the
 * clicked view.
 */
package me.garsavio.live;

import android.view.View;

final class PraiseClickListener3
        implements View.OnClickListener {
    final LiveBottomOptionFragment$$Processor processor;
    final LiveBottomOptionFragment fragment;

    PraiseClickListener3(LiveBottomOptionFragment$$Processor processor, LiveBottomOptionFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is checked here, so repeated taps each reach the fragment.
        this.fragment.onPraiseClick(view);
    }
}
