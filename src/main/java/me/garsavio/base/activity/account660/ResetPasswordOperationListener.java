/*
 * Handles the reply to the reset-password request. Success dismisses the progress dialog, sets
 * RESULT_OK, shows one of two messages depending on where the flow started and finishes the
 * screen. Failure defers to the base handler and then dismisses the dialog.
 */
package me.garsavio.base.activity.account660;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import me.garsavio.base.AppResources;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class ResetPasswordOperationListener extends NetworkOperationListener {
    final FindPasswordResetActivity activity;

    ResetPasswordOperationListener(FindPasswordResetActivity findPasswordResetActivity, Context context) {
        super(context);
        this.activity = findPasswordResetActivity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        this.activity.dismissProgressDialog();
        // Set before finish so the caller receives RESULT_OK.
        this.activity.setResult(Activity.RESULT_OK);
        // TextUtils.equals treats a null mFrom as different from "modify_phone", so a missing "k1"
        // extra takes the login-message branch.
        if (TextUtils.equals(this.activity.mFrom, "modify_phone")) {
            this.activity.showToast(AppResources.StringRes.update_pass_success);
            this.activity.reSetUserPassWord();
        } else {
            this.activity.showToast(AppResources.StringRes.update_pass_success_login);
        }
        this.activity.finish();
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        super.operationExecutedFailed(operation, exception);
        this.activity.dismissProgressDialog();
    }
}
