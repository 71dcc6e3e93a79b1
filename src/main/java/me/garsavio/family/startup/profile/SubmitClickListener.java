/*
 * Click listener for the submit control that starts saving by calling the activity's
 * updateProfileInfo, whichever view was clicked.
 */
package me.garsavio.family.startup.profile;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final HealthProfileActivity activity;

    SubmitClickListener(HealthProfileActivity ad) {
        this.activity = ad;
    }

    @Override
    public final void onClick(View view) {
        activity.updateProfileInfo();
    }

}
