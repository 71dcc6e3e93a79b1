/*
 * Click listener holding a VipPayActivity; each click on its view is forwarded to the activity's
 * toChooseCoupon method, with the clicked view passed along.
 */
package me.garsavio.family.vip;

import android.view.View;

final class ChooseCouponClickListener implements View.OnClickListener {
    final VipPayActivity activity;
	final VipPayActivity$$Processor processor;

    ChooseCouponClickListener(VipPayActivity$$Processor processor,
			VipPayActivity activity) {
		this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        activity.toChooseCoupon(view);
    }
}
