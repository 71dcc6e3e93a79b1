/*
 * Handles the result of loading the banner image. A loaded bitmap is rendered on the UI thread by
 * BannerRenderRunnable. A failure is pinged to AdReporter and passed to the listener when one is
 * set.
 */
package com.talsarel.ads.view;

import android.graphics.Bitmap;

import com.talsarel.ads.request.AdData;
import com.talsarel.ads.net.ImageLoader;
import com.talsarel.ads.report.AdReporter;
import com.talsarel.ads.util.AdLog;

final class BannerImageCallback implements ImageLoader.LoadCallback {
    final BannerAdHandler handler;

    final AdData adData;

    BannerImageCallback(BannerAdHandler adHandler, AdData adData) {
        this.handler = adHandler;
        this.adData = adData;
    }

    @Override
    public final void onLoaded(Bitmap bitmap) {
        // Posts straight through the handler's Activity rather than postToUi.
        this.handler.activity.runOnUiThread(new BannerRenderRunnable(this,
                bitmap));
    }

    @Override
    public final void onFailure() {
        AdLog.info("BannerAdView","onFail ImageLoader");
        AdReporter.doErrorPing(2, this.handler.adType, this.handler.adView.adId, this.handler.adView.requestId);
        if (null != this.handler.adView.listener) {
            this.handler.adView.postToUi(new BannerImageFailNotifier(this));
        }
    }

}
