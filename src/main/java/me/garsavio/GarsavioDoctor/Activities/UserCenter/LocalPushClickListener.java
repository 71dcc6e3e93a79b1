/*
 * Routes each click on the bound view to SettingsActivity.updateLocalPush, handing over the
 * clicked view so the activity can act on that control.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.view.View;

final class LocalPushClickListener implements View.OnClickListener {
    final SettingsActivity$$Processor processor;
    final SettingsActivity activity;

    LocalPushClickListener(SettingsActivity$$Processor settingsActivityProcessor, SettingsActivity settingsActivity) {
        this.processor = settingsActivityProcessor;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.updateLocalPush(view);
    }
}
