/*
 * Runnable that FamilyLaunchManager.scheduleRetry posts after a delay. It repeats the launch
 * request, forced past the 24-hour check, with no listener and the reduced retry count.
 */
package me.garsavio.family.launch;

import android.content.Context;

final class RetryTask
        implements Runnable
{
    final Context context;
    final FamilyLaunchManager manager;
    final int retryCount;

    RetryTask(FamilyLaunchManager manager, Context context, int retryCount)
    {
        this.manager = manager;
        this.context = context;
        this.retryCount = retryCount;
    }

    @Override
    public final void run()
    {
        this.manager.getRemoteData(this.context, null, this.retryCount, true);
    }
}
