/*
 * Forwards every click on the view it is attached to into PedometerActiveFragment.onGetGoldClick,
 * passing the clicked view through, so all the click handling lives in the fragment.
 */
package me.garsavio.assistant.frag;

import android.view.View;

final class EverydayGoldClickListener implements View.OnClickListener {
    EverydayGoldClickListener(PedometerActiveFragment$$Processor $processor, PedometerActiveFragment fragment) {
        this.processor = $processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onGetGoldClick(view);
    }

    private final PedometerActiveFragment$$Processor processor;
    private final PedometerActiveFragment fragment;
}
