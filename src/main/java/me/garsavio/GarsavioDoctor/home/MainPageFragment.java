/*
 * Builds the app's home page: a scrolling screen with fixed entry areas, a banner, a stack of
 * child section fragments and ad slots. On the first resume it shows JSON cached in
 * SharedPreferences, then requests fresh data from the server and the section models; later
 * resumes fetch again only when the load timer allows it, and a pull to refresh also reloads the
 * health plan and ads. Listeners built around this fragment are set on the section model
 * singletons so their changes reach the matching child fragments. If location permission is valid,
 * a location receiver is registered, and it is released in onDestroy.
 */
package me.garsavio.GarsavioDoctor.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.annotation.IdRes;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctor.Activities.UserCenter.InviteUserActivity;
import me.garsavio.GarsavioDoctor.GarsavioDoctorApp;
import me.garsavio.GarsavioDoctor.home.homeLive.HomeLiveDataLoader;
import me.garsavio.GarsavioDoctor.home.homeLive.HomeLiveFragment;
import me.garsavio.GarsavioDoctor.home.hotSelling.HomeHotSellingFragment;
import me.garsavio.GarsavioDoctor.home.hotSelling.HotSellingDataLoader;
import me.garsavio.GarsavioDoctor.home.specialService.HomeSpecialServiceFragment;
import me.garsavio.GarsavioDoctor.home.specialService.HomeSpecialServiceModel;
import me.garsavio.GarsavioDoctor.hospital.models.medicalForum.MedicalForumCache;
import me.garsavio.GarsavioDoctor.hospital.models.medicalForum.MedicalForumDetail;
import me.garsavio.GarsavioDoctor.hospital.models.patientReview.PatientReviewCache;
import me.garsavio.GarsavioDoctor.hospital.models.patientReview.PatientReviewDetail;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.StartAskActivity;
import me.garsavio.askdoc.DoctorService.DoctorList.DoctorQuickFindActivity;
import me.garsavio.askdoc.DoctorService.fragment.BannerFragment;
import me.garsavio.assistant.activity.HealthStatisticActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.ad.fragmentAd.BannerAdFragment;
import me.garsavio.base.ad.independentAd.IndependentAdFragment;
import me.garsavio.base.fragment.ActivityCallback;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.base.fragment.MainPageActionBarFragment;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.garsavio.Locator;
import me.garsavio.cyutil.garsavio.LocationStore;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.LiveNavigator;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.widget.PullToRefreshView;

@ContentView(id = R.layout.fragment_main_page)
public class MainPageFragment extends CYDoctorNetworkFragment {

    /**
     * Integer codes describing why a load was started; loadRemoteDataAndUpdate and its helpers
     * branch on them, so each value must stay distinct.
     */
    static final class LoadType {
        public static final int INITIAL;
        public static final int PULL_REFRESH;
        public static final int RESUME;
        public static final int FORCE;
        private static final int[] VALUES;

        static {
            INITIAL = 1;
            PULL_REFRESH = 2;
            RESUME = 3;
            FORCE = 4;
            VALUES = new int[]{INITIAL, PULL_REFRESH, RESUME, FORCE};
        }

        protected LoadType() {
        }
    }

    /**
     * Icon and text entries at the same index belong to the same second-entrance row.
     */
    private static final int[] SECOND_ENTRANCE_ICONS = new int[]{
            R.drawable.icon_main_page_self_check,
            R.drawable.icon_main_page_find_hospital,
            R.drawable.icon_main_page_cloud_hospital,
            R.drawable.icon_main_page_garsavio_live
    };
    private static final int[] SECOND_ENTRANCE_TEXTS = new int[]{
            R.string.self_avatar_check,
            R.string.find_hospital,
            R.string.cloud_hospital,
            R.string.garsavio_live
    };
    private static final String SHARE_PREFERENCE_DATA = "main_page_sp_data";
    private static final String SHARE_PREFERENCE_NAME = "main_page_sp_name";

