/*
 * Withdraws an amount to Alipay in two server calls. On create it keeps the next button disabled
 * and fetches the user's Alipay account into AlipayAccount, with AlipayAccountCallback receiving
 * that answer. On next, the typed name is checked, then a blocking POST sends platform, amount,
 * account and owner to the withdraw endpoint. That reply is parsed with WithdrawUnionActivity's
 * ResponseMsg and handled by AlipayWithdrawCallback. The amount arrives as a string in the hp18
 * extra.
 */
package me.garsavio.payment.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.payment.data.RecordDetail;

/**
 * Last withdraw step for users who paid with Alipay: the money goes back to the Alipay account the
 * server knows, once the user has typed the account holder's name.
 */
@LoginRequired
@NBSInstrumented
@ContentView(idStr = "activity_withdraw_alipay")
public class WithdrawAlipayActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    /**
     * Set by the monitoring agent through _nbs_setTrace; nothing in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    /**
     * Kept as a string and sent unparsed as the amount field of the POST; this screen does not
     * check it.
     */
    @IntentArgs(key = "hp18")
    protected String amount;

    @ViewBinding(idStr = "account")
    protected TextView mAccount;

    @ViewBinding(idStr = "account_name_input_view")
    protected EditText mAccountName;

    @ViewBinding(idStr = "next_step")
    protected Button nextStep;

    /**
     * Not set anywhere in this class; the POST carries whatever value it holds when next is
     * tapped.
     */
    String alipayAccount;

    /**
     * The Alipay account the user paid from.
     */
    public static class AlipayAccount extends JSONableObject {
        /**
         * Read from the account key of the reply.
         */
        @JSONDict(key = { "account" })
        public String account;

        public AlipayAccount() {
            super();
        }
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle("提现到支付宝");
        // Enabled by AlipayAccountCallback once the account is known.
        nextStep.setEnabled(false);
        // Fetched as soon as the screen is created; the reply goes to AlipayAccountCallback, which
        // holds this activity.
        getScheduler().sendOperation(new GenericJsonOperation("/api/v7/balance/withdraw/alipay_account/",
                AlipayAccount.class, new AlipayAccountCallback(this)));
    }

    @ClickResponder(idStr = "next_step")
    protected void onNextStepClick(View view) {
        // Trimmed first, so a name of only spaces counts as empty and is stopped below with a
        // toast.
        String name = mAccountName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入支付宝账户姓名");
            return;
        }
        // Flat key/value pairs, where each key is followed by its value: platform then
        // RecordDetail.PAY_TYPE_ALI, amount then the extra, alipay_account then the fetched
        // account, and owner then the typed name.
        String[] params = new String[] {
                "platform", RecordDetail.PAY_TYPE_ALI,
                "amount", amount,
                "alipay_account", alipayAccount,
                "owner", name };
        // Passes this activity and a progress text along with the operation. The reply is parsed
        // into WithdrawUnionActivity.ResponseMsg rather than a type of its own, and the result
        // goes to AlipayWithdrawCallback.
        getScheduler().sendBlockOperation(this, new GenericJsonOperation("/api/v7/balance/withdraw/",
                WithdrawUnionActivity.ResponseMsg.class, params, HttpMethod.POST,
                new AlipayWithdrawCallback(this)), "提交中...");
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Reports to the monitoring agent before super, as each lifecycle override here does.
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
