/*
 * Handles the result of the code-submit request sent from VerifyNewPhoneActivity. A reported
 * success shows a toast and logs the user in again through reLogin. A reported failure shows the
 * server's message. A failed call or missing data shows the generic connection error.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import me.garsavio.GarsavioDoctor.ModifyPhone.ModifyPhoneResult;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.network.NetworkOperation;

final class ModifyPhoneListener implements NetworkOperation.OperationListener {

    final VerifyNewPhoneActivity activity;

    ModifyPhoneListener(VerifyNewPhoneActivity a) {
        activity = a;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        if (result != null && result.getData() != null) {
            ModifyPhoneResult bindResult = (ModifyPhoneResult) result.getData();

            if (bindResult.success) {
                activity.showToast(R.string.bindphone_bind_succ);
                activity.reLogin();
            } else {
                activity.showToast(bindResult.errorMsg);
            }
        } else {
            // The failure path ignores its exception argument, so passing null here still just
            // shows the connection-error toast.
            operationExecutedFailed(op, null);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception e) {
        activity.showToast(R.string.common_connect_error);
    }
}
