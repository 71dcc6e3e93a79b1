/*
 * Listener for the task info load. A result whose data or task list is null is sent down the
 * failure path, which shows a network-error toast. As a result the activity renders only a
 * CoinTaskInfo that has tasks present.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.network.NetworkOperation;

final class TaskInfoCallback
    implements NetworkOperation.OperationListener
{

    final TaskListActivity activity;

    TaskInfoCallback(TaskListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception exception)
    {
        activity.showToast(R.string.network_error);
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result)
    {
        // The cast assumes the request prepared a CoinTaskInfo as its result object.
        CoinTaskInfo taskInfo = (CoinTaskInfo)result.getData();
        if(taskInfo != null && taskInfo.tasks != null)
        {
            activity.renderTaskInfo(taskInfo);
            return;
        } else
        {
            operationExecutedFailed(op, null);
            return;
        }
    }
}
