/*
 * Screen where a signed-in user confirms a new phone number with a code. On creation it shows the
 * number and starts a 60-second resend countdown; CountDownRunnable ticks it once a second and
 * swaps in the send-again control at zero. Submitting a code leads, through ModifyPhoneListener,
 * to reLogin, and ReLoginCallback then opens the user center.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.GarsavioDoctor.ModifyPhone.SubmitVerificationCodeRequest;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.auth.CYAuth;

@LoginRequired
@NBSInstrumented
@ContentView(id=R.layout.activity_verify_new_phone)
public class VerifyNewPhoneActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    private static final int MAX_COUNTDOWN = 60;
    private static final String RE_LOGIN = "reLogin";

    @ViewBinding(id=R.id.verify_tip_title_tv)
    protected TextView mTitleTip;

    @ViewBinding(id=R.id.verify_code_et)
    protected EditText mVerifyCodeET;

    @ViewBinding(id=R.id.verify_count_down_layout)
    View mCountDownLayout;

    @ViewBinding(id=R.id.verify_count_down)
    TextView mCountDownView;

    @ViewBinding(id=R.id.verify_send_again_layout)
    View mSendAgainLayout;

    @IntentArgs(key="g12")
    protected String mPhone;

    /**
     * Seconds left on the resend countdown. showCountDown sets it, and CountDownRunnable
     * decrements it and stops at 0 or below.
     */
    int mCountSecs;

    @Override
    protected void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);

        setTitle(R.string.modify_phone_verify_new_phone);

        // Without a phone extra, the title tip keeps its layout text.
        if (mPhone != null) {
            mTitleTip.setText(getString(R.string.bind_phone_verify_title, mPhone));
        }

        showCountDown();
    }

    /**
     * Hides send-again, shows the countdown and resets it to 60. It runs on create and after each
     * resend that reaches the server.
     */
    protected void showCountDown() {
        mSendAgainLayout.setVisibility(View.GONE);
        mCountDownLayout.setVisibility(View.VISIBLE);

        mCountSecs = MAX_COUNTDOWN;
        mCountDownView.setText(String.format(getResources().getString(R.string.activate_code_send_again), mCountSecs));

        countDown();
    }

    /**
     * Schedules a single tick one second from now. Each tick calls this again while mCountSecs
     * stays above 0, so from 60 the send-again view appears after 60 ticks, about a minute.
     */
    final void countDown() {
        getSafeHandler().postDelayed(new CountDownRunnable(this), 1000L);
    }

    @ClickResponder(id=R.id.verify_confirm_btn)
    public void onSubmitVerifyCode(View v) {
        String verifyCode = mVerifyCodeET.getText().toString();

        // Only an empty field is rejected here; any other text is sent as typed.
        if (TextUtils.isEmpty(verifyCode)) {
            showToast(R.string.activate_empty_code);
        } else {
            submitCode(verifyCode);
        }
    }

    private void submitCode(String verifyCode) {
        getScheduler().sendBlockOperation(this, new SubmitVerificationCodeRequest(new ModifyPhoneListener(this), mPhone, verifyCode), R.string.please_wait);
    }

    /**
     * Logs in again after the number change. It saves the type, name and password, logs out,
     * writes them back and calls CYAuth.login with the device id. For type 0 the name becomes the
     * new phone.
     */
    final void reLogin() {
        UserAccount user = UserAccount.getUser(getApplicationContext());

        int authType = user.getAccountType();
        String authId = user.getUsername();

        // for account type 0 the new phone number becomes the login name
        if (authType == 0) {
            authId = mPhone;
        }

        String password = user.getPassword();

        user.logout();
        user.setUsername(authId);
        user.setPassword(password);
        user.setAccountType(authType);

        int loginStatus = CYAuth.login(getApplicationContext(), user, DeviceInfo.getInstance(getApplicationContext()).getDeviceId(),
                true, authType, new ReLoginCallback(this));

        // The "reLogin" dialog, which ReLoginCallback dismisses, appears only when login returns
        // 0.
        if (loginStatus == 0) {
            showDialog("正在为您重新登陆，请稍后", RE_LOGIN);
        }
    }

    @ClickResponder(id=R.id.verify_send_again_layout)
    public void onClickReSendCode(View v) {
        reSendCode();
    }

    /**
     * 发送验证码
     */
    private void reSendCode() {
        // SendVerifyCodeCallback dismisses this dialog when the reply arrives.
        showProgressDialog();
        SendVerifyCodeCallback callback = new SendVerifyCodeCallback(this);
        CYAuth.sendVerifyCode(this, mPhone, callback);
    }

    /**
     * These four lifecycle overrides report each event to the tracing agent under the class's
     * simple name before calling super.
     */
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
