/*
 * Listener for an image download started by the web view activity. Both outcomes first dismiss the
 * "downloading" dialog. On success the downloaded file is opened in an image viewer through an
 * ACTION_VIEW intent. On failure a toast is shown.
 */
package me.garsavio.base.activity;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import me.garsavio.cyutil.os.AppForegroundChecker;
import me.garsavio.model.network.NetworkOperation;

final class DownloadImageCallback implements NetworkOperation.OperationListener {

    final CommonWebViewActivity40 activity;

    final File file;

    final String url;

    DownloadImageCallback(CommonWebViewActivity40 activity, File file, String url) {
        this.activity = activity;
        this.file = file;
        this.url = url;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        activity.dismissDialog("downloading");
        // If the file is missing, or no activity can take the intent and startActivity throws, the
        // original url goes to AppForegroundChecker.viewUri instead.
        if (file.exists()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "image/*");
                activity.startActivity(intent);
            } catch (Exception e) {
                AppForegroundChecker.viewUri(activity, url);
            }
        } else {
            AppForegroundChecker.viewUri(activity, url);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception exception) {
        activity.dismissDialog("downloading");
        activity.showToast("下载图片失败");
    }
}
