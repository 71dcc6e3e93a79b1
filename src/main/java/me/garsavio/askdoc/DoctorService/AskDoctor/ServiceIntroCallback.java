/*
 * Delivers the doctor detail for ServiceIntroActivity. Non-null data hides the loading fragment,
 * is stored as mDoctorDetail and triggers refreshViews. A null result or null data is treated as
 * failure, which shows the retry error with the load_error icon; ServiceIntroRetryListener
 * restarts loading from there.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.network.NetworkOperation;

final class ServiceIntroCallback implements NetworkOperation.OperationListener {
    final ServiceIntroActivity activity;

    ServiceIntroCallback(ServiceIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if (result == null || result.getData() == null) {
            operationExecutedFailed(operation, null);
            return;
        } else {
            activity.getLoadingFragment().hide();
            activity.mDoctorDetail = (ClinicDoctorDetail) result.getData();
            activity.refreshViews();
            return;
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        // The exception text is never shown here; every failure gets the same retry string
        // resource.
        activity.getLoadingFragment().showError(activity.getString(AppResourceIds.StringRes2.listview_load_data_failed_and_retry), AppResourceIds.DrawableIds.icon_load_error);
    }
}
