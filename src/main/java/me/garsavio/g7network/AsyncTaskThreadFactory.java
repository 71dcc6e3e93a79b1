/*
 * Thread factory that names each thread with a counter, "AsyncTask #1", then #2 and so on, and
 * gives it priority 4, one below normal.
 */
package me.garsavio.g7network;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class AsyncTaskThreadFactory implements ThreadFactory {
    private final AtomicInteger mCount = new AtomicInteger(1);

    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "AsyncTask #" + this.mCount.getAndIncrement());
        thread.setPriority(4);
        return thread;
    }
}
