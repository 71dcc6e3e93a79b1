/*
 * Handles a successful reassessment-info fetch started by ReassessActivity. It stores the result
 * on the activity. With status c it renders the info in place; otherwise it finishes the activity
 * and passes the problem id and the info to NV.o along with ReassessCompleteActivity.
 */
package me.garsavio.askdoc.DoctorService.Reassess;

import android.content.Context;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class ReassessInfoCallback extends NetworkOperationListener {

    final ReassessActivity activity;
    final String problemId;

    ReassessInfoCallback(ReassessActivity activity, Context context,
            String problemId) {
        super(context);
        this.activity = activity;
        this.problemId = problemId;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op,
            NetworkOperation.OperationResult result) {
        super.operationExecutedSuccess(op, result);
        // The info is stored before the branch so that ReassessSubmitCallback can later read it
        // and update its status.
        this.activity.mReassessInfo = (ReassessInfo) result.getData();
        if (ReassessInfo.STATUS_ASSESS.equals(this.activity.mReassessInfo.status)) {
            this.activity.renderView(this.activity.mReassessInfo);

        } else {
            // The status check above needs non-null data; any status other than c, including null,
            // takes this branch.
            this.activity.finish();
            NV.o(this.activity, ReassessCompleteActivity.class,
                    "f1", this.problemId,
                    "z13",
                    this.activity.mReassessInfo);
        }
    }
}
