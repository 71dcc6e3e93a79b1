package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.network.NetworkOperation;

/**
 * After a task action succeeds, reloads the task list.
 */
final class TaskListCallback
    implements NetworkOperation.OperationListener
{

    final TaskListAdapter adapter;

    TaskListCallback(TaskListAdapter tasklistadapter)
    {
        adapter = tasklistadapter;
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkoperation, Exception exception)
    {
        ToastHelper.getInstance(adapter.context).showToast(R.string.error_msg);
    }

    /**
     * Assumes the adapter's context is a TaskListActivity; any other host would throw
     * ClassCastException.
     */
    @Override
    public final void operationExecutedSuccess(NetworkOperation networkoperation, NetworkOperation.OperationResult operationresult)
    {
        ((TaskListActivity)adapter.context).loadAndRenderTaskInfo();
    }
}
