/*
 * Names new threads AudioDownloader#1, AudioDownloader#2 and so on. The AtomicInteger keeps the
 * numbers unique even when threads are created concurrently.
 */
package me.garsavio.base.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class DownloadThreadFactory implements ThreadFactory {
    final AudioDownloader audioDownloader;
    private final AtomicInteger mCount;

    DownloadThreadFactory(AudioDownloader audioDownloader) {
        this.audioDownloader = audioDownloader;
        mCount = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AudioDownloader#" + mCount.getAndIncrement());
    }
}
