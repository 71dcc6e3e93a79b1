/*
 * Runs a payment screen along two paths that share the PaymentManager built in initView. With no
 * order id, start queries payment info and a pay tap creates an order. With an order id, start
 * queries that order and a tap pays it directly. Server replies decide which channel layouts are
 * visible. updateCheckStatus then picks the checked radio button from the order kept by
 * PaymentOrderManager, and the pay click maps that button to a channel object. The pay button is
 * disabled after a successful order creation or payment, and re-enabled after a status check or a
 * failed order query.
 */
package me.garsavio.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.cyutil.os.TimeUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.CouponContent;
import me.garsavio.model.network.NetworkUtils;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.payment.PaymentResources.ColorRes2;
import me.garsavio.payment.PaymentResources.PaymentStrings;
import me.garsavio.payment.alipay.AlipayPayer;
import me.garsavio.payment.channel.AlipayPayment;
import me.garsavio.payment.channel.BalancePayment;
import me.garsavio.payment.channel.UnionPayPayment;
import me.garsavio.payment.channel.WeixinPayment;
import me.garsavio.payment.data.OrderInfo;
import me.garsavio.payment.data.OrderStatus;
import me.garsavio.payment.data.PaymentGoods;
import me.garsavio.payment.data.PaymentInfo;
import me.garsavio.payment.data.PaymentOrderManager;
import me.garsavio.payment.wechat.WechatPayer;

/**
 * Payment screen that takes its goods either from setGarsavioGoods or from an existing order set
 * with setOrderId, lists the channels the server allows, preselects one and starts the payment.
 * Results come back through the PaymentManager.PaymentCallback methods and are passed on to
 * PayListener and OrderInfoListener.
 */
@ContentView(idStr = "fragment_payment_520")
public class CommonPaymentFragment extends CYDoctorNetworkFragment implements PaymentManager.PaymentCallback {
    /**
     * Minimum gap in milliseconds between handled pay taps. lastResponse is static, so every
     * instance of this fragment in the process shares the same gap.
     */
    private static final int MIN_RESPONSE_TIME = 2000;
    private static long lastResponse = 0;
    @ViewBinding(idStr = "coupon_hint_indroduction")
    public TextView mCouponHintIndroductionView;
    @ViewBinding(idStr = "coupon_hint")
    public TextView mCouponHint;
    @ViewBinding(idStr = "coupon_layout")
    public View mCouponLayout;
    @ViewBinding(idStr = "payment_view_main")
    protected View mMainView;
    @ViewBinding(idStr = "payment_radiobutton_alipay")
    protected RadioButton mAlipayRadioButton;
    @ViewBinding(idStr = "payment_layout_alipay")
    protected View mAlipayView;
    @ViewBinding(idStr = "payment_weixin_promotion")
    protected TextView mWxPromotion;
    @ViewBinding(idStr = "payment_radiogroup_all")
    protected RadioGroup mPaymentGroup;
    @ViewBinding(idStr = "payment_tv_tips")
    protected TextView mTVTips;
    @ViewBinding(idStr = "payment_layout_balance")
    protected View mBalancepayView;
    @ViewBinding(idStr = "payment_radiobutton_balance")
    protected RadioButton mBalanceRadioButton;
    @ViewBinding(idStr = "payment_balance_money_tip")
    protected TextView mBalanceMoneyTip;
    @ViewBinding(idStr = "payment_radiobutton_unionpay")
    protected RadioButton mUnionPayRadioButton;
    @ViewBinding(idStr = "payment_layout_unionpay")
    protected View mUnionPayView;
    @ViewBinding(idStr = "payment_radiobutton_weixin")
    protected RadioButton mWeixinRadioButton;
    @ViewBinding(idStr = "payment_layout_weixin")
    protected View mWeixinpayView;
    @ViewBinding(idStr = "choose_coupon")
    protected View mChooseCoupon;
    @ViewBinding(idStr = "max_coupons")
    protected TextView mMaxCoupons;
    @ViewBinding(idStr = "payment_button_pay")
    protected Button mPayButton;
    @ViewBinding(idStr = "need_pay")
    protected TextView mNeedPay;
    /**
     * Created in initView. Every query, order and payment call goes through it, and it reports
     * back through this fragment's callback methods.
     */
    private PaymentManager mGarsavioPayment;
    private PaymentGoods mGarsavioGoods;
    private String mOrderId;
    private String mPayTips;
    private OrderInfoListener mOrderInfoListener;
    private OrderInfo mOrderInfo;
    private PayListener mPayListener;
    /**
     * Once hideBalance sets it, it stays true and keeps the balance channel hidden in both the
     * payment-info path and the order-info path.
     */
    private boolean mHideBalance = false;
    /**
     * Kept from the last union-pay tap so onActivityResult can read its helper's result.
     */
    private UnionPayPayment mUnionPayMethod;

    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    public void setPayListener(PayListener payListener) {
        mPayListener = payListener;
    }

