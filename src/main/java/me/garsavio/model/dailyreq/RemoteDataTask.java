/*
 * Runnable that, when run, asks the manager to fetch remote daily data for the stored context,
 * passing null as the second argument.
 */
package me.garsavio.model.dailyreq;

import android.content.Context;

final class RemoteDataTask implements Runnable {
    final DailyRequestManager manager;
    final Context context;

    RemoteDataTask(DailyRequestManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void run() {
        manager.getRemoteData(context, null);
    }

}
