/*
 * Keeps followed links inside the same WebView: each URL is loaded there, and returning true tells
 * WebView the app handled it.
 */
package com.talsarel.ads.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewClientImpl extends
WebViewClient {
    
    final WebActivity activity;
    
    WebViewClientImpl(WebActivity activity)
    {
        this.activity = activity;
    }
    
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
