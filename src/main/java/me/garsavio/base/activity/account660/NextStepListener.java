/*
 * After a successful network step, hands the verify activity's phone number, typed captcha and
 * mFrom to NV.or along with FindPasswordResetActivity.class.
 */
package me.garsavio.base.activity.account660;

import android.content.Context;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class NextStepListener extends NetworkOperationListener {
    final FindPasswordVerifyActivity verifyActivity;

    NextStepListener(FindPasswordVerifyActivity findPasswordVerifyActivity, Context context) {
        super(context);
        this.verifyActivity = findPasswordVerifyActivity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
        // Arguments after the class go as key/value pairs: "g12" with the phone number,
        // "activation_num" with the captcha text and "k1" with mFrom. The captcha text is read
        // when this callback runs, not when the request was sent.
        NV.or(this.verifyActivity, 39, FindPasswordResetActivity.class, "g12",
                this.verifyActivity.mPhoneNum, "activation_num", this.verifyActivity.mCaptchaView.getText().toString(), "k1", this.verifyActivity.mFrom);
    }
}
