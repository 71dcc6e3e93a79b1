/*
 * Forwards a click to ExchangeCoupon.toExchangeCoupon, passing along the clicked view; the stored
 * processor reference is not read here.
 */
package me.garsavio.GarsavioDoctor.Modules.Coupon;

import android.view.View;

final class ExchangeCouponClickListener implements View.OnClickListener {
    final ExchangeCoupon$$Processor processor;
    final ExchangeCoupon coupon;

    ExchangeCouponClickListener(ExchangeCoupon$$Processor processor, ExchangeCoupon coupon) {
        this.processor = processor;
        this.coupon = coupon;
    }

    @Override
    public final void onClick(View view) {
        coupon.toExchangeCoupon(view);
    }
}
