/*
 * First step of password recovery: the user types a phone number, it is checked locally, and a
 * valid number triggers a send-code request for the "forget" purpose. GetCaptchaOperationListener
 * handles the reply and hands the phone and mFrom, with request code 39, to the navigation call
 * naming FindPasswordVerifyActivity. A RESULT_OK that later comes back under 39 makes this screen
 * return OK and close too. A separate link opens CustomerChoiceFragment. The NBS overrides report
 * lifecycle events to tracing before calling super.
 */
package me.garsavio.base.activity.account660;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.AppResources;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.fragment.CustomerChoiceFragment;
import me.garsavio.cyutil.garsavio.AccountUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.network.NetworkOperationListener;
import me.garsavio.model.network.weboperations.SendActivateCodeOperation;
import me.garsavio.model.utils.EventLogger;

@NBSInstrumented
@ContentView(idStr = "activity_find_password_input")
public class FindPasswordInputActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    @ViewBinding(idStr = "find_password_et_phone")
    protected EditText phoneView;
    @IntentArgs(key = "k1")
    String mFrom;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(AppResources.StringRes.forget_pass_title);
        // Logs one LoginAndRegisterForget event each time this creation step runs.
        EventLogger.getInstance(this).addEvent("LoginAndRegisterForget");
    }

    @ClickResponder(idStr = "find_password_btn_get_captcha")
    protected void onGetCaptchaClick(View v) {
        String phone = this.phoneView.getText().toString();
        // An invalid number only shows a toast, and no request is sent.
        if (!AccountUtils.isCellphoneValid(phone)) {
            showToast(AppResources.StringRes.cellphone_err);
        } else {
            getCaptcha();
        }
    }

    @ClickResponder(idStr = "find_password_phone_unused")
    protected void phoneNoMoreUsed(View v) {
        EventLogger.getInstance(getApplicationContext()).addEvent("PhoneNumNotInUse");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each click adds a new CustomerChoiceFragment with an empty tag. commitAllowingStateLoss
        // lets the commit go through even after state is saved, at the cost that it may be lost if
        // the activity is restored.
        transaction.add(new CustomerChoiceFragment(), "");
        transaction.commitAllowingStateLoss();
    }

    private void getCaptcha() {
        // The listener gets this activity twice: once as the screen to update and once as its
        // Context.
        NetworkOperationListener listener = new GetCaptchaOperationListener(this, this);
        // The phone is read again here rather than passed in, so the request uses the field's text
        // at send time.
        String phone = this.phoneView.getText().toString();
        SendActivateCodeOperation op = new SendActivateCodeOperation(phone, "forget", listener);
        // Runs through the scheduler as a blocking operation labelled with the submitting string.
        getScheduler().sendBlockOperation(this, op, getString(AppResources.StringRes.submitting));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 39 is the request code used to open FindPasswordVerifyActivity
        if (requestCode == 39) {
            // Success is passed up and this screen closes too. Any other result for 39 is
            // consumed and never reaches super.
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
        // Each lifecycle override sends its tracing event before calling super.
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
