/*
 * Handles a tap on a row of the history dialog: it loads that day's page in the hosting
 * HealthPlanDetailActivity, marks the row as selected and closes the dialog.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.view.View;
import android.widget.AdapterView;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final HealthPlanDetailActivity.HistoryListDialog dialog;

    HistoryItemClickListener(HealthPlanDetailActivity.HistoryListDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Row 0 is never acted on. For "yuer" plans any later row is accepted; otherwise only rows
        // up to todayOffset + 1 are, e.g. todayOffset 4 allows rows 1 to 5.
        if (pos != 0 && ("yuer".equals(dialog.mProgramType)
            || pos <= dialog.historyTaskList.todayOffset + 1)) {
            ((HealthPlanDetailActivity) dialog.getActivity()).loadPageStatus(pos);
            dialog.updateSelectItem(dialog.historyTaskList.taskList, pos);
            dialog.dismiss();
        }
    }
}
