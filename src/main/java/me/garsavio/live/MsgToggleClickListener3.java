/*
 * Passes each click on its view to LiveVideoFragment.onMsgToggleClick, holding references to the
 * fragment and a LiveVideoFragment$$Processor.
 */
package me.garsavio.live;

import android.view.View;

final class MsgToggleClickListener3 implements View.OnClickListener {

    final LiveVideoFragment$$Processor processor;
    final LiveVideoFragment fragment;

    MsgToggleClickListener3(LiveVideoFragment$$Processor processor, LiveVideoFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onMsgToggleClick(v);
    }
}
