/*
 * Hosts the doctor list screen with the activity_doc_list_addreg layout named in @ContentView. Its
 * only behaviour of its own is reporting post-create, post-resume, start and stop to the tracing
 * agent before calling each superclass method.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.g7anno.annotation.ContentView;

/**
 * Doctors list
 */
@NBSInstrumented
@ContentView(idStr = "activity_doc_list_addreg")
public class AddRegDocListActivity extends CYSupportActivity implements TraceFieldInterface{

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // activityStarted is called before super.onStart, and activityStopped before super.onStop,
        // so the agent records each transition before the base activity handles it.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
