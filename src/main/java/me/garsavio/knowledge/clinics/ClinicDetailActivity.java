/*
 * Clinic detail screen with a collapsible title and description above a two-page ViewPager. The
 * first page shows related diseases and the second shows star hospitals. onContinueCreate shows a
 * loading state, then sends a ClinicDetailRequest through the scheduler. It then wires the title
 * toggle, the pager and the tab clicks, and selects the starting tab. ClinicDetailCallback fills
 * the header when the request returns. It then calls setTabHostData, which stores the result in
 * the shared ClinicDetailHolder and broadcasts NOTIFY_DATA_CHANGED locally so the pages can pick
 * it up. The helper listener classes reach back into the package-visible fields and the
 * chooseFirstTab method.
 */
package me.garsavio.knowledge.clinics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.clinics.diseases.RelatedDiseasesFragment;
import me.garsavio.knowledge.clinics.hospitals.StarHospitalsFragment;
import me.garsavio.knowledge.clinics.services.ClinicDetailHolder;
import me.garsavio.knowledge.clinics.services.ClinicDetailObject;
import me.garsavio.knowledge.clinics.services.ClinicDetailRequest;

/**
 * 门诊详情页面
 *
 */
@NBSInstrumented
@ContentView(idStr = "activity_clinic_detail")
public class ClinicDetailActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    /**
     * Chooses the starting page: 0 opens the first page, and any other value opens the second.
     */
    @IntentArgs(key = "Args.ARG_CLINIC_TAB")
    protected int mClinicTab = 0;
    @IntentArgs(key = "Args.ARG_CLINIC_ID")
    protected String mClinicId;
    @IntentArgs(key = "Args.ARG_CLINIC_TITLE")
    protected String mClinicTitle;

    @ViewBinding(idStr = "clinic_ll_main")
    protected LinearLayout mLlMain;
    @ViewBinding(idStr = "clinic_tv_title")
    protected TextView mTvTitle;
    @ViewBinding(idStr = "clinic_tv_content")
    protected TextView mTvContent;
    @ViewBinding(idStr = "clinic_iv_more")
    protected ImageView mIvMore;
    @ViewBinding(idStr = "clinic_vp_pager")
    protected ViewPager mVpPager;
    @ViewBinding(idStr = "clinic_ll_tab_1")
    protected LinearLayout mLlTab1;
    @ViewBinding(idStr = "clinic_ll_tab_2")
    protected LinearLayout mLlTab2;

    /**
     * Application context, used by ClinicDetailCallback for toasts and here for
     * LocalBroadcastManager.
     */
    Context mContext;
    /**
     * Starts false, so the description begins visible; ClinicMoreToggleListener flips it on each
     * title click.
     */
    boolean mIsMore;

    /**
     * Local broadcast action sent after new data is stored in ClinicDetailHolder.
     */
    public static final String NOTIFY_DATA_CHANGED = "ClinicDetailActivity.NOTIFY_DATA_CHANGED";

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        // Must be set before loadClinicDetail, since the callback's failure path builds a toast
        // from mContext.
        mContext = getApplicationContext();
        setTitle(mClinicTitle);

        getLoadingFragment().showLoading("正在加载数据");
        // The request runs through the scheduler, so the views below are wired before any result
        // is handled.
        loadClinicDetail(mClinicId);

        chooseContentShow();
        initViewPager();
        // Example: mClinicTab of 1 gives false here and opens page 1, the hospitals page.
        chooseFirstTab(mClinicTab == 0);

    }

    private void initViewPager() {

        // List order sets page indices: 0 is RelatedDiseasesFragment and 1 is
        // StarHospitalsFragment. chooseFirstTab and the listeners rely on this order.
        List<Fragment> list = new ArrayList<Fragment>();
        RelatedDiseasesFragment tab1 = new RelatedDiseasesFragment();
        StarHospitalsFragment tab2 = new StarHospitalsFragment();
        list.add(tab1);
        list.add(tab2);

        ClinicPagerAdapter pagerAdapter = new ClinicPagerAdapter(getSupportFragmentManager(), list);
        mVpPager.setAdapter(pagerAdapter);
        // Keeps the tab highlight in step when the user swipes rather than taps a tab.
        mVpPager.setOnPageChangeListener(new ClinicPageChangeListener(this));

        mLlTab1.setOnClickListener(new ClinicFirstTabClickListener(this));
        mLlTab2.setOnClickListener(new ClinicSecondTabClickListener(this));
    }

    private void chooseContentShow() {
        mTvTitle.setOnClickListener(new ClinicMoreToggleListener(this));
    }

    /**
     * Marks exactly one tab as selected and moves the pager to the matching page, 0 or 1.
     */
    final void chooseFirstTab(boolean isFirst) {
        mLlTab1.setSelected(isFirst);
        mLlTab2.setSelected(!isFirst);
        if (isFirst) {
            mVpPager.setCurrentItem(0);
        } else {
            mVpPager.setCurrentItem(1);
        }
    }

    public void loadClinicDetail(@NonNull String clinicId) {
        // ClinicDetailCallback receives both the success and failure outcomes of this request.
        ClinicDetailRequest request = new ClinicDetailRequest(clinicId, new ClinicDetailCallback(this));
        getScheduler().sendOperation(request);
    }

    final void setTabHostData(@NonNull ClinicDetailObject object) {
        // The holder is set before the broadcast so that receivers reading it on
        // NOTIFY_DATA_CHANGED see the new object.
        ClinicDetailHolder.getInstance().setData(object);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(NOTIFY_DATA_CHANGED));
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Clears the shared holder so this clinic's data is not left behind for the next screen.
        ClinicDetailHolder.getInstance().setData(null);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle hook reports to the NBS agent before handing off to super.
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
        // Reports the activity start to the NBS state monitor under the class's simple name.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
