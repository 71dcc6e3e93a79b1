/*
 * First step of changing the phone number: the signed-in user retypes their password. Confirm
 * checks the format and sends a VerifyPasswordRequest, whose result goes to
 * VerifyPasswordResultListener. Forget password opens FindPasswordInputActivity with k1 set to
 * "modify_phone". Each page view and button press is logged under ChangePhoneNumPage with a
 * click_position value.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.GarsavioDoctor.ModifyPhone.VerifyPasswordRequest;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.activity.account660.FindPasswordInputActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.validation.ValidationUtils;

@LoginRequired
@NBSInstrumented
@ContentView(id=R.layout.activity_verify_password)
public class VerifyPassWordActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    @ViewBinding(id=R.id.verify_pwd_edittext)
    EditText mPwdET;

    @ViewBinding(id=R.id.verify_pwd_btn_confirm)
    Button mConfirm;

    @Override
    protected void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);
        setTitle(R.string.modify_phone_verify_user);

        // Logged once per creation to record that the page was shown.
        EventLogger.getInstance(getApplicationContext()).addEvent("ChangePhoneNumPage", "click_position", "展现");
    }

    @ClickResponder(id=R.id.verify_pwd_btn_confirm)
    public void onClickConfirmPwd(View v) {
        EventLogger.getInstance(getApplicationContext()).addEvent("ChangePhoneNumPage", "click_position", "下一步");
        String password = mPwdET.getEditableText().toString();

        // A password failing ValidationUtils.isPasswordValid never reaches the server; the user
        // only gets the register_password_err toast.
        if (!ValidationUtils.isPasswordValid(password)) {
            showToast(R.string.register_password_err);
        } else {
            VerifyPasswordRequest request = new VerifyPasswordRequest(new VerifyPasswordResultListener(this), password);
            // Sent as a blocking operation without the please-wait text that the
            // phone-verification screen passes.
            getScheduler().sendBlockOperation(this, request);
        }
    }

    @ClickResponder(id=R.id.verify_pwd_textview_findpass)
    public void onClickForgetPwd(View v) {
        EventLogger.getInstance(getApplicationContext()).addEvent("ChangePhoneNumPage", "click_position", "忘记密码");
        NV.o(this,FindPasswordInputActivity.class,"k1", "modify_phone");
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
