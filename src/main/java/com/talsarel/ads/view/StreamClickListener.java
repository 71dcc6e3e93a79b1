/*
 * When the stream view is tapped, opens WebActivity with the landing page URL in the "url" extra,
 * then sends a click ping carrying the ad's ids and AdData.
 */
package com.talsarel.ads.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talsarel.ads.report.AdReporter;

final class StreamClickListener implements View.OnClickListener {

    final StreamRenderRunnable renderRunnable;

    StreamClickListener(StreamRenderRunnable streamRenderRunnable) {
        this.renderRunnable = streamRenderRunnable;
    }

    public final void onClick(View v) {
        if (renderRunnable.handler.streamView.listener != null) {
            StreamListener listener = renderRunnable.handler.streamView.listener;
        }
        
        // The handler's context is the Activity given to StreamAdView, so starting WebActivity
        // needs no new-task flag.
        Context activity = renderRunnable.handler.context;
        final String url = renderRunnable.adData.landingPageUrl;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        intent.setClass(activity, WebActivity.class);
        // If startActivity throws, the click ping below is never sent.
        activity.startActivity(intent);
        
        AdReporter.doClickPing(3, this.renderRunnable.handler.adType,this.renderRunnable.handler.streamView.adId,
        		this.renderRunnable.handler.streamView.requestId, this.renderRunnable.adData);
    }

}
