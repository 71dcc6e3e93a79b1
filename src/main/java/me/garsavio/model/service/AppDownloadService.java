/*
 * Runs a one-at-a-time queue of APK downloads held in the static sTasksList. A start command
 * appends a task and launches it at once only if the list was empty; otherwise it sends a WAIT
 * broadcast and the task waits its turn. The running download sits at the head of the list.
 * DownloadResultListener removes index 0 when that download ends and calls startNewDownload for
 * the next task. cancelTask removes a task and, if it had a live operation, starts the next one.
 * State changes reach the UI as local broadcasts keyed by package name, and files land at
 * "<package>.apk" in the temp download directory.
 */
package me.garsavio.model.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.FileDownloadOperation;

@Deprecated
public class AppDownloadService extends Service {

    public static final String ACTION_START = "me.garsavio.Common.Modules.CoinModule.DownloadApps.START";
    public static final String ACTION_CANCEL = "me.garsavio.Common.Modules.CoinModule.DownloadApps.CANCEL";
    public static final String ACTION_PROGRESS = "me.garsavio.Common.Modules.CoinModule.DownloadApps.PROGRESS";
    public static final String ACTION_FAIL = "me.garsavio.Common.Modules.CoinModule.DownloadApps.FAIL";
    public static final String ACTION_FINISH = "me.garsavio.Common.Modules.CoinModule.DownloadApps.FINISH";
    public static final String ACTION_WAIT = "me.garsavio.Common.Modules.CoinModule.DownloadApps.ACTION_WAIT";
    public static final String KEY_NAME = "name";
    public static final String KEY_URL = "url";
    public static final String KEY_PACKAGE_NAME = "pkg";
    public static final String KEY_PATH = "path";
    public static final String KEY_PROGRESS = "progress";

    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_WAITING = 2;
    public static final int STATUS_INVALID = 3;
    public static final int STATUS_TO_CANCEL = 4;
    public static final int STATUS_DOWNLOADED = 5;

    /**
     * Static, so getStatus can answer without a service instance.
     */
    static ArrayList<DownloadTask> sTasksList = new ArrayList<>();

    static final class DownloadTask {
        public String packageName;
        public String appName;
        public String downloadUrl;
        public WeakReference<NetworkOperation> operation;
        public int operationId;
        public int status;
    }

    /**
     * Created lazily by getWebOperationScheduler and reused, so cancelOperation reaches the same
     * runner that sendOperation used.
     */
    private OperationRunner mScheduler = null;

    protected OperationRunner getWebOperationScheduler(Context context) {
        if (null == mScheduler) {
            mScheduler = new OperationRunner(context);
        }
        return mScheduler;
    }

