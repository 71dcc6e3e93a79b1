/*
 * Background body of an HttpTask: it marks the task as invoked, lowers the thread to background
 * priority, runs doInBackground with the stored params and passes the result to postResult.
 */
package me.garsavio.g7network;

import android.os.Process;

final class TaskWorker extends HttpTask.WorkerRunnable {
    final HttpTask outer;

    TaskWorker(HttpTask task) {
        super((byte)0);
        this.outer = task;
    }

    public final Object call()
            throws Exception
    {
        this.outer.mTaskInvoked.set(true);
        // Background priority, so request work yields to the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        return this.outer.postResult(this.outer.doInBackground(this.mParams));
    }
}
