/*
 * Second step of password recovery. It shows a tip with the phone number, starts a resend
 * countdown and lets the user enter the received code. The reset button checks the code length
 * locally; a four-character code is sent in a check request whose reply NextStepListener handles.
 * The send-again link, shown once the timer finishes, requests a new code through
 * ActivateCodeListener. Both requests go through the scheduler as blocking operations, and a
 * RESULT_OK under request code 39 is passed back and closes this screen.
 */
package me.garsavio.base.activity.account660;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.AppResources;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.network.NetworkOperationListener;
import me.garsavio.model.network.weboperations.CheckActivateCodeOperation;
import me.garsavio.model.network.weboperations.SendActivateCodeOperation;

@NBSInstrumented
@ContentView(idStr = "activity_find_password_verify")
public class FindPasswordVerifyActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    @ViewBinding(idStr = "find_password_et_captcha")
    protected EditText mCaptchaView;
    @ViewBinding(idStr = "find_password_count_down")
    protected TextView mCountDown;
    @ViewBinding(idStr = "find_password_count_down_layout")
    protected LinearLayout mCountDownLayout;
    @IntentArgs(key = "k1")
    String mFrom;
    @IntentArgs(key = "g12")
    protected String mPhoneNum;
    @ViewBinding(idStr = "find_password_send_again")
    protected TextView mSendAgain;
    @ViewBinding(idStr = "find_password_send_again_layout")
    protected LinearLayout mSendAgainLayout;
    @ViewBinding(idStr = "find_password_verify_tip_title")
    protected TextView mTitleTip;
    /**
     * Created with the instance, so there is one timer per activity, and each onContinueCreate
     * call starts it.
     */
    CountDownTimer mTimer = new CaptchaCountDownTimer(this);

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        initView();
        this.mTimer.start();
    }

    private void initView() {
        setTitle("");
        if (this.mPhoneNum != null) {
            // The tip is formatted with the phone number only when one is present. Otherwise the
            // layout's own text stays.
            this.mTitleTip.setText(getString(AppResources.StringRes.bind_phone_verify_title, this.mPhoneNum));
        }
        // The click handling for send-again is set here rather than by the processor.
        this.mSendAgain.setOnClickListener(new SendAgainClickListener(this));
    }

    /**
     * Package-private so SendAgainClickListener can call it. It sends the same "forget" request as
     * the input screen, to mPhoneNum, with ActivateCodeListener handling the reply.
     */
    final void getCaptcha() {
        NetworkOperationListener listener = new ActivateCodeListener(this, this);
        SendActivateCodeOperation op = new SendActivateCodeOperation(this.mPhoneNum, "forget", listener);
        getScheduler().sendBlockOperation(this, op, getString(AppResources.StringRes.submitting));
    }

    @ClickResponder(idStr = "find_password_btn_reset")
    protected void onResetBtnClick(View v) {
        if (!checkCaptcha()) {
            showToast(AppResources.StringRes.bindphone_fetch_activate_code_error);
        } else {
            verifyCaptcha();
        }
    }

    private boolean checkCaptcha() {
        String captcha = this.mCaptchaView.getText().toString().trim();
        // Only the length is checked, after trimming. For example, " 1234 " passes, while "123" or
        // "12345" show the error toast.
        return captcha.length() == 4;
    }

    private void verifyCaptcha() {
        String captcha = this.mCaptchaView.getText().toString();
        // NextStepListener receives the reply, and whatever follows a correct code happens there.
        NetworkOperationListener listener = new NextStepListener(this, this);
        CheckActivateCodeOperation op = new CheckActivateCodeOperation(this.mPhoneNum, captcha, listener);
        getScheduler().sendBlockOperation(this, op, getString(AppResources.StringRes.submitting));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Same request code and handling as FindPasswordInputActivity. On RESULT_OK this
        // screen also returns OK and closes, and other results for 39 are swallowed.
        if (requestCode == 39) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
                return;
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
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
