/*
 * Opens the task-history dialog of the HealthPlanDetailActivity reached through the history
 * callback, and replaces any dialog already shown under the same tag. The dialog is created once
 * from the activity's history list and program type, then reused on later clicks.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

final class HistoryDialogClickListener implements View.OnClickListener {
    final HistoryListCallback historyCallback;

    HistoryDialogClickListener(HistoryListCallback historyCallback) {
        super();
        this.historyCallback = historyCallback;
    }

    @Override
    public final void onClick(View view) {
        FragmentManager manager = this.historyCallback.activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Removing an earlier fragment with this tag in the same transaction keeps repeated clicks
        // from stacking copies of the dialog.
        Fragment previous = manager.findFragmentByTag("HEALTH_DIALOG_TAG");
        if (previous != null) {
            transaction.remove(previous);
        }

        // The dialog is built only while the field is null, so later clicks reuse the first
        // instance and the list it was given.
        if (historyCallback.activity.mHistoryListDialog == null) {
            historyCallback.activity.mHistoryListDialog = HealthPlanDetailActivity.HistoryListDialog.getInstance(
                    historyCallback.activity.historyList, historyCallback.activity.mProgramType);
        }

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // show commits the transaction, including the removal queued above.
        this.historyCallback.activity.mHistoryListDialog.show(transaction, "HEALTH_DIALOG_TAG");
    }
}
