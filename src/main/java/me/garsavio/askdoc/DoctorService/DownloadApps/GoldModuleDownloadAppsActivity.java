/*
 * Screen registered under a coins download_app navigation URL that shows the download-apps layout,
 * is guarded by a LoginRequired action, and sets its title in onContinueCreate. Its lifecycle
 * overrides only report start, stop, post-create and post-resume events to the NBS tracing classes
 * and then call through to the superclass.
 */
package me.garsavio.askdoc.DoctorService.DownloadApps;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.URLRegister;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.g7anno.annotation.ContentView;

@URLRegister(url = "garsavio://coins/download_app")
@LoginRequired(action = "me.garsavio.GarsavioIntent.ACTION_LOGIN")
@NBSInstrumented
@ContentView(idStr = "activity_gold_download_app")
public class GoldModuleDownloadAppsActivity extends CYSupportActivity implements TraceFieldInterface {
    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle("安装应用");
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each of these four hooks reports to the tracing classes before calling super, keyed by
        // the activity's simple class name.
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
