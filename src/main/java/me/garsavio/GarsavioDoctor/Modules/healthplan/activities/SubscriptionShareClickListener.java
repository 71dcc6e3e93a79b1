/*
 * Click handler holding a HealthPlanShareInfo fixed when it is built. Each click passes that info
 * to showShareDialog on HealthPlanSubscriptionActivity, so the dialog shows the data captured when
 * the listener was made.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.view.View;

import me.garsavio.GarsavioDoctor.Modules.healthplan.models.HealthPlanShareInfo;

final class SubscriptionShareClickListener implements View.OnClickListener {
    final HealthPlanSubscriptionActivity activity;
    final HealthPlanShareInfo shareInfo;

    SubscriptionShareClickListener(HealthPlanSubscriptionActivity activity, HealthPlanShareInfo shareInfo) {
        super();
        this.activity = activity;
        this.shareInfo = shareInfo;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showShareDialog(this.shareInfo);
    }
}
