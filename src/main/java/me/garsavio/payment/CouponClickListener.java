/*
 * Forwards every click on the view it is attached to into the fragment's onChooseCouponClick,
 * passing the clicked view along; nothing else happens here.
 */
package me.garsavio.payment;

import android.view.View;

final class CouponClickListener implements View.OnClickListener {
    final CommonPaymentFragment$$Processor processor;
    final CommonPaymentFragment fragment;

    CouponClickListener(CommonPaymentFragment$$Processor processor, CommonPaymentFragment fragment)
    {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        this.fragment.onChooseCouponClick(view);
    }
}
