/*
 * Dialog button listener that closes the health condition activity when the pressed button's which
 * value is 1; any other value leaves it open.
 */
package me.garsavio.family.startup.profile;

import android.content.DialogInterface;

final class OnBackConfirmListener implements DialogInterface.OnClickListener {
    final HealthConditionActivity activity;

    OnBackConfirmListener(HealthConditionActivity ad) {
        this.activity = ad;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            activity.finish();
        }
    }

}
