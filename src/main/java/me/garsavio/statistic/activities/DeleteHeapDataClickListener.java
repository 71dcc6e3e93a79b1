/*
 * When clicked, deletes the heap data directory through the MemoryLogger instance for the
 * activity, then cancels the memory notification using the application context.
 */
package me.garsavio.statistic.activities;

import android.view.View;

import me.garsavio.statistic.memory.MemoryLogger;
import me.garsavio.statistic.MemoryNotification;

final class DeleteHeapDataClickListener implements View.OnClickListener {

    final MemoryListActivity activity;

    DeleteHeapDataClickListener(MemoryListActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View v) {
        MemoryLogger.getInstance(activity).deleteHeapDataDirectory();
        MemoryNotification.cancelNotification(activity.getApplicationContext());
    }
}
