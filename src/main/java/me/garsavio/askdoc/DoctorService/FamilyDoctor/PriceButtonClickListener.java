/*
 * Click handler for one price option on the pay screen. It holds the button and the option it
 * shows, and when a different option is picked it moves the check mark, updates the shown expiry
 * and the goods, and restarts payment.
 */
package me.garsavio.askdoc.DoctorService.FamilyDoctor;

import android.view.View;

final class PriceButtonClickListener implements View.OnClickListener {
    final FamilyDocPayActivity activity;
    final CheckableRelativeLayout priceButton;
    final FamilyDocPayActivity.FamilyDocServicesInfo.ServiceDetailInfo serviceInfo;

    PriceButtonClickListener(FamilyDocPayActivity familyDocPayActivity, CheckableRelativeLayout checkableRelativeLayout, FamilyDocPayActivity.FamilyDocServicesInfo.ServiceDetailInfo serviceDetailInfo) {
        this.activity = familyDocPayActivity;
        this.priceButton = checkableRelativeLayout;
        this.serviceInfo = serviceDetailInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A click on the button that is already checked does nothing, so the payment fragment is
        // not restarted.
        if (this.priceButton != this.activity.mCheckedPriceButton) {
            if (this.activity.mCheckedPriceButton != null) {
                this.activity.setPriceButtonChecked(this.activity.mCheckedPriceButton, false);
            }
            this.activity.mCheckedPriceButton = this.priceButton;
            this.activity.setPriceButtonChecked(this.activity.mCheckedPriceButton, true);
            this.activity.expireTime.setText(this.serviceInfo.expireDate);
            // The coupon id is reset to 0, and the goods type and coupon price take the new
            // option's values; e.g. picking an option costing 300 sets the coupon price to 300.
            // mGoods must already exist, so initPaymentGoods must have run.
            this.activity.mGoods.couponId = 0;
            this.activity.mGoods.type = this.serviceInfo.type;
            this.activity.mGoods.getCouponArgs().price = this.serviceInfo.cost;
            // start() runs again so the payment fragment works with the updated goods.
            this.activity.mPaymentFragment.start();
        }
    }
}
