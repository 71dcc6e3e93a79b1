/*
 * Applies the gender dialog choice to the health profile and its label, then lets the activity
 * decide whether the pregnancy section shows.
 */
package me.garsavio.family.startup.profile;

import android.content.DialogInterface;

import me.garsavio.family.R;

final class HealthProfileGenderClickListener implements DialogInterface.OnClickListener {

    final HealthProfileActivity activity;

    HealthProfileGenderClickListener(HealthProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // 0 gives "m" and 1 gives "f"; any other index leaves the sex as it was.
        switch (which) {
            case 0:
                activity.mEditProfileInfo.sex = "m";
                activity.mGenderView.setText(R.string.male);
                break;
            case 1:
                activity.mEditProfileInfo.sex = "f";
                activity.mGenderView.setText(R.string.female);
                break;
        }
        // Called after the switch, so it runs for every index.
        activity.checkToShowPregnantInfo(true);
    }
}
