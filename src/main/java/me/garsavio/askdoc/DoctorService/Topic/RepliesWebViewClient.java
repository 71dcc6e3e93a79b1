/*
 * WebView client for the replies fragment that hands page-finished and URL-loading events to the
 * fragment.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RepliesWebViewClient extends WebViewClient {
    final TopicRepliesFragment fragment;

    RepliesWebViewClient(TopicRepliesFragment topicRepliesFragment) {
        this.fragment = topicRepliesFragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Runs after each page load, so image click hooks are attached to the rendered content.
        this.fragment.setImagesClickListener(view);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // processUrl decides: returning true stops the WebView from loading the URL itself.
        return this.fragment.processUrl(view, url);
    }
}
