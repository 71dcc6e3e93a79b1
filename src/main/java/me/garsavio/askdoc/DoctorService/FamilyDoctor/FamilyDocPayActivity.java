/*
 * Screen for buying a family doctor service package. On create it requests the doctor's payment
 * info. PayNetworkCallback then stores the parsed result in mDoctorDetail, calls initViews to fill
 * the text and build the price option buttons, and calls initPaymentGoods to set up the payment
 * fragment. The checked option lives in mCheckedPriceButton, whose tag holds its
 * ServiceDetailInfo; PriceButtonClickListener moves the check and restarts payment. Payment
 * outcomes return through the PayListener callbacks.
 */
package me.garsavio.askdoc.DoctorService.FamilyDoctor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;
import java.util.Locale;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.activity.CYSupportNetworkActivity;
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

@ContentView(idStr = "activity_family_doc_pay")
@LoginRequired
@NBSInstrumented
public class FamilyDocPayActivity extends CYSupportNetworkActivity implements CommonPaymentFragment.PayListener,
        TraceFieldInterface {
    @ViewBinding(idStr = "family_doc_discount")
    RelativeLayout relativeLayout;
    @ViewBinding(idStr = "family_doc_pay_layout_container")
    LinearLayout mLinearLayout;

    @IntentArgs(key = "f4")
    protected String mDoctorId;
    @IntentArgs(key = "f5")
    protected String mDoctorName;
    /**
     * Null until PayNetworkCallback stores a successful response; initViews, initOptionViews and
     * initPaymentGoods all read it without a null check.
     */
    protected FamilyDocServicesInfo mDoctorDetail;
    protected CommonPaymentFragment mPaymentFragment;

    @ViewBinding(idStr = "total_money")
    TextView totalMoney;
    @ViewBinding(idStr = "expire_time")
    TextView expireTime;
    @ViewBinding(idStr = "doctor_name")
    TextView doctorName;
    @ViewBinding(idStr = "discount_level")
    TextView discountLevel;

    /**
     * Created in initPaymentGoods. PriceButtonClickListener then changes its type, coupon id and
     * coupon price in place.
     */
    protected FamilyDocGoods mGoods;
    /**
     * The price option currently checked. Its tag is the ServiceDetailInfo it shows, and
     * initOptionViews sets it to the first row's left button.
     */
    CheckableRelativeLayout mCheckedPriceButton;
    private static final int MAX_CHOICES = 3;

    @Override // me.garsavio.payment.CommonPaymentFragment.PayListener
    public void onQueryPaymentInfoReturn(boolean success, PaymentInfo paymentInfo) {
        if (success) {
            if (!this.mPaymentFragment.isShow()) {
                this.mPaymentFragment.show();
                return;
            }
            return;
        }
        this.mPaymentFragment.hide();
        showToast(AppResourceIds.StringRes2.network_not_available);
    }

    @Override // me.garsavio.payment.CommonPaymentFragment.PayListener
    public void onQueryPaymentInfoReturnFinish(boolean success, PaymentInfo paymentInfo) {
    }

    @Override // me.garsavio.payment.CommonPaymentFragment.PayListener
    public void onPaymentReturn(boolean success, OrderStatus orderStatus) {
        // On success the result is set to RESULT_OK before finishing. The finish waits one
        // second so the success toast is still seen.
        if (success) {
            showToast("支付成功！");
            setResult(RESULT_OK);
            new Handler(getMainLooper()).postDelayed(new PayFinishRunnable(this), 1000L);
            return;
        }
        showToast(getString(AppResourceIds.StringRes2.payment_finished_failed), Toast.LENGTH_SHORT, Gravity.CENTER, AppResourceIds.DrawableIds.toast_status_failed);
    }

    @Override
    protected void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);
        // This only starts the request; views and payment goods are set up later, when the
        // response reaches PayNetworkCallback.
        loadDocDetail();
        setTitle(getString(AppResourceIds.StringRes2.buy_consult_set));
    }

    private void loadDocDetail() {
        // The doctor id is formatted into the path, e.g. id 123 gives
        // /api/v5/family_doctor/123/payment_info/. The JSON reply is parsed into
        // FamilyDocServicesInfo and handed to PayNetworkCallback, and the loading string is shown
        // meanwhile.
        getScheduler().sendBlockOperation(this, new GenericJsonOperation(
            String.format(Locale.getDefault(), "/api/v5/family_doctor/%s/payment_info/", this.mDoctorId),
            FamilyDocServicesInfo.class, new String[0], HttpMethod.GET, new PayNetworkCallback(this, this)),
                getString(AppResourceIds.StringRes2.loading));
    }

    /**
     * Requires a checked price button. initOptionViews checks one only when the price list has at
     * least one entry.
     */
    public double getSelectedItemPrice() {
        // The int cost is widened to double, e.g. 300 becomes 300.0.
        return ((FamilyDocServicesInfo.ServiceDetailInfo) this.mCheckedPriceButton.getTag()).cost;
    }

    final void initPaymentGoods() {
        // The goods start with the first option's type, which matches the first left button that
        // initOptionViews checks.
        mGoods = new FamilyDocGoods(mDoctorId, mDoctorDetail.servicesInfo.get(0).type);
        // The coupon args take the checked option's price, so initViews must already have run.
        mGoods.setCouponArgs(new PaymentGoods.CouponArgs(1040, getSelectedItemPrice(), FamilyDocGoods.GOODS_TYPE, mDoctorId));
        mPaymentFragment = (CommonPaymentFragment) getSupportFragmentManager().findFragmentById(AppResourceIds.IdRes2.family_doc_fragment_pay);
        mPaymentFragment.setGarsavioGoods(mGoods);
        // The goods and this listener are set before start(), so start runs with both in place.
        mPaymentFragment.setPayListener(this);
        mPaymentFragment.start();
    }


    final void initViews() {
        doctorName.setText(mDoctorName);
        // The expiry shown first is that of option 0, the option checked by default.
        expireTime.setText(mDoctorDetail.servicesInfo.get(0).expireDate);
        discountLevel.setText(getString(AppResourceIds.StringRes2.choose_coupon));
        initOptionViews();
    }

    protected void initOptionViews() {
        // Two options per row: i steps by 2, the left button shows item i and the right shows item
        // i+1. With 3 options, row one holds items 0 and 1, and row two holds item 2 with an
        // invisible right button that still takes its space.
        for (int i = 0; i < mDoctorDetail.servicesInfo.size(); i += 2) {
            View row = LayoutInflater.from(this).inflate(AppResourceIds.LayoutRes2.cell_family_price, this.mLinearLayout, false);
            CheckableRelativeLayout leftButton = (CheckableRelativeLayout) row.findViewById(AppResourceIds.IdRes2.family_price_button_left);
            initPriceButton(leftButton, this.mDoctorDetail.servicesInfo.get(i));
            CheckableRelativeLayout rightButton = (CheckableRelativeLayout) row.findViewById(AppResourceIds.IdRes2.family_price_button_right);
            if (i + 1 < this.mDoctorDetail.servicesInfo.size()) {
                initPriceButton(rightButton, this.mDoctorDetail.servicesInfo.get(i + 1));
            } else {
                rightButton.setVisibility(View.INVISIBLE);
            }
            this.mLinearLayout.addView(row);
            // Only the first row's left button starts checked, so item 0 is the default choice.
            if (i == 0) {
                this.mCheckedPriceButton = leftButton;
                setPriceButtonChecked(this.mCheckedPriceButton, true);
            }
        }
    }

    private void initPriceButton(CheckableRelativeLayout checkableRelativeLayout, FamilyDocServicesInfo.ServiceDetailInfo serviceInfo) {
        ((TextView) checkableRelativeLayout.findViewById(AppResourceIds.IdRes2.family_price_tv_period)).setText(serviceInfo.title);
        ((TextView) checkableRelativeLayout.findViewById(AppResourceIds.IdRes2.family_price_tv_price)).setText(String.format("(%d元)", Integer.valueOf(serviceInfo.cost)));
        // getSelectedItemPrice later reads the price back from this tag.
        checkableRelativeLayout.setTag(serviceInfo);
        checkableRelativeLayout.setOnClickListener(new PriceButtonClickListener(this, checkableRelativeLayout, serviceInfo));
    }

    final void setPriceButtonChecked(CheckableRelativeLayout checkableRelativeLayout, boolean checked) {
        // The container and both labels are checked together so they show the same state. Both
        // labels must be CheckedTextView in the cell layout, or the casts fail.
        checkableRelativeLayout.setChecked(checked);
        CheckedTextView periodText = (CheckedTextView) checkableRelativeLayout.findViewById(AppResourceIds.IdRes2.family_price_tv_period);
        CheckedTextView priceText = (CheckedTextView) checkableRelativeLayout.findViewById(AppResourceIds.IdRes2.family_price_tv_price);
        periodText.setChecked(checked);
        priceText.setChecked(checked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Hand successful results of request 10 on to the payment fragment
        if (resultCode == RESULT_OK && requestCode == 10) {
            this.mPaymentFragment.onActivityResult(requestCode, resultCode, intent);
        }
        // super is called for every result, including ones already forwarded to the fragment.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle hook reports the simple class name to the NBS trace classes before
        // calling super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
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

    /**
     * Model of the payment info reply. The "prices" array maps to servicesInfo.
     */
    public static class FamilyDocServicesInfo extends JSONableObject {
        @JSONDict(key = "prices")
        public List<ServiceDetailInfo> servicesInfo;

        /**
         * One purchasable option: its integer cost, the expiry text shown in expire_time, the
         * title shown as the period label, and the type sent as the goods type.
         */
        public static class ServiceDetailInfo extends JSONableObject {
            @JSONDict(key = "cost")
            public int cost;
            @JSONDict(key = "expire_date")
            public String expireDate;
            @JSONDict(key = "title")
            public String title;
            @JSONDict(key = "type")
            public String type;
        }
    }

}
