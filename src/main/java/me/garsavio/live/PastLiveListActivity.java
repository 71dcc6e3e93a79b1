/*
 * Activity that hosts a PastLiveListFragment through its wrapper base class. It sets the past live
 * list title once creation continues, and reports post-create, post-resume, start and stop to the
 * tracing library, each before calling super.
 */
package me.garsavio.live;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.fragment.FragmentWraperActivity2;
import me.garsavio.live.fragment.PastLiveListFragment;

@NBSInstrumented
public class PastLiveListActivity extends FragmentWraperActivity2 implements TraceFieldInterface{

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        // Set after super.onContinueCreate so the base setup has run first.
        setTitle(getString(R.string.live_introduction_past_live_list_title));
    }

    @Override
    protected Fragment createFragment(Class<? extends Fragment> cls) {
        // The requested class is ignored; the base method always receives PastLiveListFragment.
        return super.createFragment(PastLiveListFragment.class);
    }

    @Override
    public void onPostCreate(Bundle bundle)
    {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume()
    {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop are reported under the class's simple name, the same name used for the
        // trace events above.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
