/*
 * Handles a tap on a rendered banner by opening WebActivity with the landing page URL and then
 * sending a click ping. It reaches the activity, the ids and the AdData through the render
 * runnable, its image callback and the handler.
 */
package com.talsarel.ads.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talsarel.ads.report.AdReporter;

final class BannerClickListener implements View.OnClickListener {

    final BannerRenderRunnable renderRunnable;

    BannerClickListener(BannerRenderRunnable bannerRenderRunnable) {
        this.renderRunnable = bannerRenderRunnable;
    }

    public final void onClick(View v) {
        if (renderRunnable.imgLdCbk.handler.adView.listener != null) {
            BannerListener listener = renderRunnable.imgLdCbk.handler.adView.listener;
        }

        // The handler's Activity serves as the Context, so starting WebActivity needs no new-task
        // flag.
        Context activity = renderRunnable.imgLdCbk.handler.activity;
        final String url = renderRunnable.imgLdCbk.adData.landingPageUrl;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // WebActivity reads the target from the "url" extra. An ad without a landing page passes
        // an empty url, and WebActivity then closes at once.
        bundle.putString("url", url);
        intent.putExtras(bundle);
        intent.setClass(activity, WebActivity.class);
        // startActivity runs before the ping, so if it throws, the click is not reported.
        activity.startActivity(intent);
        
        AdReporter.doClickPing(2, this.renderRunnable.imgLdCbk.handler.adType,this.renderRunnable.imgLdCbk.handler.adView.adId,
        		this.renderRunnable.imgLdCbk.handler.adView.requestId, this.renderRunnable.imgLdCbk.adData);
    }
}
