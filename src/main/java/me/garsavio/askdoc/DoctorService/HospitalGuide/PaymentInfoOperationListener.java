/*
 * Receives the result of the payment-info request for HospGuidePrePayActivity. When there is data,
 * it hides the loading fragment, stores the info in the activity and redraws. Otherwise the
 * loading fragment shows a retry error.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import me.garsavio.askdoc.AppResourceIds.DrawableIds;
import me.garsavio.askdoc.AppResourceIds.StringIds;
import me.garsavio.model.network.NetworkOperation;

final class PaymentInfoOperationListener implements NetworkOperation.OperationListener {
    final HospGuidePrePayActivity activity;

    PaymentInfoOperationListener(HospGuidePrePayActivity hospGuidePrePayActivity) {
        this.activity = hospGuidePrePayActivity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult rlt) {
        // A success with no result or no data takes the failure path, so the error view appears
        // instead of a redraw with missing info.
        if (rlt == null || rlt.getData() == null) {
            operationExecutedFailed(op, null);
            return;
        }
        this.activity.getLoadingFragment().hide();
        // The info is stored before refreshView is called, so the redraw sees the new value.
        this.activity.mPaymentInfo = (GetHospGuidePaymentInfoOperation.HospGuidePaymentInfo) rlt.getData();
        this.activity.refreshView();
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception e) {
        // The exception is ignored, and every failure shows the same load-failed message and error
        // icon.
        this.activity.getLoadingFragment().showError(this.activity.getString(StringIds.listview_load_data_failed_and_retry), DrawableIds.icon_load_error);
    }
}
