/*
 * Click handler built with a fixed HealthPlanShareInfo. Each click asks HealthPlanDetailActivity
 * to show its share dialog with that same info, so newer share data needs a new listener.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.view.View;

import me.garsavio.GarsavioDoctor.Modules.healthplan.models.HealthPlanShareInfo;

final class ShareDialogClickListener implements View.OnClickListener {
    final HealthPlanDetailActivity activity;
    final HealthPlanShareInfo shareInfo;

    ShareDialogClickListener(HealthPlanDetailActivity activity, HealthPlanShareInfo shareInfo) {
        super();
        this.activity = activity;
        this.shareInfo = shareInfo;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showShareDialog(this.shareInfo);
    }
}
