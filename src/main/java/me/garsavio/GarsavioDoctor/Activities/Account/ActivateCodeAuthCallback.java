/*
 * Handles the reply to submitting an activation code on ActivateActivity. The progress dialog is
 * always closed first. A successful request calls NV.o with the activity, RegisterConfirmActivity,
 * the activity's mPhone under "k2" and the entered code under "ARG_ACTIVATE_CODE", then finishes
 * the activity; otherwise the request's or the task's error message is toasted.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.auth.result.AuthRequestResult;
import me.garsavio.auth.result.AuthTaskResult;
import me.garsavio.auth.callback.AuthCallback;

final class ActivateCodeAuthCallback implements AuthCallback {
    final ActivateActivity activity;
    /**
     * The code captured when the request was sent; forwarded unchanged on success.
     */
    final String activateCode;

    ActivateCodeAuthCallback(final ActivateActivity activity, final String activateCode) {
        this.activity = activity;
        this.activateCode = activateCode;
    }

    @Override
    public final void onAuthTaskReturn(final AuthTaskResult tastResult) {
        this.activity.dismissProgressDialog();
        if (tastResult.isStatusOK()) {
            AuthRequestResult result = (AuthRequestResult) tastResult.requestResult;
            if (result.isSuccess()) {
                NV.o(this.activity, RegisterConfirmActivity.class, "k2", this.activity.mPhone, "ARG_ACTIVATE_CODE", this.activateCode);
                this.activity.finish();
                return;
            }
            // The server answered but refused the code: the activity stays open with its input
            // intact.
            this.activity.showToast(result.getErrorMsg());
            return;
        }
        this.activity.showToast(tastResult.getErrorMsg());
    }
}
