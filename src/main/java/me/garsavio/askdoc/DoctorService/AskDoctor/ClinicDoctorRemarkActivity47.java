/*
 * Sets the title and, on first creation only, puts a ClinicDoctorAskProblemListFragment in the
 * list container. The doctor id from "f4" is handed to the fragment twice: as argument "f4" and
 * through setDoctorId. The lifecycle overrides report post-create, post-resume, start and stop to
 * the NetworkBench agent before calling super.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.askdoc.AppResourceIds.IdRes2;
import me.garsavio.askdoc.AppResourceIds.StringRes2;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;

/**
 * The patients' remarks on one doctor: the doctor's answered problems, loaded page by page by
 * ClinicDoctorAskProblemListFragment. The doctor id comes in "f4".
 */
@NBSInstrumented
@ContentView(idStr = "activity_clinic_doctor_remarks_470")
public class ClinicDoctorRemarkActivity47 extends CYSupportActivity implements TraceFieldInterface {

    /**
     * Null when the intent has no "f4"; it is passed on to the fragment unchanged.
     */
    @IntentArgs(key = "f4")
    protected String mDoctorId;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(StringRes2.clinic_doctor_remarks_title_askdoc_ask);
        // A recreated screen keeps the fragment the manager restored.
        if (savedInstanceState == null) {
            ClinicDoctorAskProblemListFragment fragment = new ClinicDoctorAskProblemListFragment();
            // Capacity one, since only the doctor id goes in.
            Bundle args = new Bundle(1);
            // Fragment arguments are restored along with the fragment, so the id is still there
            // after the system recreates it.
            args.putString("f4", mDoctorId);
            fragment.setArguments(args);
            fragment.setDoctorId(mDoctorId);
            // replace leaves a single fragment in the container. commitAllowingStateLoss does not
            // throw if the state has already been saved.
            getSupportFragmentManager().beginTransaction()
                    .replace(IdRes2.clinic_doctor_remarks_fl_list_askdoc_ask, fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The agent is told of the event before super runs, as in the other lifecycle overrides
        // below.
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
