/*
 * Handles the update dialog's buttons: a which value of 1 starts an app download, and any other
 * value defers the update through AppVersionManager.updateLater.
 */
package me.garsavio.base.utils;

import android.app.Activity;
import android.content.DialogInterface;

import me.garsavio.model.datamanager.AppVersionManager;
import me.garsavio.model.utils.AppDownloader;

final class UpdateDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final Activity activity;

    UpdateDialogClickListener(Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (which == 1) {
            // Both branches use the application context rather than the activity.
            new AppDownloader(activity.getApplicationContext()).download();
            return;
        }
        AppVersionManager.getInstance(activity.getApplicationContext()).updateLater();
    }
}
