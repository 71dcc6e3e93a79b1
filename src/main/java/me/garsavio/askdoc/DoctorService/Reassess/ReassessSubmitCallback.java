/*
 * Handles a successful reassessment submit from ReassessActivity. It shows a success toast and
 * marks the held info as askable. It then passes that info and the problem id on with
 * ReassessCompleteActivity, logs ReassessCommit and finishes the activity.
 */
package me.garsavio.askdoc.DoctorService.Reassess;

import android.content.Context;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.R;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;
import me.garsavio.model.utils.EventLogger;

final class ReassessSubmitCallback extends NetworkOperationListener {
    final ReassessActivity activity;

    ReassessSubmitCallback(ReassessActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation,
            NetworkOperation.OperationResult result) {
        super.operationExecutedSuccess(operation, result);

        activity.showToast(R.string.problem_assess_succeed);
        // Status a makes isAskEnable true, so the result screen enables its ask button;
        // mReassessInfo must already be set at this point.
        activity.mReassessInfo.status = ReassessInfo.STATUS_ASK;
        
        NV.o(activity, ReassessCompleteActivity.class,
                "f1", activity.mProblemId,
                "z13", activity.mReassessInfo);

        EventLogger.getInstance(activity.getApplicationContext()).addEvent("ReassessCommit");

        activity.finish();
    }

}
