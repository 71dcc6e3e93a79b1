/*
 * Click handler that forwards every click on its view to LiveIntroFragment.onMoreDetailClick with
 * the clicked view, keeping the creating processor as a field.
 */
package me.garsavio.live;

import android.view.View;

final class MoreDetailClickListener implements View.OnClickListener {

    final LiveIntroFragment fragment;
    final LiveIntroFragment$$Processor viewProcessor;

    MoreDetailClickListener(LiveIntroFragment$$Processor viewProcessor, LiveIntroFragment introFr) {
        this.viewProcessor = viewProcessor;
        this.fragment = introFr;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onMoreDetailClick(view);
    }
}
