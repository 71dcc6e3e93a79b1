package me.garsavio.base.utils;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import java.io.File;
import java.io.Serializable;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.cyutil.os.IntentEx;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.network.weboperations.FileDownloadOperation;

/**
 * Downloads audio files into the temp audio folder, one request broadcast at a time:
 * {@code requestDownload(ctx, url, tag).addCategories(...)} asks for a file, and
 * ACTION_DOWNLOAD_FINISH answers with the success Boolean, the File and the tag as IntentEx
 * extras, under the categories the request carried. A file already stored is answered at once.
 * setup must have run once before the first request.
 */
public final class AudioDownloader {
    public static final String ACTION_DOWNLOAD_REQUEST = "me.garsavio.base.utils.AudioDownloader.ACTION_DOWNLOAD_REQUEST";
    public static final String ACTION_DOWNLOAD_FINISH = "me.garsavio.base.utils.AudioDownloader.ACTION_DOWNLOAD_FINISH";
    public static final String KEY_TAG = "me.garsavio.base.utils.AudioDownloader.KEY_TAG";

    private static AudioDownloader sInstance;

    /**
     * Two worker threads, so at most two downloads run at once. Further requests wait in the
     * executor's queue.
     */
    final ExecutorService mExecutor = Executors.newFixedThreadPool(2, new DownloadThreadFactory(this));

    private final Context mContext;

    /**
     * Results are posted to the main looper, so every finish broadcast is sent from the main
     * thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private AudioDownloader(Context context) {
        mContext = context;
    }

    /**
     * Registers the one downloader of the process; later calls change nothing.
     */
    public static synchronized void setup(Context context) {
        // Only the first call creates the instance and registers the receiver, so each request is
        // handled by exactly one receiver.
        if (sInstance == null) {
            // The application context is kept because the instance lives as long as the process;
            // an activity kept here would never be released.
            sInstance = new AudioDownloader(context.getApplicationContext());
            LocalBroadcastManager.getInstance(sInstance.mContext).registerReceiver(
                    new AudioDownloadReceiver(sInstance), new IntentFilter(ACTION_DOWNLOAD_REQUEST));
        }
    }

    /**
     * Sends the request and returns it; categories added to it before it is handled (it is
     * delivered on a later turn of the main loop) come back on the finish broadcast.
     */
    public static IntentEx requestDownload(Context context, String url, Serializable tag) {
        IntentEx intent = new IntentEx(ACTION_DOWNLOAD_REQUEST).putSimpleExtras(url);
        intent.putExtra(KEY_TAG, tag);
        intent.localBroadcast(context);
        return intent;
    }

    /**
     * Where the file of the url is stored.
     */
    public static String getAudioFileName(String url) {
        return new File(StorageUtils.getTempAudioPath(), HostConfig.getLocalMediaFileName(url)).getAbsolutePath();
    }

    void broadcastResult(File file, boolean success, Serializable tag, Set<String> categories) {
        IntentEx intent = new IntentEx(ACTION_DOWNLOAD_FINISH).putSimpleExtras(Boolean.valueOf(success), file, tag);
        // Without categories the finish broadcast carries none, and only receivers that ask for no
        // category will match it.
        if (categories != null) {
            intent.addCategories(categories.toArray(new String[categories.size()]));
        }
        intent.localBroadcast(mContext);
    }

    /**
     * Downloads on the executor and reports on the main thread.
     */
    final class DownloadTask implements Runnable {
        final AudioDownloader audioDownloader = AudioDownloader.this;
        final String url;
        final Serializable tag;
        final Set<String> categories;

        DownloadTask(String url, Serializable tag, Set<String> categories) {
            this.url = url;
            this.tag = tag;
            this.categories = categories;
        }

        @Override
        public void run() {
            // The path is derived from the url alone, so every request for one url uses the same
            // file.
            File file = new File(getAudioFileName(url));
            FileDownloadOperation operation = new FileDownloadOperation(url, file.getAbsolutePath(), 0, null);
            operation.setContext(mContext);
            operation.execute();
            // Success is judged by the file alone: a missing or empty file after execute counts as
            // a failure.
            mMainHandler.post(new BroadcastResultTask(this, file, file.exists() && file.length() > 0));
        }
    }
}
