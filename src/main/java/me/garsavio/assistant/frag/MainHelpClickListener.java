/*
 * Forwards every click on the view it is attached to into PedometerMainFragment.onHelpClicked,
 * passing the clicked view through, so all the handling lives in the fragment.
 */
package me.garsavio.assistant.frag;

import android.view.View;

final class MainHelpClickListener implements View.OnClickListener {
    MainHelpClickListener(PedometerMainFragment$$Processor $processor, PedometerMainFragment fragment) {
        this.processor = $processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onHelpClicked(view);
    }

    private final PedometerMainFragment$$Processor processor;
    private final PedometerMainFragment fragment;
}
