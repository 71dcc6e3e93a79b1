/*
 * Payment screen for a queued clinic text problem. On create it wraps the problem id in a goods
 * object, gives it to the embedded payment fragment with this activity as listener, and starts the
 * fragment. On a successful payment it either opens the problem detail screen or returns the
 * problem id to the caller. It then shows a success toast and posts a finish task to run one
 * second later. Results for request code 10 are passed on to the fragment. The start, stop,
 * post-create and post-resume hooks report the activity's simple class name to the monitoring
 * agent before calling super.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Navigator.URLRegister;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.MineProblemDetailActivity;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.payment.CommonPaymentFragment;
import me.garsavio.payment.data.OrderStatus;
import me.garsavio.payment.data.PaymentGoods;
import me.garsavio.payment.data.PaymentInfo;

/**
 * 门诊排队问题支付界面
 */
@LoginRequired
@NBSInstrumented
@ContentView(idStr = "activity_clinic_ask_pay")
@URLRegister(url="garsavio://pay/clinic_text_problem/")
public class ClinicTextAskPayActivity extends CYSupportNetworkActivity implements CommonPaymentFragment.PayListener,
        TraceFieldInterface {

    /**
     * An inner class, so each instance reads the enclosing activity's mPrice and string resources.
     */
    public final class QueuedProblemGoods extends PaymentGoods {
        public String problemId;
        QueuedProblemGoods(String problemId) {
            super();

            this.problemId = problemId;
            // The price is read once, when the goods object is built, so mPrice must already hold
            // the parsed extra by then.
            setCouponArgs(new CouponArgs(1042, ClinicTextAskPayActivity.this.mPrice, "graph"));
        }

        @Override
        protected final String[] getGoodsInfo() {
            // Flat key/value pairs describing the goods; a null problem id is concatenated into
            // the text "null".
            return new String[] {
                "queued_problem_id", "" + this.problemId,
            };
        }

        @Override
        public final String getGoodsType() {
            return "graph";
        }

        @Override
        public final String getGoodsTitle() {
            return getString(AppResourceIds.StringRes2.clinic_phone_order_title);
        }
    }

    /**
     * Defaults to -1 when the intent does not carry this extra.
     */
    @IntentArgs(key="f2")
    protected int mClinicId = -1;

    /**
     * Defaults to 6 when absent; it feeds the coupon arguments and is passed on to the detail
     * screen.
     */
    @IntentArgs(key="g9")
    protected int mPrice = 6;

    @IntentArgs(key="hp19")
    protected String mQueuedProblemId;

    @IntentArgs(key="z7")
    protected String mAskContent = "";

    @IntentArgs(key="hp21")
    protected boolean mGotoMyProblem = false;

    @ViewBinding(idStr = "clinicask_fragment_pay")
    CommonPaymentFragment mPaymentFragment;
    private QueuedProblemGoods mGoods;

    @Override
    protected void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);
        setTitle(AppResourceIds.StringRes2.clinic_pay_activity_title);
        queryPaymentInfo();
    }

    /**
     * The goods and the listener are set before start(), so the fragment has both when it begins
     * and callbacks reach this activity.
     */
    private void queryPaymentInfo() {
        mGoods = new QueuedProblemGoods(mQueuedProblemId);
        mPaymentFragment.setGarsavioGoods(mGoods);
        mPaymentFragment.setPayListener(this);
        mPaymentFragment.start();
    }

    @Override
    public void onQueryPaymentInfoReturn(boolean success, PaymentInfo pif) {
    }

    @Override
    public void onQueryPaymentInfoReturnFinish(boolean success, PaymentInfo pif) {
    }

    @Override
    public void onPaymentReturn(boolean success, OrderStatus status) {
        if (success) {
            if (mGotoMyProblem) {
                // Arguments alternate key and value; empty or null ask content is sent as "".
                NV.o(this, MineProblemDetailActivity.class, "f1",
                        mQueuedProblemId, "h0", 8,
                        "g9", mPrice, "z7", TextUtils.isEmpty(mAskContent) ? "" : mAskContent,
                        "new_created_problem", true);
            } else {
                // Without the detail screen, the caller gets the problem id back under "f1".
                Intent intent = new Intent();
                intent.putExtra("f1", mQueuedProblemId);
                setResult(RESULT_OK, intent);
            }

            showToast("支付成功！", Toast.LENGTH_LONG);
            // keep the result data set above when returning to the caller
            if (mGotoMyProblem) {
                setResult(RESULT_OK);
            }

            // The task runs on the main thread one second after the success toast is shown.
            new Handler(getMainLooper()).postDelayed(new ClinicTextAskPayFinishTask(this), 1000L);
        } else {
            // On failure the screen stays open and only a centred failure toast with a status icon
            // is shown.
            showToast(getString(AppResourceIds.StringRes2.payment_finished_failed),
                Toast.LENGTH_SHORT, Gravity.CENTER, AppResourceIds.DrawableIds.toast_status_failed);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // super hands the payment fragment the coupons it asked for itself; request code 10 is
        // passed to it here.
        super.onActivityResult(requestCode, resultCode, intent);
        // The null check skips forwarding if the fragment was never bound.
        if(requestCode == 10 && mPaymentFragment != null){
            mPaymentFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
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
