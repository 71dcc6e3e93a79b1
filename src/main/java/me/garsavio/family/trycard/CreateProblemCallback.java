/*
 * Receives the result of the trial problem creation. A valid result opens the new problem by its
 * id. Any failure runs the base listener's failure handling and then reloads the doctor detail so
 * the problem row reflects server state.
 */
package me.garsavio.family.trycard;

import android.content.Context;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.NetworkOperationListener;

final class CreateProblemCallback extends NetworkOperationListener {
    final ClinicDoctorTrycardHomeActivity activity;

    CreateProblemCallback(ClinicDoctorTrycardHomeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, OperationResult result) {
        // A missing payload, or one of another type, is treated as a failure with a null
        // exception, so the same reload path runs.
        if(result == null || result.getData() == null || !(result.getData() instanceof ClinicDoctorTrycardHomeActivity.CreateProblemResult)) {
            this.operationExecutedFailed(operation, null);
            return;
        }

        ClinicDoctorTrycardHomeActivity.CreateProblemResult problemResult = (ClinicDoctorTrycardHomeActivity.CreateProblemResult)result.getData();
        NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM", "f1", problemResult.mProblemId);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
        super.operationExecutedFailed(operation, e);
        this.activity.loadDoctorDetail();
    }
}
