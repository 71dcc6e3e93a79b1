/*
 * Receives the result of the clinic doctor home request and either hands the loaded detail to the
 * detail activity or reports the failure.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.network.NetworkOperation;

final class ClinicDoctorDetailLoadListener implements NetworkOperation.OperationListener {
    final ClinicDoctorDetailActivity activity;

    ClinicDoctorDetailLoadListener(ClinicDoctorDetailActivity clinicDoctorDetailActivity) {
        activity = clinicDoctorDetailActivity;
    }

    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        Object detail = (me.garsavio.model.network.weboperations.GetClinicDoctorHomeOperation.ClinicDoctorHomeDetail)result.getData();
        // A successful call that returns no data goes through the failure path with a null
        // exception, which shows the default network error and closes the activity.
        if(detail == null) {
            operationExecutedFailed(operation, null);
            return;
        }
        activity.setDoctorInfo(((me.garsavio.model.network.weboperations.GetClinicDoctorHomeOperation.ClinicDoctorHomeDetail) (detail)));
    }

    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        // A real exception only shows its text as a toast and leaves the activity open, unlike the
        // null case.
        if(exception != null)
            activity.showToast(exception.toString());
        else{
            activity.showToast(AppResourceIds.StringRes2.default_network_error);
            activity.finish();
        }
    }
}
