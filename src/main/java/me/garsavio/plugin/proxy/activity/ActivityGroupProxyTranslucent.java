/*
 * Reports four lifecycle callbacks of an ActivityGroupProxy to the NBS agent, then passes each one
 * on to the superclass unchanged. Post-create and post-resume go to NBSEventTraceEngine, and start
 * and stop go to the NBSApplicationStateMonitor singleton.
 */
package me.garsavio.plugin.proxy.activity;

import android.os.Bundle;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ActivityGroupProxyTranslucent extends ActivityGroupProxy implements com.networkbench.agent.impl.api.v2.TraceFieldInterface {

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each hook names the activity with getClass().getSimpleName(), so a subclass reports its
        // own simple name, and the report is made before super runs.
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
