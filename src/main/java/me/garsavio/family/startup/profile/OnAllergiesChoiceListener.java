/*
 * Maps the allergy choice index to the record's "yes" or "no" code, shows the matching label, and
 * then asks the condition activity to recompute completion.
 */
package me.garsavio.family.startup.profile;

import android.content.DialogInterface;

import me.garsavio.family.AppResourceIds;

final class OnAllergiesChoiceListener implements DialogInterface.OnClickListener {
    final HealthConditionActivity activity;

    OnAllergiesChoiceListener(HealthConditionActivity ad) {
        this.activity = ad;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                activity.mHealthPersonalRecord.mAllergy = "yes";
                activity.mAllergiesView.setText(AppResourceIds.StringRes2.yes);
                break;
            case 1:
                activity.mHealthPersonalRecord.mAllergy = "no";
                activity.mAllergiesView.setText(AppResourceIds.StringRes2.no);
                break;
        }
        // Called even when the index matched neither case, so completion is refreshed after any
        // tap.
        activity.modifyCompletion();
    }

}
