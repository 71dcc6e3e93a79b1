/*
 * A network-backed activity with no behaviour of its own beyond monitoring. Each of its four
 * lifecycle overrides reports the event under the class's simple name to the NetworkBench agent,
 * then calls the superclass, so the event is logged before the base class handles it.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.CYSupportNetworkActivity;

@NBSInstrumented
public class VideoServiceWaitingActivity extends CYSupportNetworkActivity implements  TraceFieldInterface{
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
