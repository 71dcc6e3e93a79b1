package me.garsavio.GarsavioDoctor.Activities.Account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.URLRegister;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.cyutil.garsavio.AccountUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.network.weboperations.ForgetPasswordOperation;

@NBSInstrumented
@ContentView(idStr = "activity_find_pass")
@URLRegister(url = "garsavio://account/find_password/")
public class FindPasswordActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

	@ViewBinding(idStr = "findpass_edittext_phone")
	protected EditText mPhoneEdit;

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		setTitle(R.string.find_pass_title);
	}

	@ClickResponder(idStr = "findpass_button_submit")
	protected void onSubmitPhone(View v) {
		String username = mPhoneEdit.getText().toString();
		// Emptiness is checked before the phone format, so empty input gets the username hint and
		// not the format error.
		if (TextUtils.isEmpty(username)) {
			showToast(R.string.login_username_hint);
		} else if (AccountUtils.isCellphoneValid(mPhoneEdit.getText()
				.toString())) {
			showDialog(R.string.submitting, "submitting");
			// The number is sent exactly as typed; it is not trimmed.
			ForgetPasswordOperation operation = new ForgetPasswordOperation(username, new FindPasswordResultListener(this));
			getScheduler().sendOperation(operation);
		} else {
			showToast(R.string.register_username_err);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK is set and the screen finishes for every request and result code, including a
		// cancel, before the base handler runs.
		this.setResult(Activity.RESULT_OK);
		finish();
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
