/*
 * Verification-code screen with two modes selected by mType: 0 activates an account, and any other
 * value verifies a phone binding. On create, activation mode requests a code at once. Binding mode
 * sends nothing here; it starts the resend countdown and switches the submit label. Submitting a
 * non-empty code shows a progress dialog and calls CYAuth for the current mode, passing a callback
 * built around this activity. sendCode, showCountDown and countDown make up the resend cycle,
 * driven by a ticker posted on the safe handler. The NBS overrides report lifecycle events to the
 * monitoring agent.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.auth.CYAuth;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.data.CoinTask;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

@NBSInstrumented
@ContentView(id = R.layout.activity_register_verify)
public class ActivateActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    /**
     * Number of seconds the resend countdown starts from. showCountDown resets mCountSecs to this
     * value each time it runs.
     */
    private static final int MAX_COUNTDOWN = 60;

    @IntentArgs(key = "z1")
    String mPhone;

    @IntentArgs(key = "z4")
    int mType = 0; //0 activates the account, any other value binds the phone

    @ViewBinding(id = R.id.register_et_captcha)
    EditText mCodeEdit;

    @ViewBinding(id = R.id.register_count_down_layout)
    View mCountDownLayout;

    @ViewBinding(id = R.id.register_count_down)
    TextView mCountDownView;

    @ViewBinding(id = R.id.register_send_again_layout)
    View mSendAgainLayout;

    @ViewBinding(id = R.id.login_verify_tip_title)
    TextView mTitle;

    /**
     * Seconds left on the resend countdown. It is set to MAX_COUNTDOWN in showCountDown and shown
     * through the activate_code_send_again format string.
     */
    int mCountSecs;

    @ViewBinding(idStr = "register_btn_register")
    protected View mSubmit;

    @ViewBinding(idStr = "register_term")
    protected View mRegisterTermLayout;

    private boolean isDebug = false;
    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(R.string.activate_title);

        // The title shows the phone number only when one was passed in; with a null mPhone the
        // layout's own title stays.
        if (mPhone != null) {
            mTitle.setText(getString(R.string.bind_phone_verify_title, mPhone));
        }
        if(mType == 0)
            onResendCode(null); //send code at once

        else {
            // In binding mode no code is requested here. The countdown starts at once, and the
            // submit text and terms row are switched to the binding form.
            showCountDown();
            hideRegistText();
        }
    }

    protected void hideRegistText(){
        // The cast assumes the view bound as register_btn_register is a TextView or a subclass
        // such as Button; any other widget type throws ClassCastException.
        TextView textView = (TextView)mSubmit;
        textView.setText(getResources().getString(R.string.activate_submit_code));
        // GONE rather than INVISIBLE, so the terms row takes no space in the layout.
        mRegisterTermLayout.setVisibility(View.GONE);
    }

    @ClickResponder(id = R.id.register_btn_register)
    protected void onClickRegister(View view) {
        String code = mCodeEdit.getText().toString();
        // An empty code never reaches the server. Only a non-empty code opens the progress dialog
        // and picks activateAccount or verifyPhoneBinding by mType.
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.activate_empty_code);
        } else {
            showProgressDialog(getString(R.string.please_wait));
            if(mType == 0)
                activateAccount(code);
            else
                verifyPhoneBinding(code);
        }
    }

    private void activateAccount(String verifyCode) {
        // The code is also handed to ActivateCodeAuthCallback, so the callback still holds it
        // after the request returns.
        CYAuth.newActivate(this, mPhone, verifyCode, new ActivateCodeAuthCallback(this, verifyCode));
    }

    private void verifyPhoneBinding(String verifyCode) {

        if(isDebug){
            setResult(Activity.RESULT_OK);
            finish();
        }else {
            CYAuth.verifyPhone(this, mPhone, verifyCode, new BindPhoneAuthCallback(this));
        }
    }

    final void sendFinishOperation(final String taskName) {
        // taskName goes into the query string as is; String.format does no URL encoding. The
        // response is parsed as a CoinTask, and no listener is passed.
        String urlString = String.format("/api/gold/task/local/finish?name=%s",
                taskName);
        new OperationRunner(this).sendOperation(
                new GenericJsonOperation(urlString, CoinTask.class));
    }

    @ClickResponder(id = R.id.register_textView_terms)
    protected void onClickTerms(View view) {
        // The statement URL is the online host from HostConfig plus a fixed path. It is sent under
        // "z5", with the declaration title under "z6", to CommonWebViewActivity40.
        String host = HostConfig.getInstance(getApplicationContext()).onlineHost();
        NV.o(this, CommonWebViewActivity40.class, "z5", host+"/webapp/statement/",
                "z6", getString(R.string.declaration));
    }

    protected void showCountDown() {
        // Swaps the resend link for the countdown row and shows the full 60 seconds at once. The
        // first tick comes one second later through countDown.
        mSendAgainLayout.setVisibility(View.GONE);
        mCountDownLayout.setVisibility(View.VISIBLE);
        mCountSecs = MAX_COUNTDOWN;
        mCountDownView.setText(String.format(getResources().getString(R.string.activate_code_send_again), mCountSecs));
        countDown();
    }

    final void countDown() {
        // Posts one ActivateCountDownTicker 1000 ms ahead. A single call schedules only one tick,
        // so the countdown advances only while countDown keeps being called.
        getSafeHandler().postDelayed(new ActivateCountDownTicker(this), 1000L);
    }

    @ClickResponder(id = R.id.register_password_send_again)
    protected void onResendCode(View view) {
        sendCode();
    }

    protected void sendCode() {
        showProgressDialog();
        // Both modes share one ActivateSendCodeCallback. Mode 0 calls sendVerifyCode and any other
        // mode calls bindPhone. The return value is not checked here, unlike in BindPhoneActivity.
        ActivateSendCodeCallback callback = new ActivateSendCodeCallback(this);
        if(mType == 0)
            CYAuth.sendVerifyCode(this, mPhone, callback);
        else
            CYAuth.bindPhone(this, mPhone, callback);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each NBS override reports the class's simple name to the agent before calling super.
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
