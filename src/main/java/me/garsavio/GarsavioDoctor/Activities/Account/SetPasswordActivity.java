package me.garsavio.GarsavioDoctor.Activities.Account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.URLRegister;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@URLRegister(url = "garsavio://register/setpass/")
@NBSInstrumented
@ContentView(idStr = "activity_set_password")
public class SetPasswordActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

	/**
	 * Protected rather than private, so the processor in this package can assign it.
	 */
	@ViewBinding(idStr = "setpassword_textedit_pass")
	protected EditText mPasswordEdit;

	@ClickResponder(idStr = "setpassword_button_submit")
	protected void onSubmitPassword(View view) {
	}

	/**
	 * Each override reports to NBS first, so the event is recorded ahead of the base class's own
	 * handling.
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
