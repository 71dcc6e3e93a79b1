/*
 * Hosts the doctor search screen. It reads the search key, filter, sort order and clinic from the
 * intent, then builds a list fragment and a filter fragment that share one extras bundle and one
 * FindDoctorFilterInfo. Filter changes come back from the filter fragment through
 * onFilterTabChanged into refreshList, which hands the search key, filter and sort order to the
 * list fragment for a reload. initBannerAd requests an in-list ad and a bottom ad keyed by the
 * filter's clinic numbers, and dealAdInList places an ad detail into the list. The four lifecycle
 * overrides at the end report events to a tracing library before calling super.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.activity.CYDoctorNetworkActivity40;
import me.garsavio.base.ad.fragmentAd.AdRequestOperation;
import me.garsavio.base.ad.fragmentAd.BannerAdDetail;
import me.garsavio.base.ad.fragmentAd.BannerAdFragment;
import me.garsavio.base.ad.fragmentAd.FilterInfo;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ClinicInfo;

@NBSInstrumented
@ContentView(idStr = "activity_find_doctor_list")
public class FindDoctorListActivity extends CYDoctorNetworkActivity40 implements FindDoctorFilterFragment.FilterTabChangeListener,
        TraceFieldInterface{

    private static final String tag = FindDoctorListActivity.class.getSimpleName();

    @ViewBinding(idStr = "find_doctor_search_layout")
    protected LinearLayout mSearchLayout;

    @ViewBinding(idStr = "find_doctor_textview_search")
    protected TextView mSearchText;

    @IntentArgs(key = "z7")
    protected String mSearchKey;

    /**
     * Initialized so the filter is non-null when the intent lacks z13, because onContinueCreate
     * may write clinicNo into it.
     */
    @IntentArgs(key = "z13")
    protected FindDoctorFilterInfo mFilterInfo = new FindDoctorFilterInfo();

    @IntentArgs(key = "z12")
    protected String mSortType;

    @IntentArgs(key = "j7")
    protected ClinicInfo mClinicInfo = null;

    BannerAdFragment mAdFragment;

    FindDoctorFilterFragment mFilterFragment;

    FindDoctorListFragment mDoctorListFragment;

    @Override
    protected void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);

        // A null or empty key shows the hint instead. mSearchText must already be bound here,
        // since it is used without a null check.
        if (!TextUtils.isEmpty(mSearchKey)){
            mSearchText.setText(mSearchKey);
        }else {
            mSearchText.setHint(getString(AppResourceIds.StringRes2.consultation_search_quick_hint));
        }
        // A clinic from the intent overrides the filter's clinicNo with a string built from the
        // clinic id.
        if (mClinicInfo != null){
            mFilterInfo.clinicNo = "" + mClinicInfo.getClinicId();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Copies the intent extras into a new Bundle, or uses an empty one when there are none, so
        // the fragments get their own mapping rather than the intent's.
        Bundle extras = this.getIntent().getExtras() != null ? new Bundle(this.getIntent().getExtras()) : new Bundle();
        // The list fragment is created first and receives the filter, clinic and search key. The
        // same extras object is then also kept on it as mBundle.
        mDoctorListFragment = FindDoctorListFragment.instantiate(this, fragmentManager, AppResourceIds.IdRes2.find_doctor_layout_list, extras, mFilterInfo, mClinicInfo, mSearchKey);
        mDoctorListFragment.mBundle = extras;
        // Passing this as the listener routes tab changes to onFilterTabChanged. The filter
        // fragment receives the same FindDoctorFilterInfo instance as the list fragment.
        mFilterFragment = FindDoctorFilterFragment.instantiate(this, fragmentManager, AppResourceIds.IdRes2.find_doctor_layout_filter, extras, mFilterInfo, this);
    }

    /**
     * Requests both ad slots, each using the filter's clinicNo and secondClinicNo as they stand at
     * the time of the call.
     */
    public void initBannerAd(){
        initListAd();
        initBottomAd();
    }
    private void initListAd(){
        FilterInfo filterInfo = new FilterInfo(mFilterInfo.clinicNo, mFilterInfo.secondClinicNo);
        // The callback holds this activity, and the request is sent on the activity's scheduler.
        AdRequestOperation operation = new AdRequestOperation(this, "search_doctor_in_list_user", filterInfo, new DoctorListAdCallback(this));
        operation.sendOperation(getScheduler());
    }

    final void dealAdInList(BannerAdDetail detail){
        // A null detail becomes a blank BannerAdDetail with adPriority 9, so insertAd always
        // receives an item and a list slot is still added.
        if (detail == null){
            detail = new BannerAdDetail();
            detail.adPriority = 9;
        }

        mDoctorListFragment.insertAd(detail);
    }

    private void initBottomAd(){
        // The first call builds the bottom ad fragment and places it in its container. Later calls
        // only pass the current clinic filter to updateAd on the existing fragment.
        if(mAdFragment == null){
            FilterInfo filterInfo = new FilterInfo(mFilterInfo.clinicNo, mFilterInfo.secondClinicNo);
            boolean ignoreTokenCheck = false;
            boolean ignoreSecondClinic = false;
            boolean ignoreServiceType = false;
            boolean needFloatInList = true;
            mAdFragment = BannerAdFragment.newInstance("search_doctor_user", filterInfo, ignoreTokenCheck, ignoreSecondClinic, ignoreServiceType, needFloatInList);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // commitAllowingStateLoss lets the transaction run even after the activity's state has
            // been saved, where commit would throw.
            fragmentManager.beginTransaction().replace(AppResourceIds.IdRes2.find_doc_list_bottom_ad, mAdFragment).commitAllowingStateLoss();
        }else {
            mAdFragment.updateAd(new FilterInfo(mFilterInfo.clinicNo, mFilterInfo.secondClinicNo));
        }
    }

    @ClickResponder(idStr = "find_doctor_textview_search")
    protected void gotoSearch(View view){
        // Passes QuickSearchHistoryActivity and the current search key, under the same z7 key this
        // activity reads its own key from.
        NV.o(this, QuickSearchHistoryActivity.class, "z7", mSearchKey);
    }

    @ClickResponder(idStr = "find_doctor_imageview_back")
    protected void goBack(View view){
        onBackPressed();
    }

    @Override
    public void onFilterTabChanged(FindDoctorFilterInfo filterInfo, String sortBy) {
        // The incoming filter replaces the activity's reference, so later ad requests read clinic
        // numbers from this new object.
        mFilterInfo = filterInfo;
        mSortType = sortBy;
        refreshList();
    }

    public void refreshList(){
        mDoctorListFragment.refresh(mSearchKey, mFilterInfo, mSortType);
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
