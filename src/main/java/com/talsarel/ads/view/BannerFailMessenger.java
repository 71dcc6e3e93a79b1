/*
 * Tells the banner listener on the UI thread that the ad request failed. It reads the listener
 * without a null check.
 */
package com.talsarel.ads.view;

final class BannerFailMessenger implements Runnable {

    final BannerAdHandler handler;

    final String message;

    BannerFailMessenger(BannerAdHandler adHandler, String message) {
        this.handler = adHandler;
        this.message = message;
    }

    public final void run() {
        this.handler.adView.listener.onAdFailed();
    }

}
