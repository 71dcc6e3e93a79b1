/*
 * Payment screen for a doctor service, either a text-and-image ("graph") question or a phone
 * ("inquiry") consultation. Intent extras fill the fields, and init turns them into a
 * GraphPayGoods with coupon arguments, which the embedded CommonPaymentFragment queries and pays
 * for. The fragment calls back through the PayListener methods: a successful price query reveals
 * the screen, and a successful payment routes to the follow-up screen for the service type,
 * broadcasts a coupon refresh, and closes this activity.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Locale;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Navigator.URLRegister;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.StartAskFamousActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.StartDoctorAskActivity;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneServiceConstants;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneServiceDetailActivity;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneServiceWaitingActivity;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.CouponContent;
import me.garsavio.payment.CommonPaymentFragment;
import me.garsavio.payment.data.OrderStatus;
import me.garsavio.payment.data.PaymentGoods;
import me.garsavio.payment.data.PaymentInfo;

/**
 * Login is required before this screen opens, and it is registered under a pay URL so it can be
 * opened by link as well as by intent.
 */
@LoginRequired
@NBSInstrumented
@ContentView(idStr = "activity_doc_text_ask_pay")
@URLRegister(url = "garsavio://pay/doc_text_problem/")
public class DoctorServicePayActivity extends CYSupportNetworkActivity implements CommonPaymentFragment.PayListener,
        TraceFieldInterface {

    /**
     * Compared with mFrom to decide whether a graph order is a famous-doctor diagnosis.
     */
    public static final String FAMOUS_DOCTOR_GRAPH_TYPE = "famous_doctor_diagnosis";
    /**
     * Compared with mPhoneType to decide whether an inquiry order is a famous-doctor inquiry.
     */
    public static final String FAMOUS_DOCTOR_INQUIRY_TYPE = "famous_doctor";

    /**
     * Defaults to "graph", so a caller that omits the service type gets the text-and-image flow.
     */
    @IntentArgs(key = "arg_service_type")
    public String mServiceType = "graph";

    @IntentArgs(key = "f4")
    protected String mDoctorId;

    @IntentArgs(key = "f5")
    protected String mDoctorName;

    @IntentArgs(key = "g8")
    protected String mImageUrl;

    @IntentArgs(key = "g9")
    protected double mPrice;

    @IntentArgs(key = "k1")
    protected String mFrom;

    @IntentArgs(key = "famous_doctor_from_type")
    protected String mFamousDoctorFromType;

    @IntentArgs(key = "arg_phone_type")
    protected String mPhoneType;

    @IntentArgs(key = "arg_inquiry_minutes")
    protected int mInquiryMinutes;

    @IntentArgs(key = "g12")
    protected String mPhoneNo;

    @IntentArgs(key = "clinic_appoint_time")
    protected String mAppointTime;

    @IntentArgs(key = "arg_coupon")
    protected CouponContent mMyCoupon;

    @IntentArgs(key = "fc")
    protected String mPreProblemId;

    @IntentArgs(key = "is_special_service")
    protected boolean mIsSpecialService = false;

    @ViewBinding(idStr = "doctor_name")
    protected TextView mNameView;

    @ViewBinding(idStr = "price")
    protected TextView mPriceView;

    /**
     * Drives the whole payment; init configures it, and the callbacks below depend on it having
     * been started.
     */
    @ViewBinding(idStr = "textask_fragment_pay")
    CommonPaymentFragment mPaymentFragment;

    @ViewBinding(idStr = "text_pay_doc_info")
    protected View mDocInfoView;

    @ViewBinding(idStr = "title")
    protected TextView mServiceName;

    /**
     * Built once in init and shared with the payment fragment; onQueryPaymentInfoReturn writes to
     * it again after the query.
     */
    private GraphPayGoods mGoods;
    /**
     * Set from the order status after a successful payment and passed to the next screen.
     */
    private String mProblemId;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle(getString(AppResourceIds.StringRes2.pay_for_service));
        // The payment area and doctor info stay hidden until the price query succeeds, so the user
        // never sees an unpriced form.
        mPaymentFragment.hide();
        mDocInfoView.setVisibility(View.GONE);

        init();
    }

    private void init() {
        mGoods = new GraphPayGoods(mServiceType);
        mGoods.doctorId = mDoctorId;
        // A missing coupon is sent as coupon id 0.
        mGoods.couponId = mMyCoupon != null ? mMyCoupon.id : 0;
        mGoods.mPreProblemId = mPreProblemId;
        mGoods.mIsSpecialService = mIsSpecialService;
        mGoods.mFrom = mFrom;
        mGoods.mFamousDoctorFromType = mFamousDoctorFromType;

        // service ids used for the coupon query
        int service_id = 0;
        // Only "graph" and "inquiry" are handled; any other service type keeps service_id at 0,
        // leaves the title unset and adds no phone details.
        if (TextUtils.equals(mServiceType, "graph")) {
            service_id = 1042;
            mServiceName.setText(isFamousGraph() ? AppResourceIds.StringRes2.famous_graph : AppResourceIds.StringRes2.text_problem);
        } else if (TextUtils.equals(mServiceType, "inquiry")) {
            service_id = 1043;
            mServiceName.setText(isFamousInquiry() ? AppResourceIds.StringRes2.famous_inquiry : AppResourceIds.StringRes2.phone_problem);
            // Phone-specific order details are copied only for inquiries; graph orders leave them
            // unset.
            mGoods.inquiryMinutes = mInquiryMinutes;
            mGoods.phone = mPhoneNo;
            mGoods.appointTime = mAppointTime;
            mGoods.phoneType = mPhoneType;
        }

        PaymentGoods.CouponArgs couponArgs = new PaymentGoods.CouponArgs(service_id, mPrice, mServiceType, mDoctorId);
        // Marks the coupon query as a re-checkup only when a real coupon is attached whose service
        // type mentions re_checkup.
        couponArgs.setReCheckUp(isReCheckup());
        // With no coupon the title is an empty string rather than null.
        couponArgs.couponTitle = mMyCoupon != null ? mMyCoupon.title : "";
        mGoods.setCouponArgs(couponArgs);

        // Goods and listener must be set before start, otherwise the fragment's query and payment
        // results would not reach this activity's callbacks.
        mPaymentFragment.setGarsavioGoods(mGoods);
        mPaymentFragment.setPayListener(this);
        mPaymentFragment.start();
        mNameView.setText(mDoctorName);
    }

    /**
     * True only when the phone type exactly matches the famous-doctor inquiry constant; a null
     * type gives false.
     */
    private boolean isFamousInquiry() {
        return TextUtils.equals(mPhoneType, FAMOUS_DOCTOR_INQUIRY_TYPE);
    }

    /**
     * True only when mFrom exactly matches the famous-doctor diagnosis constant.
     */
    private boolean isFamousGraph() {
        return TextUtils.equals(mFrom, FAMOUS_DOCTOR_GRAPH_TYPE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 10 is forwarded to the payment fragment; other
        // results are ignored here.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            if (null != mPaymentFragment) {
                mPaymentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onQueryPaymentInfoReturn(boolean success, PaymentInfo info) {
        // On success the cost is formatted and followed by the currency string, and the hidden
        // views are revealed.
        if (success) {
            mPriceView.setText(PriceFormatter.formatDoublePrice(info.cost) + getString(AppResourceIds.StringRes2.yuan));
            mGoods.mIsSpecialService = mIsSpecialService;

            mDocInfoView.setVisibility(View.VISIBLE);
            mPaymentFragment.show();
        } else {
            // A failed query closes the screen only when an error message is present; with an
            // empty message the screen stays open with the payment area still hidden.
            if (!TextUtils.isEmpty(info.errorMsg)) {
                ToastHelper.getInstance(GarsavioApp.getAppContext()).showToast(info.errorMsg);
                finish();
            }
        }
    }

    @Override
    public void onQueryPaymentInfoReturnFinish(boolean success, PaymentInfo info) {
    }

    /**
     * After a successful payment the next screen depends on the service type: graph orders go to
     * the famous or the ordinary ask screen, and inquiry orders go to the appointment detail,
     * waiting or famous screen according to the phone type.
     */
    @Override
    public void onPaymentReturn(boolean success, OrderStatus status) {
        if (success) {
            mProblemId = status.mProblemId;

            if (TextUtils.equals(mServiceType, "graph")) {
                if (isFamousGraph()) {
                    NV.o(this, StartAskFamousActivity.class, "f1", mProblemId);
                } else {
                    // Without a doctor name the title is a generic text-consultation title;
                    // otherwise the name is inserted into the template.
                    String title = TextUtils.isEmpty(mDoctorName) ? "图文咨询" : String.format(Locale.getDefault(), "%s医生图文咨询", mDoctorName);
                    NV.o(this, StartDoctorAskActivity.class, "f1", mProblemId, "d5", title);
                }
            } else if (TextUtils.equals(mServiceType, "inquiry")) {
                // If the phone type matches none of the three checks, no screen is opened, but the
                // broadcast and finish below still run.
                if (PhoneServiceConstants.isAppoint(mPhoneType)) {
                    NV.o(this, PhoneServiceDetailActivity.class, "h18", mProblemId, "is_appoint", true);
                } else if (PhoneServiceConstants.isDirect(mPhoneType)) {
                    NV.o(this, PhoneServiceWaitingActivity.class, "h14", mProblemId, "f5", mDoctorName);
                } else if (PhoneServiceConstants.isFamous(mPhoneType)) {
                    NV.o(this, StartAskFamousActivity.class, "h18", mProblemId);
                }
            }

            // Tells local listeners to reload the coupon list, since the used coupon may no longer
            // be available.
            Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_REFRESH_COUPON_LIST");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            // The activity is finished first and PaySuccessRunnable is posted on the main looper
            // to run 500 ms later.
            finish();
            Handler h = new Handler(getMainLooper());
            h.postDelayed(new PaySuccessRunnable(this), 500);
        } else {
            // A failed payment keeps the user on this screen and shows a centered failure toast.
            showToast(getString(AppResourceIds.StringRes2.payment_finished_failed), Toast.LENGTH_SHORT, Gravity.CENTER, AppResourceIds.DrawableIds.toast_status_failed);
        }
    }

    private boolean isReCheckup() {
        // All three checks must hold: a coupon exists, its id is positive, and its service type
        // contains "re_checkup".
        return mMyCoupon != null && mMyCoupon.id > 0 && mMyCoupon.serviceType.contains("re_checkup");
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle hook below reports the event to the performance monitor before handing it
        // to the superclass.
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

}
