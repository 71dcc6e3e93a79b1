/*
 * Routes each click on the bound view to SettingsActivity.updatePushInfo with the clicked view;
 * PushInfoDialogClickListener reaches the same method from a dialog.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.view.View;

final class PushInfoClickListener2 implements View.OnClickListener {
    final SettingsActivity$$Processor processor;
    final SettingsActivity activity;

    PushInfoClickListener2(SettingsActivity$$Processor settingsActivityProcessor, SettingsActivity settingsActivity) {
        this.processor = settingsActivityProcessor;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.updatePushInfo(view);
    }
}
