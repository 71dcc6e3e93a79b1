/*
 * Handles the server reply to completing a day's task in HealthPlanDetailActivity, and updates
 * that activity's button, task history and community fields. A failed request only shows a
 * network-error toast. On a successful reply, the result picks the path. Finishing the final day
 * with all tasks done passes subscription, plan, community and day details to NV.o with
 * HealthPlanFeedbackActivity. All tasks done on an earlier day stores the community and queues a
 * PlanDayStatsOperation instead.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import me.garsavio.GarsavioDoctor.Modules.healthplan.networkoperations.CompleteTaskOperation;
import me.garsavio.GarsavioDoctor.Modules.healthplan.networkoperations.PlanDayStatsOperation;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.network.NetworkOperation;

final class CompleteTaskCallback implements NetworkOperation.OperationListener {
    final HealthPlanDetailActivity activity;

    CompleteTaskCallback(HealthPlanDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
        this.activity.showToast(R.string.network_error);
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        // The cast assumes the operation's data is a CompleteTaskOperation.Result; any other type
        // throws ClassCastException.
        CompleteTaskOperation.Result r = (CompleteTaskOperation.Result) result.getData();
        if (r.success) {
            activity.setButtonStatus(HealthPlanDetailActivity.ButtonStatus.COMPLETED);
            // The first completed task also sends FINISH_HEALTH_PROGRAM, before the history entry
            // is updated.
            if (r.isFirstTaskDone)
                activity.sendFinishOperation("FINISH_HEALTH_PROGRAM");
            // offsetDay counts from 1 against the 0-based task list, e.g. offsetDay 3 marks
            // taskList index 2 as completed.
            activity.historyList.taskList.get(activity.offsetDay - 1).isCompleted = true;
            // Both conditions must hold: with totalDays 21, offsetDay 21 and all tasks done leads
            // to the feedback screen, while offsetDay 20 falls to the next branch.
            if (r.isAllTaskDone && activity.totalDays == activity.offsetDay) {
                NV.o(activity, HealthPlanFeedbackActivity.class, "health_plan_subscribe_id", Integer.valueOf(activity.subscribeId), "health_plan_id", Integer.valueOf(activity.planId), "community_id", Integer.valueOf(r.communityId), "community_name", r.communityName, "hp12", activity.getTitle(), "health_plan_day_num", Integer.valueOf(activity.offsetDay));
            } else if (r.isAllTaskDone) {
                // The community id and name are kept on the activity on this path, because no
                // screen change carries them here.
                activity.communityId = r.communityId;
                activity.communityName = r.communityName;
                activity.getScheduler().sendOperation(new PlanDayStatsOperation(activity.subscribeId, activity.getPlanCompletionOperationCallback()));
            }
        } else {
            // A reply whose success flag is false shows the server's errorMsg rather than the
            // generic network error.
            activity.showToast(r.errorMsg);
        }

    }
}
