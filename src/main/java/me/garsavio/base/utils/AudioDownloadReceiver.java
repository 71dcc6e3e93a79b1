/*
 * Serves an audio request from the local cache when it can. It reads the requested path and a tag
 * from the intent and builds the local file name with AudioDownloader.getAudioFileName. If that
 * file exists, it reports it at once through broadcastResult; otherwise it queues a DownloadTask
 * on the downloader's executor.
 */
package me.garsavio.base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.Serializable;
import java.util.Set;

import me.garsavio.cyutil.os.IntentEx;

final class AudioDownloadReceiver extends BroadcastReceiver {
    final AudioDownloader audioDownloader;

    AudioDownloadReceiver(AudioDownloader audioDownloader) {
        super();
        this.audioDownloader = audioDownloader;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String audioPath = IntentEx.getExtra(intent, String.class);
        Serializable extra = intent.getSerializableExtra(AudioDownloader.KEY_TAG);
        File audioFile = new File(AudioDownloader.getAudioFileName(audioPath));
        Set<String> categories = intent.getCategories();
        // An existing file is reported as a success right away, with no download, and the intent's
        // categories are passed along.
        if (audioFile.exists()) {
            audioDownloader.broadcastResult(audioFile, true, extra, categories);
        } else {
            audioDownloader.mExecutor.execute(audioDownloader.new DownloadTask(audioPath, extra, intent.getCategories()));
        }
    }
}
