/*
 * Handles a click on a local ad's cancel button by hiding that row's root view at once and
 * reporting the close to AdTimeIntervalStrategy under the ad's type name.
 */
package me.garsavio.base.ad.independentAd;

import android.content.Context;
import android.view.View;

import me.garsavio.base.ad.common.AdTimeIntervalStrategy;

final class AdCloseClickListener implements View.OnClickListener {
   final CommonAdHolder holder;
   final Context context;
   final CommonAdDetail data;

   AdCloseClickListener(CommonAdHolder holder, Context context, CommonAdDetail data) {
      this.holder = holder;
      this.context = context;
      this.data = data;
   }

   @Override
   public final void onClick(View view) {
      this.holder.rootView.setVisibility(View.GONE);
      // The parsed closeDuration is multiplied by 1000, so 3600 becomes 3600000, the same scale as
      // the fixed value in AdCancelClickListener.
      AdTimeIntervalStrategy.onAdClosed(context.getApplicationContext(), this.data.getAdTypeName(),
              this.data.closeDuration * 1000L);
   }
}
