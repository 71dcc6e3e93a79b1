/*
 * Forwards a click to MyCouponsActivity.toExchangeCoupon, passing along the clicked view; the
 * stored processor reference is kept but not read in this class.
 */
package me.garsavio.GarsavioDoctor.Modules.Coupon;

import android.view.View;

final class MyCouponsExchangeClickListener implements View.OnClickListener {
    final MyCouponsActivity$$Processor processor;
    final MyCouponsActivity activity;

    MyCouponsExchangeClickListener(MyCouponsActivity$$Processor processor, MyCouponsActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.toExchangeCoupon(view);
    }
}
