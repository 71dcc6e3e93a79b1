/*
 * Maps the health-status choice to the record's good, general or bad code (indexes 0, 1, 2), shows
 * the matching label, and then recomputes completion in the condition activity.
 */
package me.garsavio.family.startup.profile;

import android.content.DialogInterface;

import me.garsavio.family.AppResourceIds;

final class OnHealthHistoryChoiceListener implements DialogInterface.OnClickListener {
    final HealthConditionActivity activity;

    OnHealthHistoryChoiceListener(HealthConditionActivity ad) {
        this.activity = ad;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // An index outside 0 to 2 leaves the stored status and label unchanged but still triggers
        // the completion refresh below.
        switch (which) {
            case 0:
                activity.mHealthPersonalRecord.mHealthStatus = "good";
                activity.mHealthLevelView.setText(AppResourceIds.StringRes2.good);
                break;
            case 1:
                activity.mHealthPersonalRecord.mHealthStatus = "general";
                activity.mHealthLevelView.setText(AppResourceIds.StringRes2.general);
                break;
            case 2:
                activity.mHealthPersonalRecord.mHealthStatus = "bad";
                activity.mHealthLevelView.setText(AppResourceIds.StringRes2.bad);
                break;
        }
        activity.modifyCompletion();
    }

}
