/*
 * Maps the smoking choice to the record's yes, no or ever code (indexes 0, 1, 2), shows the
 * matching label, and then recomputes completion in the condition activity.
 */
package me.garsavio.family.startup.profile;

import android.content.DialogInterface;

import me.garsavio.family.AppResourceIds;

final class OnSmokeChoiceListener implements DialogInterface.OnClickListener {
    final HealthConditionActivity activity;

    OnSmokeChoiceListener(HealthConditionActivity ad) {
        this.activity = ad;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // "ever" sits at index 2, after "no", so the dialog's list must keep that order; other
        // indexes store nothing.
        switch (which) {
            case 0:
                activity.mHealthPersonalRecord.mSmoke = "yes";
                activity.mSmokeView.setText(AppResourceIds.StringRes2.yes);
                break;
            case 1:
                activity.mHealthPersonalRecord.mSmoke = "no";
                activity.mSmokeView.setText(AppResourceIds.StringRes2.no);
                break;
            case 2:
                activity.mHealthPersonalRecord.mSmoke = "ever";
                activity.mSmokeView.setText(AppResourceIds.StringRes2.ever);
                break;
        }
        activity.modifyCompletion();
    }

}
