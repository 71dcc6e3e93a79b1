/*
 * Shows a screen for a problem whose id arrives in the "f1" extra, with one tap target that leads
 * to that problem. The tap opens the my-service screen on tab index 0, then the problem detail
 * screen for mProblemId. It then finishes, so this screen does not stay open.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.R;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;

@NBSInstrumented
@ContentView(idStr = "activity_problem_accelerate")
public class ProblemAccelerateActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    @IntentArgs(key = "f1")
    protected String mProblemId;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle(R.string.problemaccelerate_title);
    }

    @ClickResponder(idStr = "problemaccelerate_view")
    protected void onViewProblemClicked(View view)
    {
        // The order matters: the my-service screen is launched first and the detail screen second,
        // and finish then closes this screen.
        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE", "myservice_tab_index", 0);
        // The id is passed on under the same "f1" key it arrived with; "h0" is sent as 1.
        NV.o(this, MineProblemDetailActivity.class, "f1", mProblemId, "h0", 1);
        finish();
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
