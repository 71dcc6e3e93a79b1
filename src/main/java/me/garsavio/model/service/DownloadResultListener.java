/*
 * Advances the download queue when an operation ends. Because the operation returns an empty body,
 * success is confirmed by checking that the final APK file exists. Either outcome is broadcast,
 * then the head task is removed and the next one started.
 */
package me.garsavio.model.service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.io.File;

import me.garsavio.model.network.NetworkOperation;

final class DownloadResultListener implements NetworkOperation.OperationListener {
    final AppDownloadService service;
    final AppDownloadService.DownloadTask task;

    DownloadResultListener(AppDownloadService service, AppDownloadService.DownloadTask task) {
        this.service = service;
        this.task = task;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        // The file exists either because the temp file was renamed after a full read, or because
        // it was already present and the request was skipped.
        File file = new File(AppDownloadService.getFilePath(task.packageName));
        if (file.exists()) {
            Intent intent = new Intent(AppDownloadService.ACTION_FINISH);
            intent.putExtra(AppDownloadService.KEY_PACKAGE_NAME, task.packageName);
            intent.putExtra(AppDownloadService.KEY_PATH, file.getAbsolutePath());
            LocalBroadcastManager.getInstance(this.service).sendBroadcast(intent);
        } else {
            Intent intent = new Intent(AppDownloadService.ACTION_FAIL);
            intent.putExtra(AppDownloadService.KEY_PACKAGE_NAME, task.packageName);
            LocalBroadcastManager.getInstance(this.service).sendBroadcast(intent);
        }
        // Relies on this task being at index 0, the slot startNewDownload took it from.
        AppDownloadService.sTasksList.remove(0);
        service.startNewDownload();
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception e) {
        Intent intent = new Intent(AppDownloadService.ACTION_FAIL);
        intent.putExtra(AppDownloadService.KEY_PACKAGE_NAME, task.packageName);
        LocalBroadcastManager.getInstance(this.service).sendBroadcast(intent);
        // Same queue advance as on success, so one failure does not stall later tasks.
        AppDownloadService.sTasksList.remove(0);
        service.startNewDownload();
    }
}
