/*
 * Click handler that forwards every click on its view to LiveInputBarFragment.onSendClilck with
 * the clicked view, keeping the creating processor as a field.
 */
package me.garsavio.live;

import android.view.View;

final class SendClickListener implements View.OnClickListener {

    final LiveInputBarFragment fragment;
    final LiveInputBarFragment$$Processor viewProcessor;

    SendClickListener(LiveInputBarFragment$$Processor viewProcessor, LiveInputBarFragment inputFr) {
        this.viewProcessor = viewProcessor;
        this.fragment = inputFr;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onSendClilck(view);
    }
}
