/*
 * Applies a two-button dialog choice to the drug field of the activity's personal record. Index 0
 * stores "yes" and shows the yes label, and index 1 stores "no".
 */
package me.garsavio.family.startup.profile;

import android.content.DialogInterface;

import me.garsavio.family.AppResourceIds;

final class DrugChoiceListener implements DialogInterface.OnClickListener {
    final HealthConditionActivity activity;

    DrugChoiceListener(HealthConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                this.activity.mHealthPersonalRecord.mDrug = "yes";
                this.activity.mDrugsView.setText(AppResourceIds.StringRes2.yes);
                break;
            case 1:
                this.activity.mHealthPersonalRecord.mDrug = "no";
                this.activity.mDrugsView.setText(AppResourceIds.StringRes2.no);
                break;
        }
        // Runs for every index, including values other than 0 and 1 that change nothing, so
        // completion is recomputed after any click.
        this.activity.modifyCompletion();
    }
}
