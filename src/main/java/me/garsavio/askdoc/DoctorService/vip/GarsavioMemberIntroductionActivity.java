/*
 * Read-only screen that describes every membership grade and a closing tip. On create it sets the
 * title, builds a GarsavioMemberModel whose status listener is given this activity, and starts a
 * load; the retry button on the loading fragment repeats the load. refreshView is the entry point
 * for loaded data and rebuilds the list from scratch on each call.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.askdoc.AppResourceIds.StringRes2;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.fragment.GarsavioLoadingFragment;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@NBSInstrumented
@ContentView(idStr = "activity_garsavio_member_introduction")
public class GarsavioMemberIntroductionActivity extends CYSupportNetworkActivity implements GarsavioLoadingFragment.RetryCallback,
        TraceFieldInterface {
    @ViewBinding(idStr = "garsavio_member_introduction_extra_tip")
    protected TextView mExtraTipView;
    @ViewBinding(idStr = "garsavio_member_introduction_list_view")
    protected LinearLayout mIntroductionListView;
    private GarsavioMemberModel mModel;

    @Override // me.garsavio.base.fragment.GarsavioLoadingFragment.RetryCallback
    public void onRetryClicked() {
        loadData();
    }

    /**
     * initData must come before loadData, because loadData starts no request until mModel exists.
     */
    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(StringRes2.garsavio_member_vip_introduction_title);
        initData();
        loadData();
    }

    /**
     * If the model is missing, it only creates one and returns without loading.
     */
    private void loadData() {
        if (this.mModel != null) {
            if (getLoadingFragment() != null) {
                getLoadingFragment().show();
            }
            this.mModel.loadData();
            return;
        }
        initData();
    }

    /**
     * Each call replaces the model and listener, dropping any earlier ones.
     */
    private void initData() {
        getLoadingFragment().setCallback(this);
        this.mModel = new GarsavioMemberModel();
        this.mModel.setOnModelStatusChangedListener(new IntroductionModelStatusListener(this));
    }

    /**
     * A null detail changes nothing. An empty list hides the list, and the tip is set either way
     * once detail is non-null.
     */
    final void refreshView(GarsavioMemberIntroductionDetail detail) {
        if (detail != null) {
            if (detail.garsavioMemberList == null || detail.garsavioMemberList.size() <= 0) {
                this.mIntroductionListView.setVisibility(View.GONE);
            } else {
                this.mIntroductionListView.removeAllViews();
                for (int i = 0; i < detail.garsavioMemberList.size(); i++) {
                    GarsavioMemberInfo garsavioMemberInfo = detail.garsavioMemberList.get(i);
                    GarsavioMemberIntroductionHolder garsavioMemberIntroductionHolder = new GarsavioMemberIntroductionHolder();
                    // Each row gets a new holder, and inflating comes before setData so that the
                    // holder's views are bound.
                    View inflateView = garsavioMemberIntroductionHolder.inflateView(this, garsavioMemberInfo, null);
                    garsavioMemberIntroductionHolder.setData(this, garsavioMemberInfo);
                    this.mIntroductionListView.addView(inflateView);
                }
                this.mIntroductionListView.setVisibility(View.VISIBLE);
            }
            PriceFormatter.showTextViewContent(this.mExtraTipView, detail.extraTip, false);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook below reports the class's simple name to the monitoring agent before
        // calling the parent.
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
