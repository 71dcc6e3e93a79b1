/*
 * Final step of password recovery: the user enters a new password twice, it is checked locally,
 * and a reset request carries the phone, activation number and new password. The phone and
 * activation number come from intent extras. ResetPasswordOperationListener handles the reply,
 * sets RESULT_OK and closes the screen. When mFrom equals MODIFY_PHONE, the listener also calls
 * reSetUserPassWord to update the locally stored account. The NBS overrides report lifecycle
 * events before calling super.
 */
package me.garsavio.base.activity.account660;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.AppResources;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.cyutil.garsavio.AccountUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.NetworkOperationListener;
import me.garsavio.model.network.weboperations.ResetPasswordOperation;

@NBSInstrumented
@ContentView(idStr = "activity_find_password_reset")
public class FindPasswordResetActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    /**
     * ResetPasswordOperationListener compares this against mFrom to pick the success message and
     * decide on the local password update.
     */
    public static final String MODIFY_PHONE = "modify_phone";
    @IntentArgs(key = "activation_num")
    protected String mActivationNum;
    @ViewBinding(idStr = "find_password_et_first_password")
    protected EditText mFirstPasswordView;
    @IntentArgs(key = "k1")
    String mFrom;
    @IntentArgs(key = "g12")
    protected String mPhone;
    @ViewBinding(idStr = "find_password_et_second_password")
    protected EditText mSecondPasswordView;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle("");
    }

    @ClickResponder(idStr = "find_password_btn_start")
    protected void onStartClick(View v) {
        String password = this.mFirstPasswordView.getText().toString();
        // A first password that fails validation stops here with a toast, before the second field
        // is read.
        if (!AccountUtils.isPasswordValid(password)) {
            showToast(AppResources.StringRes.register_password_err);
            return;
        }
        String confirm = this.mSecondPasswordView.getText().toString();
        if (!AccountUtils.isPasswordValid(password)) {
            showToast(AppResources.StringRes.register_password_err);
        } else if (!password.equals(confirm)) {
            showToast("两次密码不一致");
        } else {
            resetPassword();
        }
    }

    private void resetPassword() {
        NetworkOperationListener listener = new ResetPasswordOperationListener(this, this);
        // The password is read from the field again at send time, so the request sends whatever
        // the field holds then.
        ResetPasswordOperation op = new ResetPasswordOperation(this.mPhone, this.mActivationNum, this.mFirstPasswordView.getText().toString(), listener);
        getScheduler().sendBlockOperation(this, op, getString(AppResources.StringRes.submitting));
    }

    final void reSetUserPassWord() {
        UserAccount userAccount = UserAccount.getUser(getApplicationContext());
        // Only an account whose type is 0 gets the new password stored. Other types leave the
        // stored account unchanged.
        if (userAccount.getAccountType() == 0) {
            // This reads the first field after the request succeeded, so it stores the text still
            // in the field at that moment.
            userAccount.setPassword(this.mFirstPasswordView.getText().toString());
        }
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
