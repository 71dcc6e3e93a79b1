/*
 * Hands the order to CommonPaymentFragment and registers itself as that fragment's order-info and
 * pay listener. On create it hides the pay layout, gives the fragment the id from the intent, sets
 * both listeners and only then calls start. onOrderInfoLoaded swaps the loading view for the
 * order's name and amount, or shows a network-error toast. onPaymentReturn ends the screen on
 * success and shows a toast on failure. Only the UnionPay result is forwarded back to the
 * fragment. The lifecycle overrides report to the NBS agent and then call super.
 */
package me.garsavio.payment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.payment.CommonPaymentFragment;
import me.garsavio.payment.PaymentResources.PaymentStrings;
import me.garsavio.payment.data.OrderInfo;
import me.garsavio.payment.data.OrderStatus;
import me.garsavio.payment.data.PaymentInfo;

/**
 * Pays an order that already exists on the server: the order id comes in the "order_id" extra,
 * the shared payment fragment loads the order and pays it, and RESULT_OK tells the caller the
 * order was paid.
 */
@LoginRequired
@NBSInstrumented
@ContentView(idStr = "activity_common_pay")
public class CommonPayActivity extends CYSupportActivity implements CommonPaymentFragment.OrderInfoListener,
        CommonPaymentFragment.PayListener, TraceFieldInterface {

    /**
     * Set by the monitoring agent through _nbs_setTrace; nothing in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    /**
     * Filled from the order_id extra and handed to the fragment without a check, so a missing
     * extra reaches it as null.
     */
    @IntentArgs(key = "order_id")
    protected String mPayOrderId;

    @ViewBinding(idStr = "service_name")
    protected TextView mServiceName;

    @ViewBinding(idStr = "need_pay")
    protected TextView mNeedPay;

    /**
     * Bound from the layout rather than created here; every listener method below is called by
     * this fragment.
     */
    @ViewBinding(idStr = "fragment_common_pay")
    protected CommonPaymentFragment mPaymentFragment;

    @ViewBinding(idStr = "pay_layout")
    protected View mPayLayout;

    @ViewBinding(idStr = "show_loading")
    protected View mShowLoading;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle("支付");

        // The order is shown only once it has loaded; until then the loading view stands in.
        mPayLayout.setVisibility(View.GONE);
        mShowLoading.setVisibility(View.VISIBLE);

        // Order matters: first the id, then both listeners, then start, so the fragment has the
        // order and places to report before it begins.
        mPaymentFragment.setOrderId(mPayOrderId);
        mPaymentFragment.setOrderInfoListener(this);
        mPaymentFragment.setPayListener(this);
        mPaymentFragment.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The UnionPay result (request code 10) belongs to the payment fragment.
        if (requestCode == 10 && mPaymentFragment != null) {
            // Only request code 10 is forwarded; any other result stops at super.
            mPaymentFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onOrderInfoLoaded(boolean success, OrderInfo orderInfo) {
        // Hidden on both outcomes. On failure the pay layout also stays gone, so only the toast
        // tells the user.
        mShowLoading.setVisibility(View.GONE);
        if (!success || orderInfo == null) {
            showToast(PaymentStrings.network_error);
            return;
        }
        mServiceName.setText(orderInfo.name);
        // The amount text is the formatted needPay followed by the china_yuan string. For example,
        // needPay 12.5 shows the formatter's text for 12.5 with the currency text after it.
        mNeedPay.setText(PriceFormatter.formatDoublePrice(orderInfo.needPay) + getString(PaymentStrings.china_yuan));
        mPayLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Both payment-info callbacks are left empty; this screen reacts only to the order loading and
     * the payment result.
     */
    @Override
    public void onQueryPaymentInfoReturn(boolean success, PaymentInfo paymentInfo) {
    }

    @Override
    public void onQueryPaymentInfoReturnFinish(boolean success, PaymentInfo paymentInfo) {
    }

    @Override
    public void onPaymentReturn(boolean success, OrderStatus orderStatus) {
        if (success) {
            // RESULT_OK is set only here, so any other exit, such as back, reaches the caller as
            // cancelled.
            setResult(RESULT_OK);
            finish();
        } else {
            // The screen stays open on failure and only the toast is shown.
            showToast("支付失败");
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Reports to the monitoring agent, then defers to super; onPostResume, onStart and onStop
        // do the same.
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
