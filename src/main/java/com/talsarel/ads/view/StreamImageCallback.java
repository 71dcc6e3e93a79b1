/*
 * Sends one stream image load to one ImageView. A loaded bitmap is posted through the view's
 * postToUi. A failure is only logged, so the listener hears nothing and the ImageView keeps
 * whatever it already showed.
 */
package com.talsarel.ads.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.talsarel.ads.net.ImageLoader;
import com.talsarel.ads.util.AdLog;

final class StreamImageCallback implements ImageLoader.LoadCallback {
    final StreamAdView adView;

    final ImageView imageView;

    StreamImageCallback(StreamAdView adHandler, ImageView imageView) {
        this.adView = adHandler;
        this.imageView = imageView;
    }

    @Override
    public final void onLoaded(Bitmap bitmap) {
        this.adView.postToUi(new StreamBitmapRunnable(this, bitmap));
    }

    @Override
    public final void onFailure() {
        AdLog.info("StreamAdView","onFail ImageLoader");
    }

}
