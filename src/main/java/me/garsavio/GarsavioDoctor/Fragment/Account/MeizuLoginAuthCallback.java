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
        // Cleared first, so a retry is allowed even when the activity is gone.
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
        // getActivity() must be non-null here, or this throws before anything is posted.
        new Handler(this.fragment.getActivity().getApplicationContext().getMainLooper()).postDelayed(new MeizuLoginProgressRunnable(this), 100);
    }
}
