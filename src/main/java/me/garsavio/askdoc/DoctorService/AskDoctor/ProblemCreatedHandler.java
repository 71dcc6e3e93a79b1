/*
 * Handles a success callback after a problem is created. A CreateProblemResult payload closes
 * loading, finishes the activity and passes the my-service action with tab index 0 to NV.o. A null
 * result, a null payload or another payload type closes loading and then goes to
 * operationExecutedFailed with a null error.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.PatientAskBaseActivity.CreateProblemResult;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.NetworkOperationListener;

final class ProblemCreatedHandler extends NetworkOperationListener {
    final PatientAskBaseActivity activity;

    ProblemCreatedHandler(PatientAskBaseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
        // The instanceof check alone would reject a null payload; the earlier checks guard the
        // getData call on a null result.
        if (result == null || result.getData() == null || !(result.getData() instanceof CreateProblemResult)) {
            activity.dismissCommonLoading();
            operationExecutedFailed(op, null);
            return;
        }
        activity.dismissCommonLoading();
        // finish() does not destroy the activity at once, so it can still serve as the context for
        // the NV.o call after it.
        activity.finish();
        NV.o(activity, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE", "myservice_tab_index", Integer.valueOf(0));
    }
}
