/*
 * Listens to the banner created in IndependentAdFragment.renderDJTAd. On failure it removes the
 * banner and, when a detail was supplied, renders its local entries instead.
 */
package me.garsavio.base.ad.independentAd;

import com.talsarel.ads.view.BannerListener;

final class DJTAdListener implements BannerListener {
   final IndependentAdFragment fragment;
   final boolean hasDetail;
   final IndependentAdDetail detail;

   DJTAdListener(IndependentAdFragment fragment, boolean hasDetail, IndependentAdDetail detail) {
      this.fragment = fragment;
      this.hasDetail = hasDetail;
      this.detail = detail;
   }

   // Falls back to the local ads when the banner cannot be shown
   @Override
   public final void onAdFailed() {
      // Clearing removes the failed banner cell before local rows are added, so the two are never
      // shown together.
      fragment.clearAd();
      if (hasDetail) {
         fragment.renderLocalAd(detail);
      }
   }

   @Override
   public final void onAdShown() {
   }
}
