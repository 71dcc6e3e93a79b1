/*
 * Handles the rating dialog's buttons. A which value of 1 opens the app's market page and records
 * through AppLaunchRecorder that the user rated; any other value records a cancel instead.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.content.DialogInterface;

import me.garsavio.cyutil.os.AppForegroundChecker;
import me.garsavio.model.datamanager.AppLaunchRecorder;

final class RatingDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RatingDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            AppForegroundChecker.openAppInMarket(this.activity);
            AppLaunchRecorder.rated(this.activity.getApplicationContext());
            return;
        }
        AppLaunchRecorder.cancel(this.activity.getApplicationContext());
    }
}
