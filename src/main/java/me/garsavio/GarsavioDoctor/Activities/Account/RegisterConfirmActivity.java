/*
 * Final registration step: the user sets a password for the number passed in k2, with an optional
 * activation code from ARG_ACTIVATE_CODE. onClickSubmit validates the password and calls
 * realRegister, which starts CYAuth.newRegister with RegisterLoginCallback. login signs in with
 * the device id and reports to RegisterSuccessCallback. aquireVip posts AquireVipRunnable after
 * 200 ms.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.auth.CYAuth;
import me.garsavio.validation.ValidationUtils;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.widget.widget.EditTextDrawableRight;

@NBSInstrumented
@ContentView(id = R.layout.activity_register)
public class RegisterConfirmActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    @ViewBinding(id = R.id.register_et_pwd)
    protected EditTextDrawableRight mETPwd;
    @IntentArgs(key = "k2")
    protected String mUsername;
    /**
     * Public so code that starts this activity can use the same extra key.
     */
    public static final String ARG_ACTIVATE_CODE = "ARG_ACTIVATE_CODE";
    @IntentArgs(key = ARG_ACTIVATE_CODE)
    protected String mActivateCode;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle("完善账户");
        // Taps on the right-hand drawable of the password field go to PasswordVisibilityToggle.
        mETPwd.setDrawableRightClickListner(new PasswordVisibilityToggle(this));
    }

    @ClickResponder(id=R.id.register_btn_submit)
    protected void onClickSubmit(View v) {
        String pwd = mETPwd.getText().toString();
        // An invalid password shows a toast and stops before any request.
        if (!ValidationUtils.isPasswordValid(pwd)) {
            showToast(R.string.register_password_err);
            return;
        }

        realRegister(mUsername, pwd, mActivateCode);
    }

    protected void realRegister(String username, String pwd, String activateCode) {
        // The password is also handed to the callback, so the callback has it after registration.
        int ret = CYAuth.newRegister(this, username, pwd, activateCode, new RegisterLoginCallback(this, pwd));
        // Return codes: -100 shows a message that the phone number must be 11 digits, and -101
        // shows that the password must be 6 to 15 letters or digits. Only 0 shows the progress
        // dialog. Any other value ends the method with nothing shown.
        if (ret == -100) {
            showToast("手机号应为11位数字");
            return;
        } else if (ret == -101) {
            showToast("密码应为6~15位字母或数字");
            return;
        }

        if (ret == 0) {
            showProgressDialog(getString(R.string.registering_hint));
        }
    }

    protected void aquireVip() {
        // The runnable is given this activity and runs 200 ms later on the safe handler.
        getSafeHandler().postDelayed(new AquireVipRunnable(this), 200L);
    }

    final void login(UserAccount user) {
        // The login outcome goes to RegisterSuccessCallback.
        CYAuth.login(getApplicationContext(), user, DeviceInfo.getInstance(getApplicationContext()).getDeviceId(), true, new RegisterSuccessCallback(this));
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
