/*
 * Login-required screen that hosts the registration list. It sets a fixed title and creates
 * AddRegListFragment, whatever fragment class the base wrapper asks for. The remaining overrides
 * only report lifecycle events to the tracing agent before delegating to super.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.base.fragment.FragmentWraperActivity2;

@LoginRequired
@NBSInstrumented
/**
 * 我的预约就诊
 */
public class AddRegListActivity extends FragmentWraperActivity2 implements TraceFieldInterface {

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle("我的预约就诊");
    }

    @Override
    protected Fragment createFragment(Class<? extends Fragment> cls) {
        // The cls argument is ignored; every call builds AddRegListFragment through the base
        // implementation.
        return super.createFragment(AddRegListFragment.class);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle hook notifies the tracing agent with the class's simple name, then calls
        // super, keeping the base behaviour unchanged.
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
