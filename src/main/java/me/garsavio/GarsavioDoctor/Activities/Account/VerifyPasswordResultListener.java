/*
 * Handles the password check from VerifyPassWordActivity. A missing result, missing data or a
 * failed operation toasts a connection error. A successful check calls NV.o with
 * ModifyPhoneActivity and the returned token under "ARG_TOKEN"; an unsuccessful one toasts the
 * server's errorMsg. The activity is never finished here.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import me.garsavio.GarsavioDoctor.ModifyPhone.VerifyPwdResult;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class VerifyPasswordResultListener implements OperationListener {
    final VerifyPassWordActivity activity;

    VerifyPasswordResultListener(final VerifyPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(final NetworkOperation op, final OperationResult result) {
        if (result == null || result.getData() == null) {
            // A null err is harmless because the failure handler ignores it.
            this.operationExecutedFailed(op, null);
            return;
        }
        VerifyPwdResult data = (VerifyPwdResult) result.getData();
        if (data.success) {
            // Reads the token from result.getData() again; it is the same object already cast into
            // data.
            NV.o(this.activity, ModifyPhoneActivity.class, "ARG_TOKEN", ((VerifyPwdResult) result.getData()).token);
            return;
        }
        this.activity.showToast(data.errorMsg);
    }

    @Override
    public final void operationExecutedFailed(final NetworkOperation op, final Exception err) {
        this.activity.showToast(R.string.common_connect_error);
    }
}
