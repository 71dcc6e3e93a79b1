/*
 * Handles the reply to confirming a phone binding from ActivateActivity. After the progress dialog
 * closes, a successful request calls sendFinishOperation("BIND_PHONE"), toasts success and records
 * on the stored UserAccount that a phone is bound and which one (the activity's mPhone). It then
 * sets RESULT_OK and finishes. A refused request or a failed task only toasts its error message
 * and leaves the activity open.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.app.Activity;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.auth.result.AuthRequestResult;
import me.garsavio.auth.result.AuthTaskResult;
import me.garsavio.auth.callback.AuthCallback;
import me.garsavio.model.account.UserAccount;

final class BindPhoneAuthCallback implements AuthCallback {
    final ActivateActivity activity;

    BindPhoneAuthCallback(final ActivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAuthTaskReturn(final AuthTaskResult tastResult) {
        this.activity.dismissProgressDialog();
        if (tastResult.isStatusOK()) {
            AuthRequestResult result = (AuthRequestResult) tastResult.requestResult;
            if (result.isSuccess()) {
                this.activity.sendFinishOperation("BIND_PHONE");
                this.activity.showToast(R.string.bindphone_bind_succ);
                // The local account is changed only on this branch, after the server accepted, so
                // it never records a phone the server refused.
                final UserAccount user = UserAccount.getUser(this.activity.getApplicationContext());
                user.setHasBindPhone(true);
                user.setBindPhone(this.activity.mPhone);
                // RESULT_OK tells the caller the binding succeeded.
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
                return;
            }
            // The activity stays open and no result is set.
            this.activity.showToast(result.getErrorMsg());
            return;
        }
        this.activity.showToast(tastResult.getErrorMsg());
    }
}
