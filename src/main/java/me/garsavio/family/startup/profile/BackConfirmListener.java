/*
 * Dialog button listener that closes the profile activity when the pressed button's which value is
 * 1; any other value leaves the activity open.
 */
package me.garsavio.family.startup.profile;

import android.content.DialogInterface;

final class BackConfirmListener implements DialogInterface.OnClickListener {
    final HealthProfileActivity activity;

    BackConfirmListener(HealthProfileActivity ad) {
        this.activity = ad;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            activity.finish();
        }
    }

}
