/*
 * Wires VipPayActivity to its activity_vip_pay_family layout by name. It binds the activity's
 * views and payment fragment, attaches the coupon click handler, and copies intent extras into the
 * activity's fields.
 */
package me.garsavio.family.vip;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.payment.CommonPaymentFragment;

public class VipPayActivity$$Processor<T extends VipPayActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_vip_pay_family", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        // The coupon view is looked up with no prior value and gets a listener only if the layout
        // contains it.
        View view = this.getView(target, "choose_coupon", null);
        if (view != null) {
            view.setOnClickListener(new ChooseCouponClickListener(this, target));
        }

        target.mNameView = (TextView) this.getView(target, "vip_pay_tv_name", target.mNameView);
        target.mExpireTime = (TextView) this.getView(target, "expire_time", target.mExpireTime);
        target.mRenewExpireTime = (TextView) this.getView(target, "expire_time_renew", target.mRenewExpireTime);
        target.mRenewDivider = this.getView(target, "renew_divider", target.mRenewDivider);
        target.mRenewView = this.getView(target, "renew_view", target.mRenewView);
        // The payment fragment is found as a support-library fragment and cast to
        // CommonPaymentFragment to match the field's type.
        target.mFamilyPaymentFragment = (CommonPaymentFragment) this.getV4Fragment(target,
            "vip_pay_fragment_payment", target.mFamilyPaymentFragment);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        // With no extras, all three fields keep their defaults. Otherwise each Bundle getter falls
        // back to the field's current value when its key is missing.
        if (extras != null) {
            target.mVipType = extras.getString("z13", target.mVipType);
            target.mIsUpgrade = extras.getBoolean("c4", target.mIsUpgrade);
            target.mDiscountPrice = extras.getDouble("g9", target.mDiscountPrice);
        }
    }
}
