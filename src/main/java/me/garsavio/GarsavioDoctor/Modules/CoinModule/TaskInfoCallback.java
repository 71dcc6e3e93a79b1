package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.network.NetworkOperation;

/**
 * Renders the task list only when both the payload and its tasks list are non-null.
 */
final class TaskInfoCallback
    implements NetworkOperation.OperationListener
{

    final TaskListActivity activity;

    TaskInfoCallback(TaskListActivity tasklistactivity)
    {
        activity = tasklistactivity;
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkoperation, Exception exception)
    {
        activity.showToast(R.string.network_error);
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkoperation, NetworkOperation.OperationResult operationresult)
    {
        CoinTaskInfo cointaskinfo = (CoinTaskInfo)operationresult.getData();
        // A missing tasks list counts as a failure, which shows the network error toast.
        if(cointaskinfo != null && cointaskinfo.tasks != null)
        {
            activity.renderTaskInfo(cointaskinfo);
            return;
        } else
        {
            operationExecutedFailed(networkoperation, null);
            return;
        }
    }
}
