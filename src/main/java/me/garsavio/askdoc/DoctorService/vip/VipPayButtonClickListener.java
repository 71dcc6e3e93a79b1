/*
 * Click listener built with VipBaseActivity's generated processor. Each click hands the view to
 * the activity's onClickUseVipCard.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.view.View;

final class VipPayButtonClickListener implements View.OnClickListener {

    final VipBaseActivity$$Processor processor;

    final VipBaseActivity activity;

    VipPayButtonClickListener(VipBaseActivity$$Processor processor, VipBaseActivity vipbaseactivity) {
        this.processor = processor;
        activity = vipbaseactivity;
    }

    public final void onClick(View view) {
        activity.onClickUseVipCard(view);
    }
}
