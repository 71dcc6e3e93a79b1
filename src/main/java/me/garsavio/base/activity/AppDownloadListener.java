package me.garsavio.base.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download the page starts, such as an app package, to the system, which opens the link
 * in a browser or downloader.
 */
final class AppDownloadListener implements DownloadListener {

    final CommonWebViewActivity40 activity;

    AppDownloadListener(CommonWebViewActivity40 activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        // Only the URL is passed on. The user agent, disposition, type and length are dropped, and
        // the app that takes the link fetches the file itself.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.showToast("无法下载");
        }
    }
}
