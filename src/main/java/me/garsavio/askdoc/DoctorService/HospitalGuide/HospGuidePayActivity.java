/*
 * Shows a payment confirmation for a hospital guide service and runs the payment through an
 * embedded payment fragment. Doctor name, price and pay info arrive as intent extras. They feed
 * the labels and the goods handed to the fragment, which then calls back into this activity
 * through its order and pay listeners. A successful payment opens the problem detail screen for
 * the created problem. Lifecycle overrides also report start, stop, post-create and post-resume
 * events to the tracing agent.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.R;
import me.garsavio.askdoc.DoctorService.HospitalGuide.data.HospGuidePayInfo;
import me.garsavio.askdoc.DoctorService.HospitalGuide.data.HospGuidePaymentGoods;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.payment.CommonPaymentFragment;
import me.garsavio.payment.data.OrderInfo;
import me.garsavio.payment.data.OrderStatus;
import me.garsavio.payment.data.PaymentInfo;

@LoginRequired
@NBSInstrumented
@ContentView(idStr = "activity_hosp_guide_pay")
public class HospGuidePayActivity extends CYSupportActivity implements CommonPaymentFragment.OrderInfoListener,
        CommonPaymentFragment.PayListener, TraceFieldInterface {

    /**
     * Trace unit handed in by the tracing agent through _nbs_setTrace.
     */
    public NBSTraceUnit _nbs_trace;

    @IntentArgs(key = "hospital_guide_pay_info")
    protected HospGuidePayInfo mHospGuidePayInfo;

    @IntentArgs(key = "g9")
    protected int mPrice;

    @IntentArgs(key = "f5")
    protected String mDoctorName;

    protected HospGuidePaymentGoods mGoods;

    protected int mProblemId;

    @ViewBinding(idStr = "hosp_guide_pay_tv_service_name")
    protected TextView mTVServiceName;

    @ViewBinding(idStr = "hosp_guide_pay_tv_price")
    protected TextView mTVPrice;

    protected float mNeedPay = 0;

    @ViewBinding(idStr = "hosp_guide_pay_fragment_pay")
    CommonPaymentFragment mPaymentFragment;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
    	// Runs first so views and extras are bound; the lines below dereference mHospGuidePayInfo,
    	// so the pay-info extra must be present.
    	super.onContinueCreate(savedInstanceState);

        setTitle(R.string.payment_confirm_pay);

        mTVServiceName.setText(this.getString(R.string.hosp_guide_pay_service_name,
                mDoctorName, mHospGuidePayInfo.mPayDays));
        // Price is an int extra, so it is formatted without fractions; a missing g9 key leaves it
        // at 0.
        mTVPrice.setText(this.getString(R.string.hosp_guide_pay_price_formmat,
                mPrice));

        // Widens the int price to float, so 30 becomes 30.0.
        mNeedPay = mPrice;
        mGoods = new HospGuidePaymentGoods(mHospGuidePayInfo);

        // The fragment gets its goods and both listeners before start, so its callbacks can reach
        // this activity.
        mPaymentFragment.hide();
        mPaymentFragment.setGarsavioGoods(mGoods);
        mPaymentFragment.setOrderInfoListener(this);
        mPaymentFragment.setPayListener(this);
        mPaymentFragment.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only successful results for request code 10 are passed on to the fragment; anything else
        // is handled by super alone.
        if (resultCode == RESULT_OK && requestCode == 10 && mPaymentFragment != null) {
            mPaymentFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onQueryPaymentInfoReturn(boolean ok, PaymentInfo paymentInfo) {
    }

    @Override
    public void onQueryPaymentInfoReturnFinish(boolean ok, PaymentInfo paymentInfo) {
    }

    @Override
    public void onPaymentReturn(boolean ok, OrderStatus status) {
        if (ok) {
            // Passes the new problem id from the order status, a flag marking it as newly created
            // and the doctor name; a failed payment leaves the user on this screen.
            NV.o(this, HospGuideProblemDetailActivity.class, "f1", status.mProblemId, "new_created_problem", true, "f5", mDoctorName);
        }
    }

    @Override
    public void onOrderInfoLoaded(boolean ok, OrderInfo orderInfo) {
        // Stores the order's problem id; nothing else in this class reads it. A failed order
        // comes with a null orderInfo and stores nothing.
        if (orderInfo != null) {
            mProblemId = orderInfo.mProblemId;
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook reports the activity's simple class name to the tracing agent before
        // calling super.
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
