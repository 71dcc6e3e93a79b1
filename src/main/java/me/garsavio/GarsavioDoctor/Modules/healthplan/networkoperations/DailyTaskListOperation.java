/*
 * GETs the task list for one day of a subscribed plan and reads the reply into a DailyPlanTask.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.networkoperations;

import me.garsavio.GarsavioDoctor.Modules.healthplan.models.DailyPlanTask;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

/**
 * An operation to get today's task list.
 */

public final class DailyTaskListOperation extends GetOperation {
    private int subscribeRecordId;
    private int offsetDay;

    /**
     * The day comes first in the arguments, but the URL puts the subscribe record id first.
     */
    public DailyTaskListOperation(int day, int subscribeRecordId, NetworkOperation.OperationListener mOperationListener) {
        super(mOperationListener);
        offsetDay = day;
        this.subscribeRecordId = subscribeRecordId;
    }

    @Override
    public final String buildUrlQuery() {
        // Here a record id of 12 and day 3 give /product_operation/health_program/12/3/task_list/.
        return String.format("/product_operation/health_program/%s/%s/task_list/",
                subscribeRecordId, offsetDay);
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new DailyPlanTask();
    }
}
