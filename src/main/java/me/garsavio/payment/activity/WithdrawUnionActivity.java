/*
 * Collects bank details for a card or WeChat withdraw and submits them with the amount. The amount
 * and payment method come from the intent. On create, the matching hint is shown, the deposit type
 * is preselected, and the saved card number is requested for that platform, with the CardNo answer
 * going to CardNoLoadCallback. The next-step click checks three text fields. It then POSTs
 * everything as a blocking operation, including the number view's current text as card_no, and
 * WithdrawUnionResultCallback receives the ResponseMsg.
 */
package me.garsavio.payment.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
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
 * Last withdraw step for users who paid by card or WeChat: the money goes to the bank card the
 * server knows (its number is shown), once the user has named the bank, the card holder, the
 * card's province and the card type.
 */
@LoginRequired
@NBSInstrumented
@ContentView(idStr = "activity_withdraw_union")
public class WithdrawUnionActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    /**
     * Same "hp18" key as the password step, kept as a string and sent unchanged.
     */
    @IntentArgs(key = "hp18")
    protected String amount;

    /**
     * "unionpay" or "weixin".
     */
    @IntentArgs(key = "hp17")
    protected String payMethod;

    @ViewBinding(idStr = "union_hint")
    protected View unionHint;

    @ViewBinding(idStr = "weixin_hint")
    protected View wxHint;

    @ViewBinding(idStr = "number")
    protected TextView number;

    @ViewBinding(idStr = "bank_name")
    protected EditText bankName;

    @ViewBinding(idStr = "owner_name")
    protected EditText ownerName;

    @ViewBinding(idStr = "bank_province")
    protected EditText bankProvinceView;

    @ViewBinding(idStr = "type_deposit_card")
    protected RadioButton depositCardRadio;

    @ViewBinding(idStr = "type_credit_card")
    protected RadioButton creditCardRadio;

    @ViewBinding(idStr = "next_step")
    protected Button nextStep;

    /**
     * The card number the user paid with.
     */
    public static class CardNo extends JSONableObject {
        /**
         * Filled from the "card_no" key of the card number response.
         */
        @JSONDict(key = { "card_no" })
        public String cardNo;

        public CardNo() {
            super();
        }
    }

    /**
     * The server's answer to a withdraw request (also used by the Alipay withdraw); success is
     * the string "true", and recordId names the new withdraw record.
     */
    public static class ResponseMsg extends JSONableObject {
        /**
         * Empty by default, so an unset value is non-null and not "true".
         */
        @JSONDict(key = { "success" })
        public String success = "";

        @JSONDict(key = { "error_msg" })
        public String errorMsg;

        @JSONDict(key = { "record_id" })
        public String recordId;

        public ResponseMsg() {
            super();
        }
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle("提现到银行卡");
        // Compared case-insensitively on the constant, so a null or any other value counts as
        // union.
        boolean weixin = RecordDetail.PAY_TYPE_WEIXIN.equalsIgnoreCase(payMethod);
        // Exactly one of the two hints is visible.
        wxHint.setVisibility(weixin ? View.VISIBLE : View.GONE);
        unionHint.setVisibility(weixin ? View.GONE : View.VISIBLE);
        // Deposit is the default; card_type is sent as "credit" only when the credit radio is
        // checked, otherwise as "deposit".
        depositCardRadio.setChecked(true);
        // payMethod is appended as-is to the query.
        getScheduler().sendOperation(new GenericJsonOperation("/api/v7/balance/withdraw/card_no/?platform=" + payMethod,
                CardNo.class, new CardNoLoadCallback(this)));
    }

    @ClickResponder(idStr = "next_step")
    protected void onNextStepPressed(View view) {
        // Trimmed, so input of only spaces counts as empty in the checks below.
        String bank = bankName.getText().toString().trim();
        String owner = ownerName.getText().toString().trim();
        String province = bankProvinceView.getText().toString().trim();
        // Checks run bank, owner, province in that order; the first empty one shows its toast and
        // stops, so only one message appears per click.
        if (TextUtils.isEmpty(bank)) {
            showToast("请输入开户银行");
            return;
        }
        if (TextUtils.isEmpty(owner)) {
            showToast("请输入持卡人姓名");
            return;
        }
        if (TextUtils.isEmpty(province)) {
            showToast("请输入开户省份");
            return;
        }
        // Flat key/value pairs. card_no is read from the number view at click time, so it holds
        // whatever that view shows at that moment.
        String[] params = new String[] {
                "platform", payMethod,
                "amount", amount,
                "card_no", number.getText().toString(),
                "bank", bank,
                "owner", owner,
                "card_province", province,
                "card_type", creditCardRadio.isChecked() ? "credit" : "deposit" };
        // Blocks the screen with the given text until the response reaches the callback.
        getScheduler().sendBlockOperation(this, new GenericJsonOperation("/api/v7/balance/withdraw/",
                ResponseMsg.class, params, HttpMethod.POST, new WithdrawUnionResultCallback(this)), "提交中...");
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Lifecycle hooks report to the monitoring agent before calling super.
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
