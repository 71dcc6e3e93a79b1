/*
 * Handles the outcome of a banner ad request. A successful AdData result has its image fetched
 * through ImageLoader with a BannerImageCallback. An error is pinged to AdReporter and, when a
 * listener is set, reported on the UI thread.
 */
package com.talsarel.ads.view;

import android.app.Activity;

import com.talsarel.ads.request.AdData;
import com.talsarel.ads.net.ImageLoader;
import com.talsarel.ads.net.RequestCallback;
import com.talsarel.ads.report.AdReporter;
import com.talsarel.ads.util.AdLog;

final class BannerAdHandler implements RequestCallback {

    final BannerAdView adView;

    final Activity activity;

    final int adType;

    BannerAdHandler(BannerAdView adView, Activity activity, int adType) {
        this.adView = adView;
        this.activity = activity;
        this.adType = 3;
    }

    @Override
    public final void onSuccess(Object result) {
        AdLog.info("BannerAdView","onResponse");
        // A result that is not AdData is dropped, and the listener gets no callback.
        if (result instanceof AdData) {
            AdLog.info("BannerAdView","instanceof AdData");
            AdData adData = (AdData) result;
    
            String imageUrl = adData.imageUrl;

            new ImageLoader(imageUrl, new BannerImageCallback(this, adData));
        }
    }

    @Override
    public final void onError(String failType) {
        AdLog.info("BannerAdView","onFail AdHandler");
        AdReporter.doErrorPing(2, this.adType, this.adView.adId,this.adView.requestId);
        // The messenger calls the listener without a null check, so it is posted only when a
        // listener is set. The error ping goes out either way.
        if (null != this.adView.listener) {
            this.adView.postToUi(new BannerFailMessenger(this, failType));
        }
    }

}
