/*
 * Screen that lists the topics of one doctor. The doctor id and name arrive as arguments under
 * keys f4 and f5. The name forms the title, and the id is handed to a new TopicListFragment, which
 * loads the list. The lifecycle overrides report post-create, post-resume, start and stop to the
 * monitoring agent before calling super.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.RefreshableListViewActivity;
import me.garsavio.g7anno.annotation.IntentArgs;

@NBSInstrumented
public class TopicListActivity extends RefreshableListViewActivity implements TraceFieldInterface {

	@IntentArgs(key = "f4")
	protected String mDoctorId;
	@IntentArgs(key = "f5")
	protected String mDoctorName;

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		// mDoctorName must already be set here; a null name would put "null" into the title.
		setTitle(mDoctorName + "医生话题讨论");
	}

	@Override
	protected Fragment getFragment() {
		TopicListFragment fragment = new TopicListFragment();
		// The fragment has no other source for the id, and it reads the id into every request URL,
		// so it must be set before any data loads.
		fragment.setDoctorId(mDoctorId);
		return fragment;
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState){
		NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResume(){
		NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
		super.onPostResume();
	}
	@Override
	public void onStart()
	{
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
		super.onStart();
	}
	@Override
	public void onStop()
	{
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
		super.onStop();
	}
}
