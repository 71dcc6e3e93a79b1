package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.content.Context;

import me.garsavio.GarsavioDoctor.Modules.healthplan.activities.HealthPlanDetailActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

/**
 * Opens the first subscribed health plan's detail page.
 */
final class HealthPlanCallback extends NetworkOperationListener
{

    final TaskListAdapter adapter;

    HealthPlanCallback(TaskListAdapter tasklistadapter, Context context)
    {
        super(context);
        adapter = tasklistadapter;
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkoperation, Exception exception)
    {
        // This override only delegates to NetworkOperationListener's default failure handling.
        super.operationExecutedFailed(networkoperation, exception);
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkoperation, NetworkOperation.OperationResult operationresult)
    {
        if(operationresult != null && operationresult.getData() != null)
        {
            TaskListAdapter.PlanList planlist = (TaskListAdapter.PlanList)operationresult.getData();
            // An empty plan list does nothing, with no toast and no navigation. Only the first
            // plan is used.
            if(planlist.mPlanInfoArrayList.size() > 0)
                NV.o(adapter.context, HealthPlanDetailActivity.class, new Object[] {
                    "health_plan_id", Integer.valueOf(planlist.mPlanInfoArrayList.get(0).planId), "health_plan_subscribe_id", Integer.valueOf(planlist.mPlanInfoArrayList.get(0).subscribeRecordId)
                });
            return;
        } else
        {
            // A null result or null data is handled like a network failure.
            operationExecutedFailed(networkoperation, null);
            return;
        }
    }
}
