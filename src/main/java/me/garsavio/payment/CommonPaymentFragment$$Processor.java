/*
 * Binds the payment layout to a CommonPaymentFragment. It looks the layout up by name, attaches
 * click listeners to the pay and coupon views, and fetches each view by its id name into the
 * matching fragment field. The fragment's own methods read these fields, so binding has to finish
 * before any of them touch a view.
 */
package me.garsavio.payment;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class CommonPaymentFragment$$Processor<T extends CommonPaymentFragment> extends V4FragmentProcessor<T>{
    @Override
    protected int layoutResource(T t, Context context) {
        // Resolves the layout by name at run time within the context's package; getIdentifier
        // returns 0 when no layout has that name.
        return t.getResources().getIdentifier("fragment_payment_520", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T t, View view) {
        View $v;
        // A listener is attached only when a view comes back for the name, so a layout without
        // that entry gets no click handling.
        $v = getView(view, "payment_button_pay", null);
        if ($v != null) {
            $v.setOnClickListener(new PayClickListener(this, t));
        }
        $v = getView(view, "choose_coupon", null);
        if ($v != null) {
            $v.setOnClickListener(new CouponClickListener(this, t));
        }
        // Each lookup also gets the field's current value as its third argument. An id name such
        // as payment_button_pay is bound both to a listener above and to a field here.
        t.mPaymentGroup = (RadioGroup) getView(view, "payment_radiogroup_all", t.mPaymentGroup);
        t.mTVTips = (TextView) getView(view, "payment_tv_tips", t.mTVTips);
        t.mBalancepayView = getView(view, "payment_layout_balance", t.mBalancepayView);
        t.mBalanceMoneyTip = (TextView) getView(view, "payment_balance_money_tip", t.mBalanceMoneyTip);
        t.mBalanceRadioButton = (RadioButton) getView(view, "payment_radiobutton_balance", t.mBalanceRadioButton);
        t.mAlipayView = getView(view, "payment_layout_alipay", t.mAlipayView);
        t.mAlipayRadioButton = (RadioButton) getView(view, "payment_radiobutton_alipay", t.mAlipayRadioButton);
        t.mUnionPayView = getView(view, "payment_layout_unionpay", t.mUnionPayView);
        t.mUnionPayRadioButton = (RadioButton) getView(view, "payment_radiobutton_unionpay", t.mUnionPayRadioButton);
        t.mWeixinpayView = getView(view, "payment_layout_weixin", t.mWeixinpayView);
        t.mWeixinRadioButton = (RadioButton) getView(view, "payment_radiobutton_weixin", t.mWeixinRadioButton);
        t.mPayButton = (Button) getView(view, "payment_button_pay", t.mPayButton);
        t.mMainView = getView(view, "payment_view_main", t.mMainView);
        t.mChooseCoupon = getView(view, "choose_coupon", t.mChooseCoupon);
        t.mCouponLayout = getView(view, "coupon_layout", t.mCouponLayout);
        t.mCouponHintIndroductionView = (TextView) getView(view, "coupon_hint_indroduction", t.mCouponHintIndroductionView);
        t.mCouponHint = (TextView) getView(view, "coupon_hint", t.mCouponHint);
        t.mMaxCoupons = (TextView) getView(view, "max_coupons", t.mMaxCoupons);
        t.mNeedPay = (TextView) getView(view, "need_pay", t.mNeedPay);
        t.mWxPromotion = (TextView) getView(view, "payment_weixin_promotion", t.mWxPromotion);
        // This is built after all four radio buttons are assigned, so it receives the bound views.
        // Moved above them, it would get the fields' earlier values.
        new PayChannelCheckListener(t.mBalanceRadioButton, t.mAlipayRadioButton, t.mUnionPayRadioButton, t.mWeixinRadioButton);
    }
}
