/*
 * Hosts the text-search doctor list. The refreshable list activity asks getFragment for its
 * content, which is a DoctorSearchFragment given this activity's intent extras as arguments.
 * onContinueCreate then sets the title and back button. The lifecycle overrides report the class
 * name to the NBS monitors before calling the superclass.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.askdoc.R;
import me.garsavio.base.activity.RefreshableListViewActivity;
import me.garsavio.base.view.GarsavioActionBar;
import me.garsavio.g7anno.annotation.ContentView;

/**
 * 文字查找医生的列表页面
 */
@NBSInstrumented
@ContentView(idStr = "activity_experts_search")
public class DoctorSearchActivity extends RefreshableListViewActivity implements TraceFieldInterface {

    private DoctorSearchFragment mListFragment;

    /**
     * A new fragment is made on each call and mListFragment is overwritten; passing the intent
     * extras is how the search type, clinic id, query and holder class reach the fragment's
     * argument parsing.
     */
    @Override
    protected Fragment getFragment() {
        mListFragment = new DoctorSearchFragment();
        mListFragment.setArguments(this.getIntent().getExtras());
        return mListFragment;
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        initActionBar();
    }

    private void initActionBar() {
        // Shows the back button on the support action bar alongside the search title.
        GarsavioActionBar actionBar = getCYSupportActionBar();
        setTitle(getString(R.string.consultation_search_doctor));
        actionBar.showBackBtn(true);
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
