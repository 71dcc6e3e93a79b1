/*
 * Loads "/personal_doctor/<doctor id>/payment_info/" into SubDocPayData, and
 * SubDocPayDoctorCallback handles the reply. The screen has two sets of checkable buttons.
 * initServiceTypeViews builds one per service, and initViews lists the durations of mDoctorDetail
 * two per row. Both of those and initPaymentGoods read mDoctorDetail, so it must be set before
 * they run. getSelectedItem reads the chosen duration back from the checked button's tag, and
 * initPaymentGoods turns it into PersonalDoctorGoods for the payment fragment. That fragment then
 * reports the order id and the payment outcome through the listener methods.
 */
package me.garsavio.family.subdoc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.Locale;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.askdoc.DoctorService.FamilyDoctor.CheckableRelativeLayout;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.family.AppResourceIds;
import me.garsavio.family.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.payment.CommonPaymentFragment;
import me.garsavio.payment.data.OrderInfo;
import me.garsavio.payment.data.OrderStatus;
import me.garsavio.payment.data.PaymentGoods;
import me.garsavio.payment.data.PaymentInfo;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * Buys or renews a personal doctor service: the doctor's services are listed as types to pick,
 * each with its durations and prices, and the chosen one goes to the shared payment fragment. A
 * new purchase of a doctor who takes no more patients is refused; a renewal still goes through.
 */
