/*
 * Handles the outcome of CYAuth.loginByTencent. It clears mProcessingLogin, and only while the
 * activity is alive does it dismiss the progress dialog. On success it goes on to
 * gotoBindingActivity; on failure it shows a toast and calls QQHelper.logout. onLoginGarsavioStart
 * shows the dialog 100 ms later on the main thread.
 */
package me.garsavio.GarsavioDoctor.Fragment.Account;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import me.garsavio.auth.callback.ThirdPartyAuthCallback;
import me.garsavio.auth.result.AuthTaskResult;
import me.garsavio.qqhelper.QQHelper;

final class QQLoginAuthCallback implements ThirdPartyAuthCallback {
    final ThirdLoginFragment fragment;

    QQLoginAuthCallback(ThirdLoginFragment thirdLoginFragment) {
        this.fragment = thirdLoginFragment;
    }

    @Override
    public final void onAuthTaskReturn(AuthTaskResult authTaskResult) {
        this.fragment.mProcessingLogin = false;
        Activity activity = this.fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            this.fragment.dismissProgressDialog();
            if (authTaskResult.isStatusOK()) {
                this.fragment.gotoBindingActivity();
            } else {
                this.fragment.showToast("QQ登录失败");
                QQHelper.logout(this.fragment.getAppContext());
            }
        }
    }

    @Override
    public final void onLoginGarsavioStart() {
        // Unlike MeizuLoginAuthCallback, this uses the process main looper directly and posts even
        // after detachment; QQLoginProgressRunnable checks for that case.
        new Handler(Looper.getMainLooper()).postDelayed(new QQLoginProgressRunnable(this), 100);
    }
}
