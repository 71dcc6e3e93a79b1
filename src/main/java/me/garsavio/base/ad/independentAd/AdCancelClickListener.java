/*
 * Handles a click on the cancel button of a banner cell built by
 * IndependentAdFragment.renderDJTAd. It reports the close for the fragment's ad type with a fixed
 * 10800000 rather than a server-supplied duration.
 */
package me.garsavio.base.ad.independentAd;

import android.view.View;

import me.garsavio.base.ad.common.AdTimeIntervalStrategy;

final class AdCancelClickListener implements View.OnClickListener {
   final IndependentAdFragment fragment;

   AdCancelClickListener(IndependentAdFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // hide for three hours
      AdTimeIntervalStrategy.onAdClosed(this.fragment.getAppContext(), this.fragment.mAdTpye, 10800000L);
   }
}
