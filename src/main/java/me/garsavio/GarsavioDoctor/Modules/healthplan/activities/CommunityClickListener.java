/*
 * Click handler that forwards each click, along with the clicked view, to toCommunity on the
 * HealthPlanFeedbackActivity target it was built with alongside that activity's processor.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.view.View;

final class CommunityClickListener implements View.OnClickListener {
    final HealthPlanFeedbackActivity$$Processor processor;
    final HealthPlanFeedbackActivity target;

    CommunityClickListener(HealthPlanFeedbackActivity$$Processor processor, HealthPlanFeedbackActivity target) {
        super();
        this.processor = processor;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        target.toCommunity(v);
    }
}
