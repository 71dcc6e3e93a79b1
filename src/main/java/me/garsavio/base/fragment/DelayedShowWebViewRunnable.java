package me.garsavio.base.fragment;

import android.view.View;

final class DelayedShowWebViewRunnable implements Runnable {
    final WebClient webClient;

    DelayedShowWebViewRunnable(WebClient client) {
        this.webClient = client;
    }

    @Override
    public final void run() {
        // This is the delayed reveal posted from onPageFinished.
        this.webClient.webFragment.mWebView.setVisibility(View.VISIBLE);
    }
}
