/*
 * Handles the password-change request for ModifyPasswordActivity. A missing result or missing data
 * goes through the failure path, which closes dialog "a" and toasts the generic failure. Otherwise
 * the dialog closes and the server's message is toasted, or a local success or failure string
 * chosen by mSucc when that message is empty. Only on success is the new password stored in the
 * local UserAccount and the activity finished.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.text.TextUtils;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class ModifyPasswordResultListener implements OperationListener {
    final ModifyPasswordActivity activity;
    /**
     * The new password as submitted; written to UserAccount only after the server reports success.
     */
    final String p_password;

    ModifyPasswordResultListener(final ModifyPasswordActivity activity, final String p_password) {
        this.activity = activity;
        this.p_password = p_password;
    }

    @Override
    public final void operationExecutedSuccess(final NetworkOperation op, final OperationResult result) {
        if (result == null || result.getData() == null) {
            // Passing null is harmless here because operationExecutedFailed never reads err.
            this.operationExecutedFailed(op, null);
            return;
        }
        this.activity.dismissDialog("a");
        final ModifyPasswordActivity.ModifyPasswordResult data = (ModifyPasswordActivity.ModifyPasswordResult) result.getData();
        String prompt = data.mMsg;
        // TextUtils.isEmpty covers both null and "": for example, mMsg "" with mSucc true toasts
        // modifypassword_modify_success.
        if (TextUtils.isEmpty(prompt)) {
            prompt = this.activity.getString(data.mSucc ? R.string.modifypassword_modify_success : R.string.modifypassword_modify_failed);
        }
        this.activity.showToast(prompt);
        // On failure the activity stays open and the stored password is left unchanged.
        if (data.mSucc) {
            UserAccount.getUser(this.activity.getApplicationContext()).setPassword(this.p_password);
            this.activity.finish();
        }
    }

    @Override
    public final void operationExecutedFailed(final NetworkOperation op, final Exception err) {
        this.activity.dismissDialog("a");
        this.activity.showToast(R.string.modifypassword_modify_failed);
    }
}
