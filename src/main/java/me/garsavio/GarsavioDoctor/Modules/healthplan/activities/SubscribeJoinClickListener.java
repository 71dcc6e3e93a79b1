/*
 * Forwards a tap on the join button to the activity's joinPlan. That method is package-private, so
 * this class must stay in the same package.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.view.View;

/**
 * The join button of the plan introduction page.
 */
final class SubscribeJoinClickListener implements View.OnClickListener {
    final HealthPlanSubscriptionActivity activity;

    SubscribeJoinClickListener(HealthPlanSubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.joinPlan();
    }
}
