/*
 * Passes each click on its view to LiveVideoFragment.onCloseSwitchClick, holding references to the
 * fragment and a LiveVideoFragment$$Processor.
 */
package me.garsavio.live;

import android.view.View;

final class CloseSwitchClickListener2 implements View.OnClickListener {

    final LiveVideoFragment$$Processor processor;
    final LiveVideoFragment fragment;

    CloseSwitchClickListener2(LiveVideoFragment$$Processor processor, LiveVideoFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCloseSwitchClick(v);
    }
}
