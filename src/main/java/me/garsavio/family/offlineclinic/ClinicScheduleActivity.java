/*
 * Shows a clinic's schedule by hosting a ClinicScheduleFragment that gets the clinic id from this
 * activity's intent field. The NBS tracing hooks in the lifecycle overrides report each event
 * under the class's simple name, then defer to the superclass.
 */
package me.garsavio.family.offlineclinic;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.family.AppResourceIds;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;

@ContentView(idStr = "offline_clinic_schedule_table_layout")
@NBSInstrumented
public class ClinicScheduleActivity extends CYSupportActivity implements TraceFieldInterface {

    /**
     * Built on every onContinueCreate, but added to the container only when the container holds no
     * fragment yet.
     */
    private ClinicScheduleFragment mClinicScheduleFragment;

    @IntentArgs(key = "f3")
    protected String mClinicName;

    @IntentArgs(key = "clinic_appoint_info_id")
    protected String mClinicInfoId;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        // The title is fixed text and does not use mClinicName.
        setTitle("诊所排班表");

        mClinicScheduleFragment = new ClinicScheduleFragment();
        // The fragment's onCreate reads the id back under the same "z13" key, so the two keys must
        // stay equal. A null id is passed along as is.
        Bundle bundle = new Bundle();
        bundle.putString("z13", mClinicInfoId);
        mClinicScheduleFragment.setArguments(bundle);

        // Added only when no fragment is in the container yet, so a recreated activity keeps the
        // one the framework restores.
        if (getSupportFragmentManager().findFragmentById(
                AppResourceIds.IdRes2.fragment_schedule_list_layout) == null) {
            getSupportFragmentManager().beginTransaction().add(
                    AppResourceIds.IdRes2.fragment_schedule_list_layout, mClinicScheduleFragment)
                    .commit();
        }
    }

    @Override
    protected void parseExtras() {
        super.parseExtras();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each hook reports under getClass().getSimpleName(), so a subclass reports under its own
        // name.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass()
                .getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass()
                .getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // activityStarted here and activityStopped in onStop pair up on the monitor's single
        // shared instance.
        NBSApplicationStateMonitor.getInstance()
                .activityStarted(this.getClass()
                        .getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance()
                .activityStopped(this.getClass()
                        .getSimpleName());
        super.onStop();
    }
}