    protected HomeHotSellingFragment mHomeHotSellingFragment;
    protected HomeSpecialServiceFragment mHomeSpecialServiceFragment;
    protected HomeLiveFragment mHomeLiveFragment;
    protected HomePatientReviewFragment mHomePatientReviewFragment;
    protected HomeMedicalForumFragment mHomeMedicalForumFragment;
    protected HomeHealthLiveFragment mHomeNewsFragment;
    protected HomeAssistantLessonFragment mHomeAssistantLessonFragment;
    protected HealthPlanFragment mHealthPlanFragment;
    protected HomeToolFragment mHomeToolFragment;
    protected IndependentAdFragment mAdFragment2;
    protected IndependentAdFragment mAdFragment1;

    /**
     * Fifteen minutes in milliseconds: 15 * 60 * 1000 = 900000, compared against the time since
     * mHospitalLastLoadTime on resume.
     */
    private static final int HOSPITAL_LOAD_TIME_LIMIT = 15 * 60 * 1000;

    @ViewBinding(id = R.id.main_page_scrollview)
    protected ScrollView mScrollView;
    @ViewBinding(id = R.id.main_page_swipe_refresh_layout)
    protected PullToRefreshView mRefreshLayout;
    @ViewBinding(idStr = "main_page_ll_vertical_default")
    protected LinearLayout mVerticalContainer;

    private LayoutInflater mLayoutInflater;

    @ViewBinding(id = R.id.ask_doctor_tip)
    protected TextView mAskDoctorTip;
    @ViewBinding(id = R.id.ask_doctor_tag)
    protected TextView mAskDoctorTag;
    @ViewBinding(id = R.id.main_page_tv_find_doc_desc)
    protected TextView mFindDocDescView;
    @ViewBinding(id = R.id.main_page_cy_activity_layout)
    protected View mCYActivityLayout;
    @ViewBinding(id = R.id.main_page_cy_activity_tv)
    protected TextView mCYActivityTV;
    @ViewBinding(id = R.id.main_page_cy_activity_iv)
    protected ImageView mCYActivityIV;
    @ViewBinding(id = R.id.main_page_cy_activity_layout_bottom_line)
    protected View mCYActivityBottomLine;

    // 15分钟更新一次
    long mHospitalLastLoadTime;

    /**
     * Separates the first resume, which also shows cached data, from later resumes, which only try
     * a remote load.
     */
    private boolean mResumed = false;

    /**
     * Set only when initAmap has location permission; onDestroy unregisters it and sets it back to
     * null.
     */
    private BroadcastReceiver mLocationReceiver = null;

    /**
     * Read by onCYActivityClick to pick where the activity row leads; loadLocalDataAndUpdate
     * assigns it only while it is still null.
     */
    MainPageInfo mMainPageInfo;

