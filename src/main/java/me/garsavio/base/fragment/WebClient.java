/*
 * WebViewClient for the common web view fragment that drives its loading indicator and error state
 * and passes page events on to an optional handler. Starting a page shows loading. A finished page
 * stays hidden after an error, or else hides loading and reveals the web view 300 ms later. Load
 * errors hide the view and show a retry message, and SSL errors cancel the load.
 */
package me.garsavio.base.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.garsavio.base.AppResources;

final class WebClient extends WebViewClient {
    final CommonWebViewFragment webFragment;

    WebClient(CommonWebViewFragment fragment) {
        this.webFragment = fragment;
    }
    @Override
    public final void onPageStarted(WebView webView, String page, Bitmap bmp) {
        super.onPageStarted(webView, page, bmp);
        // The loading indicator is turned on here and turned off only in the success branch of
        // onPageFinished.
        this.webFragment.showLoading(true);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // When mWebView is null the whole callback is skipped, including the handler.
        if (this.webFragment.mWebView != null) {
            // Once onReceivedError sets isLoadPageError, finished pages stay GONE; nothing in
            // this class clears the flag.
            if (this.webFragment.isLoadPageError) {
                this.webFragment.mWebView.setVisibility(View.GONE);
            } else {
                this.webFragment.showLoading(false);
                // A new Handler binds to the calling thread's Looper, so the view becomes visible
                // 300 ms after loading is hidden.
                new Handler().postDelayed(new DelayedShowWebViewRunnable(this), 300L);
            }
            // Network images are unblocked on every finish, whether or not an error occurred.
            this.webFragment.mWebView.getSettings().setBlockNetworkImage(false);
            if (this.webFragment.mWebClientHandler != null) {
                this.webFragment.mWebClientHandler.onPageFinished(webView, url);
            }
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int code, String desc, String pailedUrl) {
        this.webFragment.isLoadPageError = true;
        this.webFragment.mWebView.setVisibility(View.GONE);
        // Shows the load-failed text and error icon through the fragment's loading fragment.
        this.webFragment.getLoadingFragment().showError(this.webFragment.getString(AppResources.StringRes.listview_load_data_failed_and_retry), AppResources.DrawableRes.icon_load_error);
        if (this.webFragment.mWebClientHandler != null) {
            this.webFragment.mWebClientHandler.onReceivedError(webView, code, desc, pailedUrl);
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        // Cancelling aborts the load on any certificate error; there is no path that proceeds.
        handler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // false lets the WebView load the URL itself; a handler claims the URL by returning true.
        boolean isHandledUrl = false;
        if (this.webFragment.mWebClientHandler != null) {
            isHandledUrl = this.webFragment.mWebClientHandler.shouldOverrideUrlLoading(webView, url);
        }

        if (!isHandledUrl) {
            // Cookies are synced only for URLs the WebView is about to load itself.
            this.webFragment.syncWapCookie(url);
        }

        return isHandledUrl;
    }
}
