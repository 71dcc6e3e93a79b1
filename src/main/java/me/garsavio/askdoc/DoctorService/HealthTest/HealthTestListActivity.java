/*
 * Screen that lists the health-test tools. getFragment builds a HealthTestListFragment and passes
 * it the fromMenstruate flag taken from the intent. onContinueCreate sets the title and shows the
 * back button. The remaining lifecycle overrides report each event to the tracing engine before
 * calling through to the base class.
 */
package me.garsavio.askdoc.DoctorService.HealthTest;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.RefreshableListViewActivity;
import me.garsavio.g7anno.annotation.IntentArgs;

@NBSInstrumented
public class HealthTestListActivity extends RefreshableListViewActivity implements TraceFieldInterface {

    private HealthTestListFragment mListFragment;

    /**
     * Set from the intent extras by the generated processor; it must hold its final value before
     * getFragment runs, or the flag does not reach the list fragment.
     */
    @IntentArgs(key = "ARG_FROM_MENSTRUATE")
    protected boolean fromMenstruate = false;

    @Override
    protected void onContinueCreate(Bundle savedInstance) {
        super.onContinueCreate(savedInstance);
        setTitle("自测工具");
        initActionBar();
    }

    private void initActionBar() {
        getCYSupportActionBar().showBackBtn(true);
    }

    @Override
    protected Fragment getFragment() {
        // A new fragment with fresh arguments is built on every call, and mListFragment keeps the
        // latest one.
        mListFragment = new HealthTestListFragment();
        Bundle bd = new Bundle();
        bd.putBoolean(HealthTestListFragment.ARG_FROM_MENSTRUATE, fromMenstruate);
        mListFragment.setArguments(bd);
        return mListFragment;
    }

    @Override
    public void onPostCreate(Bundle savedInstance) {
        // In each lifecycle override below, the trace event is recorded before the base call.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstance);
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
