/*
 * Handles the reply to the plan-list request sent when a scheduled daily push arrives. It takes
 * the offset day of the first plan not yet completed and asks the handler to show a notification
 * built from that day and the message text. A failed request shows nothing.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.dailynotify;

import android.content.Context;

import java.util.Iterator;

import me.garsavio.GarsavioDoctor.Modules.healthplan.models.LocalPlanContent;
import me.garsavio.GarsavioDoctor.Modules.healthplan.models.Plan;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class DailyPushCallback extends SimpleRequestListener {
    final DailyPushHandler owner;
    final Context context;
    final LocalPlanContent message;

    DailyPushCallback(DailyPushHandler owner, Context context, LocalPlanContent message) {
        super();
        this.owner = owner;
        this.context = context;
        this.message = message;
    }

    /**
     * The result is unwrapped twice: the RequestResult holds an OperationResult whose data is the
     * parsed Plan.List, and any other payload type throws ClassCastException.
     */
    public final void onRequestSucceeded(RequestResult result) {
        Plan.List plans = (Plan.List)((OperationResult)result.getData()).getData();
        int targetDay = 0;

        boolean found = false;
        Iterator<Plan> iter = plans.plans.iterator();
        Plan plan;
        // Only the first incomplete plan in list order counts; e.g. plans with offsetDay 5
        // (completed) then 2 (not completed) give targetDay 2.
        while (iter.hasNext()) {
            plan = iter.next();
            if (!plan.isCompleted) {
                found = true;
                targetDay = plan.offsetDay;
                break;
            }
        }

        // When every plan is completed or the list is empty, no notification is shown.
        if (!found) {
            return;
        }

        owner.displayNotification(context, context.getString(R.string.health_plan_daily_push_text, String.valueOf(targetDay), message.content));
    }

    public final void onRequestFailed(RequestResult result) {
    }
}
