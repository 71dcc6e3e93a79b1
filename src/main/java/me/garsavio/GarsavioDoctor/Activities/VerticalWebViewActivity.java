/*
 * Web view screen that catches three menstruation page URLs and hands each, with its request code
 * and an activity class, to NV.or, then reloads the page when those requests return.
 * shouldOverrideUrlLoading tests the URL against the patterns in order and acts on the first match
 * only; any other URL goes to the base class. onActivityResult reloads super.mUrl through the web
 * view fragment with the loading indicator shown, and the base class still receives every result
 * afterwards.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.regex.Pattern;

import me.garsavio.GarsavioDoctor.Modules.menstruate.CalendarActivity;
import me.garsavio.GarsavioDoctor.Modules.menstruate.ChoosePeriodActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.PatientProfileFirstAddActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;

@NBSInstrumented
public class VerticalWebViewActivity extends CommonWebViewActivity40 implements TraceFieldInterface {
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    /**
     * The request codes passed below and checked in onActivityResult.
     */
    public static final int REQ_CREATE_EHR = 1001;
    public static final int REQ_FILL_RECORD = 1002;
    public static final int REQ_MENSTRUATE = 1003;

    public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
        boolean handled = false;
        // find() matches the fragment anywhere in the URL, so the host and query string do not
        // affect the match; a new Pattern is compiled on each call.
        if (Pattern.compile("/webapp/menstruate_create_ehr").matcher(url).find()) {
            NV.or(this, REQ_CREATE_EHR, PatientProfileFirstAddActivity.class);
            handled = true;
        }
        else if (Pattern.compile("/webapp/menstruate_fill_record").matcher(url).find()) {
            NV.or(this, REQ_FILL_RECORD, ChoosePeriodActivity.class);
            handled = true;
        }
        else if (Pattern.compile("/webapp/menstruate_calendar").matcher(url).find()) {
            NV.or(this, REQ_MENSTRUATE, CalendarActivity.class);
            handled = true;
        }
        // Only URLs that matched none of the three patterns reach the base class, and its answer
        // is returned as is.
        if (!handled) {
            handled = super.shouldOverrideUrlLoading(webView, url);
        }
        return handled;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // REQ_CREATE_EHR and REQ_FILL_RECORD reload the page only on success.
        if (requestCode == REQ_CREATE_EHR && resultCode == RESULT_OK) {
            this.getWebViewFragment().showLoading(true);
            this.getWebViewFragment().loadUrl(super.mUrl);
        }
        else if (requestCode == REQ_FILL_RECORD && resultCode == RESULT_OK) {
            this.getWebViewFragment().showLoading(true);
            this.getWebViewFragment().loadUrl(super.mUrl);
            // After the reload, CalendarActivity is also handed to NV.o, with no request code
            // passed.
            NV.o(this, CalendarActivity.class);
        }
        else {
            // REQ_MENSTRUATE reloads on any result code, including cancel.
            if (requestCode == REQ_MENSTRUATE) {
                this.getWebViewFragment().showLoading(true);
                this.getWebViewFragment().loadUrl(super.mUrl);
            }
        }
        // super runs after any reload, for every request code, including ones not matched above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each lifecycle override reports to the NBS trace engine or state monitor before calling
     * super.
     */
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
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
