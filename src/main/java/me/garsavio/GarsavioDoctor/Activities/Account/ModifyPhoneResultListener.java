/*
 * Handles the result of ModifyPhoneActivity's confirm request for a new phone. A missing result or
 * missing data is treated as a connection error. A successful result toasts
 * R.string.activate_text1 and calls NV.o with VerifyNewPhoneActivity, the phone under "g12" and
 * the activity's mToken under "ARG_TOKEN"; an unsuccessful one toasts the server's errorMsg. No
 * dialog is closed and the activity is never finished here.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import me.garsavio.GarsavioDoctor.ModifyPhone.ModifyPhoneResult;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class ModifyPhoneResultListener implements OperationListener {
    final ModifyPhoneActivity activity;
    /**
     * The phone captured when the request was made; it is forwarded under "g12" on success.
     */
    final String phone;

    ModifyPhoneResultListener(final ModifyPhoneActivity activity, final String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void operationExecutedSuccess(final NetworkOperation op, final OperationResult result) {
        if (result == null || result.getData() == null) {
            this.operationExecutedFailed(op, null);
            return;
        }
        ModifyPhoneResult data = (ModifyPhoneResult) result.getData();
        if (data.success) {
            this.activity.showToast(R.string.activate_text1);
            // mToken is read from the activity when the reply arrives, not when the request was
            // sent.
            NV.o(this.activity, VerifyNewPhoneActivity.class, "g12", this.phone, "ARG_TOKEN", this.activity.mToken);
            return;
        }
        this.activity.showToast(data.errorMsg);
    }

    @Override
    public final void operationExecutedFailed(final NetworkOperation op, final Exception err) {
        // Every failure, including missing data, shows the same connection error, and err is never
        // read.
        this.activity.showToast(R.string.common_connect_error);
    }
}
