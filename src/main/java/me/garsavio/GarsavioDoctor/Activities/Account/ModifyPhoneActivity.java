/*
 * Screen where the user enters a new phone number. onClickConfirm validates the number and, if it
 * passes, sends a SubmitPhoneRequest as a block operation through the scheduler. The request
 * carries the token from the intent, and ModifyPhoneResultListener receives the outcome.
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
import me.garsavio.GarsavioDoctor.ModifyPhone.SubmitPhoneRequest;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.validation.ValidationUtils;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@LoginRequired
@NBSInstrumented
@ContentView(id = R.layout.activity_modify_phone)
public class ModifyPhoneActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

	/**
	 * Filled from the ARG_TOKEN extra by the processor. It is null if the extra was absent and is
	 * passed on unchanged to SubmitPhoneRequest.
	 */
	@IntentArgs(key = "ARG_TOKEN")
	String mToken;

	@ViewBinding(id = R.id.edittext_new_phone)
	public EditText newPhoneNumET;

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		setTitle(R.string.modify_phone);
	}

	@ClickResponder(id=R.id.btn_new_phone_confirm)
	public void onClickConfirm(View v) {
		String newPhoneNum = newPhoneNumET.getEditableText().toString();

		// An invalid number shows the register username error text, and nothing is sent.
		if (!ValidationUtils.isCellphoneValid(newPhoneNum)) {
			showToast(getString(R.string.register_username_err));
			return;
		}

		// The listener is also given the new number, so it has it when the reply arrives.
		getScheduler().sendBlockOperation(this,
				new SubmitPhoneRequest(
						new ModifyPhoneResultListener(this, newPhoneNum),
						newPhoneNum, mToken));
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
