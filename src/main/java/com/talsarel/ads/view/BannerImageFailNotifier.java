/*
 * Reports a failed banner image load to the listener on the UI thread. It is posted only after a
 * non-null listener check.
 */
package com.talsarel.ads.view;

final class BannerImageFailNotifier implements Runnable {
    final BannerImageCallback imgLdCbk;

    BannerImageFailNotifier(BannerImageCallback callback) {
        this.imgLdCbk = callback;
    }

    public final void run() {
        this.imgLdCbk.handler.adView.listener.onAdFailed();
    }
}
