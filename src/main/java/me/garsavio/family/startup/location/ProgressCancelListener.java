/*
 * Runs when the user cancels the progress dialog. It marks locating as cancelled so later fixes
 * leave the views alone, then takes the failure path in cancelLocate.
 */
package me.garsavio.family.startup.location;

import android.content.DialogInterface;

final class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final LocateProvinceActivity activity;
    ProgressCancelListener(LocateProvinceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.mLocateCancel = true;
        this.activity.cancelLocate();
    }
}
