/*
 * Handles the reply to the input screen's send-code request. If the server refuses, the server's
 * message is shown. On success a confirmation toast is shown and the phone and origin are passed
 * on with request code 39. A transport failure shows the exception text.
 */
package me.garsavio.base.activity.account660;

import android.content.Context;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;
import me.garsavio.model.network.weboperations.RequestActivateCodeResultDetail;

final class GetCaptchaOperationListener extends NetworkOperationListener {
    final FindPasswordInputActivity activity;

    GetCaptchaOperationListener(FindPasswordInputActivity findPasswordInputActivity, Context context) {
        super(context);
        this.activity = findPasswordInputActivity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // The cast assumes the send-code operation yields a RequestActivateCodeResultDetail; any
        // other data type throws ClassCastException.
        RequestActivateCodeResultDetail detail = (RequestActivateCodeResultDetail) result.getData();
        if (!detail.mSuccess) {
            this.activity.showToast(detail.mMsg.toString());
        } else {
            this.activity.showToast("我们已向您的手机号码发送找回密码短信，请注意查收");
            // "g12" and "k1" are the keys FindPasswordVerifyActivity$$Processor reads, and 39 is
            // the code both screens' onActivityResult checks.
            NV.or(this.activity, 39, FindPasswordVerifyActivity.class, "g12", this.activity.phoneView.getText().toString(), "k1", this.activity.mFrom);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        this.activity.showToast(exception.toString());
    }
}
