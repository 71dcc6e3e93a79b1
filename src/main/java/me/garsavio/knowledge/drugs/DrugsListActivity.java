/*
 * Hosts the drug list screen from the activity_drug_list layout and sets its title once creation
 * continues. Its start, stop, post-create and post-resume overrides report the activity to the NBS
 * tracing hooks before calling super.
 */
package me.garsavio.knowledge.drugs;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.knowledge.R;

@NBSInstrumented
@ContentView(idStr = "activity_drug_list")
public class DrugsListActivity extends CYSupportActivity
    implements TraceFieldInterface
{

    public DrugsListActivity()
    {
    }

    @Override
    public void onContinueCreate(Bundle bundle)
    {
        // The title is set after the base class finishes its own creation steps.
        super.onContinueCreate(bundle);
        setTitle(R.string.selfcheck_drugs_title);
    }

    @Override
    public void onPostCreate(Bundle bundle)
    {
        // Each lifecycle override notifies the tracing hook with the simple class name before
        // delegating to super.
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
