package me.garsavio.family.vip;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.payment.CommonPaymentFragment;

/**
 * Binds views and intent extras for VipPayActivity by string name.
 */
public class VipPayActivity$$Processor<T extends VipPayActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T obj, Context c) {
        return obj.getResources().getIdentifier("activity_vip_pay_family", "layout", c.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T obj) {
        // The click listener is attached only if the layout contains choose_coupon.
        View v0 = this.getView(obj, "choose_coupon", null);
        if (v0 != null) {
            v0.setOnClickListener(new ChooseCouponClickListener(this, obj));
        }

        obj.mNameView = (TextView) this.getView(obj, "vip_pay_tv_name", obj.mNameView);
        obj.mExpireTime = (TextView) this.getView(obj, "expire_time", obj.mExpireTime);
        obj.mRenewExpireTime = (TextView) this.getView(obj, "expire_time_renew", obj.mRenewExpireTime);
        obj.mRenewDivider = this.getView(obj, "renew_divider", obj.mRenewDivider);
        obj.mRenewView = this.getView(obj, "renew_view", obj.mRenewView);
        // The payment fragment is looked up through the support FragmentManager, so the layout
        // must declare it as a support-library fragment.
        obj.mFamilyPaymentFragment = (CommonPaymentFragment) this.getV4Fragment(obj,
            "vip_pay_fragment_payment", obj.mFamilyPaymentFragment);
    }

    @Override
    protected void parseExtrasInternal(T obj, Bundle extras) {
        // With no extras, every field keeps its declared default.
        if (extras != null) {
            obj.mVipType = extras.getString("z13", obj.mVipType);
            obj.mIsUpgrade = extras.getBoolean("c4", obj.mIsUpgrade);
            // The default argument keeps the existing field value when a key is absent.
            obj.mDiscountPrice = extras.getDouble("g9", obj.mDiscountPrice);
        }
    }
}
