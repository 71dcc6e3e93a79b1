package me.garsavio.base.fragment;

final class DelayedShowWebViewRunnable implements Runnable {
    final WebClient webClient;

    DelayedShowWebViewRunnable(WebClient client) {
        this.webClient = client;
    }

    @Override
    public final void run() {
        // 0 is VISIBLE; this is the delayed reveal posted from onPageFinished.
        this.webClient.webFragment.mWebView.setVisibility(0);
    }
}
