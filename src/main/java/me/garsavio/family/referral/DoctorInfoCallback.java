/*
 * Handles the doctor-home request for OnlineReferralSelectDocActivity: the ClinicDoctorHomeDetail
 * from a reply is handed to setDoctorInfo, and failures become toasts.
 */
package me.garsavio.family.referral;

import me.garsavio.family.AppResourceIds;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetClinicDoctorHomeOperation;

final class DoctorInfoCallback implements NetworkOperation.OperationListener {
    final /* synthetic */ OnlineReferralSelectDocActivity activity;

    DoctorInfoCallback(OnlineReferralSelectDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        GetClinicDoctorHomeOperation.ClinicDoctorHomeDetail response = (GetClinicDoctorHomeOperation.ClinicDoctorHomeDetail) result.getData();
        if (response == null) {
            operationExecutedFailed(op, null);
        }
        activity.setDoctorInfo(response);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception exception) {
        // With an exception, its text is shown and the activity stays open; with none, a generic
        // network error is shown and the activity closes.
        if (exception != null) {
            activity.showToast(exception.toString());
        } else {
            activity.showToast(AppResourceIds.StringRes2.default_network_error);
            activity.finish();
        }
    }

}
