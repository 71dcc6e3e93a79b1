/*
 * Start-ask screen that also takes a doctor id from the intent. fetchPatientInfo checks the
 * network first, then shows a loading dialog and requests the remote patient data.
 * PatientProfileLoadCallback receives the upload flag and the image paths. Lifecycle hooks report
 * to the NBS trace classes before calling super.
 */
package me.garsavio.askdoc.DoctorService.FamilyDoctor;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.StartDoctorAskActivity;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.datamanager.PatientDataManager;
import me.garsavio.model.network.NetworkUtils;

@NBSInstrumented
public class FamilyDoctorStartAskActivity extends StartDoctorAskActivity implements TraceFieldInterface {
    /**
     * Filled from the f4 extra by FamilyDoctorStartAskActivity$$Processor.
     */
    @IntentArgs(key = "f4")
    protected String mDoctorId;

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each hook reports the simple class name to the trace classes before delegating to super.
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

    @Override
    protected void onContinueCreate(Bundle bundle) {
        // Adds nothing to the base class's setup.
        super.onContinueCreate(bundle);
    }

    @Override
    protected void fetchPatientInfo(boolean uploadImage, String... imagePaths) {
        // With no network the method returns right after the toast, so no dialog is shown and no
        // request or callback follows.
        if (!NetworkUtils.getNetworkState(this)) {
            showToast(AppResourceIds.StringRes2.network_not_available);
            return;
        }
        // The dialog tag "patient_profile_info_dlg" lets the callback find and dismiss this
        // dialog. uploadImage and imagePaths are passed on unchanged.
        showDialog(AppResourceIds.StringRes2.loading, "patient_profile_info_dlg");
        PatientDataManager.getInstance().getRemoteData(this, new PatientProfileLoadCallback(this, uploadImage, imagePaths));
    }
}
