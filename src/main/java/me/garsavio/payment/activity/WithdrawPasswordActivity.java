/*
 * Takes the account password for a withdraw whose amount arrives in the intent, and drives two
 * server calls in sequence. A confirm click with non-empty text POSTs the password to the check
 * endpoint as a blocking operation, and PasswordValidateCallback, built on this activity, receives
 * the PasswordValidate answer. checkPassWordSucceded then asks for the last payment platform,
 * parsed into Result and handed to WithdrawPasswordResultCallback. The confirm button starts
 * disabled, and a PasswordTextWatcher built on this activity is attached to the password field.
 */
package me.garsavio.payment.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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

/**
 * Second withdraw step: the account password is checked by the server, then the platform the
 * user last paid with decides where the money goes (Alipay, or card / WeChat).
 */
@LoginRequired
@NBSInstrumented
@ContentView(idStr = "activity_input_password")
public class WithdrawPasswordActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    /**
     * Set by the monitoring agent through _nbs_setTrace; this class only stores it.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    /**
     * Read from the intent under "hp18" as a string; WithdrawUnionActivity reads its amount under
     * the same key.
     */
    @IntentArgs(key = "hp18")
    protected String amount;

    @ViewBinding(idStr = "password")
    protected EditText mPassword;

    @ViewBinding(idStr = "withdraw_confirm")
    protected Button mNextStep;

    /**
     * Package-visible, as is mLastPayPlatform; nothing in this class assigns either of them.
     */
    Result mResult;

    String mLastPayPlatform;

    /**
     * The server's answer to the password check; success is the string "true".
     */
    public static class PasswordValidate extends JSONableObject {
        /**
         * Starts as the empty string rather than null, so before any value is parsed it is
         * non-null and not "true".
         */
        @JSONDict(key = { "success" })
        public String success = "";

        @JSONDict(key = { "error_msg" })
        public String errorMsg;

        public PasswordValidate() {
            super();
        }
    }

    /**
     * The platform the user last paid with: "alipay", "weixin" or "unionpay".
     */
    public static class Result extends JSONableObject {
        @JSONDict(key = { "platform" })
        public String platform;

        public Result() {
            super();
        }
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle("输入密码");
        // Starts disabled; no other code in this class enables it, so the watcher attached on the
        // next line is what can turn it on.
        mNextStep.setEnabled(false);
        mPassword.addTextChangedListener(new PasswordTextWatcher(this));
    }

    @ClickResponder(idStr = "withdraw_confirm")
    protected void onConfirmClick(View view) {
        String password = mPassword.getText().toString();
        // An empty field returns silently, with no request and no message.
        if (TextUtils.isEmpty(password)) {
            return;
        }
        // The params array is flat key/value pairs; the call blocks the screen with the given
        // progress text until the response reaches the callback.
        getScheduler().sendBlockOperation(this, new GenericJsonOperation("/api/v7/balance/withdraw/check_password/",
                PasswordValidate.class, new String[] { "password", password }, HttpMethod.POST,
                new PasswordValidateCallback(this)), "正在验证...");
    }

    /**
     * Asks which platform the user last paid with; WithdrawPasswordResultCallback routes on it.
     */
    final void checkPassWordSucceded() {
        // Sends no parameters; the answer is parsed into Result for the callback.
        getScheduler().sendBlockOperation(this, new GenericJsonOperation("/api/v7/balance/withdraw/last_platform/",
                Result.class, new WithdrawPasswordResultCallback(this)), "请稍候...");
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook reports to the monitoring agent before calling super; the other
        // three hooks follow the same pattern.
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
