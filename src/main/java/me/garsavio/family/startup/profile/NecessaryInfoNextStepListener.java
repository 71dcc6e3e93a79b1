/*
 * Sends clicks on the next step button to HealthProfileNecessaryInfoActivity.onNextStepClick with
 * the clicked view.
 */
package me.garsavio.family.startup.profile;

import android.view.View;

final class NecessaryInfoNextStepListener implements View.OnClickListener {

    /**
     * Stored with the activity; onClick does not use it.
     */
    final HealthProfileNecessaryInfoActivity$$Processor processor;
    final HealthProfileNecessaryInfoActivity activity;

    NecessaryInfoNextStepListener(HealthProfileNecessaryInfoActivity$$Processor processor, HealthProfileNecessaryInfoActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onNextStepClick(view);
    }
}
