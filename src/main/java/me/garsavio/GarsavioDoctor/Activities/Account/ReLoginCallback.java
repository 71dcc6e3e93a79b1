/*
 * Receives the result of the login started by VerifyNewPhoneActivity.reLogin. It closes the
 * "reLogin" dialog, shows the error message if the login failed, and then opens the user-center
 * action either way.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.auth.result.AuthTaskResult;
import me.garsavio.auth.callback.AuthCallback;

final class ReLoginCallback implements AuthCallback {

    final VerifyNewPhoneActivity activity;

    ReLoginCallback(VerifyNewPhoneActivity a) {
        activity = a;
    }

    @Override
    public final void onAuthTaskReturn(AuthTaskResult result) {
        activity.dismissDialog("reLogin");

        if (!result.isStatusOK()) {
            activity.showToast(result.getErrorMsg());
        }

        NV.o(activity, "me.garsavio.GarsavioIntent.ACTION_USERCENTER");
    }
}
