/*
 * Maps the drinking-frequency choice to a stored code and its label in the condition activity,
 * then refreshes completion. Indexes 0 to 3 give never, occasional, often and everyday, in that
 * order.
 */
package me.garsavio.family.startup.profile;

import android.content.DialogInterface;

import me.garsavio.family.AppResourceIds;

final class OnDrinkChoiceListener implements DialogInterface.OnClickListener {
    final HealthConditionActivity activity;

    OnDrinkChoiceListener(HealthConditionActivity ad) {
        this.activity = ad;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog's list order must match these indexes, or the wrong code is stored; unmatched
        // indexes store nothing.
        switch (which) {
            case 0:
                activity.mHealthPersonalRecord.mDrink = "never";
                activity.mDrinkView.setText(AppResourceIds.StringRes2.never);
                break;
            case 1:
                activity.mHealthPersonalRecord.mDrink = "occasional";
                activity.mDrinkView.setText(AppResourceIds.StringRes2.occasional);
                break;
            case 2:
                activity.mHealthPersonalRecord.mDrink = "often";
                activity.mDrinkView.setText(AppResourceIds.StringRes2.often);
                break;
            case 3:
                activity.mHealthPersonalRecord.mDrink = "everyday";
                activity.mDrinkView.setText(AppResourceIds.StringRes2.everyday);
                break;
        }
        // Completion is recomputed after every tap, whether or not the index matched.
        activity.modifyCompletion();
    }

}
