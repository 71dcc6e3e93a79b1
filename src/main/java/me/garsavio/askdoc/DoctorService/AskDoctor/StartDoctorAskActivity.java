/*
 * Question-entry screen for asking a doctor, built on StartAskActivity and marked as requiring
 * login. StartDoctorAskActivity$$Processor fills two fields from intent keys f6 and
 * ask_activity_type. Their defaults are false and ask_activity_type_common. After the parent's
 * creation step, the title is set from mTitle. fetchPatientInfo checks the network, shows a
 * loading dialog and loads the remote patient profile into DoctorAskPatientProfileCallback, which
 * carries the showSelectDg flag and the extras. Lifecycle overrides report to the NBS tracing
 * classes before delegating.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.datamanager.PatientDataManager;
import me.garsavio.model.network.NetworkUtils;

/**
 * 用于问医生的发问界面
 */
@LoginRequired
@NBSInstrumented
public class StartDoctorAskActivity extends StartAskActivity implements TraceFieldInterface {
    @IntentArgs(key = "f6")
    public boolean mAskViaPhone = false;
    @IntentArgs(key = "ask_activity_type")
    protected String mAskActivityType = "ask_activity_type_common";

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        // Runs after the parent's creation step, so the title uses whatever mTitle holds at that
        // point.
        setTitle(mTitle);
    }

    @Override
    protected void fetchPatientInfo(boolean showSelectDg, String... extras) {
        // Offline, only a toast is shown and no loading dialog is opened or request made.
        if (!NetworkUtils.getNetworkState(this)) {
            this.showToast(AppResourceIds.StringRes2.network_not_available);
            return;
        }
        showDialog(AppResourceIds.StringRes2.loading, "patient_profile_info_dlg");
        PatientDataManager.getInstance().getRemoteData(this, new DoctorAskPatientProfileCallback(this, showSelectDg, extras));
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
