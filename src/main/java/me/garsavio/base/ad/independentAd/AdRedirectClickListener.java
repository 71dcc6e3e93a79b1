/*
 * Handles a click on a local ad image by passing the context, CommonWebViewActivity40, the key
 * "z5" and the ad's redirect value to NV.o. The holder and context come from
 * CommonAdHolder.setData.
 */
package me.garsavio.base.ad.independentAd;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;

final class AdRedirectClickListener implements View.OnClickListener {
   final CommonAdHolder holder;
   final Context context;
   final CommonAdDetail data;

   AdRedirectClickListener(CommonAdHolder holder, Context context, CommonAdDetail data) {
      this.holder = holder;
      this.context = context;
      this.data = data;
   }

   @Override
   public final void onClick(View view) {
      NV.o(context, CommonWebViewActivity40.class, "z5", data.redirect);
   }
}
