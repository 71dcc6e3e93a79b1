/*
 * Confirms a completed purchase of a doctor service. On creation it fills the doctor name, the
 * service name and the period from intent extras, and keeps the coupon area hidden. When an order
 * id was passed, it also sends a coupon request whose callback holds this activity; initCouponView
 * shows or hides the coupon area from a CouponInfo. The profile button shows a progress dialog and
 * starts a PatientDataManager lookup with a callback bound to this activity. The remaining
 * overrides report each lifecycle step to the tracing agent before calling super.
 */
package me.garsavio.family.subdoc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.datamanager.PatientDataManager;

/**
 * Shown after a personal doctor service was bought for the first time: which doctor and service,
 * for which period, the coupon the purchase earned, and a way on to fill in the patient profile
 * the doctor needs.
 */
@LoginRequired
@NBSInstrumented
@ContentView(idStr = "activity_pay_success")
public class SubDocPaySuccessActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    /**
     * Values come from the launching intent under the keys given. mDoctorId and mVertical are read
     * only by the profile button, mOrderId only by the coupon request, and the rest only for
     * display.
     */
    @IntentArgs(key = "f4")
    protected String mDoctorId;
    @IntentArgs(key = "f5")
    protected String mDocName;
    @IntentArgs(key = "vertical_type")
    protected String mVertical;
    @IntentArgs(key = "start_date")
    protected String mStartDate;
    @IntentArgs(key = "end_date")
    protected String mEndDate;
    @IntentArgs(key = "f8")
    protected String mVerticalName;
    @IntentArgs(key = "h14")
    protected String mOrderId;

    /**
     * Views bound by resource id; the coupon views are shown only through initCouponView.
     */
    @ViewBinding(idStr = "doc_name")
    TextView mDoctorName;
    @ViewBinding(idStr = "vertical_type")
    TextView mVerticalType;
    @ViewBinding(idStr = "duration")
    TextView mDuration;
    @ViewBinding(idStr = "pay_success_coupon_layout")
    View mCouponRootLayout;
    @ViewBinding(idStr = "pay_success_layout_coupon")
    View mCouponLayout;
    @ViewBinding(idStr = "pay_success_tv_coupon")
    TextView mCouponText;
    @ViewBinding(idStr = "pay_success_tv_coupon_detail")
    TextView mCouponDetailText;
    @ViewBinding(idStr = "pay_success_tv_coupon_time")
    TextView mCouponTimeText;

    /**
     * Trace unit handed in by the tracing agent through _nbs_setTrace.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle("购买成功");
        mDoctorName.setText(mDocName);
        mVerticalType.setText(mVerticalName);
        // Both dates are shown as passed, joined by a separator, without parsing or reformatting.
        mDuration.setText(mStartDate + " 至 " + mEndDate);
        // Hidden until the order's coupon arrives.
        mCouponRootLayout.setVisibility(View.GONE);
        // A null or empty order id skips the request, so the coupon area stays GONE for the life
        // of the screen.
        if (!TextUtils.isEmpty(mOrderId)) {
            // The request runs on this activity's scheduler, and its reply goes to a callback
            // bound to this activity.
            getScheduler().sendOperation(new SubDocPaySuccessRequest(new SubDocPaySuccessCouponCallback(this), mOrderId));
        }
    }

    /**
     * Shows the coupon the purchase earned; an empty title means none.
     */
    final void initCouponView(SubDocPaySuccessInfo.CouponInfo couponInfo) {
        // Without a title, the whole coupon area is hidden even if an expiry date is present.
        if (couponInfo == null || TextUtils.isEmpty(couponInfo.couponTitle)) {
            mCouponRootLayout.setVisibility(View.GONE);
            return;
        }
        // The outer and inner coupon layouts are both made visible, so each must be visible for
        // the coupon to appear.
        mCouponRootLayout.setVisibility(View.VISIBLE);
        mCouponLayout.setVisibility(View.VISIBLE);
        mCouponText.setText(couponInfo.couponTitle);
        mCouponDetailText.setText("已放入您的账户");
        mCouponTimeText.setText("有效期至" + couponInfo.expireDate);
    }

    /**
     * Opens the patient profiles for this doctor's service (creating one when there is none), then
     * closes this screen.
     */
    @ClickResponder(idStr = "complete_health_profile")
    protected void toCompeteProfile(View view) {
        // The dialog is shown before the lookup starts; nothing in this method hides it.
        showProgressDialog("加载中");
        PatientDataManager.getProfileDataToJump(this, mDoctorId, mVertical, new SubDocPaySuccessProfileCallback(this));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The agent's event is recorded before super runs; onPostResume does the same.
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
        // The state monitor hears of start and stop by simple class name, before super runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
