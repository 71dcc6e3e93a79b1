/*
 * Receives the result of a login attempt made from RegisterConfirmActivity, keeping the password
 * that attempt used. On success, the stored account gets that password and is passed to the
 * activity's login. Status code -1 shows a fixed cannot-reach-server toast. Any other failure
 * shows the result's error message.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import me.garsavio.model.account.UserAccount;
import me.garsavio.auth.result.AuthTaskResult;
import me.garsavio.auth.callback.AuthCallback;

final class RegisterLoginCallback implements AuthCallback {

    final RegisterConfirmActivity activity;
    final String password;

    RegisterLoginCallback(RegisterConfirmActivity a, String s) {
        activity = a;
        password = s;
    }

    @Override
    public final void onAuthTaskReturn(AuthTaskResult result) {
        activity.dismissProgressDialog();

        if (result.isStatusOK()) {
            UserAccount ca = UserAccount.getUser(activity.getApplicationContext());
            ca.setPassword(password);
            activity.login(ca);
        } else if (result.statusCode == -1) {
            activity.showToast("暂时无法连接到服务器");
        } else {
            activity.showToast(result.getErrorMsg());
        }
    }
}
