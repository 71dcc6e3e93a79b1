/*
 * Shows and hides the in-app reply banner through the shared ToastManager. Each call binds the
 * manager to the current top-most activity, and a banner is shown only for a logged-in user.
 * commonShow drives the generic mode with a Bundle, show drives the doctor-reply mode, and cancel
 * forwards to hideToast.
 */
package me.garsavio.model.utils;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateUtils;

import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;

public final class CommonShowHelper {

    /**
     * The default display time is 10 × 60,000 ms = 600,000 ms, which is ten minutes.
     */
    public static final long REPLY_TIP_SHOW_TIEM = 10 * DateUtils.MINUTE_IN_MILLIS;

    private static final String tag = "DoctorReplayToast";

    public static void commonShow(Bundle bundle, String serviceType, long showTime){
        // A zero or negative time falls back to ten minutes here. show() passes such values
        // through unchanged, so a banner shown that way is never hidden by a timer.
        if (showTime <= 0){
            showTime = REPLY_TIP_SHOW_TIEM;
        }

        // May be null when no activity is on top; nothing is shown then.
        FragmentActivity resumeActivity = GarsavioApp.topMostActivity;
        if (resumeActivity == null) {
            return;
        }

        if (UserAccount.getUser(resumeActivity.getApplicationContext()).isLoggedIn()) {
            ToastManager.getInstance(resumeActivity)
                    .setIsCommon(true)
                    .setCommonData(bundle)
                    .setServiceType(serviceType)
                    .setDuration(showTime)
                    .showToast();
        }
    }

    public static void show(String title, String problemId, String docName, String serviceType, long showTime){
        FragmentActivity resumeActivity = GarsavioApp.topMostActivity;
        if (resumeActivity == null) {
            return;
        }

        if (UserAccount.getUser(resumeActivity.getApplicationContext()).isLoggedIn()) {
            ToastManager.getInstance(resumeActivity)
                    .setDigestTitle(title)
                    .setDoctorName(docName)
                    .setProblemId(problemId)
                    .setDuration(showTime)
                    .setServiceType(serviceType)
                    .showToast();
        }
    }

    public static void show(String title, String problemId, String docName, String serviceType){
        show(title, problemId, docName, serviceType, REPLY_TIP_SHOW_TIEM);
    }

    public static void cancel(String problemId, String serviceType, boolean removeForced) {
        // Skips when no activity is on top, as the show paths do.
        if (GarsavioApp.topMostActivity != null) {
            ToastManager.getInstance(GarsavioApp.topMostActivity)
                    .hideToast(problemId, serviceType, removeForced);
        }
    }

    public static void cancel(){
        // A null id and type with removeForced true hides whatever banner is up, whatever its
        // problem or service.
        cancel(null, null, true);
    }

}
