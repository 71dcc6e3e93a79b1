/*
 * Hosts a SimilarProblemsFragmentV8 list inside the RefreshableListViewActivity frame and titles
 * the screen with the search_result_problems_more_v8 string. The base class obtains the list
 * through getFragment, which hands this activity's intent extras to the fragment as its arguments.
 * The remaining overrides report post-create, post-resume, start and stop events to the NBS
 * tracing classes and then call through to the superclass.
 */
package me.garsavio.knowledge.similar;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.RefreshableListViewActivity;
import me.garsavio.knowledge.KnowledgeResources.StringRes2;

@NBSInstrumented
public class SimilarProblemsActivityV8 extends RefreshableListViewActivity implements TraceFieldInterface {
    @Override
    protected void onContinueCreate(Bundle bundle) {
        // The superclass runs first so its setup is complete before the title is replaced.
        super.onContinueCreate(bundle);
        this.setTitle(this.getString(StringRes2.search_result_problems_more_v8));
    }

    @Override
    protected Fragment getFragment() {
        SimilarProblemsFragmentV8 fragment = new SimilarProblemsFragmentV8();
        // SimilarProblemsFragmentV8 reads only the keys z7 and f1, so those are the extras the
        // starting intent has to carry.
        fragment.setArguments(this.getIntent().getExtras());
        return fragment;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each tracing call comes before super, so the event is recorded even if the base class
        // call throws.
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
        // Start and stop are reported with the same simple class name, so the monitor can pair the
        // two events for this screen.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