    /**
     * Views and mGarsavioPayment must already exist, which means this may only be called after
     * initView. Calling it earlier fails on the null fields.
     */
    public void setGarsavioGoods(PaymentGoods mGarsavioGoods) {
        this.mGarsavioGoods = mGarsavioGoods;
        mCouponLayout.setVisibility(mGarsavioGoods != null && mGarsavioGoods.getCouponArgs() != null ? View.VISIBLE : View.GONE);
        mGarsavioPayment.setGoods(mGarsavioGoods);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // Stays hidden until setGarsavioGoods supplies goods that carry coupon arguments.
        mCouponLayout.setVisibility(View.GONE);
        mGarsavioPayment = new PaymentManager();
        mGarsavioPayment.setPaymentCallback(this);
        mWeixinpayView.setVisibility(View.VISIBLE);
    }

    public void start() {
        // The main view stays hidden until a payment-info or order-info reply arrives and shows
        // it.
        mMainView.setVisibility(View.GONE);
        if (TextUtils.isEmpty(mOrderId)) {
            // Without an order id, payment info is queried and the goods are passed again; with
            // one, the order is queried instead.
            mGarsavioPayment.queryPaymentInfo(this);
            mGarsavioPayment.setGoods(mGarsavioGoods);
        } else {
            mGarsavioPayment.setOrderId(mOrderId);
            mGarsavioPayment.queryOrderInfo(getActivity());
        }
    }

    public void setPayButtonAvailable(boolean available) {
        mPayButton.setEnabled(available);
    }

    @ClickResponder(idStr = "payment_button_pay")
    protected void onPayButtonClick(View view) {
        // Example: a handled tap at 10000 ms stores lastResponse. A tap at 11500 is dropped (1500
        // < 2000), and one at 12000 goes through. The time is stored after the network check but
        // before the channel checks, so a tap that then fails on missing WeChat or no selection
        // still starts the window.
        long current = TimeUtils.getCurrentTimeMillis();
        if (current - lastResponse < MIN_RESPONSE_TIME) {
            return;
        } else if (!NetworkUtils.getNetworkState(getActivity())) {
            showToast(PaymentStrings.network_not_available);
            return;
        }
        lastResponse = current;
        // Buttons are tested in the order balance, WeChat, union pay, Alipay, and the first
        // checked one sets the channel.
        if (mBalanceRadioButton.isChecked()) {
            mGarsavioPayment.setPaymentMethod(getActivity(), new BalancePayment());
        } else if (mWeixinRadioButton.isChecked()) {
            if (!WechatPayer.isWXAppSupported(getContext())) {
                showToast(PaymentStrings.install_weixin);
                return;
            }
            mGarsavioPayment.setPaymentMethod(getActivity(), new WeixinPayment());
        } else if (mUnionPayRadioButton.isChecked()) {
            // Kept in the field because onActivityResult reads its helper when the union-pay
            // result arrives.
            mUnionPayMethod = new UnionPayPayment();
            mGarsavioPayment.setPaymentMethod(getActivity(), mUnionPayMethod);
        } else if (mAlipayRadioButton.isChecked()) {
            mGarsavioPayment.setPaymentMethod(getActivity(), new AlipayPayment());
        } else {
            showToast("请先选择支付方式");
            return;
        }

        // With no order id, an order is created first. With one, the mOrderInfo stored by
        // onQueryOrderInfo is paid directly; if that reply has not arrived yet, nothing starts.
        if (TextUtils.isEmpty(mOrderId)) {
            mGarsavioPayment.createOrder(this);
        } else if (mWeixinRadioButton.isChecked()) {
            if (mOrderInfo != null) {
                mGarsavioPayment.startWeixinPayment(getActivity(), mOrderInfo.name, mOrderInfo.mOrderType);
            }
        } else {
            if (mOrderInfo != null) {
                mGarsavioPayment.startPayment(getActivity(), mOrderInfo.name, mOrderInfo.mOrderType);
            }
        }

        // Logged on every tap that got past the channel checks, whether or not a payment actually
        // started.
        EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("QuickAskSelectDocConfirmPay");
    }