@LoginRequired
@NBSInstrumented
@ContentView(idStr = "activity_subdoc_pay")
public class SubDocPayActivity extends CYSupportNetworkActivity implements CommonPaymentFragment.PayListener,
        CommonPaymentFragment.OrderInfoListener, TraceFieldInterface {
    /**
     * Passed as the first argument of the coupon args built in initPaymentGoods.
     */
    private static final int COUPON_FROM_PERSONAL_DOCTOR = 1044;

    /**
     * Read from the "f4" extra. It goes into the payment-info path, the goods and the coupon args.
     */
    @IntentArgs(key = "f4")
    protected String mDoctorId;
    /**
     * Read from "arg_coupon_id" and copied into the goods unchanged.
     */
    @IntentArgs(key = "arg_coupon_id")
    protected int mCouponId;

    @ViewBinding(idStr = "title")
    TextView title;
    @ViewBinding(idStr = "doctor_name")
    TextView doctorName;
    @ViewBinding(idStr = "renew_divider")
    View renewDivider;
    @ViewBinding(idStr = "renew_view")
    View renewView;
    @ViewBinding(idStr = "current_expire_date")
    TextView currentExpireDate;
    @ViewBinding(idStr = "expire_time_title")
    TextView expireTimeTitle;
    @ViewBinding(idStr = "expire_time")
    TextView expireTime;
    @ViewBinding(idStr = "doctor_price")
    TextView mPriceTv;
    @ViewBinding(idStr = "family_doc_pay_layout_container")
    LinearLayout mLinearLayout;
    @ViewBinding(idStr = "family_doc_service_container")
    LinearLayout mServiceTypeLayout;

    String mDocName;
    /**
     * initServiceTypeViews iterates it directly, so it must be non-null before that method runs.
     */
    ArrayList<SubDocServicesInfo> mSubDocServiceList;
    /**
     * The service now shown. initServiceTypeViews compares services with it by identity, not by
     * value.
     */
    SubDocServicesInfo mDoctorDetail;
    CommonPaymentFragment mPaymentFragment;
    PersonalDoctorGoods mGoods;
    /**
     * Its tag holds the chosen Prices. It is null while the shown service has no durations.
     */
    CheckableRelativeLayout mCheckedPriceButton;
    CheckedTextView mCheckedServiceTypeButton;
    /**
     * Set by initViews from the service's payStatus.
     */
    boolean mIsRenew;
    /**
     * Set only by onOrderInfoLoaded when an order loads successfully.
     */
    String mOrderId;
    /**
     * The service type the screen was opened for ("z4"); it is picked first when the doctor
     * offers it.
     */
    private String mVerticalType;

    public NBSTraceUnit _nbs_trace;

    /**
     * The doctor's name and the personal services that can be bought from them.
     */
    public static class SubDocPayData extends JSONableObject {
        @JSONDict(key = "doctor_name")
        public String doctorName;
        @JSONDict(key = "services")
        public ArrayList<SubDocServicesInfo> subDocServiceList;

        public SubDocPayData() {
        }
    }

    /**
     * One personal service: its type, whether the doctor takes new patients for it, what the
     * user already has of it, and the durations on sale.
     */
    public static class SubDocServicesInfo extends JSONableObject {
        @JSONDict(key = "type")
        public String type;
        @JSONDict(key = "name")
        public String name;
        /**
         * "available", "sold_out" or "conflict".
         */
        @JSONDict(key = "choose_status")
        public String chooseStatus;
        /**
         * Both fields start non-null, so an object the JSON has not filled still gives initViews a
         * ServicesInfo and an empty price list.
         */
        @JSONDict(key = "service_info")
        public ServicesInfo servicesInfo = new ServicesInfo();
        @JSONDict(key = "prices")
        public ArrayList<Prices> prices = new ArrayList<>();

        public SubDocServicesInfo() {
        }

        public boolean isAvailable() {
            // The literal comes first, so a null status counts as unavailable instead of throwing.
            return "available".equals(chooseStatus);
        }

        public static class ServicesInfo extends JSONableObject {
            /**
             * "new" for a first purchase, "renew" while the service is running.
             */
            @JSONDict(key = "payment_type")
            public String payStatus;
            @JSONDict(key = "title")
            public String title;
            @JSONDict(key = "start_date")
            public String startDate;
            @JSONDict(key = "current_end_date")
            public String currentEndDate;

            public ServicesInfo() {
            }
        }

        public static class Prices extends JSONableObject {
            /**
             * The duration kind sent with the order.
             */
            @JSONDict(key = "type")
            public String type;
            @JSONDict(key = "title")
            public String title;
            @JSONDict(key = "cost")
            public double cost;
            @JSONDict(key = "expire_date")
            public String expireDate;

            public Prices() {
            }
        }
    }

    /**
     * Says the doctor takes no new patients now; its button only closes it.
     */
    public static class UnavailableDialog extends CYDialogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (getDialog() != null) {
                getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            View view = inflater.inflate(R.layout.dialog_subdoc_unavailable_family, container, false);
            // The only button gets a listener built on this dialog.
            view.findViewById(R.id.subdoc_unavailable_ok).setOnClickListener(new UnavailableDialogClickListener(this));
            return view;
        }
    }

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(AppResourceIds.StringRes2.select_private_doctor);
        mVerticalType = getIntent().getStringExtra("z4");
        // Only a fresh start creates the payment fragment. After recreation the fragment manager
        // restores it, and it is found again by its container id.
        if (savedInstanceState == null) {
            mPaymentFragment = new SubDocPayFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(AppResourceIds.IdRes2.family_doc_fragment_pay, mPaymentFragment).commit();
            // Runs the replace now rather than later on the main loop, so the fragment is in place
            // when this method returns.
            getSupportFragmentManager().executePendingTransactions();
        } else {
            mPaymentFragment = (CommonPaymentFragment) getSupportFragmentManager()
                    .findFragmentById(AppResourceIds.IdRes2.family_doc_fragment_pay);
        }
        loadPayData();
    }

    private void loadPayData() {
        // Blocks with the loading text while it runs. String.format turns a null mDoctorId into
        // "null" in the path.
        getScheduler().sendBlockOperation(this, new GenericJsonOperation(
                String.format(Locale.getDefault(), "/personal_doctor/%s/payment_info/", mDoctorId),
                SubDocPayData.class, new String[0], HttpMethod.GET, new SubDocPayDoctorCallback(this, this)),
                getString(AppResourceIds.StringRes2.loading));
    }

    /**
     * One checkable button per service type; the one the screen was opened for (else the first)
     * starts checked.
     */
    final void initServiceTypeViews() {
        // Cleared first so that building again does not duplicate buttons.
        mServiceTypeLayout.removeAllViews();
        for (SubDocServicesInfo info : mSubDocServiceList) {
            CheckedTextView button = (CheckedTextView) LayoutInflater.from(this)
                    .inflate(R.layout.cell_subdoc_service_type_family, mServiceTypeLayout, false);
            button.setText(info.name);
            button.setOnClickListener(new SubDocServiceTypeClickListener(this, button, info));
            mServiceTypeLayout.addView(button);
            // The button for the service already shown starts checked.
            if (info == mDoctorDetail) {
                mCheckedServiceTypeButton = button;
                button.setChecked(true);
            }
        }
        // Children are added one per list item in order after the clear, so child i matches
        // service i. The first service of the opened-for type that is not already shown is tapped
        // through performClick. For example, with services A (type "x") and B (type "y"),
        // mDoctorDetail A and mVerticalType "y", child 1 is clicked.
        if (mVerticalType != null) {
            for (int i = 0; i < mSubDocServiceList.size(); i++) {
                if (mVerticalType.equals(mSubDocServiceList.get(i).type) && mSubDocServiceList.get(i) != mDoctorDetail) {
                    mServiceTypeLayout.getChildAt(i).performClick();
                    break;
                }
            }
            // Cleared so that only the first build applies the opened-for type.
            mVerticalType = null;
        }
    }

    /**
     * Shows the doctor, the current service period (for a renewal) and the durations of the
     * chosen service, the first one checked.
     */
    final void initViews() {
        doctorName.setText(mDocName);
        title.setText(mDoctorDetail.servicesInfo.title);
        // Any payStatus other than "renew", including null, counts as a new purchase and hides the
        // renewal rows.
        mIsRenew = "renew".equals(mDoctorDetail.servicesInfo.payStatus);
        renewDivider.setVisibility(mIsRenew ? View.VISIBLE : View.GONE);
        renewView.setVisibility(mIsRenew ? View.VISIBLE : View.GONE);
        currentExpireDate.setText(mDoctorDetail.servicesInfo.currentEndDate);
        expireTimeTitle.setText(mIsRenew ? "续费后到期时间" : "到期时间");
        mLinearLayout.removeAllViews();
        // Reset so that a service without durations leaves none checked. getSelectedItem then
        // returns null, and initPaymentGoods turns paying off.
        mCheckedPriceButton = null;
        // Each row holds two durations. For example, with 5 prices, rows start at i = 0, 2 and 4,
        // and the last row shows prices[4] on the left. Its right button is made INVISIBLE, which
        // keeps its space so the left button keeps its width.
        for (int i = 0; i < mDoctorDetail.prices.size(); i += 2) {
            View row = LayoutInflater.from(this).inflate(R.layout.cell_subdoc_price_family, mLinearLayout, false);
            CheckableRelativeLayout left = (CheckableRelativeLayout) row.findViewById(R.id.subdoc_price_button_left);
            CheckableRelativeLayout right = (CheckableRelativeLayout) row.findViewById(R.id.subdoc_price_button_right);
            initPriceButton(left, mDoctorDetail.prices.get(i));
            if (i + 1 < mDoctorDetail.prices.size()) {
                initPriceButton(right, mDoctorDetail.prices.get(i + 1));
            } else {
                right.setVisibility(View.INVISIBLE);
            }
            mLinearLayout.addView(row);
            // Only the left button of the first row starts checked.
            if (i == 0) {
                mCheckedPriceButton = left;
                setPriceButtonChecked(left, true);
            }
        }
        SubDocServicesInfo.Prices selected = getSelectedItem();
        // With no durations, the price and expiry views keep their earlier text.
        if (selected != null) {
            mPriceTv.setText(getString(AppResourceIds.StringRes2.price_format, String.valueOf(selected.cost)));
            expireTime.setText(selected.expireDate);
        }
    }

    private void initPriceButton(CheckableRelativeLayout button, SubDocServicesInfo.Prices prices) {
        ((TextView) button.findViewById(R.id.subdoc_price_tv_period)).setText(prices.title);
        ((TextView) button.findViewById(R.id.subdoc_price_tv_price)).setText(
                getString(AppResourceIds.StringRes2.price_format, String.valueOf(prices.cost)));
        // The tag carries the Prices so getSelectedItem can read the choice back from the button.
        button.setTag(prices);
        button.setOnClickListener(new SubDocPriceClickListener(this, button, prices));
    }

    final void setPriceButtonChecked(CheckableRelativeLayout button, boolean checked) {
        // The container and both of its text views are checked together, so their styles change as
        // one.
        button.setChecked(checked);
        ((CheckedTextView) button.findViewById(R.id.subdoc_price_tv_period)).setChecked(checked);
        ((CheckedTextView) button.findViewById(R.id.subdoc_price_tv_price)).setChecked(checked);
    }

    /**
     * The checked duration, or null while the service has none.
     */
    final SubDocServicesInfo.Prices getSelectedItem() {
        return mCheckedPriceButton == null ? null : (SubDocServicesInfo.Prices) mCheckedPriceButton.getTag();
    }

    /**
     * Goods for the chosen service and duration; the coupon picker gets its price.
     */
    final void initPaymentGoods() {
        SubDocServicesInfo.Prices selected = getSelectedItem();
        // With no duration chosen, the pay button is turned off and a toast explains why; no goods
        // are built.
        if (selected == null) {
            mPaymentFragment.setPayButtonAvailable(false);
            showToast(AppResourceIds.StringRes2.payment_unavailable);
            return;
        }
        mGoods = new PersonalDoctorGoods();
        mGoods.type = mDoctorDetail.type;
        mGoods.doctorId = mDoctorId;
        mGoods.durationType = selected.type;
        mGoods.couponId = mCouponId;
        // The coupon args carry the chosen duration's cost together with the service type and the
        // doctor.
        mGoods.setCouponArgs(new PaymentGoods.CouponArgs(COUPON_FROM_PERSONAL_DOCTOR, selected.cost, mDoctorDetail.type, mDoctorId));
        mPaymentFragment.setGarsavioGoods(mGoods);
        // The listeners are set before start so the fragment's calls come back to this activity.
        mPaymentFragment.setPayListener(this);
        mPaymentFragment.setOrderInfoListener(this);
        mPaymentFragment.setPayButtonAvailable(true);
        mPaymentFragment.start();
    }

    final void showUnavailableDialog() {
        showDialog(new UnavailableDialog(), "subdoc_unavailable");
    }

    @Override
    public void onOrderInfoLoaded(boolean success, OrderInfo orderInfo) {
        // A failed or empty order info leaves mOrderId as it was.
        if (success && orderInfo != null) {
            mOrderId = orderInfo.orderId;
        }
    }

    @Override
    public void onQueryPaymentInfoReturn(boolean success, PaymentInfo paymentInfo) {
        // A failed query hides the payment part and shows a network toast. A successful one
        // changes nothing here.
        if (!success) {
            mPaymentFragment.hide();
            showToast(AppResourceIds.StringRes2.network_not_available);
        }
    }

    @Override
    public void onQueryPaymentInfoReturnFinish(boolean success, PaymentInfo paymentInfo) {
    }

    @Override
    public void onPaymentReturn(boolean success, OrderStatus orderStatus) {
        if (success) {
            showToast("支付成功！");
            // The result is set before SubDocPayFinishTask runs one second later on the main
            // thread.
            setResult(RESULT_OK);
            new Handler(getMainLooper()).postDelayed(new SubDocPayFinishTask(this), 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10 is forwarded, and only once the payment fragment exists. The
        // superclass still sees every result.
        if (requestCode == 10 && mPaymentFragment != null) {
            mPaymentFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook below reports to the tracing agent first and then calls the
        // superclass.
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
