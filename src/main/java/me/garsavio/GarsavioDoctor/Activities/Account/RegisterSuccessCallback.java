/*
 * Receives the auth result of registration in RegisterConfirmActivity. On success it logs an
 * event, clears the profile through SettingHelpActivity and sets RESULT_OK. It then either starts
 * the VIP acquisition or finishes the activity, and schedules a daily-login check one second later
 * on the main thread. On failure it only shows the error message.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import me.garsavio.GarsavioDoctor.Activities.UserCenter.SettingHelpActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.cyutil.os.OsUtils;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.auth.result.AuthTaskResult;
import me.garsavio.auth.callback.AuthCallback;

final class RegisterSuccessCallback implements AuthCallback {

    final RegisterConfirmActivity activity;

    RegisterSuccessCallback(RegisterConfirmActivity a) {
        activity = a;
    }

    @Override
    public final void onAuthTaskReturn(final AuthTaskResult taskResult) {
        if (taskResult.isStatusOK()) {
            EventLogger.getInstance(activity.getApplicationContext()).addEvent("LoginAndRegisterPageSuccess");
            SettingHelpActivity.cleanProfile();
            activity.setResult(Activity.RESULT_OK);

            String vendor = HostConfig.Vendor;

            // The VIP step runs if either the vendor check passes or the has_vip_event boolean
            // resource is true. In that case, FinishOnTaskListener finishes the activity later
            // instead of it finishing here.
            if (OsUtils.isHasVipEventVendor(activity.getApplicationContext(), vendor)
                    || activity.getResources().getBoolean(R.bool.has_vip_event)) {
                activity.aquireVip();
            } else {
                activity.finish();
            }

            Runnable dailyLoginRunnable = new DailyLoginRunnable(this);
            // The handler is bound to the main looper, not to the activity, so the check still
            // runs 1000 ms later even though the activity may already be finishing.
            new Handler(Looper.getMainLooper()).postDelayed(dailyLoginRunnable, 1000L);
        } else {
            activity.showToast(taskResult.getErrorMsg());
        }
    }
}
