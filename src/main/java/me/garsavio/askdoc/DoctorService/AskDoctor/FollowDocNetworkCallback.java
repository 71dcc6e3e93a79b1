/*
 * Success handler for the follow-doctor request on the assessment screen. It logs an analytics
 * event, shows the follow-success toast, and switches the follow button to its followed state.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;
import me.garsavio.model.utils.EventLogger;

final class FollowDocNetworkCallback extends NetworkOperationListener {
    final ProblemAssessActivity activity;


    FollowDocNetworkCallback(ProblemAssessActivity problemAssessActivity, Context context) {
        super(context);
        this.activity = problemAssessActivity;
    }

    /**
     * Only success is overridden, so failures go to the NetworkOperationListener base class.
     * Unlike ProblemLimitNetworkCallback, this method does not call the superclass version.
     */
    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation
            .OperationResult result) {
        EventLogger.getInstance(this.activity).addEvent("EvaluateSuccessPageFollowDoc");
        this.activity.showToast(AppResourceIds.StringRes2.doctor_follow_success);
        this.activity.setFollowButton(true);
    }
}
