/*
 * Handles the registration check for a phone entered on RegisterActivity. After closing the
 * progress dialog, a registered phone shows the already-registered dialog and keeps the activity
 * open. An unregistered one calls NV.or with 53, ActivateActivity and the phone under "z1", then
 * finishes RegisterActivity. A failed task toasts its error.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.auth.result.AuthRegisterCheckResult;
import me.garsavio.auth.result.AuthTaskResult;
import me.garsavio.auth.callback.AuthCallback;

final class VerifyRegisteredListener implements AuthCallback {
    final RegisterActivity activity;
    final String phone;

    VerifyRegisteredListener(final RegisterActivity activity, final String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void onAuthTaskReturn(final AuthTaskResult tastResult) {
        this.activity.dismissProgressDialog();
        if (tastResult.isStatusOK()) {
            AuthRegisterCheckResult result = (AuthRegisterCheckResult) tastResult.requestResult;
            // requestResult is cast and read only once the task status is OK.
            if (result.isRegistered()) {
                this.activity.showAlreadyRegisteredDialog();
                return;
            }

            NV.or(this.activity, 53, ActivateActivity.class, "z1", this.phone);
            this.activity.finish();
            return;
        }
        this.activity.showToast(tastResult.getErrorMsg());
    }
}
