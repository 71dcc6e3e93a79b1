/*
 * Reports a PreferenceActivityProxy's post-create, post-resume, start and stop callbacks to the
 * NBS agent, then runs the superclass method. Trace events go to NBSEventTraceEngine, and the
 * visibility changes go to NBSApplicationStateMonitor.
 */
package me.garsavio.plugin.proxy.activity;

import android.os.Bundle;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PreferenceActivityProxyTranslucent extends PreferenceActivityProxy implements com.networkbench.agent.impl.api.v2.TraceFieldInterface {

    @Override
    public void onPostCreate(Bundle bundle) {
        // The runtime class's simple name is the key, so any subclass is reported under its own
        // name, and the call comes before super.onPostCreate.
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
        // The stop is recorded before super.onStop() runs, using the same key as activityStarted.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
