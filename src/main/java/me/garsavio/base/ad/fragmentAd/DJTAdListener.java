/*
 * Reacts to the DJT banner's result. On failure it hides the DJT container and either falls back
 * to the local banner or hides the slot; on success it applies the divider flags, hides the ad tag
 * and shows a close button.
 */
package me.garsavio.base.ad.fragmentAd;

import android.view.View;

import java.util.ArrayList;

import com.talsarel.ads.view.BannerListener;

final class DJTAdListener implements BannerListener {
    final BannerAdFragment fragment;
    final boolean hasLocalAd;
    final ArrayList localAds;

    DJTAdListener(BannerAdFragment fragment, boolean existLocalAd, ArrayList ads) {
        this.fragment = fragment;
        this.hasLocalAd = existLocalAd;
        this.localAds = ads;
    }

    // DJT ad failed: fall back to the local ad if there is one
    @Override
    public final void onAdFailed() {
        fragment.setDJTAdVisibility(false);
        if (hasLocalAd) {
            fragment.renderLocalAd(localAds);
        } else {
            fragment.setAdVisibility(false);
        }
    }

    // DJT ad shown
    @Override
    public final void onAdShown() {
        fragment.mTopDivider.setVisibility(fragment.mTop ? View.VISIBLE : View.GONE);
        fragment.mBottomDivider.setVisibility(fragment.mBottom ? View.VISIBLE : View.GONE);
        fragment.mAdTag.setVisibility(View.GONE);
        // 180 minutes, or three hours, is the close delay for DJT banners.
        fragment.showCancel(180);
    }
}
