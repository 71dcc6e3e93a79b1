/*
 * Forwards every click into HealthStepSleepFragment.onTabClick, the same method
 * SleepTabClickListener calls, so any difference between the tabs must come from the view passed
 * in.
 */
package me.garsavio.assistant.frag;

import android.view.View;

final class StepTabClickListener implements View.OnClickListener {
    StepTabClickListener(HealthStepSleepFragment$$Processor $processor, HealthStepSleepFragment fragment) {
        this.processor = $processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onTabClick(view);
    }

    private final HealthStepSleepFragment$$Processor processor;
    private final HealthStepSleepFragment fragment;
}
