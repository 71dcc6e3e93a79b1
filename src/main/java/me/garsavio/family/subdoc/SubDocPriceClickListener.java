/*
 * Handles a tap on one price option of the pay screen. It makes that option the only checked one
 * and shows its cost and expiry date. It then refills the goods to buy with the doctor, service
 * type and duration, and restarts the payment fragment.
 */
package me.garsavio.family.subdoc;

import android.view.View;

import me.garsavio.askdoc.DoctorService.FamilyDoctor.CheckableRelativeLayout;
import me.garsavio.family.AppResourceIds;

final class SubDocPriceClickListener implements View.OnClickListener {
    private final SubDocPayActivity activity;
    private final SubDocPayActivity.SubDocServicesInfo.Prices prices;
    private final CheckableRelativeLayout layout;

    SubDocPriceClickListener(SubDocPayActivity activity, CheckableRelativeLayout layout, SubDocPayActivity.SubDocServicesInfo.Prices prices) {
        this.activity = activity;
        this.layout = layout;
        this.prices = prices;
    }

    public final void onClick(View view) {
        // Tapping the option that is already checked does nothing, so the goods and payment state
        // stay as they are.
        if (this.layout != this.activity.mCheckedPriceButton) {
            // The first pick has no earlier option to uncheck. Later picks uncheck it, so at most
            // one option is checked at a time.
            if (this.activity.mCheckedPriceButton != null) {
                this.activity.setPriceButtonChecked(this.activity.mCheckedPriceButton, false);
            }
            this.activity.mCheckedPriceButton = this.layout;
            this.activity.setPriceButtonChecked(this.activity.mCheckedPriceButton, true);
            this.activity.mPriceTv.setText(this.activity.getString(AppResourceIds.StringRes2.price_format, new Object[]{String.valueOf(this.prices.cost)}));
            this.activity.expireTime.setText(this.prices.expireDate);
            // Switching option clears the coupon id to 0 and sets the coupon price to the new
            // cost. For example, a cost of 300 is shown through the price format as "300".
            this.activity.mGoods.couponId = 0;
            this.activity.mGoods.type = this.activity.mDoctorDetail.type;
            this.activity.mGoods.doctorId = this.activity.mDoctorId;
            this.activity.mGoods.durationType = this.prices.type;
            this.activity.mGoods.getCouponArgs().price = this.prices.cost;
            // start runs only after every goods field is filled, so the payment fragment sees the
            // new option.
            this.activity.mPaymentFragment.start();
        }
    }
}
