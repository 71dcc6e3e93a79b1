/*
 * Hosts the limited-buy doctor list screen. The base refreshable-list activity shows the fragment
 * returned by getFragment, and this class sets the screen title after the base continues creation.
 * Each lifecycle override reports the class's simple name to the tracing engine before calling
 * through to the superclass.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.activity.RefreshableListViewActivity;

@NBSInstrumented
public class LimitedBuyDocListActivity extends RefreshableListViewActivity implements TraceFieldInterface {
    @Override
    protected void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);
        setTitle(AppResourceIds.StringRes2.limitedbuy_doclist);
    }

    @Override
    protected Fragment getFragment() {
        return new LimitedBuyDocListFragment();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Reporting happens before super, so the event is recorded ahead of the base handling;
        // onPostResume, onStart and onStop follow the same order.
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
