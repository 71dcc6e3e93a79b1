/*
 * Receives the task-history reply for HealthPlanDetailActivity. A non-empty list is stored on the
 * activity and enables the action-bar history button, whose click listener uses this callback to
 * reach the activity. A failure shows a network-error toast.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.data.healthplan.HistoryTaskList;
import me.garsavio.model.network.NetworkOperation;

final class HistoryListCallback implements NetworkOperation.OperationListener {
    final HealthPlanDetailActivity activity;

    HistoryListCallback(HealthPlanDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // Class.cast passes null through and throws on any other type; a null or empty list leaves
        // the previous historyList and the button unchanged.
        HistoryTaskList history = HistoryTaskList.class.cast(result.getData());
        if (history != null && !history.taskList.isEmpty()) {
            this.activity.historyList = history;
            this.activity.getCYSupportActionBar().setNaviImgBtn(R.drawable.task_list_icon, new HistoryDialogClickListener(this));
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
        this.activity.showToast(R.string.network_error);
    }
}
