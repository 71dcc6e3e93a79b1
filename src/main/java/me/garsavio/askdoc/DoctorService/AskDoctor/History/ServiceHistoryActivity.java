/*
 * Shows the service history for one kind of service inside a single hosted fragment. The integer
 * service flag, filled from the SERVICE_FLAG intent extra, selects both the screen title and the
 * fragment class through two matching conditional chains, so a new kind needs an entry in each.
 * The lifecycle callbacks report the activity to a tracing monitor before delegating to the
 * superclass.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AddReg.AddRegListFragment;
import me.garsavio.base.fragment.FragmentWraperActivity2;
import me.garsavio.g7anno.annotation.IntentArgs;

@NBSInstrumented
public class ServiceHistoryActivity extends FragmentWraperActivity2 implements TraceFieldInterface {
    /**
     * Key shared by the intent extra and the saved-state bundle.
     */
    public static final String SERVICE_FLAG = "SERVICE_FLAG";

    public static final int PERSONAL = 0;
    public static final int GRAPH = 1;
    public static final int PHONE = 2;
    public static final int VIDEO = 3;
    public static final int ADDREG = 4;
    public static final int SWITCH = 5;
    public static final int CONSULT_SET = 6;
    public static final int HOSPITAL_GUIDE = 7;

    @IntentArgs(key = SERVICE_FLAG)
    public int service = -1;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(getTitle(service));
    }

    /**
     * Example: service 3 yields the myservice_video title; PHONE maps to myservice_inquriy and
     * CONSULT_SET to consult_set.
     */
    private String getTitle(int service){
        return (service == PERSONAL)? getString(AppResourceIds.StringRes2.myservice_personal_title) :
                (service == GRAPH)? getString(AppResourceIds.StringRes2.myservice_graph_title) :
                (service == PHONE)? getString(AppResourceIds.StringRes2.myservice_inquriy) :
                (service == VIDEO)? getString(AppResourceIds.StringRes2.myservice_video) :
                (service == ADDREG)? getString(AppResourceIds.StringRes2.myservice_addreg) :
                (service == SWITCH)? getString(AppResourceIds.StringRes2.offline_clinic) :
                ((service == HOSPITAL_GUIDE)? getString(AppResourceIds.StringRes2.myservice_hospital_guide) :
                ((service == CONSULT_SET) ? getString(AppResourceIds.StringRes2.consult_set) : ""));
    }

    /**
     * Returns null for an unknown flag; PHONE maps to PhoneHistoryFragment and CONSULT_SET to
     * FamilyDocHistoryFragment.
     */
    private Class<? extends Fragment> getFragment(int service){
        return (service == PERSONAL)? PersonalDocHistoryFragment.class :
                (service == GRAPH)? ProblemHistoryFragment.class :
                (service == PHONE)? PhoneHistoryFragment.class :
                (service == VIDEO)? VideoHistoryFragment.class :
                (service == ADDREG)? AddRegListFragment.class :
                (service == SWITCH)? SeeDoctorFragment.class :
                (service == HOSPITAL_GUIDE)? HospitalGuideHistoryFragment.class :
                (service == CONSULT_SET) ? FamilyDocHistoryFragment.class : null;
    }

    @Override
    protected Fragment createFragment(Class<? extends Fragment> mFragmentCls) {
        return super.createFragment(getFragment(service));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each of these overrides records its event with the tracing engine first, then calls the
        // superclass.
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
