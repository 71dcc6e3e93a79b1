/*
 * Checks a typed withdraw amount against the balance passed in the hp18 extra. It then sends
 * CheckPhoneUserOperation, whose answer goes to CheckPhoneUserCallback. toBindPhone and
 * toInputPassword are the two ways on from here, and neither is called inside this class.
 * toInputPassword forwards the typed text, not the parsed number, to WithdrawPasswordActivity
 * under the same hp18 key. mAmount is filled before the request is sent, so it is ready whichever
 * way on is taken.
 */
package me.garsavio.payment.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import me.garsavio.GarsavioDoctor.Activities.Account.BindPhoneActivity;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.payment.operations.CheckPhoneUserOperation;

/**
 * First withdraw step: the amount to take out of the balance. A user without a bound phone is
 * sent to bind one first; everyone else goes on to the withdraw password.
 */
@LoginRequired
@NBSInstrumented
@ContentView(idStr = "activity_balance_withdraw")
public class WithdrawInputActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    /**
     * Set by the monitoring agent through _nbs_setTrace; nothing in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    /**
     * Read as a double here, while the same hp18 key carries the amount as a string to the next
     * screen.
     */
    @IntentArgs(key = "hp18")
    protected double balance;

    @ViewBinding(idStr = "input_money")
    protected EditText inputAmount;

    @ViewBinding(idStr = "input_amount_hint")
    protected TextView hint;

    @ViewBinding(idStr = "withdraw_amount")
    protected TextView balanceView;

    /**
     * Null until nextStepClick passes both checks.
     */
    private String mAmount;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle("提现");
        // The balance is shown to two decimal places.
        balanceView.setText(PriceFormatter.formatDoubleToString(balance, 2));
        hint.setVisibility(View.GONE);
    }

    /**
     * The amount must be a positive number no larger than the balance; otherwise the hint says
     * what is wrong and nothing is sent.
     */
    @ClickResponder(idStr = "next_step")
    protected void nextStepClick(View view) {
        String text = inputAmount.getText().toString().trim();
        double amount;
        try {
            // Empty or unparsable text becomes 0 and falls into the first check. For example,
            // "abc" gives 0 and shows the enter-amount hint.
            amount = TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // Zero and negative amounts are refused, for example 0 or -5.
        if (amount <= 0) {
            hint.setText("请输入提现金额");
            hint.setVisibility(View.VISIBLE);
            return;
        }
        // Compared as doubles, so an amount equal to the balance passes. With a balance of 100, an
        // input of 100 goes on and 100.01 is refused.
        if (amount > balance) {
            hint.setText("提现金额不能超过账户余额");
            hint.setVisibility(View.VISIBLE);
            return;
        }
        hint.setVisibility(View.GONE);
        // Keeps the trimmed text rather than the parsed number, so " 50.0 " is passed on as
        // "50.0". It is set before the request goes out.
        mAmount = text;
        // Its answer goes to CheckPhoneUserCallback, which holds this activity, while the "请稍候..."
        // text goes along with the blocking operation.
        getScheduler().sendBlockOperation(this, new CheckPhoneUserOperation(new CheckPhoneUserCallback(this)),
                "请稍候...");
    }

    final void toBindPhone() {
        showToast("提现前请先绑定手机号");
        // Opens the bind screen without finishing this one.
        NV.o(this, BindPhoneActivity.class);
    }

    final void toInputPassword() {
        // Passes the amount as a string. If this runs before nextStepClick has passed its checks,
        // mAmount is still null.
        NV.o(this, WithdrawPasswordActivity.class, "hp18", mAmount);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Reports to the monitoring agent, then defers to super; the other lifecycle overrides do
        // the same.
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
