/*
 * Posts onAdFailed to the banner listener when ads were disabled at construction.
 */
package com.talsarel.ads.view;

final class BannerFailNotifier implements Runnable {
    final BannerAdView adView;

    BannerFailNotifier(BannerAdView adView) {
        this.adView = adView;
    }

    public final void run() {
        this.adView.listener.onAdFailed();
    }
}
