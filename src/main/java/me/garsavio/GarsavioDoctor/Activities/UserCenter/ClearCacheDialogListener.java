/*
 * Dialog button handler that clears the activity's cache and then records a Clear_Cache event on
 * the SettingHelpPage log, but only when the button index is 1.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.content.DialogInterface;

import me.garsavio.model.utils.EventLogger;

final class ClearCacheDialogListener
        implements DialogInterface.OnClickListener {
    final SettingHelpActivity activity;

    ClearCacheDialogListener(SettingHelpActivity helpActivity) {
        this.activity = helpActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Any other which value falls through and does nothing.
        if (which == 1) {
            this.activity.clearCache();
            EventLogger.getInstance(this.activity).addEvent("SettingHelpPage", new String[]{"click_position", "Clear_Cache"});
        }
    }
}
