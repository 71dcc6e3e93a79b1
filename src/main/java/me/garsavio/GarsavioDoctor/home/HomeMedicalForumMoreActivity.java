/*
 * Hosts HomeMedicalForumMoreFragment in a wrapper activity that carries the medical forum title,
 * and reports lifecycle events to the networkbench tracing classes. createFragment ignores the
 * class it is given and always builds HomeMedicalForumMoreFragment. Each trace call runs before
 * the matching super call.
 */
package me.garsavio.GarsavioDoctor.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.fragment.FragmentWraperActivity2;

@NBSInstrumented
public class HomeMedicalForumMoreActivity extends FragmentWraperActivity2 implements TraceFieldInterface {
    /**
     * Holds the trace unit passed in through _nbs_setTrace from TraceFieldInterface.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }


    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(R.string.home_medical_forum_title);
    }

    @Override
    protected Fragment createFragment(Class<? extends Fragment> fragment) {
        // The requested class argument is discarded, so this activity can show no other fragment.
        return super.createFragment(HomeMedicalForumMoreFragment.class);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Events are recorded under the simple class name before the superclass handles the
        // callback.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop are both reported to the application state monitor under the same simple
        // name.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());

        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());

        super.onStop();
    }
}
