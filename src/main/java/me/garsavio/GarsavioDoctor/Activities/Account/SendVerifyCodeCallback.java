/*
 * Handles the reply to a send-verification-code request from VerifyNewPhoneActivity, first closing
 * the progress dialog. If the request got through, the countdown restarts with either a code-sent
 * toast or the server's message. If it did not, a network-error toast is shown and the send-again
 * control replaces the countdown so the user can try again.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.view.View;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.auth.result.AuthTaskResult;
import me.garsavio.auth.result.AuthRequestResult;
import me.garsavio.auth.callback.AuthCallback;

final class SendVerifyCodeCallback implements AuthCallback {

    final VerifyNewPhoneActivity activity;

    SendVerifyCodeCallback(VerifyNewPhoneActivity a) {
        activity = a;
    }

    @Override
    public final void onAuthTaskReturn(AuthTaskResult result) {
        activity.dismissProgressDialog();

        if (result.isStatusOK()) {
            // Assumes requestResult is an AuthRequestResult whenever the status is OK.
            AuthRequestResult requestResult = (AuthRequestResult) result.requestResult;

            if (requestResult.isSuccess()) {
                activity.showToast(R.string.activate_text1);
                activity.showCountDown();
            } else {
                activity.showToast(requestResult.getErrorMsg());
                activity.showCountDown();
            }
        } else {
            activity.showToast(R.string.default_network_error);

            activity.mCountDownLayout.setVisibility(View.GONE);
            activity.mSendAgainLayout.setVisibility(View.VISIBLE);
        }
    }
}
