/*
 * Hosts the health plan list screen. On creation it sets the title, places a new
 * HealthPlanListFragment in the container and puts a settings button in the action bar.
 * onJoinButtonClicked runs a JoinPlanLoader for the plan id and reports status to
 * JoinPlanCallback, and showSuccessToast shows the join success message. The lifecycle overrides
 * report each event to a tracing monitor before calling the base method.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import me.garsavio.GarsavioDoctor.Modules.healthplan.models.HealthPlanMainDetail;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.model.network.weboperations.JoinPlanLoader;

@NBSInstrumented
@ContentView(idStr = "activity_health_plan_list")
public class HealthPlanMainListActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    private int mContainerId = R.id.health_plan_container_fl;
    private FragmentManager mFragmentManager;
    private HealthPlanListFragment mHealthPlanListFragment;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.health_plan));
        this.mFragmentManager = getSupportFragmentManager();
        this.mHealthPlanListFragment = new HealthPlanListFragment();
        // Using replace rather than add keeps a single list fragment in the container.
        // commitAllowingStateLoss lets the commit go through even after the activity state was
        // saved, at the cost of possibly losing that change on restore.
        this.mFragmentManager.beginTransaction()
                .replace(this.mContainerId, this.mHealthPlanListFragment)
                .commitAllowingStateLoss();
        getCYSupportActionBar().setNaviImgBtn(R.drawable.settings_icon, new PushSettingClickListener(this));
    }

    public void showSuccessToast() {
        ToastHelper.getInstance(getApplicationContext()).showToast(
                getString(R.string.health_plan_join_succeded),
                Toast.LENGTH_SHORT,
                Gravity.CENTER,
                R.drawable.toast_status_succeded);
    }

    public void onJoinButtonClicked(final HealthPlanMainDetail detail, View view) {
        JoinPlanLoader joinPlanLoader = new JoinPlanLoader(this);
        // The listener is set before generalQuery runs, so status changes from the query reach the
        // callback, which also gets the clicked view and the plan detail.
        joinPlanLoader.setOnModelStatusChangedListener(new JoinPlanCallback(this, view, detail));
        joinPlanLoader.generalQuery(detail.mPlanId);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each event is recorded before the base lifecycle method runs.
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
