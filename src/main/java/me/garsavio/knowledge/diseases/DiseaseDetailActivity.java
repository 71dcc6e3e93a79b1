/*
 * Hosts a DiseaseDetailFragment for one disease. Extras supply the id and the name, and an id in
 * the launch URI overrides the extra. onContinueCreate titles the screen with the name and places
 * the fragment in the container. The remaining lifecycle overrides report each event to the
 * tracing agent before calling super.
 */
package me.garsavio.knowledge.diseases;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.knowledge.KnowledgeResources.Id;

@SuppressLint({ "DefaultLocale" })
@NBSInstrumented
@ContentView(idStr = "activity_disease_detail_40")
public class DiseaseDetailActivity extends CYSupportNetworkActivity implements TraceFieldInterface
{

	@IntentArgs(key = "z0")
	protected String mId;

	@IntentArgs(key = "z1")
	protected String mName;

	@Override
	protected void parseExtras()
	{
		// Must run first so that the URI read below can overwrite the mId it fills.
		super.parseExtras();
		// an id given in the launching URI takes precedence over the extra
		Uri uri = getIntent().getData();
		if (uri != null)
			this.mId = uri.getQueryParameter("id");
	}

	@Override
	protected void onContinueCreate(Bundle savedInstanceState)
	{
		super.onContinueCreate(savedInstanceState);
		setTitle(this.mName);
		DiseaseDetailFragment fragment = new DiseaseDetailFragment();
		Bundle args = new Bundle();
		// The fragment's processor reads z0 into its mId, so the id must use that key.
		args.putString("z0", this.mId);
		args.putString("z4", "disease");
		args.putString("z7", this.mName);
		fragment.setArguments(args);
		// commitAllowingStateLoss lets the replace go through even after the activity's state has
		// been saved, instead of throwing.
		getSupportFragmentManager().beginTransaction()
				.replace(Id.disease_fl_container, fragment)
				.commitAllowingStateLoss();
	}

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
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
