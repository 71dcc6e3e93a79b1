/*
 * Handles a success callback after a problem is created. If the payload is a CreateProblemResult,
 * it closes the loading indicator, finishes the ask activity and passes the my-service action with
 * "myservice_tab_index" 0 to NV.o. Any other payload goes to operationExecutedFailed with a null
 * error.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.PatientAskBaseActivity.CreateProblemResult;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.NetworkOperationListener;

final class CreateProblemFinishCallback extends NetworkOperationListener {
    final PatientAskBaseActivity activity;

    CreateProblemFinishCallback(PatientAskBaseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
        // Loading is closed before the failure call, so a malformed reply never leaves the
        // indicator showing.
        if (result == null || result.getData() == null || !(result.getData() instanceof CreateProblemResult)) {
            activity.dismissCommonLoading();
            operationExecutedFailed(op, null);
            return;
        }
        activity.dismissCommonLoading();
        // finish() only schedules the close, so the activity is still a usable context for the
        // NV.o call that follows.
        activity.finish();
        NV.o(activity, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE", "myservice_tab_index", Integer.valueOf(0));
    }
}
