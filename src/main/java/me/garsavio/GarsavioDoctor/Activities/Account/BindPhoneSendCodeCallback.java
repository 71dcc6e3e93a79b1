/*
 * Handles the reply to sending a verification code from BindPhoneActivity. After closing the
 * progress dialog, a successful request toasts R.string.activate_text1 and calls NV.or with 68,
 * ActivateActivity, the phone under "z1" and 1 under "z4". A refused request toasts its error, and
 * a failed task toasts a network error.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.auth.result.AuthSimpleResult;
import me.garsavio.auth.result.AuthTaskResult;
import me.garsavio.auth.callback.AuthCallback;

final class BindPhoneSendCodeCallback implements AuthCallback {
    final BindPhoneActivity activity;
    /**
     * The phone captured when the request was made, so the value forwarded is the one the request
     * was sent for.
     */
    final String phone;

    BindPhoneSendCodeCallback(final BindPhoneActivity activity, final String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void onAuthTaskReturn(final AuthTaskResult tastResult) {
        this.activity.dismissProgressDialog();
        if (tastResult.isStatusOK()) {
            // Cast to AuthSimpleResult here, whereas the other account callbacks expect
            // AuthRequestResult.
            AuthSimpleResult result = (AuthSimpleResult) tastResult.requestResult;
            if (result.isSuccess()) {
                this.activity.showToast(R.string.activate_text1);
                NV.or(this.activity, 68, ActivateActivity.class, "z1", this.phone, "z4", 1);
                return;
            }
            this.activity.showToast(result.getErrorMsg());
            return;
        }
        this.activity.showToast(R.string.default_network_error);
    }
}
