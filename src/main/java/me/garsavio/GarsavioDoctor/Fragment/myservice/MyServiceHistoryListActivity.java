/*
 * Activity that shows a HistoryServiceListFragment inside a frame, under a custom action bar with
 * an optional title, an optional filter button and a back button. Intent extras (read by its
 * processor) give the type passed to the fragment, the title, and the flag that hides the filter.
 * It also implements the NetworkBench tracing interface: each lifecycle override reports the
 * class's simple name to the agent before calling super.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "activity_ms_history_list")
@NBSInstrumented
public class MyServiceHistoryListActivity extends CYSupportActivity implements TraceFieldInterface {
    /**
     * Set by the tracing agent through _nbs_setTrace.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    @ViewBinding(idStr = "ms_history_fl_history")
    FrameLayout mFHistory;
    /**
     * Defaults to false, so the filter button is shown unless the extra sets it to true.
     */
    @IntentArgs(key = "Args.ARG_IS_HIDE")
    boolean mIsHide;
    @IntentArgs(key = "d5")
    String mTitle;
    @IntentArgs(key = "z4")
    String mType;

    public MyServiceHistoryListActivity() {
    }

    /**
     * A new fragment is added under the tag "HistoryService" unless one is already present,
     * as after recreation.
     */
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        this.initActionBar();
        FragmentManager fm = this.getSupportFragmentManager();
        if(fm.findFragmentByTag("HistoryService") == null) {
            // mType may be null if the extra was absent; it is passed to newInstance as it is.
            fm.beginTransaction().add(R.id.ms_history_fl_history, HistoryServiceListFragment.newInstance(this.mType), "HistoryService").commit();
        }
    }

    private void initActionBar() {
        // With no support action bar, none of the title, filter or back setup happens.
        ActionBar bar = this.getSupportActionBar();
        if(bar != null) {
            bar.setCustomView(R.layout.layout_ms_history_ab);
            // A null or empty title keeps whatever text the custom layout defines.
            if(!TextUtils.isEmpty(this.mTitle)) {
                ((TextView)bar.getCustomView().findViewById(R.id.ms_history_tv_ab_title)).setText(this.mTitle);
            }

            // When mIsHide is true, the filter keeps the visibility from the layout and gets no
            // click listener.
            if(!this.mIsHide) {
                TextView tvFilter = (TextView)bar.getCustomView().findViewById(R.id.ms_history_iv_ab_filter);
                tvFilter.setVisibility(View.VISIBLE);
                tvFilter.setOnClickListener(new HistoryFilterClickListener(this));
            }

            ((ImageView)bar.getCustomView().findViewById(R.id.ms_history_iv_ab_back)).setOnClickListener(new HistoryBackClickListener(this));
        }

    }

    /**
     * Each of these four overrides reports the event to the tracing agent before running the
     * framework method.
     */
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
