/*
 * Traces an ActivityProxy through the NBS agent. Post-create and post-resume go to
 * NBSEventTraceEngine, and start and stop go to NBSApplicationStateMonitor, each ahead of the
 * matching superclass call.
 */
package me.garsavio.plugin.proxy.activity;

import android.os.Bundle;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class DialogActivityProxy extends ActivityProxy implements com.networkbench.agent.impl.api.v2.TraceFieldInterface {

    @Override
    public void onPostCreate(Bundle bundle) {
        // getSimpleName() is evaluated on the runtime class, so DialogActivityProxyExt and other
        // subclasses report under their own names.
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
        // The stop report is sent before super.onStop(), so it happens even if the superclass work
        // that follows throws.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
