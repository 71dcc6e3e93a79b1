/*
 * Reacts to the outcome of a banner ad load for one row held by an AdBannerViewHolder. A shown ad
 * needs no action. On failure the banner container is hidden, and the row either draws the image
 * ad from the stored BannerAdDetail or, when no detail was given, collapses the whole ad area.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.view.View;

import com.talsarel.ads.view.BannerListener;

import me.garsavio.base.ad.fragmentAd.BannerAdDetail;

final class AdBannerListener implements BannerListener {
    final AdBannerViewHolder holder;
    /**
     * May be null; onAdFailed then hides the outer ad container instead of drawing an image ad.
     */
    final BannerAdDetail detail;
    final Context context;

    @Override // com.talsarel.ads.view.BannerListener
    public final void onAdShown() {
    }

    AdBannerListener(AdBannerViewHolder adBannerViewHolder, BannerAdDetail bannerAdDetail, Context context) {
        this.holder = adBannerViewHolder;
        this.detail = bannerAdDetail;
        this.context = context;
    }

    @Override // com.talsarel.ads.view.BannerListener
    public final void onAdFailed() {
        // Fall back to the image ad, or hide the ad area if there is none.
        this.holder.djtAdContainer.setVisibility(View.GONE);
        if (this.detail != null) {
            this.holder.renderImageAd(this.context, this.detail);
        } else {
            this.holder.adContainer.setVisibility(View.GONE);
        }
    }
}
