/*
 * Passes each click on its view to LiveVideoFragment.onRootLayoutClick, the same target as
 * RootLayoutClickListener2, holding the fragment and a LiveVideoFragment$$Processor.
 */
package me.garsavio.live;

import android.view.View;

final class RootLayoutTapListener implements View.OnClickListener {

    final LiveVideoFragment$$Processor processor;
    final LiveVideoFragment fragment;

    RootLayoutTapListener(LiveVideoFragment$$Processor processor, LiveVideoFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onRootLayoutClick(v);
    }
}
