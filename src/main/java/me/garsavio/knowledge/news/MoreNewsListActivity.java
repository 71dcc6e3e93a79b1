/*
 * Shows news search results on a screen whose list content is a MoreNewsListFragment, titled with
 * the news-result string. getFragment builds that fragment and hands it this activity's intent
 * extras as its arguments. The lifecycle overrides report each start, stop, post-create and
 * post-resume to the tracing agent before handing on to the superclass.
 */
package me.garsavio.knowledge.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.RefreshableListViewActivity;
import me.garsavio.knowledge.R;

@NBSInstrumented
public class MoreNewsListActivity extends RefreshableListViewActivity implements TraceFieldInterface {
    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(getString(R.string.search_result_news_title));
    }

    @Override
    protected Fragment getFragment() {
        MoreNewsListFragment fragment = new MoreNewsListFragment();
        // Passing the whole extras Bundle carries whatever started this screen, such as a z7
        // search key, on to the fragment; with no extras the arguments are null.
        fragment.setArguments(getIntent().getExtras());

        return fragment;
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle hook reports the simple class name to the tracing agent first, then calls
        // super so the normal lifecycle still runs.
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
