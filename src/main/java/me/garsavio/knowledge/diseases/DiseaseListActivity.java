/*
 * Shows the disease list screen with two tabs: categories by people group and categories by
 * clinic. One DiseaseFragment is built for each tab up front, each told its type through its
 * arguments. Tapping a tab swaps that tab's fragment into the container, disables the tapped tab
 * and enables the other, so the disabled state marks the current tab. The start, stop, post-create
 * and post-resume overrides report lifecycle events to a tracing library before calling through.
 */
package me.garsavio.knowledge.diseases;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.KnowledgeResources.Background;
import me.garsavio.knowledge.KnowledgeResources.Id;
import me.garsavio.knowledge.KnowledgeResources.StringRes2;

@ContentView(idStr = "activity_disease_list")
@NBSInstrumented
public class DiseaseListActivity extends CYSupportActivity implements TraceFieldInterface {
    private DiseaseFragment mClinicFragment;
    @ViewBinding(idStr = "disease_tv_clinic")
    protected TextView mTvClinic;
    @ViewBinding(idStr = "disease_tv_people")
    protected TextView mTvPeople;
    private DiseaseFragment mPeopleFragment;

    @Override
    public void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(StringRes2.selfcheck_disease_title);
        getCYSupportActionBar().setNaviImgBtn(Background.icon_search_bar, new DiseaseSearchSuggestionClickListener(this));
        // Both fragments are kept in fields and reused, so each tab switch puts the same instance
        // back into the container instead of a new one.
        this.mPeopleFragment = new DiseaseFragment();
        Bundle args = new Bundle();
        args.putInt(DiseaseFragment.ARGS_TYPE, DiseaseFragment.TYPE_BY_PEOPLE);
        this.mPeopleFragment.setArguments(args);
        this.mClinicFragment = new DiseaseFragment();
        args = new Bundle();
        args.putInt(DiseaseFragment.ARGS_TYPE, DiseaseFragment.TYPE_BY_CLINIC);
        this.mClinicFragment.setArguments(args);
        // Opens the people tab first. mTvPeople and mTvClinic must already be non-null here,
        // because onPeopleClick calls setEnabled on both.
        onPeopleClick(this.mTvPeople);
    }

    @ClickResponder(idStr = "disease_tv_people")
    protected void onPeopleClick(View v) {
        this.mTvPeople.setEnabled(false);
        this.mTvClinic.setEnabled(true);
        // commitAllowingStateLoss lets the replace go through even after the activity's state is
        // saved; the cost is that this change can be lost if that state is restored.
        getSupportFragmentManager().beginTransaction().replace(Id.disease_fl_container, this.mPeopleFragment).commitAllowingStateLoss();
    }

    @ClickResponder(idStr = "disease_tv_clinic")
    public void onClinicClick(View v) {
        this.mTvClinic.setEnabled(false);
        this.mTvPeople.setEnabled(true);
        getSupportFragmentManager().beginTransaction().replace(Id.disease_fl_container, this.mClinicFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
