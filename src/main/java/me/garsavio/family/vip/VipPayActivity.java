/*
 * Runs the purchase screen for a VIP package: it fetches payment details for mVipType, fills the
 * header from them and starts CommonPaymentFragment with the goods to buy. The fragment reports
 * back through the PayListener methods. A successful payment sets RESULT_OK, shows a toast,
 * schedules PaymentDoneRunnable and refreshes the card info. Coupon results are forwarded to the
 * fragment in onActivityResult, and lifecycle overrides report to the NBS agent.
 */
package me.garsavio.family.vip;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.family.AppResourceIds.StringRes2;
import me.garsavio.family.purchase.FamilyDoctorCardInfoRequest;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.payment.CommonPaymentFragment;
import me.garsavio.payment.data.OrderStatus;
import me.garsavio.payment.data.PaymentGoods;
import me.garsavio.payment.data.PaymentInfo;

@NBSInstrumented
@ContentView(idStr = "activity_vip_pay_family")
public class VipPayActivity extends CYSupportNetworkActivity implements CommonPaymentFragment.PayListener, TraceFieldInterface {

    /**
     * The generated processor fills these from the intent extras c4, g9 and z13. mIsUpgrade
     * decides whether initGoodsInfo attaches coupon arguments.
     */
    @IntentArgs(key = "c4")
    protected boolean mIsUpgrade = false;

    @IntentArgs(key = "g9")
    protected double mDiscountPrice;

    @IntentArgs(key = "z13")
    protected String mVipType;

    @ViewBinding(idStr = "vip_pay_fragment_payment")
    protected CommonPaymentFragment mFamilyPaymentFragment;

    @ViewBinding(idStr = "vip_pay_tv_name")
    protected TextView mNameView;

    @ViewBinding(idStr = "expire_time")
    protected TextView mExpireTime;

    @ViewBinding(idStr = "renew_view")
    protected View mRenewView;

    @ViewBinding(idStr = "renew_divider")
    protected View mRenewDivider;

    @ViewBinding(idStr = "expire_time_renew")
    protected TextView mRenewExpireTime;

    /**
     * packageGood is created in initGoodsInfo, and mDetailInfo must be set before initViews reads
     * it. mPayType is assigned only in the new-purchase branch.
     */
    VipPackageGoods packageGood;
    GeneralDocServicesInfo mDetailInfo;
    protected String mPayType;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle(StringRes2.vip_pay_title);
        // The title is set before loading, and each initViews branch later replaces it.
        loadVipData();
    }

    @ClickResponder(idStr = "choose_coupon")
    protected void toChooseCoupon(View v) {
        // Opens the coupon list with source 1044, 0 under g9 and the VIP type under z4, the same
        // values as the CouponArgs in initGoodsInfo. Request code 1568 is one of the two codes
        // that onActivityResult forwards.
        Intent intent = NV.buildIntent(this, "me.garsavio.GarsavioIntent.ACTION_COUPONS_LIST", "activity_from",
            1044, "g9", 0, "z4", mVipType);
        startActivityForResult(intent, 1568);
    }

    private void requestUserInfo() {
        // Fetches the family-doctor card info after payment, with the reply going to
        // UserInfoCallback.
        UserInfoCallback callback = new UserInfoCallback(this, this);
        FamilyDoctorCardInfoRequest request = new FamilyDoctorCardInfoRequest(callback);
        getScheduler().sendBlockOperation(this, request, null);
    }

    private void loadVipData() {
        // The type is formatted into the query string, so a null mVipType is sent as the text
        // null. The reply is parsed into GeneralDocServicesInfo.
        GenericJsonOperation op = new GenericJsonOperation(String.format("/personal_doctor/pcp_service/payment_info/?type=%s", mVipType),
                GeneralDocServicesInfo.class,
                new String[] {}, HttpMethod.GET, new LoadVipDataCallback(this));
        getScheduler().sendBlockOperation(this, op);
    }

    final void initGoodsInfo() {
        packageGood = new VipPackageGoods(mVipType);
        // An upgrade gets null coupon arguments. Otherwise the arguments carry source 1044, amount
        // 0.0 and this VIP type.
        packageGood.setCouponArgs(mIsUpgrade ? null : new PaymentGoods.CouponArgs(1044, 0.0, mVipType));
        mFamilyPaymentFragment.setGarsavioGoods(packageGood);
        mFamilyPaymentFragment.setPayListener(this);
        mFamilyPaymentFragment.start();
    }

    final void gotoMyserviceTab() {
        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE", "myservice_tab_index", 0);
    }

    final void initViews() {
        // A switch on a String throws NullPointerException when payStatus is null, so the reply
        // needs payment_type.
        switch (mDetailInfo.payStatus) {
        case "upgrade":
            //是升级
            mNameView.setText("升级到");
            setTitle(StringRes2.update_buy_title);
            mExpireTime.setText(mDetailInfo.expireDate);
            break;
        case "renew":
            //是续费
            mNameView.setText("续费");
            // Only renewal shows the extra renew row. That row holds the new expiry, while
            // mExpireTime shows the current end date.
            mRenewDivider.setVisibility(View.VISIBLE);
            mRenewView.setVisibility(View.VISIBLE);
            mRenewExpireTime.setText(mDetailInfo.expireDate);
            setTitle(StringRes2.renew_buy_title);
            mExpireTime.setText(mDetailInfo.currentDate);
            break;
        default:
            //是新购买
            mPayType = "new";
            mExpireTime.setText(mDetailInfo.expireDate);
            setTitle(StringRes2.new_buy_title);
        }

        //mNameView个性化
        mNameView.setText(mNameView.getText() + mDetailInfo.title);
    }

    @Override
    public void onQueryPaymentInfoReturn(boolean success, PaymentInfo result) {
        // On failure the whole payment panel is hidden and a network toast is shown. Success needs
        // nothing here.
        if (!success) {
            mFamilyPaymentFragment.hide();
            showToast(StringRes2.network_not_available);
        }
    }

    @Override
    public void onQueryPaymentInfoReturnFinish(boolean success, PaymentInfo result) {

    }

    @Override
    public void onPaymentReturn(boolean success, OrderStatus result) {
        if (success) {
            setResult(RESULT_OK);
            showToast("支付成功！", Toast.LENGTH_LONG);

            setResult(RESULT_OK);
            // PaymentDoneRunnable runs on the main looper 1000 ms later, and the card info request
            // is sent right away.
            new Handler(getMainLooper()).postDelayed(new PaymentDoneRunnable(this), 1000);
            requestUserInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super hands the payment fragment the coupons it asked for itself.
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request codes 10 and 1568 are forwarded, and only once the
        // fragment is bound.
        if (resultCode == RESULT_OK && (requestCode == 10 || requestCode == 1568)
            && mFamilyPaymentFragment != null) {
            mFamilyPaymentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reply of the payment_info request: payment_type selects the initViews branch, and the two
     * dates fill the expiry views.
     */
    public static class GeneralDocServicesInfo extends JSONableObject {
        @JSONDict(key = { "title" })
        public String title;

        @JSONDict(key = { "current_end_date" })
        public String currentDate;

        @JSONDict(key = { "price" })
        public double price;

        @JSONDict(key = { "need_pay" })
        public double needPay;

        @JSONDict(key = { "payment_type" })
        public String payStatus;

        @JSONDict(key = { "discount" })
        public double dicount;

        @JSONDict(key = { "expire_date" })
        public String expireDate;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the class's simple name to the NBS agent before calling
        // super.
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
