/*
 * Exposes MineProblemDetailActivity361 under a URL route, marks it as needing login, and adds no
 * screen behaviour of its own. Its four lifecycle overrides send the activity's simple class name
 * to the NBS trace engine or state monitor before calling the base method. Because of that order,
 * each tracing event is recorded ahead of the base work.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.URLRegister;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.MineProblemDetailActivity361;

@LoginRequired
@URLRegister(url = "garsavio://problem/mine/")
@NBSInstrumented
public class MineProblemDetailActivity extends MineProblemDetailActivity361 implements TraceFieldInterface {
    public MineProblemDetailActivity(){
        super();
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
