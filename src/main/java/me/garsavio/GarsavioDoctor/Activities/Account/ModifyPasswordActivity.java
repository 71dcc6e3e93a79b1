/*
 * Changes the user's password. save checks the three text fields in a fixed order and stops at the
 * first failure, showing a toast. Only when every check passes does it show a progress dialog and
 * POST the original and new passwords. The reply goes to ModifyPasswordResultListener, which also
 * gets the new password. The view fields are filled by ModifyPasswordActivity$$Processor before a
 * save click can reach save. The lifecycle overrides report to the NBS classes, then call super.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.dialog.ProgressDialogFragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

@LoginRequired
@NBSInstrumented
@ContentView(idStr = "activity_modify_password")
public class ModifyPasswordActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
	/**
	 * Package-private so the processor can assign these in bindViewsInternal; they stay null until
	 * it runs.
	 */
	@ViewBinding(id = R.id.modifypassword_edittext_psw)
	TextView mPasswordView;
	@ViewBinding(id = R.id.modifypassword_edittext_new_psw)
	TextView mNewPasswordView;
	@ViewBinding(id = R.id.modifypassword_edittext_confirm_psw)
	TextView mConfirmPasswordView;
	@ViewBinding(id = R.id.modifypassword_button_save)
	Button mSaveButton;

	/**
	 * The modify-password reply is decoded into this through its JSONDict keys; it is passed to
	 * GenericJsonOperation as the result class.
	 */
	public static class ModifyPasswordResult extends JSONableObject {

		private static final long serialVersionUID = 3571192628036679627L;
		@JSONDict(key = "msg")
		public String mMsg;
		@JSONDict(key = "success")
		public boolean mSucc;
	}

	public ModifyPasswordActivity() {
		super();
	}

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		setTitle(R.string.modify_password);
	}

	@ClickResponder(id = R.id.modifypassword_button_save)
	public void save(View view) {
		String psw = this.mPasswordView.getText().toString();

		//check original password
		if (TextUtils.isEmpty(psw)) {
			showToast(R.string.modifypassword_psw_empty);
			return;
		}
		// The original password is compared with the one held by the stored UserAccount, so a
		// wrong one is rejected before any request is sent.
		if (!psw.equals(UserAccount.getUser(getApplicationContext()).getPassword())) {
			showToast(R.string.modifypassword_psw_not_matched);
			return;
		}

		//check new password
		String newPassword = this.mNewPasswordView.getText().toString();
		String confirmPassword = this.mConfirmPasswordView.getText().toString();
		if (TextUtils.isEmpty(newPassword)) {
			showToast(R.string.modifypassword_new_psw_empty);
			return;
		}
		// Sameness is checked before length. An unchanged 8-character password therefore gets the
		// same-password message, not the length one.
		if (psw.equals(newPassword)) {
			showToast(R.string.modifypassword_psw_same);
			return;
		}
		// Length must be 6 to 20 inclusive: 5 fails, 6 and 20 pass, 21 fails.
		if (newPassword.length() < 6 || newPassword.length() > 20) {
			showToast(R.string.modifypassword_new_psw_illegal);
			return;
		}

		//check new password again
		if (TextUtils.isEmpty(confirmPassword)) {
			showToast(R.string.modifypassword_confirm_psw_empty);
			return;
		}
		// The confirmation is checked only after the new password has passed its own checks.
		if (!newPassword.equals(confirmPassword)) {
			showToast(R.string.modifypassword_confirm_psw_not_matched);
			return;
		}

		// Nothing in this method dismisses the dialog once it is shown.
		showDialog(new ProgressDialogFragment().setTitle(getString(R.string.submitting)), "a");
		// Parameters go as a flat key/value array: origin holds the current password and new holds
		// the new one.
		new GenericJsonOperation("/api/v4/modify_password/",
				ModifyPasswordResult.class, new String[] {"origin", psw, "new", newPassword},
				HttpMethod.POST, new ModifyPasswordResultListener(this, newPassword)).sendOperation(getScheduler());
	}

	@Override
	public void showToast(String message, int duration) {
		// The inflated root is cast to TextView, so the toast layout's root must be a TextView or
		// this throws ClassCastException.
		TextView textView = (TextView) getLayoutInflater().inflate(
				R.layout.view_modifypassword_toast, null);
		textView.setText(message);

		Toast toast = new Toast(getApplicationContext());
		toast.setDuration(duration);
		toast.setView(textView);

		toast.show();
	}

	/**
	 * This and the other lifecycle overrides report the simple class name to the NBS classes
	 * before delegating to super.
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
