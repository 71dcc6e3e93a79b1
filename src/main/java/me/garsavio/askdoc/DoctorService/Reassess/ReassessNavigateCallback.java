/*
 * Handles the reassessment-info fetch started by ReassessNavigator.gotoReassess and routes by
 * status. Status c hands ReassessActivity to NV.o and any other status hands
 * ReassessCompleteActivity, both with the problem id under f1 and the fetched info under z13.
 * Unlike ReassessInfoCallback, it stores nothing and finishes no activity.
 */
package me.garsavio.askdoc.DoctorService.Reassess;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class ReassessNavigateCallback extends NetworkOperationListener {
    final FragmentActivity activity;
    final String problemId;

    /**
     * The context goes to the base listener and the activity becomes the NV.o target; gotoReassess
     * passes the same object for both.
     */
    ReassessNavigateCallback(Context context, FragmentActivity activity,
            String problemId) {
        super(context);
        this.activity = activity;
        this.problemId = problemId;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op,
            NetworkOperation.OperationResult result) {
        super.operationExecutedSuccess(op, result);
        ReassessInfo info = (ReassessInfo) result.getData();
        // Handing over the fetched info lets ReassessActivity render it without fetching it a
        // second time.
        if (ReassessInfo.STATUS_ASSESS.equals(info.status)) {
            NV.o(this.activity, ReassessActivity.class,
                    "f1", this.problemId,
                    "z13",
                    info);
            
        } else {
            NV.o(this.activity, ReassessCompleteActivity.class,
                    "f1", this.problemId,
                    "z13",
                    info);
        }
    }
}
