/*
 * Hosts the video service detail fragment, handing it the launching intent's extras unchanged, and
 * on finish may open a follow-up screen chosen by its three flags. The start, stop, post-create
 * and post-resume callbacks each report the class's simple name to the imported tracing engine or
 * state monitor before calling super.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.History.ServiceHistoryActivity;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.IntentArgs;

@NBSInstrumented
public class VideoServiceDetailActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    @IntentArgs(key = "is_from_list")
    protected boolean mIsFromList = false;

    @IntentArgs(key = "is_appoint")
    protected boolean mIsAppoint = false;

    /**
     * Starts true, so finish redirects unless this is cleared before finish runs.
     */
    boolean mRedirectOnFinish = true;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        Fragment detailFragment = new VideoServiceDetailFragment();
        detailFragment.setArguments(bundle);
        // Added only when none is there yet, so a recreated activity keeps the one the framework
        // restores.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, detailFragment).commit();
        }
    }

    @Override
    public void finish() {
        super.finish();

        // No redirect when the screen was opened from a list: finishing then simply returns to
        // that list.
        if (!mIsFromList && mRedirectOnFinish) {
            // Appointments open the service screen at tab index 0; anything else opens the service
            // screen and then the history screen.
            if (mIsAppoint) {
                NV.o(this, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE", "myservice_tab_index", 0);
            } else {
                // 历史服务记录
                NV.o(this, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE");
                // Launched after the service screen, so this one should end up on top; it is
                // passed the flag value 3.
                NV.o(this, ServiceHistoryActivity.class, "SERVICE_FLAG", 3);
            }
        }
    }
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
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }


    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }


}
