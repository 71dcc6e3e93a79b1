/*
 * Click listener that passes the clicked view to the activity's onCompleteButtonClicked.
 * HealthPlanDetailActivity$$Processor creates it and attaches it to the submit button view; it
 * keeps that processor alongside the activity.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.view.View;

final class HealthPlanCompleteClickListener implements View.OnClickListener {
    final HealthPlanDetailActivity$$Processor processor;
    final HealthPlanDetailActivity activity;

    HealthPlanCompleteClickListener(HealthPlanDetailActivity$$Processor processor, HealthPlanDetailActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onCompleteButtonClicked(view);
    }
}
