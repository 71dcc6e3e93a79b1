/*
 * Runs the payment screen for a clinic appointment as a chain of blocking network operations on
 * the activity's scheduler. On create it fills the booking fields from the PayParam and queries
 * the price, sending the JSON built by buildOrderInfo; picking a coupon sends the same query
 * again. refreshPrice shows mPaymentInfo once it is set. A pay tap creates an order in one of two
 * ways, depending on whether an appointment id was passed, or pays mOrder when one already exists.
 * startPayment hands the order to a payment channel, and checkOrderStatus asks the server for the
 * order's status.
 */
package me.garsavio.family.offlineclinic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.family.R;
import me.garsavio.family.vip.FamilyPaymentFragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.CouponContent;
import me.garsavio.payment.channel.AlipayPayment;
import me.garsavio.payment.channel.BalancePayment;
import me.garsavio.payment.channel.PaymentMethod;
import me.garsavio.payment.channel.UnionPayPayment;
import me.garsavio.payment.data.OrderInfo;
import me.garsavio.payment.data.PaymentInfo;
import me.garsavio.payment.operations.CreateOrderOperation;
import me.garsavio.payment.operations.GetPaymentInfoOperation;
import me.garsavio.payment.operations.OrderStatusOperation;
import me.garsavio.payment.operations.WeixinPrepayInfoOperation;
import me.garsavio.payment.wechat.WechatPayer;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

/**
 * Pays a clinic appointment. A new appointment comes as the "z13" PayParam from the booking form;
 * an unpaid one from the appointment detail also carries its id as "z0". The price is asked from
 * the server (a chosen coupon lowers it), the order is created on the first pay tap, and after the
 * payment the order status decides whether the user lands on their services.
 */
