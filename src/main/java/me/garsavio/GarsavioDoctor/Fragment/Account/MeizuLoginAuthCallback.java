/*
 * Receives the results of the login started by ThirdLoginFragment.onClickMeizuLogin.
 * onLoginGarsavioStart schedules the progress dialog 100 ms later on the main looper.
 * onAuthTaskReturn clears the fragment's in-progress flag. Then, only if the host activity is
 * alive, it dismisses the dialog and either moves on to gotoBindingActivity or shows a failure
 * toast.
 */
package me.garsavio.GarsavioDoctor.Fragment.Account;

import android.app.Activity;
import android.os.Handler;

import me.garsavio.auth.callback.ThirdPartyAuthCallback;
import me.garsavio.auth.result.AuthTaskResult;

final class MeizuLoginAuthCallback implements ThirdPartyAuthCallback {
    final ThirdLoginFragment fragment;

    MeizuLoginAuthCallback(ThirdLoginFragment thirdLoginFragment) {
        this.fragment = thirdLoginFragment;
    }

    @Override
    public final void onAuthTaskReturn(AuthTaskResult authTaskResult) {
        // Cleared before the activity check, so the buttons work again even if the fragment was
        // detached meanwhile.
        this.fragment.mProcessingLogin = false;
        Activity activity = this.fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            this.fragment.dismissProgressDialog();
            if (authTaskResult.isStatusOK()) {
                this.fragment.gotoBindingActivity();
            } else {
                this.fragment.showToast("魅族登录失败");
            }
        }
    }

    @Override
    public final void onLoginGarsavioStart() {
        // Nothing is posted once the fragment has been detached from its activity.
        Activity activity = this.fragment.getActivity();
        if (activity == null) {
            return;
        }
        new Handler(activity.getApplicationContext().getMainLooper()).postDelayed(new MeizuLoginProgressRunnable(this), 100);
    }
}
