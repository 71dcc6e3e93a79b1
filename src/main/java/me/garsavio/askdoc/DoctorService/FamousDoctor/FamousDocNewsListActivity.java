/*
 * Hosts the famous-doctor news list screen, which can be limited to one doctor. The doctor id and
 * name arrive as the "f4" and "f5" intent extras and are filled into the @IntentArgs fields.
 * getFragment passes them to a new FamousDocNewsListFragment, which does the loading and display.
 * The lifecycle overrides only report create, resume, start and stop events to the NBS agent and
 * then call the superclass.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.activity.RefreshableListViewActivity;
import me.garsavio.g7anno.annotation.IntentArgs;

@NBSInstrumented
public class FamousDocNewsListActivity extends RefreshableListViewActivity implements TraceFieldInterface {
    @IntentArgs(key = "f4")
    protected String mDoctorId;
    @IntentArgs(key = "f5")
    protected String mDoctorName;

    @Override
    protected void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);
        setTitle(AppResourceIds.StringRes2.famous_doc_news_list_title);
    }

    @Override
    protected Fragment getFragment() {
        // The fragment gets the field values as they are at this moment; changing the activity's
        // fields afterwards does not update it.
        FamousDocNewsListFragment fragment = new FamousDocNewsListFragment();
        fragment.setDoctorId(this.mDoctorId);
        fragment.setDoctorName(this.mDoctorName);
        return fragment;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each event is reported before the superclass call, labelled with the simple class name.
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
