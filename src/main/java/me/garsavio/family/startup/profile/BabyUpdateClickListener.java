/*
 * Triggers the baby profile submission: any click calls the activity's updateProfileInfo,
 * whichever view was clicked.
 */
package me.garsavio.family.startup.profile;

import android.view.View;

final class BabyUpdateClickListener implements View.OnClickListener {

    final BabyHealthProfileActivity activity;

    BabyUpdateClickListener(BabyHealthProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.updateProfileInfo();
    }
}