    @ClickResponder(idStr = "choose_coupon")
    protected void onChooseCouponClick(View view) {
        // This dereferences mGarsavioGoods, so goods must be set before the coupon entry is
        // tapped.
        final PaymentGoods.CouponArgs couponArgs = mGarsavioGoods.getCouponArgs();
        if (couponArgs != null) {
            // Request code 1568 is the one onActivityResult matches to read the chosen coupon
            // back.
            NV.or(this, 1568, "me.garsavio.GarsavioIntent.ACTION_COUPONS_LIST",
                    "activity_from", couponArgs.fromRequestCode,
                    "g9", couponArgs.price,
                    "z4", couponArgs.serviceType,
                    "f4", couponArgs.doctorId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is handled as the union-pay result. A result of 0 leads to a server
        // status check; 2 and all other values only show different toasts.
        if (requestCode == 10) {
            if (mUnionPayMethod != null && mUnionPayMethod.getUnionPayHelper() != null) {
                int result = mUnionPayMethod.getUnionPayHelper().onUnionPayResult(data);
                if (result == 0) {
                    mGarsavioPayment.checkOrderStatus(this);
                } else if (result == 2) {
                    showToast("支付已取消");
                } else {
                    showToast("支付失败");
                }
            }
        } else if (requestCode == 1568) {
            // Expects non-null data on RESULT_OK. A CouponContent under z4 supplies the coupon id,
            // title and re-checkup flag. Without one, only the coupon_id int extra is used,
            // defaulting to 0.
            if (resultCode == Activity.RESULT_OK) {
                CouponContent content = (CouponContent) data.getSerializableExtra("z4");
                if (content != null) {
                    mGarsavioGoods.couponId = content.id;
                    mGarsavioGoods.getCouponArgs().couponTitle = content.title;
                    //判断是否为复查优惠券
                    mGarsavioGoods.getCouponArgs().isReCheckUp = isReCheckup(content);

                } else {
                    mGarsavioGoods.couponId = data.getIntExtra("coupon_id", 0);
                }
                // Hides the max-coupons hint once a coupon id is set, then queries payment info
                // again so prices and the coupon line follow the new coupon.
                mMaxCoupons.setVisibility(mGarsavioGoods.couponId > 0 ? View.GONE : View.VISIBLE);
                mGarsavioPayment.queryPaymentInfo(this);
            }
        }
    }

    protected void refreshCouponView(@NonNull PaymentInfo paymentInfo) {
        // A coupon counts as applied only when its id is positive and its price is non-zero; the
        // id is then written back into the goods. Example: couponId 12 with couponPrice 5 shows
        // the discount text in color A3, while couponId 12 with couponPrice 0 shows the choose
        // prompt in A6.
        if (paymentInfo.couponId > 0 && paymentInfo.couponPrice != 0) {
            mGarsavioGoods.couponId = paymentInfo.couponId;
            mCouponHint.setTextColor(getResources().getColor(ColorRes2.A3));
            mCouponHint.setText(String.format(getString(PaymentStrings.discount_level),
                    PriceFormatter.formatDoublePrice(paymentInfo.couponPrice)));
        } else {
            mCouponHint.setTextColor(getResources().getColor(ColorRes2.A6));
            mCouponHint.setText(getString(PaymentStrings.choose_coupon));
        }
        // The max-coupons hint shows only for a positive couponId that the server has not flagged
        // with mHaveCouponId.
        int visibility = paymentInfo.couponId <= 0 || paymentInfo.mHaveCouponId ? View.GONE : View.VISIBLE;
        mMaxCoupons.setVisibility(visibility);
        // The amount is formatted and followed by the currency string from PaymentStrings.
        mNeedPay.setText(PriceFormatter.formatDoublePrice(paymentInfo.needPay) + getString(PaymentStrings.china_yuan));


    }

    @Override
    public void onQueryPaymentInfoReturn(boolean success, PaymentInfo paymentInfo) {
        // The listener is told before the null check, so it also hears about failed queries.
        if (mPayListener != null) {
            mPayListener.onQueryPaymentInfoReturn(success, paymentInfo);
        }

        if (paymentInfo == null) {
            return;
        }

        mMainView.setVisibility(View.VISIBLE);
        refreshCouponView(paymentInfo);

        setPayTips(paymentInfo.mExtraText);

        boolean payByBalance = false;

        // hideBalance takes priority. With gift_info, the balance must cover the gift price
        // (balance 30 against price 25 shows it). Otherwise the server's paidByBalance flag
        // decides.
        if (mHideBalance) {
            payByBalance = false;
        } else if (paymentInfo.gift_info != null) {
            payByBalance = paymentInfo.balance >= paymentInfo.gift_info.price;
        } else {
            payByBalance = paymentInfo.paidByBalance;
        }

        if (payByBalance) {
            setBalanceTip(paymentInfo.balance);
            mBalancepayView.setVisibility(View.VISIBLE);
        } else {
            mBalancepayView.setVisibility(View.GONE);
        }

        // A channel is hidden when payPlatforms exists but lacks it, or when needPay is 0. A null
        // payPlatforms leaves all three shown unless needPay is 0, so a zero amount can leave
        // balance as the only channel.
        if ((paymentInfo.payPlatforms != null && paymentInfo.payPlatforms.alipay == null)
                || paymentInfo.needPay == 0) {
            mAlipayView.setVisibility(View.GONE);
        } else {
            mAlipayView.setVisibility(View.VISIBLE);
        }

        if ((paymentInfo.payPlatforms != null && paymentInfo.payPlatforms.unionpay == null)
                || paymentInfo.needPay == 0) {
            mUnionPayView.setVisibility(View.GONE);
        } else {
            mUnionPayView.setVisibility(View.VISIBLE);
        }

        if ((paymentInfo.payPlatforms != null && paymentInfo.payPlatforms.weixinPay == null)
                || paymentInfo.needPay == 0) {
            mWeixinpayView.setVisibility(View.GONE);
        } else {
            // An empty promotion text skips setWxPromotion, so an earlier promotion text stays on
            // screen.
            if (paymentInfo.payPlatforms != null && paymentInfo.payPlatforms.weixinPay != null &&
                    !TextUtils.isEmpty(paymentInfo.payPlatforms.weixinPay.promotionText)) {
                setWxPromotion(paymentInfo.payPlatforms.weixinPay.promotionText);
            }
            mWeixinpayView.setVisibility(View.VISIBLE);
        }

        // Runs after all the visibility changes above because it chooses among the visible
        // layouts.
        updateCheckStatus();

        if (mPayListener != null) {
            mPayListener.onQueryPaymentInfoReturnFinish(success, paymentInfo);
        }
    }

    private void setBalanceTip(double balance) {
        // Formats the balance with two decimals into the hint string.
        String balanceText = PriceFormatter.formatDoubleToString(balance, 2);
        mBalanceMoneyTip.setText(String.format(getString(PaymentStrings.payment_balance_hint_money_tip), balanceText));
    }

    @Override
    public void onCreateOrderReturn(boolean success, OrderInfo orderInfo) {
        if (mOrderInfoListener != null) {
            mOrderInfoListener.onOrderInfoLoaded(success, orderInfo);
        }
        // A created order disables the button so a second tap cannot create another order; a
        // failure re-enables it for a retry. onPaymentReturn below follows the same rule.
        mPayButton.setEnabled(!success);
    }

    @Override
    public void onPaymentReturn(boolean success) {
        mPayButton.setEnabled(!success);
    }

    public void setWxPromotion(String text) {
        if (TextUtils.isEmpty(text)) {
            mWxPromotion.setVisibility(View.GONE);
        } else {
            mWxPromotion.setText(text);
            mWxPromotion.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckOrderStatusReturn(String status, OrderStatus orderStatus) {
        // Status s counts as paid; any other value, null included, is reported as a failure.
        // mPayListener has no null check here, so a pay listener must be set before a status check
        // returns.
        if ("s".equals(status)) {
            mPayListener.onPaymentReturn(true, orderStatus);
        } else {
            mPayListener.onPaymentReturn(false, orderStatus);
        }
        mPayButton.setEnabled(true);
    }

    @Override
    public void onQueryOrderInfo(boolean success, OrderInfo orderInfo) {
        if (mOrderInfoListener != null) {
            mOrderInfoListener.onOrderInfoLoaded(success, orderInfo);
        }
        // A failed query without an order leaves the main view hidden and the channels unchanged.
        if (orderInfo == null) {
            return;
        }
        initPaymentPlatforms(orderInfo);
        updateCheckStatus();
        // The order has loaded: its pay channels and button are shown, as the payment info shows them.
        mMainView.setVisibility(View.VISIBLE);

        // Only a failed query re-enables the button; a successful one leaves the button's state
        // unchanged.
        if (!success) {
            mPayButton.setEnabled(true);
        }
        // Stored only for a non-null order; the pay click reads its name and order type.
        mOrderInfo = orderInfo;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands the radio group and the four channel layouts to the PaymentOrderManager singleton,
        // the same one whose platform order updateCheckStatus reads.
        PaymentOrderManager.getInstance().changePaymentOrder(
                mPaymentGroup, mBalancepayView, mAlipayView, mWeixinpayView, mUnionPayView);
    }

    @Override
    public void show() {
        super.show();
        // Reapplies the tips because setPayTips may have stored them while mTVTips was still
        // unbound.
        if (!TextUtils.isEmpty(mPayTips)) {
            mTVTips.setText(mPayTips);
            mTVTips.setVisibility(View.VISIBLE);
        } else {
            mTVTips.setVisibility(View.GONE);
        }
    }

    public void setPayTips(String text) {
        mPayTips = text;
        // The text is kept even when the view is missing, so show can apply it later.
        if (mTVTips != null) {
            if (!TextUtils.isEmpty(mPayTips)) {
                mTVTips.setText(mPayTips);
                mTVTips.setVisibility(View.VISIBLE);
            } else {
                mTVTips.setVisibility(View.GONE);
            }
        }
    }

    public void setOrderInfoListener(OrderInfoListener orderInfoListener) {
        mOrderInfoListener = orderInfoListener;
    }

    public void hideBalance() {
        mHideBalance = true;
        mBalancepayView.setVisibility(View.GONE);
        // Checks Alipay right away, but a later updateCheckStatus may move the check to another
        // visible channel.
        mAlipayRadioButton.setChecked(true);
    }

    protected void initPaymentPlatforms(OrderInfo orderInfo) {
        // The balance must cover the whole amount. For example, balance 50 with needPay 60 hides
        // the balance channel even if the platform list allows balance.
        final boolean displayBalance = orderInfo.balance >= orderInfo.needPay && !mHideBalance;

        setBalanceTip(orderInfo.balance);

        // With a platform list, each channel's visibility follows its name in the list. Without
        // one, only balance and WeChat are set, and Alipay and union pay keep their current
        // visibility.
        if (orderInfo.validPlatformList != null) {
            mAlipayView.setVisibility(orderInfo.validPlatformList.contains("alipay") ? View.VISIBLE : View.GONE);
            mWeixinpayView.setVisibility(orderInfo.validPlatformList.contains("weixin") ? View.VISIBLE : View.GONE);
            mUnionPayView.setVisibility(orderInfo.validPlatformList.contains("unionpay") ? View.VISIBLE : View.GONE);
            mBalancepayView.setVisibility(displayBalance && orderInfo.validPlatformList.contains("balance") ? View.VISIBLE : View.GONE);
        } else {
            mBalancepayView.setVisibility(orderInfo.payByBalance && displayBalance ? View.VISIBLE : View.GONE);
            mWeixinpayView.setVisibility(View.VISIBLE);
        }
    }

    protected void updateCheckStatus() {
        ArrayList<String> list = PaymentOrderManager.getInstance().getPayPlatformOrder();
        // A null or empty preferred order falls back to mDefaultOrder. If no listed type has a
        // visible layout, this loop checks no button.
        if (list == null || list.size() <= 0) {
            list = PaymentOrderManager.getInstance().mDefaultOrder;
        }
        for (String type : list) {
            if (mBalancepayView.getVisibility() == View.VISIBLE &&
                    "balance".equals(type)) {
                mBalanceRadioButton.setChecked(true);
                break;
            } else if (mAlipayView.getVisibility() == View.VISIBLE &&
                    "alipay".equals(type)) {
                mAlipayRadioButton.setChecked(true);
                break;
            } else if (mWeixinpayView.getVisibility() == View.VISIBLE &&
                    "weixin".equals(type)) {
                mWeixinRadioButton.setChecked(true);
                break;
            } else if (mUnionPayView.getVisibility() == View.VISIBLE &&
                    "unionpay".equals(type)) {
                mUnionPayRadioButton.setChecked(true);
                break;
            }
        }

        // Example: the order is alipay then weixin, both are visible, Alipay is not installed and
        // WeChat is supported. Alipay is checked first and then replaced by WeChat. This override
        // skips a checked balance.
        if (!AlipayPayer.isAlipayInstalled(getContext()) && WechatPayer.isWXAppSupported(getContext()) &&
                !mBalanceRadioButton.isChecked() && mWeixinpayView.getVisibility() == View.VISIBLE) {
            mWeixinRadioButton.setChecked(true);
        }
    }

    public void enablePayButton(boolean enable) {
        mPayButton.setEnabled(enable);
    }

    private boolean isReCheckup(CouponContent content) {
        // Matches re_checkup anywhere in serviceType, so any type that contains that text counts.
        return content != null && !TextUtils.isEmpty(content.serviceType) && content.serviceType.contains("re_checkup");
    }

    /**
     * Called after both order creation and order query, with the success flag and order passed
     * through unchanged.
     */
    public interface OrderInfoListener {
        void onOrderInfoLoaded(boolean success, OrderInfo orderInfo);
    }

    /**
     * onQueryPaymentInfoReturn fires before any view update, even when the info is null.
     * onQueryPaymentInfoReturnFinish fires only for non-null info, after the channels and the
     * checked button are set.
     */
    public interface PayListener {
        void onPaymentReturn(boolean success, OrderStatus orderStatus);

        void onQueryPaymentInfoReturn(boolean success, PaymentInfo paymentInfo);

        void onQueryPaymentInfoReturnFinish(boolean success, PaymentInfo paymentInfo);
    }

}
