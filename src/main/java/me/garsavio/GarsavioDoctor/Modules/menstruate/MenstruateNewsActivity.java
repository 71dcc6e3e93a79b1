/*
 * Shows a NewsMediaListFragment inside the fragment-wrapper base activity, passing it the channel
 * id received in the h3 extra. createFragment ignores the class it is given and always builds
 * NewsMediaListFragment, then sets its arguments. On create, the title is set. An empty channel id
 * only raises a toast, and the screen stays open. The lifecycle overrides report to the NBS agent
 * before calling the base class.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.fragment.FragmentWraperActivity2;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.media.main.NewsMediaListFragment;

@NBSInstrumented
public class MenstruateNewsActivity extends FragmentWraperActivity2 implements TraceFieldInterface {
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }


    @IntentArgs(key = "h3")
    protected String channelId;

    @Override
    protected Fragment createFragment(Class<? extends Fragment> f) {
        Fragment fragment = super.createFragment(NewsMediaListFragment.class);
        Bundle args = new Bundle();
        // Passed on under the same h3 key it arrived with. A null id is passed as null.
        args.putString("h3", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(R.string.menstruate_news_title);

        if ( TextUtils.isEmpty(channelId) ) {
            showToast("err: channel id 为空");
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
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
