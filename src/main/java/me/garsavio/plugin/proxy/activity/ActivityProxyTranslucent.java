/*
 * Wraps ActivityProxy so the NBS agent sees post-create, post-resume, start and stop. Each
 * override sends its event first and then calls the superclass method, so the ActivityProxy
 * behaviour is unchanged.
 */
package me.garsavio.plugin.proxy.activity;

import android.os.Bundle;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ActivityProxyTranslucent extends ActivityProxy implements com.networkbench.agent.impl.api.v2.TraceFieldInterface {

    @Override
    public void onPostCreate(Bundle bundle) {
        // The event key is the runtime class's simple name, so subclasses of this proxy are traced
        // under their own names.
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
        // Start and stop reports use the same simple-name key as the trace events above.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
