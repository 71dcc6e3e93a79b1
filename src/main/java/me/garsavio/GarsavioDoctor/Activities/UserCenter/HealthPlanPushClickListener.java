/*
 * Forwards each tap on its view to SettingsActivity.updateHealthPlanPush with the clicked view,
 * using the activity it was built with.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.view.View;

final class HealthPlanPushClickListener implements View.OnClickListener {
    final SettingsActivity$$Processor processor;
    final SettingsActivity activity;

    HealthPlanPushClickListener(SettingsActivity$$Processor settingsActivityProcessor, SettingsActivity settingsActivity) {
        this.processor = settingsActivityProcessor;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.updateHealthPlanPush(view);
    }
}
