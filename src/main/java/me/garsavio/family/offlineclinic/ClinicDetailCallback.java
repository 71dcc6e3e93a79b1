/*
 * Loads the clinic detail for ClinicMainPageActivity. A non-null reply becomes the activity's
 * mGoodDoctorDetail and the page is built from it. A null reply or a failed request closes the
 * progress dialog and shows a load-failure toast.
 */
package me.garsavio.family.offlineclinic;

import me.garsavio.family.AppResourceIds;
import me.garsavio.model.network.NetworkOperation;

final class ClinicDetailCallback implements NetworkOperation.OperationListener {
    final ClinicMainPageActivity activity;

    ClinicDetailCallback(ClinicMainPageActivity clinicMainPageActivity) {
        this.activity = clinicMainPageActivity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        if (operationResult == null || operationResult.getData() == null) {
            // Passes a null exception, which operationExecutedFailed never reads.
            operationExecutedFailed(networkOperation, null);
            return;
        }
        this.activity.mGoodDoctorDetail = (GoodDoctorDetail) operationResult.getData();
        this.activity.initView();
        // The progress dialog closes only after the view has been built.
        this.activity.dismissProgressDialog();
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception exc) {
        this.activity.dismissProgressDialog();
        this.activity.showToast(this.activity.getString(AppResourceIds.StringRes2.load_database_fail));
    }
}
