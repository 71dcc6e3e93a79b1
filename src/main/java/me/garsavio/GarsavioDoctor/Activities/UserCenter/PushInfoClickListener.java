/*
 * Routes clicks to SettingsActivity.updatePushInfo2 with the clicked view, whose tag decides which
 * push type is changed; SettingsActivity$$Processor attaches it to the doctor push checkbox.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.view.View;

final class PushInfoClickListener implements View.OnClickListener {
    final SettingsActivity activity;
    final SettingsActivity$$Processor processor;

    PushInfoClickListener(SettingsActivity$$Processor settingsProcessor, SettingsActivity settingsActivity) {
        this.processor = settingsProcessor;
        this.activity = settingsActivity;
    }

    public final void onClick(View view) {
        this.activity.updatePushInfo2(view);
    }
}