    /**
     * Banner ads created in initAd_1 and initAd_2, separate from the IndependentAdFragment slots;
     * a pull refresh calls updateAd(null) on them.
     */
    protected BannerAdFragment adFragment1;
    protected BannerAdFragment adFragment2;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The inflater must be set here, before onResume, because setEntranceItem inflates every
        // second-entrance row with it.
        mLayoutInflater = getActivity().getLayoutInflater();
        this.initActionBar();
        this.initBanner();
        // Relies on mRefreshLayout already being bound by the time initView runs, or this line
        // throws.
        this.mRefreshLayout.setOnRefreshListener(new MainPageRefreshListener(this));
        this.initAllFragment();
        this.initOtherModel();
        // Each ad slot gets a placement name and the container id its fragment replaces.
        this.initAd_1("hospital_home_user", R.id.doc_service_ad_layout);
        this.initAd_2("homepage_bottom_user", R.id.inmobi_ad);
        //高德地图相关
        this.initAmap();
    }

    protected MainPageActionBarFragment mActionBarFragment;

    private void initActionBar() {
        // The action bar and banner are child fragments declared in the layout, so they are looked
        // up rather than created; either lookup may return null.
        mActionBarFragment = (MainPageActionBarFragment)this.getChildFragmentManager().findFragmentById(R.id.actionbar_fragment);
        if(mActionBarFragment != null) {
            mActionBarFragment.setTitleBar(true, "");
        }
    }

    protected BannerFragment mBannerFragment;

    private void initBanner() {
        mBannerFragment = (BannerFragment)this.getChildFragmentManager().findFragmentById(R.id.doc_service_fragment_banner);
    }

    /**
     * Every section goes into the same container in this sequence. The null checks stop a second
     * call from adding a duplicate while a field still holds its fragment.
     */
    private void initAllFragment() {
        if (mHomeHotSellingFragment == null) {
            mHomeHotSellingFragment = addFragment(R.id.health_part_layout, HomeHotSellingFragment.class);
        }
        if (mHomeSpecialServiceFragment == null) {
            mHomeSpecialServiceFragment = addFragment(R.id.health_part_layout, HomeSpecialServiceFragment.class);
        }
        if (this.mHomeLiveFragment == null) {
            this.mHomeLiveFragment = this.addFragment(R.id.health_part_layout, HomeLiveFragment.class);
        }
        if(this.mAdFragment1 == null) {
            // Unlike the other sections, the ad slots are built with newInstance and then passed
            // to addFragment as instances.
            this.mAdFragment1 = IndependentAdFragment.newInstance("homepage_1", false, false, true);
            this.addFragment(R.id.health_part_layout, this.mAdFragment1);
        }
        if(this.mHomeNewsFragment == null) {
            this.mHomeNewsFragment = this.addFragment(R.id.health_part_layout, HomeHealthLiveFragment.class);
        }
        if (this.mAdFragment2 == null) {
            this.mAdFragment2 = IndependentAdFragment.newInstance("homepage_2", false, false, false);
            this.addFragment(R.id.health_part_layout, this.mAdFragment2);
        }
        if(this.mHomeMedicalForumFragment == null) {
            this.mHomeMedicalForumFragment = this.addFragment(R.id.health_part_layout, HomeMedicalForumFragment.class);
        }
        if(this.mHomePatientReviewFragment == null) {
            this.mHomePatientReviewFragment = this.addFragment(R.id.health_part_layout, HomePatientReviewFragment.class);
        }
        if(this.mHomeAssistantLessonFragment == null) {
            this.mHomeAssistantLessonFragment = this.addFragment(R.id.health_part_layout, HomeAssistantLessonFragment.class);
        }
        if(this.mHomeToolFragment == null) {
            this.mHomeToolFragment = this.addFragment(R.id.health_part_layout, HomeToolFragment.class);
        }
        if(this.mHealthPlanFragment == null) {
            this.mHealthPlanFragment = this.addFragment(R.id.health_part_layout, HealthPlanFragment.class);
        }
    }

    /**
     * Each model singleton gets a listener wrapping this fragment, so a status change in the model
     * can drive a refresh here.
     */
    private void initOtherModel() {
        MedicalForumCache.getInstance().setOnModelStatusChangedListener(new MedicalForumStatusListener(this));
        PatientReviewCache.getInstance().setOnModelStatusChangedListener(new PatientReviewStatusListener(this));
        HotSellingDataLoader.getInstance().setOnModelStatusChangedListener(new HotSellingStatusListener(this));
        HomeSpecialServiceModel.getInstance().setOnModelStatusChangedListener(new SpecialServiceStatusListener(this));
        HomeLiveDataLoader.getInstance().setOnModelStatusChangedListener(new LiveStatusListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if(this.mResumed) {
            // After the first resume, only a remote load is tried, and loadRemoteDataAndUpdate may
            // skip it if the last load is recent.
            this.loadRemoteDataAndUpdate(LoadType.RESUME);
        } else {
            // 先读取缓存
            loadLocalDataAndUpdate(LoadType.INITIAL);
            // 再读取服务器数据
            loadRemoteDataAndUpdate(LoadType.INITIAL);
            // The flag is set after both loads, so the cache is shown only on the first resume.
            this.mResumed = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // 高德地图相关
        if(this.mLocationReceiver != null) {
            LocalBroadcastManager.getInstance(GarsavioDoctorApp.getAppContext()).unregisterReceiver(this.mLocationReceiver);
            this.mLocationReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * An empty cache still builds the default second-entrance rows by passing null. Cached info is
     * assigned to mMainPageInfo only if nothing is held yet, but the UI is redrawn from the cache
     * either way.
     */
    final void loadLocalDataAndUpdate(int vType) {
        String localData = this.getLocalData(this.getAppContext());
        if(!TextUtils.isEmpty(localData)) {
            MainPageInfo info = (MainPageInfo) new MainPageInfo().fromJSONString(localData);
            if(this.mMainPageInfo == null) {
                this.mMainPageInfo = info;
            }
            this.updateMainPageUI(info);
        } else {
            this.setSecondEntrance(null);
        }

        this.loadOtherModelLocalData();
    }

    /**
     * Restores four sections from their models' local data; a null result leaves that section as
     * it is.
     */
    private void loadOtherModelLocalData() {
        // 热卖服务
        HomeServiceCommonDetail hotSellingLocalData = HotSellingDataLoader.getInstance().loadLocalData();
        if (hotSellingLocalData != null) {
            refreshHotSellingFragment(hotSellingLocalData);
        }
        // 特色服务
        HomeServiceCommonDetail specialServiceLocalData = HomeSpecialServiceModel.getInstance().loadLocalData();
        if (specialServiceLocalData != null) {
            refreshSpecialServiceFragment(specialServiceLocalData);
        }
        //热门话题
        MedicalForumDetail medicalForumDetail = MedicalForumCache.getInstance().loadLocalData();
        if(medicalForumDetail != null) {
            this.refreshMedicalForumFragment(medicalForumDetail);
        }
        // 热门问答
        PatientReviewDetail patientReviewDetail = PatientReviewCache.getInstance().loadLocalData();
        if(patientReviewDetail != null) {
            this.refreshPatientReviewFragment(patientReviewDetail);
        }
    }

    final void loadRemoteDataAndUpdate(int vType) {
        // For INITIAL and PULL_REFRESH the first test is true, so the main page always loads. For
        // RESUME, a last load 10 minutes ago gives 600000 > 900000, which is false, so the load is
        // skipped. The health plan and ad steps below act only on PULL_REFRESH, so such a resume
        // does nothing.
        if (LoadType.RESUME != vType || System.currentTimeMillis() - mHospitalLastLoadTime > HOSPITAL_LOAD_TIME_LIMIT) {
            this.loadMainPageData(vType);
        }

        this.refreshHealthPlan(vType);
        this.refreshAd(vType);
    }

    private void loadMainPageData(int vType) {
        // The callback carries the load type, and the request runs on this fragment's scheduler;
        // the section model loads start right after, without waiting for it.
        new MainPageRequest(new MainPageRequestCallback(this, this.getActivity(), vType)).sendOperation(getScheduler());

        this.loadOtherModelData();
    }

    private void refreshHealthPlan(int vType) {
        if(LoadType.PULL_REFRESH == vType && this.mHealthPlanFragment != null) {
            this.mHealthPlanFragment.onPullRefresh();
        }
    }

    private void refreshAd(int vType) {
        if(LoadType.PULL_REFRESH == vType) {
            if(this.mAdFragment1 != null) {
                this.mAdFragment1.loadData();
            }
            if(this.mAdFragment2 != null) {
                this.mAdFragment2.loadData();
            }
            if(this.adFragment1 != null) {
                this.adFragment1.updateAd(null);
            }
            if(this.adFragment2 != null) {
                this.adFragment2.updateAd(null);
            }
        }
    }

    private void loadOtherModelData() {
        // 热门话题
        MedicalForumCache.getInstance().loadData();
        // 热门问答
        PatientReviewCache.getInstance().loadData();
        // 热卖服务
        HotSellingDataLoader.getInstance().loadData();
        // 特色服务
        HomeSpecialServiceModel.getInstance().loadData();
        HomeLiveDataLoader.getInstance().loadData();
    }

    /**
     * Returns an empty string when no JSON is stored, which makes loadLocalDataAndUpdate take its
     * default path.
     */
    private String getLocalData(Context context) {
        SharedPreferences sp = context.getSharedPreferences(MainPageFragment.SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp != null ? sp.getString(MainPageFragment.SHARE_PREFERENCE_DATA, "") : "";
    }

    final void setLocalData(Context context, String jsonString) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // apply() writes the preferences asynchronously, so a read straight after may still run
        // before the write reaches disk.
        sp.edit().putString(SHARE_PREFERENCE_DATA, jsonString).apply();
    }

    /**
     * A null list does nothing. If the host activity does not implement ActivityCallback, the cast
     * fails, the exception is printed, and the keywords are dropped.
     */
    final void updateHotSearchKeywords(ArrayList<String> hotWords) {
        if(hotWords != null) {
            ActivityCallback activityCallback = null;
            try {
                activityCallback = ((ActivityCallback)this.getActivity());
            }catch(Exception e) {
                e.printStackTrace();
                return;
            }

            activityCallback.updateHotSearchKeywords(hotWords);
        }
    }

    /**
     * These refresh helpers check for null because a child fragment field stays null until
     * initAllFragment has run.
     */
    final void refreshHotSellingFragment(HomeServiceCommonDetail item) {
        if (mHomeHotSellingFragment != null) {
            mHomeHotSellingFragment.refreshFragmentUI(item);
        }
    }

    final void refreshSpecialServiceFragment(HomeServiceCommonDetail item) {
        if (mHomeSpecialServiceFragment != null) {
            mHomeSpecialServiceFragment.refreshFragmentUI(item);
        }
    }

    final void refreshLiveFragment(HomeServiceCommonDetail item) {
        if (mHomeLiveFragment != null) {
            mHomeLiveFragment.refreshFragmentUI(item);
        }
    }

    final void refreshMedicalForumFragment(MedicalForumDetail item) {
        if (this.mHomeMedicalForumFragment != null && item != null) {
            this.mHomeMedicalForumFragment.refreshFragmentUI(item);
        }
    }

    final void refreshPatientReviewFragment(PatientReviewDetail item) {
        if (this.mHomePatientReviewFragment != null && item != null) {
            this.mHomePatientReviewFragment.refreshFragmentUI(item);
        }
    }

    /**
     * An empty or missing list hides the section instead of showing stale entries; item itself
     * must be non-null.
     */
    private void refreshHomeNewsFragment(MainPageInfo item) {
        if (this.mHomeNewsFragment != null) {
            if (item.healthLives != null && !item.healthLives.isEmpty()) {
                this.mHomeNewsFragment.updateFragment(item.healthLiveTitle, item.healthLives);
                this.mHomeNewsFragment.show();
            } else {
                this.mHomeNewsFragment.hide();
            }
        }
    }

    private void refreshHomeLessonFragment(MainPageInfo item) {
        if (this.mHomeAssistantLessonFragment != null) {
            if (item.lessonList != null && !item.lessonList.isEmpty()) {
                this.mHomeAssistantLessonFragment.updateFragment(item.lessonList);
                this.mHomeAssistantLessonFragment.show();
            } else {
                this.mHomeAssistantLessonFragment.hide();
            }
        }
    }

    private void refreshToolFragment(MainPageInfo item) {
        if(this.mHomeToolFragment != null && item != null) {
            this.mHomeToolFragment.refreshFragmentData(item);
        }
    }

    /**
     * mainPageInfo must be non-null, since updateTopUI reads its fields directly. The banner list
     * is passed on as it is.
     */
    final void updateMainPageUI(MainPageInfo mainPageInfo) {
        this.updateTopUI(mainPageInfo);
        if(mBannerFragment != null) {
            mBannerFragment.updateBanners(mainPageInfo.bannerList);
        }
        this.refreshHomeNewsFragment(mainPageInfo);
        this.refreshHomeLessonFragment(mainPageInfo);
        this.refreshToolFragment(mainPageInfo);
    }

    private void updateTopUI(MainPageInfo model0) {
        // 第一入口区
        this.setFirstEntrance(model0);
        // 第二入口区
        this.setSecondEntrance(model0);

        // The activity row and its divider appear only when a description exists. A type of
        // exactly "live" picks the live icon, and any other type uses the generic activity icon.
        if(model0.mActivityInfo != null && !TextUtils.isEmpty(model0.mActivityInfo.description)) {
            this.mCYActivityTV.setText(model0.mActivityInfo.description);
            this.mCYActivityLayout.setVisibility(View.VISIBLE);
            this.mCYActivityBottomLine.setVisibility(View.VISIBLE);
            if("live".equals(model0.mActivityInfo.type)) {
                this.mCYActivityIV.setImageResource(R.drawable.main_page_cy_live);
            }
            else {
                this.mCYActivityIV.setImageResource(R.drawable.main_page_cy_activity);
            }
        }
        else {
            this.mCYActivityLayout.setVisibility(View.GONE);
            this.mCYActivityBottomLine.setVisibility(View.GONE);
        }
    }

    /**
     * Each text is replaced only when the server value is non-empty; otherwise the view keeps
     * whatever text it already had.
     */
    private void setFirstEntrance(MainPageInfo model0) {
        if(model0.mAskDocInfo != null && !TextUtils.isEmpty(model0.mAskDocInfo.description)) {
            this.mAskDoctorTip.setText(model0.mAskDocInfo.description);
        }
        if(model0.mAskDocInfo != null && !TextUtils.isEmpty(model0.mAskDocInfo.tip)) {
            this.mAskDoctorTag.setText(model0.mAskDocInfo.tip);
        }
        if(model0.findDocInfo != null && !TextUtils.isEmpty(model0.findDocInfo.text)) {
            this.mFindDocDescView.setText(model0.findDocInfo.text);
        }
    }

    /**
     * The container is cleared first, because this runs once from the cache and again from the
     * server. Rows are self-check, find hospital, at most one server item (only the first list
     * entry), then live; a list of two items gives four rows, and null gives three.
     */
    private void setSecondEntrance(MainPageInfo mainPageInfo) {
        this.mVerticalContainer.removeAllViews();

        this.setEntranceItem(this.getString(SECOND_ENTRANCE_TEXTS[0]), SECOND_ENTRANCE_ICONS[0], null, new SelfCheckClickListener(this));

        this.setEntranceItem(this.getString(SECOND_ENTRANCE_TEXTS[1]), SECOND_ENTRANCE_ICONS[1], null, new HospitalSearchClickListener(this));

        if(mainPageInfo != null && mainPageInfo.secondEndpointList != null && mainPageInfo.secondEndpointList.size() > 0) {
            MainPageInfo.SecondEndpointItem secondEndpointItem = mainPageInfo.secondEndpointList.get(0);
            this.setEntranceItem(secondEndpointItem.text, this.getsecondEndpointIcon(secondEndpointItem), secondEndpointItem.icon, this.getSecondEntranceListener(secondEndpointItem));
        }

        this.setEntranceItem(this.getString(SECOND_ENTRANCE_TEXTS[3]), SECOND_ENTRANCE_ICONS[3], null, new MainPageLiveSubClickListener(this));
    }


    /**
     * Maps the endpoint name to a bundled icon: "oversea" and "buy_medicine" have their own icons,
     * and any other name falls back to the self-check icon. The name must be non-null, because
     * switching on a null String throws NullPointerException.
     */
    private int getsecondEndpointIcon(MainPageInfo.SecondEndpointItem item) {
        int icon;
        switch(item.name) {
            case "oversea": {
                icon = R.drawable.icon_main_page_oversea;
                return icon;
            }
            case "buy_medicine": {
                icon = R.drawable.icon_main_page_buy_medicine;
                return icon;
            }
        }

        icon = R.drawable.icon_main_page_self_check;
        return icon;
    }

    private View.OnClickListener getSecondEntranceListener(MainPageInfo.SecondEndpointItem item) {
        return new SecondEndpointClickListener(this, item);
    }

    /**
     * Opens the endpoint URL in the web view activity with the action-bar close option off and
     * automatic titling on.
     */
    final void setSecondEntranceJump(MainPageInfo.SecondEndpointItem item) {
            NV.o(this.getActivity(), CommonWebViewActivity40.class, "z5", item.url, "ARG_ACTION_BAR_CLOSE",
                    Boolean.valueOf(false), "ARG_AUTO_SET_TITLE", Boolean.valueOf(true));
    }

    /**
     * 初始化View
     */
    private void setEntranceItem(String text, int iconId, String iconUrl, View.OnClickListener onClickListener) {
        // The row is inflated with attachToRoot false so the parent's layout params apply, and it
        // is added to the container explicitly at the end.
        View view = mLayoutInflater.inflate(R.layout.cell_main_page_vertical_entry, mVerticalContainer, false);
        final TextView textView = (TextView) view.findViewById(R.id.main_cell_vertical_tv_body);
        textView.setText(text);
        final WebImageView imageView = (WebImageView) view.findViewById(R.id.main_cell_vertical_wiv_image);
        // The bundled icon is set first. A non-empty URL then starts a remote image load on the
        // same view, so server rows supply both.
        if (iconId > 0) {
            imageView.setImageResource(iconId);
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            imageView.setImageURL(iconUrl, getAppContext());
        }
        view.setOnClickListener(onClickListener);
        mVerticalContainer.addView(view);
    }

    @ClickResponder(id = R.id.ask_doctor_layout)
    protected void onAskClick(View view) {
        EventLogger.getInstance(getActivity()).addEvent("QuickAskEntryClick");

        NV.o(getActivity(), StartAskActivity.class);
    }

    @ClickResponder(id = R.id.main_page_rl_find_doc_layout)
    protected void onFindDocClick(View view) {
        NV.o(getActivity(), DoctorQuickFindActivity.class);
    }

    @ClickResponder(id = R.id.main_page_cy_activity_layout)
    protected void onCYActivityClick(View view) {
        // Uses the held mMainPageInfo, not the model last drawn, and does nothing when no URL is
        // known.
        if(this.mMainPageInfo == null || this.mMainPageInfo.mActivityInfo == null || TextUtils.isEmpty(this.mMainPageInfo.mActivityInfo.url)) {
            return;
        }

        // URL paths are checked in order and the first match wins. A pedometer or invite path
        // opens a native screen, a live-show path opens a live room, and anything else opens the
        // web view.
        if(this.mMainPageInfo.mActivityInfo.url.contains("/webapp/assistant/pedometer/")) {
            NV.o(this.getActivity(), HealthStatisticActivity.class);
        }else if(this.mMainPageInfo.mActivityInfo.url.contains("/webapp/usercenter/invite/")) {
            NV.o(this.getActivity(), InviteUserActivity.class);
        } else if(this.mMainPageInfo.mActivityInfo.url.contains("/webapp/live_show/")) {
            // For a URL ending in "?room_id=12&live_type=a", roomID is "12" and lectureID is null,
            // because getQueryParameter returns null for an absent key. Without a room id no room
            // opens, but the click event is still logged.
            Uri uri = Uri.parse(this.mMainPageInfo.mActivityInfo.url);
            String roomID = uri.getQueryParameter("room_id");
            String lectureID = uri.getQueryParameter("lecture_id");
            String liveType = uri.getQueryParameter("live_type");
            if(!TextUtils.isEmpty(roomID)) {
                EventLogger.getInstance(this.getActivity()).addEvent("HomePageLive");
                LiveNavigator.gotoLiveActivity(this.getActivity(), liveType, roomID, lectureID);
            }
            EventLogger.getInstance(this.getActivity()).addEvent("HomePageLiveClick");
        }
        else {
            NV.o(this.getActivity(), CommonWebViewActivity40.class, "z5",
                    this.mMainPageInfo.mActivityInfo.url, "z6",
                    this.getResources().getString(R.string.cy_activity_tip));
            EventLogger.getInstance(this.getActivity()).addEvent("HomePageCYActivityClick");
        }
    }

    private void initAd_1(String pos, @IdRes  int containerId) {
        // replace keeps one ad fragment in the container. commitAllowingStateLoss lets the commit
        // go through even after state is saved, at the cost of it being lost on restore.
        this.adFragment1 = BannerAdFragment.newInstance(pos, null, true, false, false, true);
        this.getChildFragmentManager().beginTransaction().replace(containerId, adFragment1).commitAllowingStateLoss();
    }

    private void initAd_2(String pos, @IdRes int containerId) {
        this.adFragment2 = BannerAdFragment.newInstance(pos, null, true, true, true, false);
        this.getChildFragmentManager().beginTransaction().replace(containerId, adFragment2).commitAllowingStateLoss();
    }

    protected void initAmap() {
        // Without location permission, neither the locator nor the receiver is set up, so
        // onDestroy has nothing to unregister.
        if(LocationStore.isPermissionValid(GarsavioApp.getAppContext())) {
            Locator.setup(this.getChildFragmentManager());
            this.mLocationReceiver = new LocationReceiver(this);
            this.registerActivityBroadcastReceiver("me.garsavio.cyutil.garsavio.Locator.LOCATION_CHANGED", this.mLocationReceiver);
        }
    }
}
