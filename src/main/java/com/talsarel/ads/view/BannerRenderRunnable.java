/*
 * Builds the banner on the UI thread once its image has loaded. It adds the stretched image and a
 * small tag label to the ad view, tells the listener the ad was shown and reports the exposure.
 * Only after that does it make the whole view clickable.
 */
package com.talsarel.ads.view;

import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsarel.ads.report.AdReporter;

final class BannerRenderRunnable implements Runnable {
    final BannerImageCallback imgLdCbk;

    final Bitmap bitmap;

    BannerRenderRunnable(BannerImageCallback bannerImageCallback, Bitmap bitmap) {
        this.imgLdCbk = bannerImageCallback;
        this.bitmap = bitmap;
    }

    public final void run() {
        ImageView iv = new ImageView(imgLdCbk.handler.adView.activity);
        iv.setImageBitmap(bitmap);
        // FIT_XY stretches the bitmap to fill the view's bounds and does not keep its aspect
        // ratio.
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setAdjustViewBounds(true);
        imgLdCbk.handler.adView.addView(iv);

        TextView adTagTv = new TextView(imgLdCbk.handler.adView.activity);
        int adTagColor = 0xffd3d3d3; // light gray.
        adTagTv.setTextColor(adTagColor);
        adTagTv.setText("\u5e7f\u544a");
        // Padding is given in pixels, while the text size below is in dip, so the label's spacing
        // does not scale with screen density.
        adTagTv.setPadding(2, 2, 2, 2);
        adTagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Puts the tag in the bottom-left corner.
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        imgLdCbk.handler.adView.addView(adTagTv, params);

        if (null != imgLdCbk.handler.adView.listener) {
            imgLdCbk.handler.adView.listener.onAdShown();
        }
        AdReporter.reportExposure(2, imgLdCbk.handler.adType, imgLdCbk.handler.adView.adId,imgLdCbk.handler.adView.requestId, imgLdCbk.adData);

        // The click listener is installed last, so a tap can only reach it after the exposure
        // report has been made.
        imgLdCbk.handler.adView.setOnClickListener(new BannerClickListener(
                this));
    }
}
