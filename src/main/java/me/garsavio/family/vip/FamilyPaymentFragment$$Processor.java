package me.garsavio.family.vip;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

/**
 * Binds the annotated fields of FamilyPaymentFragment by resolving string ids against the app
 * package at runtime.
 */
public class FamilyPaymentFragment$$Processor<T extends FamilyPaymentFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T obj, Context c) {
        // getIdentifier returns 0 when no layout with this name exists in the package.
        return obj.getResources().getIdentifier("fragment_payment_family", "layout", c.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T obj, View v) {
        // The current field value is passed as the fallback, so a missing id keeps whatever the
        // field already held.
        obj.mBalancepayView = getView(v, "payment_layout_balance", obj.mBalancepayView);
        // The cast throws ClassCastException if the layout declares this id on a view that is not
        // a RadioButton.
        obj.mBalanceRadioButton = (RadioButton) getView(v, "payment_radiobutton_balance", obj.mBalanceRadioButton);
        obj.mBalanceUnsupportView = getView(v, "payment_layout_balance_unsupport", obj.mBalanceUnsupportView);
        obj.mAlipayView = getView(v, "payment_layout_alipay", obj.mAlipayView);
        obj.mAlipayRadioButton = (RadioButton) getView(v, "payment_radiobutton_alipay", obj.mAlipayRadioButton);
        obj.mUnionPayView = getView(v, "payment_layout_unionpay", obj.mUnionPayView);
        obj.mUnionPayRadioButton = (RadioButton) getView(v, "payment_radiobutton_unionpay", obj.mUnionPayRadioButton);
        obj.mWeixinpayView = getView(v, "payment_layout_weixin", obj.mWeixinpayView);
        obj.mWeixinRadioButton = (RadioButton) getView(v, "payment_radiobutton_weixin", obj.mWeixinRadioButton);
        obj.mPhoneChargeCardView = getView(v, "payment_layout_phone_charge_card", obj.mPhoneChargeCardView);
        obj.mPhoneChargeCardRadioButton = (RadioButton) getView(v, "payment_radiobutton_phone_charge_card", obj.mPhoneChargeCardRadioButton);
    }
}
