/*
 * First registration step, where the user types a phone number. onClickRegister validates it,
 * stores it as the username on the shared UserAccount, and asks CYAuth whether it is already
 * registered. VerifyRegisteredListener gets the answer. showAlreadyRegisteredDialog offers to log
 * in instead, and onLoginClick opens LoginActivity with the typed number and closes this screen.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.auth.CYAuth;
import me.garsavio.validation.ValidationUtils;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.utils.EventLogger;

@NBSInstrumented
@ContentView(id = R.layout.activity_register_input)
public class RegisterActivity extends CYSupportActivity implements TraceFieldInterface {

    @ViewBinding(id = R.id.register_et_phone)
    EditText mUsernameEdit;

    @ClickResponder(idStr = "login")
    protected void onLoginClick(View targetView) {
        // The trimmed number is passed under the key k2. finish then removes this screen so it is
        // not returned to.
        NV.o(this, LoginActivity.class, "k2", mUsernameEdit.getText().toString().trim());
        finish();
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle("注册");
        // A page event is logged each time the screen is created.
        EventLogger.getInstance(this).addEvent("LoginAndRegisterPage");
    }

    @ClickResponder(id = R.id.register_btn_get_captcha)
    protected void onClickRegister(View v) {
        String username = mUsernameEdit.getText().toString();
        if (!ValidationUtils.isCellphoneValid(username)) {
            showToast(R.string.register_username_err);
            return;
        }

        UserAccount user = UserAccount.getUser(getApplicationContext());
        // The username is stored before the check starts, so it is set whether or not the number
        // turns out to be registered.
        user.setUsername(username);

        // The progress dialog appears only when verifyIsRegistered returns 0; any other code shows
        // nothing here.
        int errorCode = CYAuth.verifyIsRegistered(getApplicationContext(), username, new VerifyRegisteredListener(this, username));
        if (errorCode == 0) {
            showProgressDialog();
        }
    }

    final void showAlreadyRegisteredDialog() {
        // The message embeds the trimmed number. AlreadyRegisteredDialogListener handles the login
        // and cancel buttons.
        showAlertDialog("该手机号已注册", "是否使用" + mUsernameEdit.getText().toString().trim() + "登录？", 0, "立即登录", "取消", new AlreadyRegisteredDialogListener(this));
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
