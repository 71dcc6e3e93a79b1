/*
 * A Picasso callback that ties an ad row's visibility to its image: the root view is shown when
 * the image arrives and removed from layout when loading fails.
 */
package me.garsavio.base.ad.independentAd;

import android.view.View;

import com.squareup.picasso.Callback;

final class AdImageLoadCallback implements Callback {
   final CommonAdHolder holder;

   AdImageLoadCallback(CommonAdHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void onSuccess() {
      holder.rootView.setVisibility(View.VISIBLE);
   }

   @Override
   public final void onError() {
      holder.rootView.setVisibility(View.GONE);
   }
}
