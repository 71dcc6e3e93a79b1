/*
 * Handles the outcome of a stream ad request. A successful AdData result is posted to the UI
 * thread for StreamRenderRunnable, which loads any images itself. An error is pinged to AdReporter
 * and, when a listener is set, passed on through StreamFailRunnable.
 */
package com.talsarel.ads.view;

import android.content.Context;

import com.talsarel.ads.request.AdData;
import com.talsarel.ads.net.RequestCallback;
import com.talsarel.ads.report.AdReporter;
import com.talsarel.ads.util.AdLog;

final class StreamAdHandler implements RequestCallback {

    final StreamAdView streamView;

    final Context context;

    final int adType;

    StreamAdHandler(StreamAdView adView, int adType, Context context) {
        this.streamView = adView;
        this.adType = 3;
        this.context =context;
    }

    @Override
    public final void onSuccess(Object result) {
        AdLog.info("StreamAdView","onResponse");
        if (result instanceof AdData) {
            AdLog.info("StreamAdView","instanceof AdData");
            AdData adData = (AdData) result;
    
            this.streamView.postToUi(new StreamRenderRunnable(this, adData));
        }
    }

    @Override
    public final void onError(String failType) {
        AdLog.info("StreamAdView","onFail AdHandler "+failType);
        AdReporter.doErrorPing(3, this.adType, this.streamView.adId,this.streamView.requestId);
        // StreamFailRunnable calls the listener without checking it, hence this guard. The ping is
        // sent either way.
        if (null != this.streamView.listener) {
            this.streamView.postToUi(new StreamFailRunnable(this, failType));
        }
    }

}
