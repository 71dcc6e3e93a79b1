/*
 * Turns the runner's callbacks for one download task into local broadcasts and a status-bar
 * notification. onRequestStart must come first, because it creates the notification that the
 * progress, return and cancel callbacks update. Progress output is throttled to every 30th
 * callback. The title shows either a size or a percentage, depending on whether a total length was
 * reported.
 */
package me.garsavio.model.service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.util.Locale;

import me.garsavio.g7network.RequestListener;
import me.garsavio.g7network.RequestResult;
import me.garsavio.model.AppResources;

final class DownloadProgressListener implements RequestListener {

    ProcessNotification notification;
    final AppDownloadService service;
    final AppDownloadService.DownloadTask task;
    /**
     * Counts progress callbacks, so only calls 0, 30, 60 and so on produce output.
     */
    int progressCount;

    DownloadProgressListener(AppDownloadService service, AppDownloadService.DownloadTask task) {
        this.service = service;
        this.task = task;
        this.progressCount = 0;
    }

    @Override
    public final void onRequestStart() {
        // Reuses the service's ACTION_START string, but as a local broadcast instead of a service
        // command.
        Intent intent = new Intent(AppDownloadService.ACTION_START);
        intent.putExtra(AppDownloadService.KEY_PACKAGE_NAME, task.packageName);
        LocalBroadcastManager.getInstance(this.service).sendBroadcast(intent);

        notification = new ProcessNotification(this.service.getApplicationContext(), AppResources.ClinicIconIds.notification);
        notification.setContentTitle(task.appName).setContentText("正在下载");
        Intent i = new Intent("me.garsavio.GarsavioIntent.ACTION_VIEW_APP_DOWNLOAD");
        notification.setIntent(i);
        notification.show();
    }

    @Override
    public final void onRequestProgress(Integer... values) {
        if (progressCount % 30 == 0) {
            this.service.sendProgress(task.packageName, values);
            int downloaded = values.length > 0 ? values[0] : -1;
            // A total is taken only when exactly two values arrive; otherwise the size branch
            // below is used.
            int contentLength = values.length == 2 ? values[1] : -1;
            if (contentLength == -1) {
                if (downloaded < 1024 * 1024) {
                    // Example: 1536000 bytes is past 1048576, so that branch applies and the title
                    // ends in "1.5M".
                    notification.setContentTitle(task.appName + String.format("（%.1fK）", (float) (downloaded) / 1024.0));
                } else if (downloaded < 1024 * 1024 * 1024) {
                    notification.setContentTitle(task.appName + String.format("（%.1fM）", (float) (downloaded) / 1024.0 / 1024.0));
                } else {
                    notification.setContentTitle(task.appName + String.format("（%.1fG）", (float) (downloaded) / 1024.0 / 1024.0 / 1024.0));
                }
            } else {
                // downloaded * 100 is long arithmetic, so large downloads stay in range.
                notification.update((int) (downloaded * 100L / contentLength));
                // Example: 2500 of 10000 bytes sets the bar to 25 and the title suffix to "25.0％".
                notification
                        .setContentTitle(task.appName + String.format(Locale.getDefault(),"（%.1f％）", downloaded * 100f / contentLength));
            }
        }
        progressCount++;
    }

    @Override
    public final void onRequestReturn(RequestResult result) {
        // Drops the size or percentage suffix before showing the final state.
        notification.setContentTitle(task.appName);
        if (result.isSuccess()) {
            notification.finish();
        } else {
            notification.fail();
        }
    }

    @Override
    public final void onRequestCancelled(RequestResult result) {
        notification.cancel();
    }

}
