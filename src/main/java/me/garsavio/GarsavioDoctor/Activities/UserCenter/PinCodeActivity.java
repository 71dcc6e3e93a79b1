/*
 * Hosts the screen for setting or removing the app's PIN code. The title reflects whether a PIN is
 * currently enabled, and a PinCodeDialogFragment placed in the content container does the work.
 * The activity is registered with the navigator under a URL and reports lifecycle events to the
 * monitoring agent.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.URLRegister;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.base.dialog.PinCodeDialogFragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.model.datamanager.DataSession;

@NBSInstrumented
@URLRegister(url = "garsavio://usercenter/pincode/")
@ContentView(idStr = "activity_pin_code")
public class PinCodeActivity extends CYSupportActivity implements TraceFieldInterface {

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);

		// The title is chosen once at creation from the stored PIN state: enabled shows the delete
		// title, otherwise the set title.
		if (DataSession.isPinCodeEnabled(this)) {
			setTitle(R.string.del_my_pin_code);
		} else {
			setTitle(R.string.set_my_pin_code);
		}

		FragmentManager fm = getSupportFragmentManager();
        String tag = getClass().getName();
        // Adds the fragment, tagged with the class name, only when none with that tag exists;
        // after the activity is recreated the fragment manager restores the earlier one, and
        // adding again would stack a second copy.
        if (fm.findFragmentByTag(tag) == null) {
	        PinCodeDialogFragment f = new PinCodeDialogFragment();
	        FragmentTransaction ft = fm.beginTransaction();
	        ft.add(R.id.content, f, tag);
	        ft.commit();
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
