/*
 * Click handler that forwards every click on its view to LiveInputBarFragment.onThankClick with
 * the clicked view, keeping the creating processor as a field.
 */
package me.garsavio.live;

import android.view.View;

final class ThankClickListener implements View.OnClickListener {

    final LiveInputBarFragment fragment;
    final LiveInputBarFragment$$Processor viewProcessor;

    ThankClickListener(LiveInputBarFragment$$Processor viewProcessor, LiveInputBarFragment inputFr) {
        this.viewProcessor = viewProcessor;
        this.fragment = inputFr;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onThankClick(view);
    }
}