@LoginRequired
@NBSInstrumented
@ContentView(idStr = "activity_clinic_pay")
public class ClinicServicePayActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    /**
     * Sent with the price query, the appointment-id order, the WeChat prepay request and the
     * payment call, and passed to the coupon list.
     */
    static final String ORDER_TYPE = "clinic_appointment";
    /**
     * Both request codes are handled in onActivityResult; results for any other code go to the
     * superclass.
     */
    private static final int REQUEST_COUPON = 1568;
    private static final int REQUEST_UNIONPAY = 10;
    /**
     * The coupon list's code for clinic appointment coupons.
     */
    private static final int COUPON_FROM_CLINIC = 1046;

    @IntentArgs(key = "z13")
    OfflineClinicInfoCreateActivity.PayParam payParam;
    /**
     * Non-empty only for an existing unpaid appointment; it sends onPayment down the
     * CreateOrderOperation path and adds appointment_id to the order JSON.
     */
    @IntentArgs(key = "z0")
    String appointId;
    /**
     * Starts from the intent and is replaced by the coupon list's result in onActivityResult.
     */
    @IntentArgs(key = "arg_coupon")
    CouponContent mCoupon;

    @ViewBinding(idStr = "clinic_doctor_name")
    TextView doctorName;
    @ViewBinding(idStr = "clinic_name")
    TextView clinicName;
    @ViewBinding(idStr = "appointment_time")
    TextView appointTime;
    @ViewBinding(idStr = "appointment_address")
    TextView appointAddress;
    @ViewBinding(idStr = "price")
    TextView price;
    @ViewBinding(idStr = "select_coupon")
    View mCouponView;
    @ViewBinding(idStr = "coupon_hint")
    TextView mCouponHintView;
    @ViewBinding(idStr = "need_pay")
    TextView mNeedPayView;
    @ViewBinding(idStr = "payment_confirm")
    TextView payButton;
    @ViewBinding(idStr = "payment_metheod_fragment")
    FamilyPaymentFragment mFragment;

    /**
     * Null until the price query succeeds; while it is null, a pay tap asks for the price again
     * instead of paying.
     */
    PaymentInfo mPaymentInfo;
    /**
     * Null until an order exists; once it is set, later pay taps skip creating an order and
     * onBackPressed asks before leaving.
     */
    OrderInfo mOrder;
    boolean isWxInstall;
    /**
     * Set only when UnionPay is chosen, so onActivityResult can hand the UnionPay result to the
     * helper of that same payment.
     */
    private UnionPayPayment mUnionPayment;

    public NBSTraceUnit _nbs_trace;

    /**
     * Reply to creating a new appointment order. orderId "-1" means the server refused it;
     * redirect says what comes next: "service" (nothing to pay), "pay" or "fail".
     */
    public static class CreateClinicOrderResult extends JSONableObject {
        /**
         * Each field is filled from the reply key of the same name; all are strings, so need_pay
         * arrives as text, not as a number.
         */
        @JSONDict(key = "order_id")
        public String mOrderId;
        @JSONDict(key = "need_pay")
        public String needPay;
        @JSONDict(key = "redirect")
        public String redirect;
        @JSONDict(key = "error_msg")
        public String errorMsg;

        public CreateClinicOrderResult() {
        }
    }

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle("支付诊金");
        // With an empty PayParam the screen still opens, and the text fields and buildOrderInfo
        // below have an object to read.
        if (payParam == null) {
            payParam = new OfflineClinicInfoCreateActivity.PayParam();
        }
        doctorName.setText(payParam.doctorName);
        clinicName.setText(payParam.clinicName);
        appointTime.setText(payParam.date);
        appointAddress.setText(payParam.address);
        isWxInstall = WechatPayer.isWXAppSupported(this);
        // The price is queried at once; if this fails, mPaymentInfo stays null and the pay button
        // asks again.
        queryPaymentInfo();
    }

    /**
     * What the server needs to price (and later create) the order: the booking itself, the unpaid
     * appointment's id, and the chosen coupon.
     */
    private String buildOrderInfo() {
        // Starts from the PayParam's own JSON and adds the patient fields, so one body serves the
        // price query and both ways of creating an order; e.g. with an appointId and no coupon it
        // gains appointment_id but no coupon_id.
        JSONObject info = payParam.toJSONObject();
        try {
            info.put("name", payParam.userName);
            info.put("identity", payParam.identity);
            info.put("cellphone", payParam.cellphone);
            if (!TextUtils.isEmpty(appointId)) {
                info.put("appointment_id", appointId);
            }
            if (mCoupon != null) {
                info.put("coupon_id", mCoupon.id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info.toString();
    }

    private void queryPaymentInfo() {
        // Called from onContinueCreate, from onPayment while no price is known, and after a coupon
        // is picked, so the server always prices the current coupon.
        getScheduler().sendBlockOperation(this, new GetPaymentInfoOperation(ORDER_TYPE, buildOrderInfo(),
                new PaymentInfoCallback(this)), "正在查询订单信息");
    }

    /**
     * Shows the price, the coupon state and what is left to pay from mPaymentInfo.
     */
    final void refreshPrice() {
        // Requires mPaymentInfo to be set, so call this only after the price query has returned.
        price.setText(PriceFormatter.formatDoublePrice(mPaymentInfo.price) + "元");
        mNeedPayView.setText(PriceFormatter.formatDoublePrice(mPaymentInfo.needPay) + "元");
        // A coupon counts only with a positive id and a non-zero discount; e.g. couponId 5 with
        // couponPrice 0 still shows the select-coupon prompt.
        if (mPaymentInfo.couponId > 0 && mPaymentInfo.couponPrice != 0) {
            mCouponHintView.setText("已优惠" + PriceFormatter.formatDoublePrice(mPaymentInfo.couponPrice) + "元");
        } else {
            mCouponHintView.setText("选择优惠券");
        }
    }

    @ClickResponder(idStr = "choose_coupon")
    protected void toSelectCoupon(View view) {
        // Before the price is known, the coupon list is given a cost of 0.
        double cost = mPaymentInfo != null ? mPaymentInfo.price : 0;
        NV.or(this, REQUEST_COUPON, "me.garsavio.GarsavioIntent.ACTION_COUPONS_LIST",
                "activity_from", COUPON_FROM_CLINIC, "g9", cost, "z4", ORDER_TYPE);
    }

    /**
     * The first tap creates the order (which pays it straight away); later taps pay the order
     * already created.
     */
    @ClickResponder(idStr = "payment_confirm")
    protected void onPayment(View view) {
        // The checks run in order: no price means nothing can be paid, then a payment method is
        // needed, then an existing order is paid rather than a second one created.
        if (mPaymentInfo == null) {
            queryPaymentInfo();
            return;
        }
        // Type 0 counts as no method chosen; 1, 3 and 4 are balance, WeChat and UnionPay, and any
        // other value is treated as Alipay.
        if (mFragment.getPaymentType() == 0) {
            showToast("请先选择支付方式");
            return;
        }
        if (mOrder != null) {
            pay();
        } else if (!TextUtils.isEmpty(appointId)) {
            getScheduler().sendBlockOperation(this, new CreateOrderOperation(ORDER_TYPE, platformOf(mFragment.getPaymentType()),
                    buildOrderInfo(), new OrderCreatedCallback(this)), getString(R.string.creating_order_family));
        } else {
            getScheduler().sendBlockOperation(this, new CreateClinicOrderOperation(buildOrderInfo(),
                    new CreateClinicOrderHandler(this, this)), getString(R.string.creating_order_family));
        }
    }

    /**
     * Uses the same numbering as pay, so the platform named at creation matches the channel used
     * later; e.g. 3 gives WeChat, and 0 or 2 fall through to Alipay.
     */
    private static String platformOf(int paymentType) {
        switch (paymentType) {
            case 1:
                return PaymentMethod.PAYMENT_PLATFORM_BALANCE;
            case 3:
                return PaymentMethod.PAYMENT_PLATFORM_WEIXIN;
            case 4:
                return PaymentMethod.PAYMENT_PLATFORM_UNIONPAY;
            default:
                return PaymentMethod.PAYMENT_PLATFORM_ALIPAY;
        }
    }

    /**
     * Pays mOrder with the method checked in the payment fragment; WeChat first needs its prepay
     * info, which WeixinPrepayCallback turns into the payment.
     */
    final void pay() {
        switch (mFragment.getPaymentType()) {
            case 1:
                startPayment(new BalancePayment());
                break;
            case 3:
                // Reads mOrder.orderId, so an order must already exist; no payment channel is
                // started in this branch.
                getScheduler().sendBlockOperation(this, new WeixinPrepayInfoOperation(mOrder.orderId, ORDER_TYPE,
                        new WeixinPrepayCallback(this, this)), getString(R.string.creating_order_family));
                break;
            case 4:
                // Stored so onActivityResult can reach this payment's helper when the UnionPay
                // screen returns.
                mUnionPayment = new UnionPayPayment();
                startPayment(mUnionPayment);
                break;
            default:
                startPayment(new AlipayPayment());
                break;
        }
    }

    final void startPayment(PaymentMethod method) {
        // Disabling the button blocks further taps while the payment runs; showCreateOrderFailed
        // enables it again.
        payButton.setEnabled(false);
        method.payOrder(this, "诊所预约", ORDER_TYPE, mOrder, new PaymentReturnListener(this));
    }

    final void checkOrderStatus() {
        // Requires mOrder to be set, since it reads the order id.
        getScheduler().sendBlockOperation(this, new OrderStatusOperation(mOrder.orderId, new OrderStatusCallback(this)),
                "正在查询支付结果");
    }

    /**
     * The server's message when it gave one, else the error, else the generic network error.
     */
    final void showCreateOrderFailed(Exception exception, String errorMsg) {
        // The button is enabled again so the user can retry. A non-empty errorMsg is shown even
        // when an exception is also passed, and an empty string counts as no message.
        payButton.setEnabled(true);
        if (!TextUtils.isEmpty(errorMsg)) {
            showToast(errorMsg);
        } else if (exception != null) {
            showToast(exception.toString());
        } else {
            showToast(R.string.default_network_error);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_COUPON) {
            // A cancelled pick or missing data keeps the current coupon and price.
            if (resultCode == RESULT_OK && data != null) {
                // The chosen coupon comes back as a Serializable extra, and the price is queried
                // again with its id.
                mCoupon = (CouponContent) data.getSerializableExtra("z4");
                queryPaymentInfo();
            }
        } else if (requestCode == REQUEST_UNIONPAY) {
            // Forwarded only when a UnionPay payment was started here and it has a helper.
            if (mUnionPayment != null && mUnionPayment.getUnionPayHelper() != null) {
                mUnionPayment.getUnionPayHelper().onUnionPayResult(data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Leaving with an order created but not paid asks first.
     */
    @Override
    public void onBackPressed() {
        // With no order there is nothing left unpaid, so back behaves as usual.
        if (mOrder == null) {
            super.onBackPressed();
            return;
        }
        CYAlertDialogFragment dialog = new CYAlertDialogFragment();
        dialog.setTitle("提示");
        dialog.setMessage("订单尚未支付完成，确定离开吗？");
        dialog.setButtons("继续支付", "离开");
        dialog.setOnButtonClickListener(new ServiceDialogClickListener(this));
        showDialog(dialog, "leave_dialog");
    }

    /**
     * Each of these lifecycle hooks reports the activity's simple name to the monitoring agent
     * before calling super.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
