/*
 * Username and password login screen. onClickLogin validates both fields, writes them into the
 * shared UserAccount, checks the network, and calls CYAuth.login with the device id and a
 * LoginAuthCallback. The LOGIN_DIALOG tag links the progress dialog shown on success with the one
 * dismissed before each attempt. The register and find-password links navigate away, and finish
 * also hides the soft keyboard.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.auth.CYAuth;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.NetworkUtils;
import me.garsavio.model.utils.EventLogger;

@NBSInstrumented
@ContentView(id = R.layout.activity_login_40)
public class LoginActivity extends CYSupportActivity implements TraceFieldInterface {
	/**
	 * Tag used by both dismissDialog and showDialog, so a repeated login tap clears the earlier
	 * progress dialog first.
	 */
	protected static final String LOGIN_DIALOG = "login";

	@ViewBinding(id = R.id.login_edittext_username)
    EditText mUsernameEdit;

	@ViewBinding(id = R.id.login_edittext_password)
    EditText mPasswordEdit;

    @IntentArgs(key = "k2")
	protected String mUsername;

    @ClickResponder(idStr = "login_textview_register")
	protected void onRegisterClick(View registerTxtView) {
		NV.o(this, RegisterActivity.class);
        finish();
	}

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		this.setTitle("登录");
		// The cursor goes after the prefilled name; for "abc", setSelection(3) puts it at the end.
		if(!TextUtils.isEmpty(mUsername)) {
			mUsernameEdit.setText(mUsername);
			mUsernameEdit.setSelection(mUsername.length());
		}
        EventLogger.getInstance(this).addEvent("LoginAndRegisterLogin");
	}

	@ClickResponder(id = R.id.login_textview_findpass)
	protected void onClickFindPassword(View v) {
		// Navigates by intent action string rather than by class, so some activity must declare
		// that action.
		NV.o(this, "me.garsavio.GarsavioIntent.ACTION_FIND_PASS");
	}

	@ClickResponder(id = R.id.login_button_login)
	protected void onClickLogin(View v) {
		String username = mUsernameEdit.getText().toString();
		String password = mPasswordEdit.getText().toString();
		// The username is checked first, so when both fields are empty only the username hint
		// appears.
		if (TextUtils.isEmpty(username)) {
			showToast(R.string.login_username_hint);
		} else if (TextUtils.isEmpty(password)) {
			showToast(R.string.login_password_hint);
		} else {
			dismissDialog(LOGIN_DIALOG);
			// The credentials are written into UserAccount before the network check, so they are
			// stored even when no request is sent.
			UserAccount user = UserAccount.getUser(getApplicationContext());
			user.setUsername(username);
			user.setPassword(password);
			if (!NetworkUtils.getNetworkState(LoginActivity.this)) {
				showToast(R.string.network_not_available);
			} else {
				String deviceId = DeviceInfo.getInstance(
						getApplicationContext()).getDeviceId();
				LoginAuthCallback callback = new LoginAuthCallback(this);
				final int ret = CYAuth.login(getApplicationContext(), user,
						deviceId, true, callback);
				// 0 means the login request was started
				if (ret == 0) {
					// Any nonzero return from login shows no dialog.
					showDialog(R.string.loggingin_hint, LOGIN_DIALOG);
				}

			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		// The keyboard is hidden on every finish path, including onRegisterClick.
		AppUtils.hideSoftInput(this);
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
