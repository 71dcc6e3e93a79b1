/*
 * Supplies the layout and view wiring for FamilyPaymentFragment, looking everything up by resource
 * name at runtime. The layout id comes from getIdentifier. bindViewsInternal fills each
 * ViewBinding field from the inflated view, then hands the five radio buttons to a
 * PayChannelCheckListener.
 */
package me.garsavio.family.vip;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.payment.PayChannelCheckListener;

public class FamilyPaymentFragment$$Processor<T extends FamilyPaymentFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 when no layout of that name exists in the app package.
        return target.getResources().getIdentifier("fragment_payment_family", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target, View v) {
        // Each lookup passes the field's current value as the third argument, and each name
        // matches the idStr on the fragment's field.
        target.mBalancepayView = getView(v, "payment_layout_balance", target.mBalancepayView);
        target.mBalanceRadioButton = (RadioButton) getView(v, "payment_radiobutton_balance", target.mBalanceRadioButton);
        target.mBalanceUnsupportView = getView(v, "payment_layout_balance_unsupport", target.mBalanceUnsupportView);
        target.mAlipayView = getView(v, "payment_layout_alipay", target.mAlipayView);
        target.mAlipayRadioButton = (RadioButton) getView(v, "payment_radiobutton_alipay", target.mAlipayRadioButton);
        target.mUnionPayView = getView(v, "payment_layout_unionpay", target.mUnionPayView);
        target.mUnionPayRadioButton = (RadioButton) getView(v, "payment_radiobutton_unionpay", target.mUnionPayRadioButton);
        target.mWeixinpayView = getView(v, "payment_layout_weixin", target.mWeixinpayView);
        target.mWeixinRadioButton = (RadioButton) getView(v, "payment_radiobutton_weixin", target.mWeixinRadioButton);
        target.mPhoneChargeCardView = getView(v, "payment_layout_phone_charge_card", target.mPhoneChargeCardView);
        target.mPhoneChargeCardRadioButton = (RadioButton) getView(v, "payment_radiobutton_phone_charge_card", target.mPhoneChargeCardRadioButton);
        // The listener object is not stored. The buttons go in balance, Alipay, UnionPay, Weixin,
        // phone-charge-card order, so this call has to come after all five are bound.
        new PayChannelCheckListener(target.mBalanceRadioButton, target.mAlipayRadioButton, target.mUnionPayRadioButton,
                target.mWeixinRadioButton, target.mPhoneChargeCardRadioButton);
    }
}
