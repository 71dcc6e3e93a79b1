/*
 * Dialog click handler that calls SettingsActivity.updatePushInfo with the view captured at
 * construction, not with anything taken from the dialog.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.content.DialogInterface;
import android.view.View;

final class PushInfoDialogClickListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;
    final View view;

    PushInfoDialogClickListener(SettingsActivity settingsActivity, View view) {
        this.activity = settingsActivity;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which is 0 only for the first list item. Android's button constants are negative, so any
        // button press passes.
        if (which != 0) {
            this.activity.updatePushInfo(this.view);
        }
    }
}
