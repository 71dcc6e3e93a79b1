/*
 * Click handler that forwards each click, along with the clicked view, to updateHealthPlanPush on
 * the HealthPlanPushSettingActivity target it was built with alongside that activity's processor.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.view.View;

final class PushToggleClickListener implements View.OnClickListener {
    final HealthPlanPushSettingActivity$$Processor processor;
    final HealthPlanPushSettingActivity target;

    PushToggleClickListener(HealthPlanPushSettingActivity$$Processor processor, HealthPlanPushSettingActivity target) {
        super();
        this.processor = processor;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        target.updateHealthPlanPush(v);
    }
}
