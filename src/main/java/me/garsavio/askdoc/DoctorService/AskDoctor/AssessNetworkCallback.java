/*
 * Handles the result of the network request that loads an assessment. On failure it shows an error
 * toast. On success it stores the result data as the activity's assessment detail, then calls
 * loadDataContinue and checkDefaultButton.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.network.NetworkOperation;

final class AssessNetworkCallback implements NetworkOperation.OperationListener {
    final AssessActivity activity;


    AssessNetworkCallback(AssessActivity assessActivity) {
        this.activity = assessActivity;
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        // A failure without an exception falls back to the generic network-error string; otherwise
        // the exception's toString text is shown.
        if(exception == null) {
            this.activity.showToast(AppResourceIds.StringRes2.default_network_error);
        }else {
            this.activity.showToast(exception.toString());
        }
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // The detail is assigned before both calls below, so they run with the new detail already
        // in place.
        this.activity.mAssessDetail = ((AssessActivity.AssessDetail)result.getData());
        this.activity.loadDataContinue();
        this.activity.checkDefaultButton();
    }
}
