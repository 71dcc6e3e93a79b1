/*
 * Hosts Invite2MakeGoldFragment for a signed-in user. It reads intent flags that say whether the
 * Weixin and SMS invites were already finished. During onContinueCreate it passes them to the
 * fragment declared in its layout, which uses them to decide which reward lines to show. The
 * remaining lifecycle overrides report start, stop, post-create and post-resume to the NBS tracing
 * classes before calling the superclass.
 */
package me.garsavio.askdoc.DoctorService.Invite;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;

@NBSInstrumented
@ContentView(idStr = "activity_invite_to_make_gold")
@LoginRequired
public class Invite2MakeGoldActivity extends CYSupportActivity implements TraceFieldInterface{

    /**
     * These keys must match the ones Invite2MakeGoldActivity$$Processor reads. A key present in
     * only one place leaves the flag at false.
     */
    @IntentArgs(key = "arg_4")
    protected boolean isFinishedWX;

    @IntentArgs(key = "arg_3")
    protected boolean isFinishedSMS;

    @Override
    public void onContinueCreate(Bundle bundle){
        super.onContinueCreate(bundle);
        setTitle(AppResourceIds.StringRes2.invite_gold_title);

        // The layout must contain this fragment under this id. If findFragmentById returns null or
        // another type, the cast or the calls below fail.
        Invite2MakeGoldFragment fragment = (Invite2MakeGoldFragment) getSupportFragmentManager()
                .findFragmentById(AppResourceIds.IdRes2.fragment_invite_to_make_gold);
        // The fragment reads these flags in setVisible, which its onResume calls.
        fragment.setFinishedSMS(isFinishedSMS);
        fragment.setFinishedWX(isFinishedWX);
    }

    @Override
    public void onPostCreate(Bundle bundle){
        // Each tracing hook records the event under the class's simple name and then delegates to
        // the superclass.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume(){
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart(){
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop(){
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }

}
