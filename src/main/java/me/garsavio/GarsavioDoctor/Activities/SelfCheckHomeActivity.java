/*
 * Builds the self check home screen. Each tool tile opens its tool through its own listener, the
 * search box logs an event and opens search suggestions, and a bottom banner comes from locally
 * stored launch data. initAd decides, once per creation, whether the banner may load, reading the
 * closed-until time from the "self_check_ad" preferences; the close, click and load listeners get
 * this activity, and the first two the banner as well.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.picasso.Picasso;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.LaunchData;
import me.garsavio.model.data.SelfBanner;
import me.garsavio.model.datamanager.LaunchDataManager;
import me.garsavio.model.utils.EventLogger;

/**
 * Self check home: symptom check, disease and drug libraries, lab sheets and health tests, a
 * search box, and at the bottom the banner of the launch data, which the user can close for its
 * x_time minutes.
 */
@NBSInstrumented
@ContentView(idStr = "activity_self_check_home")
public class SelfCheckHomeActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    /**
     * Set by the trace agent through _nbs_setTrace.
     */
    public NBSTraceUnit _nbs_trace;

    @ViewBinding(idStr = "self_check_symptom")
    protected View mSymptomView;
    @ViewBinding(idStr = "self_check_disease")
    protected View mDiseaseView;
    @ViewBinding(idStr = "self_check_drugs")
    protected View mDrugsView;
    @ViewBinding(idStr = "self_check_lab")
    protected View mLabView;
    @ViewBinding(idStr = "self_check_health_test")
    protected View mHealthTestView;
    @ViewBinding(idStr = "self_check_ad_layout")
    protected View mAdLayout;
    @ViewBinding(idStr = "self_check_ad_image")
    protected ImageView mAdImage;
    @ViewBinding(idStr = "self_check_ad_close")
    protected View mAdClose;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(R.string.self_check_home_title);
        this.mSymptomView.setOnClickListener(new SymptomClickListener(this));
        this.mDiseaseView.setOnClickListener(new DiseaseClickListener(this));
        this.mDrugsView.setOnClickListener(new DrugsClickListener(this));
        this.mLabView.setOnClickListener(new LabClickListener(this));
        this.mHealthTestView.setOnClickListener(new HealthTestClickListener(this));
        // Called once per creation, so the banner is not checked again on resume.
        initAd();
    }

    /**
     * The banner stays hidden until its image has loaded, and while the time the user closed it
     * for has not passed.
     */
    private void initAd() {
        // Hidden first, so each early return below leaves the banner off.
        this.mAdLayout.setVisibility(View.GONE);
        LaunchData launchData = LaunchDataManager.getInstance().getLocalData();
        // Missing launch data counts as no banner.
        SelfBanner banner = launchData == null ? null : launchData.getSelfBanner();
        // A banner without an image URL is never shown.
        if (banner == null || TextUtils.isEmpty(banner.getImage())) {
            return;
        }
        SharedPreferences preference = getSharedPreferences("self_check_ad", MODE_PRIVATE);
        // The stored value is a time in milliseconds; the default of 0, when nothing was stored,
        // is always in the past. Example: a stored time 30 minutes ahead keeps the banner hidden
        // for those 30 minutes.
        if (System.currentTimeMillis() < preference.getLong("sf_forbidden_time", 0L)) {
            return;
        }
        // Listeners are attached only when the banner is allowed to show.
        this.mAdClose.setOnClickListener(new AdCloseListener(this, banner));
        this.mAdImage.setOnClickListener(new BannerClickListener(this, banner));
        // The image loads asynchronously, and the result goes to AdLoadListener.
        Picasso.with(this).load(banner.getImage()).into(this.mAdImage, new AdLoadListener(this));
    }

    @ClickResponder(idStr = {"self_check_search"})
    protected void onClickSearchEdit(View v) {
        // The event is logged before the screen changes.
        EventLogger.getInstance(getApplicationContext()).addEvent("SelfCheckSearch");
        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_SEARCH_SUGGESTION");
    }

    public void onPostCreate(Bundle savedInstanceState) {
        // Reports to the trace agent before calling super, as do the other three lifecycle methods
        // below.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
