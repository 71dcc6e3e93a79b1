/*
 * Opens the detail screen of a health plan once the plan list arrives. A non-null result is read
 * as TaskListAdapter.PlanList, and only its first plan is used. A null result or null data is
 * treated as a failure.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.content.Context;

import me.garsavio.GarsavioDoctor.Modules.healthplan.activities.HealthPlanDetailActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class HealthPlanCallback extends NetworkOperationListener
{

    final TaskListAdapter adapter;

    HealthPlanCallback(TaskListAdapter adapter, Context context)
    {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception exception)
    {
        super.operationExecutedFailed(op, exception);
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result)
    {
        if(result != null && result.getData() != null)
        {
            TaskListAdapter.PlanList planList = (TaskListAdapter.PlanList)result.getData();
            // An empty list returns quietly: no screen opens and no error is shown. When plans are
            // present, the first plan's id and subscribe record id are passed as the extras
            // health_plan_id and health_plan_subscribe_id.
            if(planList.mPlanInfoArrayList.size() > 0)
                NV.o(adapter.context, HealthPlanDetailActivity.class, new Object[] {
                    "health_plan_id", Integer.valueOf(planList.mPlanInfoArrayList.get(0).planId), "health_plan_subscribe_id", Integer.valueOf(planList.mPlanInfoArrayList.get(0).subscribeRecordId)
                });
            return;
        } else
        {
            // The exception argument is null here because no exception was thrown; the call just
            // reuses the failure path.
            operationExecutedFailed(op, null);
            return;
        }
    }
}
