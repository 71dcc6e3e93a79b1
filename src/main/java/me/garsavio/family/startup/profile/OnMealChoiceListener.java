/*
 * Maps the meal choice to the record's "yes" (index 0) or "no" (index 1) code, shows the matching
 * label, then recomputes completion.
 */
package me.garsavio.family.startup.profile;

import android.content.DialogInterface;

import me.garsavio.family.AppResourceIds;

final class OnMealChoiceListener implements DialogInterface.OnClickListener {
    final HealthConditionActivity activity;

    OnMealChoiceListener(HealthConditionActivity ad) {
        this.activity = ad;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                activity.mHealthPersonalRecord.mMeal = "yes";
                activity.mMealView.setText(AppResourceIds.StringRes2.yes);
                break;
            case 1:
                activity.mHealthPersonalRecord.mMeal = "no";
                activity.mMealView.setText(AppResourceIds.StringRes2.no);
                break;
        }
        // Runs for every tap, even one that matched no case.
        activity.modifyCompletion();
    }

}
