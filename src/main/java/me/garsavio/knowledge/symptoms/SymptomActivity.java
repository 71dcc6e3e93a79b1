/*
 * Shows the symptom selection screen for one body part. The id arrives as extra j2 in mBodyId and
 * is handed to the SymptomFragment placed in symptom_ll_container. The remaining overrides report
 * lifecycle events to the NBS agent before calling super.
 */
package me.garsavio.knowledge.symptoms;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.knowledge.R;

@NBSInstrumented
@ContentView(idStr = "activity_symptom")
public class SymptomActivity extends CYSupportActivity implements TraceFieldInterface {

    @IntentArgs(key = "j2")
    protected int mBodyId = 0;

    @Override
    public void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(R.string.slefcheck_symptom_selection_title);

        // A new fragment is added only when the container does not already hold a restored one,
        // which keeps no body id of its own and so is given it again.
        FragmentManager fragmentManager = getSupportFragmentManager();
        SymptomFragment symptomFragment = (SymptomFragment) fragmentManager.findFragmentById(R.id.symptom_ll_container);
        if (symptomFragment == null) {
            symptomFragment = new SymptomFragment();
            fragmentManager.beginTransaction().add(R.id.symptom_ll_container, symptomFragment).commitAllowingStateLoss();
        }
        // Runs for both a new and a restored fragment. The add transaction is only committed here,
        // not executed, so the id is set before the new fragment's own lifecycle starts.
        symptomFragment.setBodyId(mBodyId);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Reports the class's simple name to the NBS agent before the base post-create work runs.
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