    /**
     * Example: a package with no task but an existing "<package>.apk" reports STATUS_DOWNLOADED;
     * with neither it reports STATUS_INVALID.
     */
    public static int getStatus(String packageName) {
        for (DownloadTask task : sTasksList) {
            if (task.packageName.equals(packageName)) {
                return task.status;
            }
        }

        if (AppDownloadService.fileExists(packageName)) {
            return STATUS_DOWNLOADED;
        }
        return STATUS_INVALID;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey(KEY_PACKAGE_NAME)) {
                String packageName = bundle.getString(KEY_PACKAGE_NAME);
                String appName = bundle.getString(KEY_NAME);
                if (!TextUtils.isEmpty(packageName)) {
                    // A start for a package that is already queued and not marked for cancel is
                    // ignored.
                    if (ACTION_START.equals(intent.getAction()) && !taskExists(packageName)) {
                        if (bundle.containsKey(KEY_URL)) {
                            String downloadUrl = bundle.getString(KEY_URL);
                            // Rejects package names whose file would resolve outside the download
                            // directory.
                            if (!TextUtils.isEmpty(downloadUrl) && isInDownloadDir(packageName)) {
                                addTask(packageName, appName, downloadUrl);
                            }
                        }
                    } else if (ACTION_CANCEL.equals(intent.getAction())) {
                        cancelTask(packageName);
                    }
                }
            }
        }
        // START_STICKY lets the system restart the service with a null intent, which the null
        // check above handles.
        return START_STICKY;
    }

    private static boolean taskExists(String packageName) {
        for (DownloadTask task : sTasksList) {
            // Tasks marked STATUS_TO_CANCEL are not counted, so the same package can be queued
            // again.
            if (task.packageName.equals(packageName) && task.status != STATUS_TO_CANCEL) {
                return true;
            }
        }
        return false;
    }

    private void addTask(String packageName, String appName, String downloadUrl) {
        DownloadTask task = new DownloadTask();
        task.packageName = packageName;
        task.appName = appName;
        task.status = STATUS_WAITING;
        task.downloadUrl = downloadUrl;
        sTasksList.add(task);
        // A size of 1 means the new task is the only one, so nothing else is downloading.
        if (sTasksList.size() == 1) {
            startNewDownload();
        } else {
            Intent intent = new Intent(ACTION_WAIT);
            intent.putExtra(KEY_PACKAGE_NAME, packageName);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    private void cancelTask(final String packageName) {
        for (DownloadTask task : sTasksList) {
            if (task.packageName.equals(packageName)) {
                // The removal inside the for-each is followed by an unconditional return, so the
                // iterator never advances after the list changes.
                sTasksList.remove(task);
                if (task.operation != null) {
                    NetworkOperation operation = task.operation.get();
                    if (operation != null) {
                        // Only a task that has started holds an operation; a waiting task is just
                        // dropped from the queue.
                        task.status = STATUS_TO_CANCEL;
                        operation.cancel();
                        getWebOperationScheduler(getApplicationContext()).cancelOperation(
                                task.operationId);
                        // The cancelled task was removed, so this starts whatever is now at index
                        // 0.
                        startNewDownload();
                    }
                }

                Intent intent = new Intent(ACTION_CANCEL);
                intent.putExtra(KEY_PACKAGE_NAME, task.packageName);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                return;
            }
        }
    }

    final void startNewDownload() {
        if (sTasksList.size() > 0) {
            DownloadTask task = sTasksList.get(0);
            task.status = STATUS_DOWNLOADING;
            // The result listener advances the queue, and the progress listener passed below
            // drives the notification and progress broadcasts.
            FileDownloadOperation operation = new FileDownloadOperation(task.downloadUrl,
                    getFilePath(task.packageName), 2,
                    new DownloadResultListener(this, task));

            // Held weakly, so get() may later return null, and cancelTask checks for that.
            task.operation = new WeakReference<NetworkOperation>(operation);

            OperationRunner scheduler = getWebOperationScheduler(getApplicationContext());
            // The id returned here is what cancelTask later passes to cancelOperation.
            task.operationId = scheduler.sendOperation(operation,
                    new DownloadProgressListener(this, task));
        }
    }

    public static String getFilePath(String packageName) {
        File dir = StorageUtils.getTempDownloadPath();
        String path = new File(dir, packageName + ".apk").getAbsolutePath();
        return path;
    }

    private static boolean isInDownloadDir(String packageName) {
        File dir = StorageUtils.getTempDownloadPath();
        File file = new File(dir, packageName + ".apk");
        try {
            // With no download directory, the base is the current working directory. Canonical
            // paths resolve ".." before comparing. Example: "com.a.b" gives a parent equal to the
            // directory and passes, while "../x" or "sub/x" gives a different parent and fails.
            File base = (dir != null ? dir : new File("")).getCanonicalFile();
            File parent = file.getCanonicalFile().getParentFile();
            return parent != null && parent.equals(base);
        } catch (IOException e) {
            return false;
        }
    }

    public static String getTempFilePath(String packageName) {
        // Matches the ".temp" suffix that FileDownloadOperation writes to before renaming.
        return getFilePath(packageName) + ".temp";
    }

    public static boolean fileExists(String packageName) {
        File file = new File(AppDownloadService.getFilePath(packageName));
        return file.exists();
    }

    /**
     * values is forwarded as received: downloaded bytes, optionally followed by the total length,
     * which is how DownloadProgressListener reads them.
     */
    final void sendProgress(String packageName, Integer... values) {
        Intent intent = new Intent(AppDownloadService.ACTION_PROGRESS);
        intent.putExtra(KEY_PROGRESS, values);
        intent.putExtra(KEY_PACKAGE_NAME, packageName);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
