/*
 * Handles the login result for LoginActivity. After closing the "login" dialog, a successful task
 * logs "LoginAndRegisterLoginOk", calls SettingHelpActivity.cleanProfile and returns RESULT_OK
 * with the activity's own intent. It then finishes the activity and posts a DailyLoginRunnable,
 * built from this callback, to the main looper one second later. A failed task only toasts its
 * error.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import me.garsavio.GarsavioDoctor.Activities.UserCenter.SettingHelpActivity;
import me.garsavio.auth.result.AuthTaskResult;
import me.garsavio.auth.callback.AuthCallback;
import me.garsavio.model.utils.EventLogger;

final class LoginAuthCallback implements AuthCallback {
    final LoginActivity activity;

    LoginAuthCallback(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAuthTaskReturn(final AuthTaskResult tastResult) {
        this.activity.dismissDialog("login");
        if (tastResult.isStatusOK()) {
            EventLogger.getInstance(this.activity).addEvent("LoginAndRegisterLoginOk");
            SettingHelpActivity.cleanProfile();
            // Passing getIntent() as the result data hands the caller back the intent this
            // activity was started with.
            this.activity.setResult(Activity.RESULT_OK, this.activity.getIntent());
            this.activity.finish();
            // Posted on a Handler for the main looper, so it runs 1000 ms later, after finish()
            // has returned, rather than inline.
            new Handler(Looper.getMainLooper()).postDelayed(new DailyLoginRunnable(this), 1000L);
            return;
        }
        this.activity.showToast(tastResult.getErrorMsg());
    }
}
