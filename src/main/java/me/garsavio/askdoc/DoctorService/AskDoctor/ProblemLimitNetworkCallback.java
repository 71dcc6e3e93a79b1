/*
 * Success handler for the problem-limit request. It lets NetworkOperationListener run its own
 * success handling first, then casts the result data to ProblemLimitDetail and passes it to the
 * activity's renderView.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;

import me.garsavio.askdoc.DoctorService.AskDoctor.Data.ProblemLimitDetail;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class ProblemLimitNetworkCallback extends NetworkOperationListener {
    final ProblemLimitActivity activity;


    ProblemLimitNetworkCallback(ProblemLimitActivity problemLimitActivity, Context context) {
        super(context);
        this.activity = problemLimitActivity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation
            .OperationResult result) {
        // The superclass call comes first, so its handling is finished before the view is
        // rendered.
        super.operationExecutedSuccess(operation, result);
        this.activity.renderView(((ProblemLimitDetail)result.getData()));
    }
}
