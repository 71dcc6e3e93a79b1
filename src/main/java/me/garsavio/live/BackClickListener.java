/*
 * Click handler that forwards every click on its view to LiveActionBarFragment.onBackClick with
 * the clicked view, keeping the creating processor as a field.
 */
package me.garsavio.live;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final LiveActionBarFragment fragment;
    final LiveActionBarFragment$$Processor viewProcessor;

    BackClickListener(LiveActionBarFragment$$Processor viewProcessor, LiveActionBarFragment navFr) {
        this.viewProcessor = viewProcessor;
        this.fragment = navFr;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onBackClick(view);
    }
}
