/*
 * Sets up a web-view screen for buying personal doctor services by overriding two hooks of
 * CommonWebViewActivity40, one for the title and one for the URL. onContinueCreate fills in a
 * default title before the superclass sets up the screen, then swaps the action bar's back button
 * listener for one that is given the web view. buildWapUrl falls back to the service list path
 * when no URL came in.
 */
package me.garsavio.family.purchase;

import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.family.AppResourceIds;

/**
 * Web page where personal doctor services are chosen and bought. It opens the page given as "z5",
 * or the list of services when none is given; the back button walks back through the pages
 * before it closes the screen.
 */
@NBSInstrumented
public class PurchaseEntryActivity extends CommonWebViewActivity40 implements TraceFieldInterface {
    private static final String SERVICE_LIST_PATH = "/personal_doctor/vertical_service/list/";

    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        // This runs before super.onContinueCreate, so any use of mTitle there already sees the
        // default.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = getString(AppResourceIds.string.personal_doctor);
        }
        super.onContinueCreate(savedInstanceState);
        // This comes after super.onContinueCreate, so the action bar and web view fragment it
        // reaches are the ones the superclass set up.
        getCYSupportActionBar().setBackBtnListener(
                new BackNavigationClickListener(this, getWebViewFragment().getWebView()));
    }

    @Override
    protected String buildWapUrl() {
        // Null and empty both count as no URL; e.g. an empty mUrl opens
        // /personal_doctor/vertical_service/list/.
        return TextUtils.isEmpty(mUrl) ? SERVICE_LIST_PATH : mUrl;
    }

    /**
     * Each of these lifecycle hooks reports the activity's simple name to the monitoring agent
     * before calling super.
     */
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
