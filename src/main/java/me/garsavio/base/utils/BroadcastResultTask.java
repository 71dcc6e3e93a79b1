/*
 * Delivers a finished download's outcome by calling broadcastResult on the owning DownloadTask's
 * downloader. It passes the file, the flag, and the owner's tag and categories.
 */
package me.garsavio.base.utils;

import java.io.File;

final class BroadcastResultTask implements Runnable {
    final File file;
    final boolean fileExists;
    final AudioDownloader.DownloadTask owner;

    BroadcastResultTask(AudioDownloader.DownloadTask downloadTask, File file, boolean fileExists) {
        this.owner = downloadTask;
        this.file = file;
        // fileExists is later passed to broadcastResult as its success flag.
        this.fileExists = fileExists;
    }

    @Override
    public final void run() {
        this.owner.audioDownloader.broadcastResult(this.file, this.fileExists, this.owner.tag, this.owner.categories);
    }
}
