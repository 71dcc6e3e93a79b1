/*
 * Click handler that forwards every click on its view to LiveIntroFragment.onAddClick with the
 * clicked view, keeping the processor that created it as a field.
 */
package me.garsavio.live;

import android.view.View;

final class AdClickListener implements View.OnClickListener {

    final LiveIntroFragment fragment;
    final LiveIntroFragment$$Processor viewProcessor;

    AdClickListener(LiveIntroFragment$$Processor viewProcessor, LiveIntroFragment introFr) {
        this.viewProcessor = viewProcessor;
        this.fragment = introFr;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onAddClick(view);
    }
}
