/*
 * Handles the reply to requesting an activation code for ActivateActivity. After the progress
 * dialog closes, any answer from the server starts showCountDown, toasting either
 * R.string.activate_text1 or the server's error. When the task itself failed, it toasts a network
 * error and shows the send-again layout at once instead of a countdown.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.view.View;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.auth.result.AuthRequestResult;
import me.garsavio.auth.result.AuthTaskResult;
import me.garsavio.auth.callback.AuthCallback;

final class ActivateSendCodeCallback implements AuthCallback {
    final ActivateActivity activity;

    ActivateSendCodeCallback(final ActivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAuthTaskReturn(final AuthTaskResult tastResult) {
        this.activity.dismissProgressDialog();
        if (tastResult.isStatusOK()) {
            AuthRequestResult result = (AuthRequestResult) tastResult.requestResult;
            if (result.isSuccess()) {
                this.activity.showToast(R.string.activate_text1);
                this.activity.showCountDown();
                return;
            }

            // A refused request still goes through showCountDown, unlike the network-failure
            // branch below.
            this.activity.showToast(result.getErrorMsg());
            this.activity.showCountDown();
            return;
        }
        // Hiding the countdown layout and showing the send-again layout makes resend available
        // immediately.
        this.activity.showToast(R.string.default_network_error);
        this.activity.mCountDownLayout.setVisibility(View.GONE);
        this.activity.mSendAgainLayout.setVisibility(View.VISIBLE);
    }
}
