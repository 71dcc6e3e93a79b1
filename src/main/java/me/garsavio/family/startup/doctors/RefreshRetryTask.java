/*
 * Delayed task that OnlineDoctorInfoManager.scheduleRetry posts. It re-requests the doctor info
 * with the force flag set and no listener, passing on the retry count that was already lowered by
 * one.
 */
package me.garsavio.family.startup.doctors;

import android.content.Context;

final class RefreshRetryTask implements Runnable {
    final OnlineDoctorInfoManager manager;
    final Context context;
    final int retryCount;

    RefreshRetryTask(OnlineDoctorInfoManager onlinedoctorinfomanager, Context ctx, int retries) {
        manager = onlinedoctorinfomanager;
        context = ctx;
        retryCount = retries;
    }

    @Override
    public final void run() {
        // Passing true skips the six-hour check, so the retry always sends.
        manager.getRemoteData(context, null, retryCount, true);
    }
}
