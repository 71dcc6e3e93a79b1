/*
 * Screen that hosts a ClinicAllDoctorFragment for one clinic and hands it the clinic id from the
 * launching intent. The id reaches mClinicInfoId through the processor and is copied into the
 * fragment's arguments under the key z13, where the fragment reads it back. The lifecycle
 * overrides report each stage to the NBS tracing classes before calling super.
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

@NBSInstrumented
@ContentView(idStr = "activity_all_doctor")
public class AllDoctorListActivity extends CYSupportActivity implements TraceFieldInterface{

    /**
     * Filled from the clinic_appoint_info_id extra; stays null when the extra is missing.
     */
    @IntentArgs(key = "clinic_appoint_info_id")
    protected String mClinicInfoId;

    @Override
    protected void parseExtras() {
        super.parseExtras();
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        this.setTitle("\u51fa\u8bca\u540d\u533b");
        ClinicAllDoctorFragment fragment = new ClinicAllDoctorFragment();
        Bundle bundle = new Bundle();
        // z13 is the key ClinicAllDoctorFragment.onCreate reads, so the two must stay in step.
        bundle.putString("z13", this.mClinicInfoId);
        fragment.setArguments(bundle);
        // Added only when the container is empty, so a recreated activity keeps the one the
        // framework restores.
        if (this.getSupportFragmentManager().findFragmentById(AppResourceIds.IdRes2.fragment_all_doc_list_layout) == null) {
            this.getSupportFragmentManager().beginTransaction().add(AppResourceIds.IdRes2.fragment_all_doc_list_layout, fragment).commit();
        }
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
        // Reports the activity as started or stopped to the NBS state monitor, using its simple
        // class name.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
