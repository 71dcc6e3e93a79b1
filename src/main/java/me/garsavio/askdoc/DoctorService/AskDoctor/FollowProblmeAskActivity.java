/*
 * Extends StartAskActivity to ask a follow-up question, taking a notice id and a doctor id from
 * the intent and requiring login. Once creation continues, it sends a FollowCheckRequest as a
 * blocking operation. It also replaces patient-info fetching with a version that checks the
 * network first and shows a loading dialog while the remote data is requested. The NBS overrides
 * only report lifecycle events before calling the base method.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.os.Bundle;
import android.os.Handler;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.askdoc.R;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.datamanager.PatientDataManager;
import me.garsavio.model.network.NetworkUtils;

@LoginRequired
@NBSInstrumented
public class FollowProblmeAskActivity extends StartAskActivity implements TraceFieldInterface {
//activity_start_ask

    @IntentArgs(key = "follow_problem_notice_id")
    protected String mNoticId;

    @IntentArgs(key = "f4")
    protected String mDoctorId;

    Handler mHandler = new Handler();

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        // Runs only after super.onContinueCreate has returned, so the base setup is finished
        // before the check is sent.
        check();
    }

    private void check() {
        // The request gets this activity; sendBlockOperation receives the activity as well as the
        // request.
        FollowCheckRequest listener = new FollowCheckRequest(this);
        this.getScheduler().sendBlockOperation(this, listener);
    }

    /**
     * With no connection, only a toast is shown and no request is made. Otherwise the
     * "patient_profile_info_dlg" loading dialog is shown, and PatientProfileCallback is given this
     * activity together with the auto flag and args passed in.
     */
    @Override
    protected void fetchPatientInfo(boolean auto, String... args) {
        if (!NetworkUtils.getNetworkState(this)) {
            showToast(R.string.network_not_available);
        } else {
            showDialog(R.string.loading, "patient_profile_info_dlg");
            PatientDataManager.getInstance().getRemoteData(this, new PatientProfileCallback(this, auto, args));
        }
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
