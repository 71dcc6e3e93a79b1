/*
 * Receives a pre-created problem id for StartAskFamousActivity and stores it in mPreProblemId. A
 * null result, null data or an empty id is routed to operationExecutedFailed with null arguments.
 * That shows the same fixed toast as a real failure.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.text.TextUtils;

import me.garsavio.askdoc.DoctorService.AskDoctor.Data.ProblemId;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.network.NetworkOperation;

final class ProblemIdCallback implements NetworkOperation.OperationListener {
    final StartAskFamousActivity activity;
 
    ProblemIdCallback(StartAskFamousActivity activity) {
        this.activity = activity;
    }
 
    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if (result != null && result.getData() != null) {
            ProblemId problemid = (ProblemId)result.getData();
            // On every failure path mPreProblemId keeps its previous value.
            if (!TextUtils.isEmpty(problemid.problemId))
                activity.mPreProblemId = problemid.problemId;
            else
                operationExecutedFailed(null, null);
        } else {
            operationExecutedFailed(null, null);
        }
    }
 
    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        ToastHelper.getInstance(activity.getApplicationContext()).showToast("未获取到问题id");
    }
}
