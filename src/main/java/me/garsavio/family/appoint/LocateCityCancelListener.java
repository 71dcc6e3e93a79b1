/*
 * When the location progress dialog is cancelled, this marks the city activity's locate as
 * cancelled and then calls its cancelLocate, so the flag is already true while cancelLocate runs.
 */
package me.garsavio.family.appoint;

import android.content.DialogInterface;

final class LocateCityCancelListener implements DialogInterface.OnCancelListener {
    final LocateCityActivity activity;

    LocateCityCancelListener(LocateCityActivity appointLocationActivity) {
        this.activity = appointLocationActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        this.activity.mLocateCancel = true;
        this.activity.cancelLocate();
    }
}
