/*
 * Click handler that forwards every click on its view to LiveInputBarFragment.onClickPickImage
 * with the clicked view, keeping the creating processor as a field.
 */
package me.garsavio.live;

import android.view.View;

final class PickImageClickListener implements View.OnClickListener {

    final LiveInputBarFragment fragment;
    final LiveInputBarFragment$$Processor viewProcessor;

    PickImageClickListener(LiveInputBarFragment$$Processor viewProcessor, LiveInputBarFragment inputFr) {
        this.viewProcessor = viewProcessor;
        this.fragment = inputFr;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onClickPickImage(view);
    }
}
