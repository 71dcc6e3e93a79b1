/*
 * After a task-list action succeeds, asks the task list screen to reload and redraw its task info;
 * on failure it shows a generic error toast.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.network.NetworkOperation;

final class TaskListCallback
    implements NetworkOperation.OperationListener
{

    final TaskListAdapter adapter;

    TaskListCallback(TaskListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception exception)
    {
        ToastHelper.getInstance(adapter.context).showToast(R.string.error_msg);
    }

    /**
     * The adapter's context is cast to TaskListActivity, so this listener only works when the
     * adapter was created with that activity; any other context throws ClassCastException.
     */
    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result)
    {
        ((TaskListActivity)adapter.context).loadAndRenderTaskInfo();
    }
}
