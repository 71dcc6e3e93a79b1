/*
 * Forwards every click on the view it is attached to into
 * PedometerMainFragment.onBackToCurrentDay, passing the clicked view through, so all the handling
 * lives in the fragment.
 */
package me.garsavio.assistant.frag;

import android.view.View;

final class MainBackToDayClickListener implements View.OnClickListener {
    MainBackToDayClickListener(PedometerMainFragment$$Processor $processor, PedometerMainFragment fragment) {
        this.processor = $processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onBackToCurrentDay(view);
    }

    private final PedometerMainFragment$$Processor processor;
    private final PedometerMainFragment fragment;
}
