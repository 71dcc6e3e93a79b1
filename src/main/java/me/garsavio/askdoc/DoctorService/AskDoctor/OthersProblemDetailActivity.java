/*
 * Reuses MineProblemDetailActivity361 for a problem-detail screen and changes one thing: load-more
 * is turned off on its list once the base creation has run. It has no login annotation and no URL
 * route of its own. Its lifecycle overrides report to the NBS trace engine or state monitor before
 * calling the base method.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.askdoc.DoctorService.AskDoctor.problem.MineProblemDetailActivity361;

@NBSInstrumented
public class OthersProblemDetailActivity extends MineProblemDetailActivity361 implements TraceFieldInterface {

    @Override
    public void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        // Placed after the base call, so it overrides any load-more setting the base made during
        // creation.
        getListView().setLoadMoreEnabled(false);
    }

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
