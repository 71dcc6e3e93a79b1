/*
 * Opens an ad's landing page full screen in a WebView with JavaScript on, and walks back through
 * the page's history before closing.
 */
package com.talsarel.ads.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

/**
 * Shows an ad's landing page, given in the "url" extra, with links followed in place.
 */
public final class WebActivity extends Activity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView is set as content before the url is checked, so even a screen closed for
        // lack of a url has a view.
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClientImpl(this));
        setContentView(webView);

        String url = getIntent().getStringExtra("url");
        // A missing or empty extra closes the screen without loading anything.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back steps through pages already visited; only on the first page does the activity
        // itself close.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
