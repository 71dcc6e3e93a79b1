/*
 * Deprecated screen that hosts the famous doctor list; its layout comes from the ContentView
 * annotation. Each overridden lifecycle hook reports the class's simple name to the NetworkBench
 * trace engine or app-state monitor and then calls the superclass. This adds monitoring without
 * changing the activity's own behaviour.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;

@Deprecated
@NBSInstrumented
@ContentView(idStr = "activity_famous_doctor_list")
public class FamousDoctorListActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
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
        // Start and stop go to the app-state monitor, while post-create and post-resume go to the
        // event trace engine, each before the superclass runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
