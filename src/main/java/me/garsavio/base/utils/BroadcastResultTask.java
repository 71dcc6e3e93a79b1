package me.garsavio.base.utils;

import java.io.File;

/**
 * Reports a finished download using the owning task's tag and categories.
 */
final class BroadcastResultTask implements Runnable {
    final File file;
    final boolean fileExists;
    final AudioDownloader.DownloadTask owner;

    BroadcastResultTask(AudioDownloader.DownloadTask downloadTask, File file, boolean z) {
        this.owner = downloadTask;
        this.file = file;
        // z is stored as fileExists and later passed to broadcastResult as its success flag.
        this.fileExists = z;
    }

    @Override
    public final void run() {
        this.owner.audioDownloader.broadcastResult(this.file, this.fileExists, this.owner.tag, this.owner.categories);
    }
}
