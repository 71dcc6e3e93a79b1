/*
 * Hosts the self-test screen using the activity_selftest layout declared by ContentView. It sets
 * the self-test title after the base class's create step and otherwise only reports lifecycle
 * events to the NBS agent.
 */
package me.garsavio.knowledge.selftest;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.knowledge.R;

@NBSInstrumented
@ContentView(idStr = "activity_selftest")
public class SelfTestActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(R.string.self_test_title);
    }

    /**
     * Each NBS call is made before the superclass call and names the activity by its simple class
     * name, in the same way as the other instrumented activities here.
     */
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
