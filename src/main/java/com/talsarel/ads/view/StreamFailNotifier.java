/*
 * Posts onAdFailed to the stream listener when ads were disabled at construction.
 */
package com.talsarel.ads.view;

final class StreamFailNotifier implements Runnable {
    final StreamAdView streamAdView;

    StreamFailNotifier(StreamAdView adView) {
        this.streamAdView = adView;
    }

    public final void run() {
        this.streamAdView.listener.onAdFailed();
    }
}
