/*
 * Hosts the menstruate helper screen, which is marked as requiring login. It wraps a single
 * fragment and sets the screen title. The lifecycle overrides report each post-create,
 * post-resume, start and stop to the NBS tracing classes, using the activity's simple class name,
 * before running the normal superclass step.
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
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.base.fragment.FragmentWraperActivity2;

@LoginRequired
@NBSInstrumented
public class MenstruateHelperActivity extends FragmentWraperActivity2 implements TraceFieldInterface {
    /**
     * Set through _nbs_setTrace, as required by TraceFieldInterface.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }


    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(R.string.home_tool_menstruate_helper);
    }

    @Override
    protected Fragment createFragment(Class<? extends Fragment> fragmentClazz) {
        // The requested class is ignored: this activity always builds a MenstruateHelperFragment,
        // whatever the caller passes.
        return super.createFragment(MenstruateHelperFragment.class);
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
