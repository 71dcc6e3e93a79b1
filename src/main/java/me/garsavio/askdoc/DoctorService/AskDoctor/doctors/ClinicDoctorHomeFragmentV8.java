/*
 * Builds a clinic doctor's home page from two server responses held in a DoctorDetailRequest.
 * onActivityCreated reads the referral extras and calls loadDoctorInfo, which creates mDoctor from
 * mDoctorId and requests topics, personal-doctor service info and the home detail; loadDocDetail
 * hides the page behind a progress dialog while the query runs. loadViews then fills every section
 * from mDoctor.doctorDetail and mDoctor.doctorHomeDetail. In the service section, six service
 * types map to fixed slot indexes through convertType2index. The slots are reordered open-first
 * across two ViewPager pages, and the chosen type is kept in mCurrentServiceType and reported to
 * mChooseServiceTypeCallback. Taps on pictures, rate rows, lessons and topics open a photo viewer,
 * a web view or a news list, usually after logging an event built from getCommonStatisticMap.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.doctors;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.family.startup.doctors.OnlineDocServiceTimeActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.PhotoViewerActivity;
import me.garsavio.askdoc.DoctorService.FamousDoctor.FamousDocNewsListActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.emoji.TextFormatUtils;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.base.fragment.GarsavioLoadingFragment;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.docservice.model.doctor.DoctorDetailRequest;
import me.garsavio.docservice.model.doctor.home.ClinicDoctorHomeDetail;
import me.garsavio.docservice.model.doctor.topic.TopicDetail;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.share2.ShareCallback;
import me.garsavio.widget.dialog.CYAlertDialogFragment;
import me.garsavio.widget.widget.AdjustableImageView;
import me.garsavio.widget.widget.AutoFeedLineLayout;
import me.garsavio.widget.widget.AutoFeedLineLayout2;
import me.garsavio.widget.widget.GuideDotView;

/**
 * The layout name matches the one the processor resolves in layoutResource. Implementing
 * RetryCallback lets the loading child fragment ask for the home detail again through
 * onRetryClicked.
 */
@ContentView(idStr = "fragment_doc_home_v8")
public class ClinicDoctorHomeFragmentV8 extends CYDoctorNetworkFragment implements GarsavioLoadingFragment.RetryCallback {
    /**
     * These extra names are the ones onActivityCreated reads, though it uses the literals
     * directly.
     */
    public static final String TAG_POSITION = "position";
    public static final String TAG_FROM = "from";
    /**
     * Number of service types; the loops in updateServiceTypes and chooseServiceItem use the
     * literal 6, which must stay in step with this.
     */
    private static final int TYPE_NUM = 6;
    private static final String TAG_PURCHASE = "tag_purchase";
    /**
     * Same tag that showLoadErrorMsg passes as a literal when showing the error dialog.
     */
    private static final String DIALOG_TAG_FOR_LOAD_ERROR_MSG = "load_error_msg";
    @ViewBinding(idStr = "doc_home_iv_banner")
    protected AdjustableImageView mIvBanner;
    @ViewBinding(idStr = "doc_home_afll_rate_all_tags")
    protected AutoFeedLineLayout2 mAfllRateTags;
    @ViewBinding(idStr = "doc_home_ll_service_dsc_container")
    protected LinearLayout mLlServiceDscContainer;
    /**
     * Created once in the constructor and handed the fragment itself.
     */
    ShareCallback mShareCallback;
    @IntentArgs(key = "g20")
    protected String mQueryWord;
    @IntentArgs(key = "f4")
    protected String mDoctorId;
    @IntentArgs(key = "f5")
    protected String mDoctorName;
    @IntentArgs(key = "arg_service_type")
    protected String mServiceType;
    @IntentArgs(key = "g19")
    protected String mQueryId;
    @IntentArgs(key = "is_special_service")
    protected boolean mIsSpecialService = false;
    @IntentArgs(key = "k1")
    protected String mFromType;
    /**
     * Holds both parsed responses, doctorDetail and doctorHomeDetail. It stays null until
     * loadDoctorInfo runs, and loadViews dereferences both responses without checks.
     */
    DoctorDetailRequest mDoctor = null;
    /**
     * Read by setDocTopics; it must hold the topic list before that method is called.
     */
    ArrayList<TopicDetail> mTopics;
    TextView mTvAbTitle;
    @ViewBinding(idStr = "doc_home_sv_scrollview")
    protected ScrollView mSvScrollView;
    @ViewBinding(idStr = "doc_home_riv_avatar")
    protected RoundedImageView mRivAvatar;
    @ViewBinding(idStr = "doc_home_tv_doc_name")
    protected TextView mTvDocName;
    @ViewBinding(idStr = "doc_home_tv_doc_title")
    protected TextView mTvDocTitle;
    @ViewBinding(idStr = "doc_home_ll_doc_tags")
    protected AutoFeedLineLayout mAfllDocTags;
    @ViewBinding(idStr = "doc_home_tv_service_times")
    protected TextView mTvServiceTimes;
    @ViewBinding(idStr = "doc_home_tv_good_rate")
    protected TextView mTvGoodRate;
    @ViewBinding(idStr = "doc_home_tv_colleague_score")
    protected TextView mTvColleagueScore;
    @ViewBinding(idStr = "doc_home_vp_service_types")
    protected ViewPager mVpServiceTypes;
    @ViewBinding(idStr = "doc_home_gdv_service_dots")
    protected GuideDotView mGdvServiceDots;
    @ViewBinding(idStr = "doc_home_tv_service_dsc_icon")
    protected TextView mTvServiceDscIcon;
    @ViewBinding(idStr = "doc_home_tv_service_dsc_text")
    protected TextView mTvServiceDscText;
    @ViewBinding(idStr = "doc_home_ll_welcome_root")
    protected LinearLayout mWelcomeContainer;
    @ViewBinding(idStr = "clinic_doc_home_tv_welcome_content")
    protected TextView mDocWelcomeText;
    @ViewBinding(idStr = "doc_home_ll_recommend_container")
    protected LinearLayout mLlRecommendContainer;
    @ViewBinding(idStr = "doc_home_afll_recommend_tags")
    protected AutoFeedLineLayout mAfllRecommendTags;
    @ViewBinding(idStr = "doc_home_ll_honor_container")
    protected LinearLayout mLlDoctorStyleContainer;
    @ViewBinding(idStr = "doc_home_ll_honor__pic_container")
    protected LinearLayout mLlDoctorStylePicsContainer;
    @ViewBinding(idStr = "doc_home_tv_hospital")
    protected TextView mTvHospital;
    @ViewBinding(idStr = "doc_home_ll_rate_container")
    protected LinearLayout mLlRateContainer;
    @ViewBinding(idStr = "doc_home_tv_rate_title")
    protected TextView mTvRateTitle;
    @ViewBinding(idStr = "doc_home_ll_rate_list")
    protected LinearLayout mLlRateList;
    @ViewBinding(idStr = "doc_home_ll_lesson_main")
    protected LinearLayout mLlLessonContainer;
    @ViewBinding(idStr = "doc_home_ll_lesson_list")
    protected LinearLayout mLlLessonList;
    @ViewBinding(idStr = "doc_home_ll_topic_root")
    protected LinearLayout mTopicRoot;
    @ViewBinding(idStr = "doc_home_ll_topic_container")
    protected LinearLayout mTopicContainer;
    private ImageView mIvAbShare;
    /**
     * Slot index of the service selected by default, in convertType2index order; -1 means no
     * service is open.
     */
    private int mDefaultServiceIndex;
    /**
     * Type string of the currently selected service. chooseServiceItem compares against it to skip
     * reselecting the same type.
     */
    private String mCurrentServiceType;
    /**
     * These four lists are indexed by service slot 0 to 5, in convertType2index order, and are
     * filled by initServiceViews.
     */
    private ArrayList<ImageView> mIvServiceChooses;
    private ArrayList<TextView> mTvServiceTitles;
    private ArrayList<TextView> mTvServiceIcons;
    private ArrayList<TextView> mTvServicePrices;
    /**
     * Lets add-register count as open without its own service object; only read in the code here,
     * with defaults false and -1.
     */
    private boolean mIsOfflineClinicOpen;
    private int mOfflineClinicPrice;
    /**
     * Eight containers: slots 0 to 5 for the services and two further containers at 6 and 7 that
     * orderServiceList always appends to page two.
     */
    private ArrayList<LinearLayout> mLlServiceContainers;
    /**
     * Rate tag views in the order they were added, rebuilt by setPatRateTags and used by index in
     * chooseRateTags.
     */
    private ArrayList<View> mHotConsultTagViews;
    /**
     * Display order of the service slots, open ones first, built by orderServiceList; getRealPos
     * searches it.
     */
    private ArrayList<Integer> mSortedIndexes;
    private ClinicDoctorHomeActivity.DoctorHomeServiceListener mChooseServiceTypeCallback;
    /**
     * Set in onActivityCreated when the intent carries a "from" extra. Both values add refer and
     * position parameters to the detail query.
     */
    private boolean fromGoodDoctorFragment;
    private int fromGoodDoctorFragmentPosition;
    private LinearLayout mLlServiceList1;
    private LinearLayout mLlServiceList2;
    /**
     * Parallel lists of picture URLs and descriptions for the photo viewer, one entry per
     * doctor-style item added by prepareArgs.
     */
    private ArrayList<String> urls;
    private ArrayList<String> descriptions;
    /**
     * Handler for the topic section header; delegates to gotoTopic, which the "more" row under the
     * topics also reaches.
     */
    @ClickResponder(idStr = "doc_home_ll_topic_main")
    protected void onLlTopicMainClick(View caller) {
        gotoTopic();
    }
    /**
     * Sets the -1 sentinels meaning "no default service", "no offline price" and "no referral
     * position". It also creates the picture lists so they exist before setDocStyle appends to
     * them.
     */
    public ClinicDoctorHomeFragmentV8() {
        this.mDefaultServiceIndex = -1;
        this.mIsOfflineClinicOpen = false;
        this.mOfflineClinicPrice = -1;
        this.fromGoodDoctorFragment = false;
        this.fromGoodDoctorFragmentPosition = -1;
        this.mShareCallback = new DoctorShareListener(this);
        this.urls = new ArrayList<String>();
        this.descriptions = new ArrayList<String>();
    }
    
    /**
     * Registers this fragment as the loading fragment's retry target before loading, so a retry
     * can reach onRetryClicked.
     */
    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        final GarsavioLoadingFragment loadingFragment = this.getLoadingFragment();
        if (loadingFragment != null) {
            loadingFragment.setCallback(this);
        }
        // Presence of the extra alone turns on referral mode; position defaults to 0 when only
        // "from" is present.
        if (this.getActivity().getIntent().hasExtra("from")) {
            this.fromGoodDoctorFragment = true;
            this.fromGoodDoctorFragmentPosition = this.getActivity().getIntent().getIntExtra("position", 0);
        }
        this.loadDoctorInfo();
    }
    
    /**
     * Can return null when no child fragment with that id exists; onActivityCreated checks for
     * this, but loadViews calls hide on the result directly.
     */
    protected GarsavioLoadingFragment getLoadingFragment() {
        return (GarsavioLoadingFragment)this.getChildFragmentManager().findFragmentById(AppResourceIds.IdRes2.fragment_loading);
    }
    
    /**
     * A retry repeats only the home detail request; topics and service info are not fetched again.
     */
    @Override
    public void onRetryClicked() {
        this.loadDocDetail();
    }
    
    /**
     * Receives service selection events. chooseServiceItem and onServiceTipClick check it for
     * null, while chooseDefaultService calls it unguarded.
     */
    public void setChooseServiceTypeCallback(final ClinicDoctorHomeActivity.DoctorHomeServiceListener mChooseServiceTypeCallback) {
        this.mChooseServiceTypeCallback = mChooseServiceTypeCallback;
    }
    
    /**
     * The order matters: mDoctor must exist before the three loads, because loadPerDocService
     * dereferences it without a null check. initActionBar finds the title view before anything can
     * write to it.
     */
    public void loadDoctorInfo() {
        this.mDoctor = new DoctorDetailRequest(this.getAppContext(), this.mDoctorId);
        this.initActionBar();
        this.loadDocTopics();
        this.loadPerDocService();
        this.loadDocDetail();
    }
    
    /**
     * The title and share views live in the action bar's custom view, not in this fragment's
     * layout. The title starts empty and is filled later by the scroll listener that setActionBar
     * installs.
     */
    private void initActionBar() {
        final ActionBar supportActionBar = this.getCYSupportActivity().getSupportActionBar();
        if (supportActionBar != null) {
            final View customView = supportActionBar.getCustomView();
            this.mTvAbTitle = (TextView)customView.findViewById(AppResourceIds.IdRes2.doc_home_tv_ab_title);
            this.mIvAbShare = (ImageView)customView.findViewById(AppResourceIds.IdRes2.doc_home_iv_ab_share);
        }
        this.mTvAbTitle.setText("");
    }
    
    /**
     * Requests the first page of topics; the callback receives this fragment.
     */
    private void loadDocTopics() {
        if (this.mDoctor != null) {
            this.mDoctor.updateDoctorTopics(1, new ModifyPasswordResultCallback(this));
        }
    }
    
    private void loadPerDocService() {
        this.mDoctor.updatePersonDocTypeInfo();
    }
    
    /**
     * Builds a query string that starts with "?" and leaves a trailing "&" after each parameter.
     * For example, query id 42 with special service set gives
     * "?query_id=42&need_special_price=1&".
     */
    public void loadDocDetail() {
        final StringBuilder sb = new StringBuilder("?");
        if (!TextUtils.isEmpty(this.mQueryId)) {
            sb.append("query_id=").append(this.mQueryId).append("&");
        }
        if (this.fromGoodDoctorFragment) {
            // The refer value is a fixed string, URL-encoded with the platform default charset. It
            // is followed by the position read in onActivityCreated.
            sb.append("refer=").append(URLEncoder.encode("\u793a\u4f8b\u533b\u7597")).append("&").append("position=").append(this.fromGoodDoctorFragmentPosition);
            // The user id is added only for a logged-in user and only in referral mode.
            if (UserAccount.getUser(this.getActivity()).isLoggedIn()) {
                sb.append("&user_id=").append(UserAccount.getUser(this.getAppContext()).getUserId());
            }
            sb.append("&");
        }
        if (this.mIsSpecialService) {
            sb.append("need_special_price=1&");
        }
        if (!TextUtils.isEmpty(this.mFromType)) {
            sb.append("from_type=").append(URLEncoder.encode(this.mFromType)).append("&");
        }
        if (!TextUtils.isEmpty(this.mQueryWord)) {
            sb.append("query=").append(URLEncoder.encode(this.mQueryWord)).append("&");
        }
        // The page is hidden and a progress dialog is shown before the request starts, so partly
        // filled views are never visible. showActionBarAndFragment undoes the hiding.
        if (this.mDoctor != null) {
            this.hideActionBarAndFragment();
            this.showProgressDialog(this.getString(AppResourceIds.StringRes2.loading));
            this.mDoctor.updateDoctorHomeDetail(sb.toString(), new InstallAppClickListener(this));
        }
    }
    
    public void hideActionBarAndFragment() {
        this.hide();
        final ActionBar supportActionBar = this.getCYSupportActivity().getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
    }
    
    public void showActionBarAndFragment() {
        this.show();
        final ActionBar supportActionBar = this.getCYSupportActivity().getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.show();
        }
    }
    
    /**
     * An empty message gives only a generic network-error toast. Otherwise a dialog that cannot be
     * cancelled is shown, with one OK button whose listener receives both the fragment and the
     * dialog.
     */
    final void showLoadErrorMsg(final String s) {
        if (TextUtils.isEmpty(s)) {
            this.showToast(AppResourceIds.StringRes2.default_network_error);
        }
        else {
            final CYAlertDialogFragment cyAlertDialogFragment = new CYAlertDialogFragment();
            cyAlertDialogFragment.setMessage(s).setButtons(this.getString(AppResourceIds.StringRes2.ok)).setOnButtonClickListener(new DialogClickListener(this, cyAlertDialogFragment)).setCanCancel(false).show(this.getFragmentManager(), "load_error_msg");
        }
    }
    
    /**
     * Fills the page after both responses are in mDoctor. setDocServices must run before
     * chooseDefaultService, because it creates the slot views and mSortedIndexes that the
     * selection uses.
     */
    protected void loadViews() {
        this.getLoadingFragment().hide();
        this.setActionBar();
        this.setDocInfo(this.mDoctor.doctorDetail);
        this.setAdBanner();
        this.setDocWorkPosition(this.mDoctor.doctorDetail);
        this.setPatRates(this.mDoctor.doctorHomeDetail);
        this.setLessonList(this.mDoctor.doctorHomeDetail.lessonList);
        this.setDocServices(this.mDoctor.doctorDetail);
        this.setDocStyle(this.mDoctor.doctorHomeDetail.doctorStyleList);
        this.setDocWelcome(this.mDoctor.doctorDetail.mWelcomeText);
        this.chooseDefaultService();
    }
    
    /**
     * An empty or null welcome text hides the whole welcome block.
     */
    private void setDocWelcome(final String s) {
        if (TextUtils.isEmpty(s)) {
            this.mWelcomeContainer.setVisibility(View.GONE);
        }
        else {
            this.mWelcomeContainer.setVisibility(View.VISIBLE);
            this.mDocWelcomeText.setText(s);
        }
    }
    
    /**
     * For a null or empty list the container's visibility is left as it is. Otherwise each item
     * becomes a 70dp square thumbnail, and every one after the first gets a 5dp left margin; three
     * items get margins 0, 5dp and 5dp.
     */
    private void setDocStyle(final ArrayList<ClinicDoctorHomeDetail.DoctorStyleItem> list) {
        if (list != null && list.size() > 0) {
            this.mLlDoctorStyleContainer.setVisibility(View.VISIBLE);
            final int size = list.size();
            // The picture lists are filled before the loop, so thumbnail i and entry i of urls and
            // descriptions refer to the same item when this runs once.
            this.prepareArgs(list);
            for (int i = 0; i < size; ++i) {
                final ClinicDoctorHomeDetail.DoctorStyleItem doctorStyleItem = list.get(i);
                final WebImageView webImageView = new WebImageView(this.getActivity());
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppUtils.dpToPx(this.getAppContext(), 70.0f), AppUtils.dpToPx(this.getAppContext(), 70.0f));
                int leftMargin;
                if (i == 0) {
                    leftMargin = 0;
                }
                else {
                    leftMargin = AppUtils.dpToPx(this.getAppContext(), 5.0f);
                }
                layoutParams.leftMargin = leftMargin;
                webImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                webImageView.setImageURL(doctorStyleItem.imageUrl, this.getActivity());
                // The listener gets the thumbnail's index, which becomes the starting position in
                // the photo viewer.
                this.addOnClickListener(webImageView, i);
                this.mLlDoctorStylePicsContainer.addView(webImageView, layoutParams);
            }
        }
    }
    
    /**
     * Appends one URL and one description per item in list order; the lists are not cleared first.
     */
    private void prepareArgs(final ArrayList<ClinicDoctorHomeDetail.DoctorStyleItem> list) {
        for (final ClinicDoctorHomeDetail.DoctorStyleItem doctorStyleItem : list) {
            this.urls.add(doctorStyleItem.imageUrl);
            this.descriptions.add(doctorStyleItem.desc);
        }
    }
    
    private void addOnClickListener(final WebImageView webImageView, final int n) {
        if (webImageView != null) {
            webImageView.setOnClickListener(new PlanListCallback(this, n));
        }
    }
    
    /**
     * Logs the picture click with doctor name and id, then opens the photo viewer at index n with
     * the full URL and description lists. The section header opens it at 0.
     */
    final void goDoctorStyleActivity(final int n) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("doctor_name", this.mDoctorName);
        hashMap.put("doctor_id", this.mDoctorId);
        EventLogger.getInstance(this.getAppContext()).addEvent("DoctorHomePictureClick", hashMap);
        NV.o(this.getActivity(), PhotoViewerActivity.class, "ARG_IMAGE_POSITION", n, "Arg.ARG_IMAGE_URLS", this.urls, "Arg.ARG_IMAGE_DESC", this.descriptions);
    }
    
    /**
     * The title passed to the scroll listener is the doctor name, then the clinic name, then a
     * fixed suffix; a null name is written as "null" by String.valueOf.
     */
    private void setActionBar() {
        final String string = String.valueOf(this.mDoctor.doctorDetail.mDoctorName) + this.mDoctor.doctorDetail.mClinicName + "\u8bca\u6240";
        this.mSvScrollView.getViewTreeObserver().addOnScrollChangedListener(new EhrProfilesCallback(this, string));
        this.mIvAbShare.setOnClickListener(new AlreadyRegisteredDialogListener(this));
    }
    
    /**
     * The title line is the clinic name and the doctor title separated by two spaces. The data
     * fields are filled by setDocInfoData below.
     */
    private void setDocInfo(@NonNull final ClinicDoctorDetail clinicDoctorDetail) {
        this.mRivAvatar.setImageURL(clinicDoctorDetail.mAvatar, this.getActivity());
        this.mTvDocName.setText(clinicDoctorDetail.mDoctorName);
        this.mTvDocTitle.setText(String.valueOf(String.valueOf(clinicDoctorDetail.mClinicName) + "  " + clinicDoctorDetail.mTitle));
        this.setDocInfoTags(clinicDoctorDetail);
        this.setDocInfoData(clinicDoctorDetail);
    }
    
    /**
     * mTags must be non-null. Empty tags are skipped, and a null or empty tag list hides the tag
     * layout.
     */
    private void setDocInfoTags(@NonNull final ClinicDoctorDetail clinicDoctorDetail) {
        final ArrayList<String> list = clinicDoctorDetail.mTags.doctor_tags;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); ++i) {
                final View tagView = this.getDocInfoTagView(list.get(i));
                if (tagView != null) {
                    this.mAfllDocTags.addView(tagView);
                }
            }
        }
        else {
            this.mAfllDocTags.setVisibility(View.GONE);
        }
    }
    
    /**
     * Returns null for an empty tag, and addView of null would fail. The caller skips null views.
     */
    private View getDocInfoTagView(@NonNull final String s) {
        TextView textView = null;
        if (!TextUtils.isEmpty(s)) {
            // The inflated layout's root view is cast straight to TextView, so that layout must
            // have a TextView as its root.
            final View inflate = LayoutInflater.from(this.getAppContext()).inflate(AppResourceIds.LayoutRes2.view_doc_home_intro_tag, null);
            (textView = (TextView)inflate).setText(s);
        }
        return textView;
    }
    
    /**
     * Each of the three figures falls back to "--" when there is no data. Otherwise the value is
     * followed by a one-character suffix that is drawn at half size.
     */
    private void setDocInfoData(@NonNull final ClinicDoctorDetail clinicDoctorDetail) {
        // A count of exactly "0" is shown as "--", the same as an empty count.
        if (!TextUtils.isEmpty(clinicDoctorDetail.mReplyNum) && !clinicDoctorDetail.mReplyNum.equals("0")) {
            String serviceTimesText = String.valueOf(clinicDoctorDetail.mReplyNum) + "\u6b21";
            // Counts above 999999 are capped to "999999+"; for example "1500000" shows as
            // "999999+" while "1234" keeps its own digits. A count that does not parse as an int
            // keeps its raw text, and the exception is only printed.
            try {
                if (Integer.parseInt(clinicDoctorDetail.mReplyNum) > 999999) {
                    serviceTimesText = String.valueOf("999999") + "+";
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            // the trailing unit character is drawn at half size
            final SpannableString serviceTimesSpan = new SpannableString(serviceTimesText);
            // The last character is drawn at half size. In the "999999+" case that character is
            // the "+" rather than the unit.
            serviceTimesSpan.setSpan(new RelativeSizeSpan(0.5f), serviceTimesText.length() - 1, serviceTimesText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.mTvServiceTimes.setText(serviceTimesSpan);
        }
        else {
            this.mTvServiceTimes.setText("--");
        }
        // Only a positive rate is shown. For example 98.5 gives "98.5%", with the "%" at half
        // size; zero or a negative value shows "--".
        if (clinicDoctorDetail.good_rate > 0.0) {
            final String goodRateText = String.valueOf(clinicDoctorDetail.good_rate) + "%";
            final SpannableString goodRateSpan = new SpannableString(goodRateText);
            goodRateSpan.setSpan(new RelativeSizeSpan(0.5f), goodRateText.length() - 1, goodRateText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.mTvGoodRate.setText(goodRateSpan);
        }
        else {
            this.mTvGoodRate.setText("--");
        }
        // The score string is used as sent, with only its suffix appended.
        if (TextUtils.isEmpty(clinicDoctorDetail.solution_score_str)) {
            this.mTvColleagueScore.setText("--");
        }
        else {
            final String scoreText = String.valueOf(clinicDoctorDetail.solution_score_str) + "\u5206";
            final SpannableString scoreSpan = new SpannableString(scoreText);
            scoreSpan.setSpan(new RelativeSizeSpan(0.5f), scoreText.length() - 1, scoreText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.mTvColleagueScore.setText(scoreSpan);
        }
    }
    
    /**
     * Proceeds only when doctorDetail and its H5 URL map exist, but the URL itself comes from
     * doctorHomeDetail. The web view's title is not auto-set; the doctor name plus a fixed suffix
     * is passed as the title instead.
     */
    @ClickResponder(idStr = "doc_home_rl_info_container")
    protected void onRlInfoContainerClick(final View view) {
        if (this.mDoctor.doctorDetail != null && this.mDoctor.doctorDetail.mH5Urls != null) {
            final String doctorHomeUrl = this.mDoctor.doctorHomeDetail.getDoctorHomeUrl();
            if (!TextUtils.isEmpty(doctorHomeUrl)) {
                NV.o(this, CommonWebViewActivity40.class, "z5", doctorHomeUrl, "ARG_AUTO_SET_TITLE", false, "z6", String.valueOf(this.mDoctor.doctorDetail.mDoctorName) + "\u533b\u751f");
            }
        }
    }
    
    /**
     * The banner is hidden when the URL is empty and loaded with Picasso otherwise. When
     * serviceDetail is null, the banner's visibility is not touched.
     */
    private void setAdBanner() {
        if (this.mDoctor.doctorHomeDetail.serviceDetail != null) {
            final String bannerUrl = this.mDoctor.doctorHomeDetail.serviceDetail.bannerUrl;
            if (!TextUtils.isEmpty(bannerUrl)) {
                this.mIvBanner.setVisibility(View.VISIBLE);
                Picasso.with(this.getActivity()).load(bannerUrl).into(this.mIvBanner);
            }
            else {
                this.mIvBanner.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Opens a relative API path with the doctor id substituted, for example
     * "/api/v8/doctor/123/special_service/", and lets the web view set its own title.
     */
    @ClickResponder(idStr = "doc_home_iv_banner")
    protected void gotoSpecialService(final View view) {
        NV.o(this, CommonWebViewActivity40.class, "z5", String.format("/api/v8/doctor/%s/special_service/", this.mDoctorId), "ARG_AUTO_SET_TITLE", true);
    }
    
    @ClickResponder(idStr = "doc_home_rl_honor_main")
    protected void goDoctorStylePage(final View view) {
        this.goDoctorStyleActivity(0);
    }
    
    /**
     * Adds one recommend-tag view per string, in list order, to the given layout.
     */
    private void setDefaultTagsList(@NonNull final ArrayList<String> list, final AutoFeedLineLayout autoFeedLineLayout, final int textSize) {
        final Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            autoFeedLineLayout.addView(this.getDefaultTagView(iterator.next(), textSize));
        }
    }
    
    /**
     * Returns null for empty text. The size is passed to setTextSize, which treats it as scaled
     * pixels.
     */
    private View getDefaultTagView(@NonNull final String text, final int textSize) {
        View inflate = null;
        if (!TextUtils.isEmpty(text)) {
            inflate = this.getActivity().getLayoutInflater().inflate(AppResourceIds.LayoutRes2.view_doc_home_recommend_tag, null);
            final TextView textView = (TextView)inflate.findViewById(AppResourceIds.IdRes2.tag_tv_text_value);
            textView.setText(text);
            textView.setTextSize(textSize);
        }
        return inflate;
    }
    
    private void setDocWorkPosition(@NonNull final ClinicDoctorDetail clinicDoctorDetail) {
        this.mTvHospital.setText(clinicDoctorDetail.mHospital);
    }
    
    /**
     * The rate block is hidden only when both the hot-consult list and the assess/thank list are
     * null or empty. Tags and rows are still built afterwards, and both builders handle null lists
     * themselves.
     */
    private void setPatRates(@NonNull final ClinicDoctorHomeDetail clinicDoctorHomeDetail) {
        if ((clinicDoctorHomeDetail.hotConsultList == null || clinicDoctorHomeDetail.hotConsultList.isEmpty()) && (clinicDoctorHomeDetail.assess_thank_list == null || clinicDoctorHomeDetail.assess_thank_list.isEmpty())) {
            this.mLlRateContainer.setVisibility(View.GONE);
        }
        this.setPatRateTags(clinicDoctorHomeDetail);
        this.setPatRateList(clinicDoctorHomeDetail.assess_thank_list);
    }
    
    /**
     * Recreates the tag list on every call. At most six hot-consult items become tags, each
     * labelled "name(count)", such as "fever(12)".
     */
    private void setPatRateTags(@NonNull final ClinicDoctorHomeDetail clinicDoctorHomeDetail) {
        this.mHotConsultTagViews = new ArrayList<View>();
        if (clinicDoctorHomeDetail.hotConsultList != null && clinicDoctorHomeDetail.hotConsultList.size() > 0) {
            for (int n = (clinicDoctorHomeDetail.hotConsultList.size() > 6) ? 6 : clinicDoctorHomeDetail.hotConsultList.size(), i = 0; i < n; ++i) {
                final ClinicDoctorHomeDetail.HotConsultItem hotConsultItem = clinicDoctorHomeDetail.hotConsultList.get(i);
                // Null items are skipped and not added to mHotConsultTagViews, so an index in that
                // list can differ from the item's index in hotConsultList.
                if (hotConsultItem != null) {
                    final View patRateTag = this.getPatRateTag(String.valueOf(hotConsultItem.name) + "(" + hotConsultItem.count + ")");
                    this.mHotConsultTagViews.add(patRateTag);
                    if (patRateTag != null) {
                        patRateTag.setOnClickListener(new HotWordsClickListener(this, hotConsultItem));
                        this.mAfllRateTags.addView(patRateTag);
                    }
                }
            }
        }
    }
    
    /**
     * An item's own URL wins. Otherwise the assess-reward URL from doctorHomeDetail is used with
     * "?query_text=" and the raw item name appended, without URL-encoding. The method does nothing
     * when neither URL is set.
     */
    final void onHotWordsClick(final ClinicDoctorHomeDetail.HotConsultItem hotConsultItem) {
        if (!TextUtils.isEmpty(hotConsultItem.url)) {
            NV.o(this.getActivity(), CommonWebViewActivity40.class, "z5", hotConsultItem.url, "ARG_AUTO_SET_TITLE", true);
        }
        else {
            final String rewardUrl = this.mDoctor.doctorHomeDetail.mH5Urls.get("assess_reward_url");
            if (TextUtils.isEmpty(rewardUrl)) {
                return;
            }
            final String url = String.valueOf(rewardUrl) + "?query_text=" + hotConsultItem.name;
            NV.o(this.getActivity(), CommonWebViewActivity40.class, "z5", url, "ARG_AUTO_SET_TITLE", true);
        }
    }
    
    /**
     * Maps the four assessment level codes to fixed display labels; any other code gives an empty
     * string.
     */
    private String getRewardText(final String s) {
        String text = "";
        switch (s) {
            case "best": {
                text = "\u6ee1\u610f";
                break;
            }
            case "good": {
                text = "\u4e00\u822c";
                break;
            }
            case "bad": {
                text = "\u4e0d\u6ee1\u610f";
                break;
            }
            case "reward": {
                text = "\u9001\u5fc3\u610f";
                break;
            }
        }
        return text;
    }
    
    /**
     * Highlights tag n with the chosen colour and background and resets every other tag. Tags that
     * are LinearLayouts get the colour on their inner text view; all others are cast directly to
     * TextView. An n outside the list resets all tags.
     */
    private void chooseRateTags(final int n) {
        for (int i = 0; i < this.mHotConsultTagViews.size(); ++i) {
            if (i == n) {
                if (this.mHotConsultTagViews.get(i) instanceof LinearLayout) {
                    ((TextView)this.mHotConsultTagViews.get(i).findViewById(AppResourceIds.IdRes2.doc_home_tv_rate_regard_text)).setTextColor(this.getResources().getColor(AppResourceIds.ColorIds.doc_home_rate_regard_red));
                }
                else {
                    ((TextView)this.mHotConsultTagViews.get(i)).setTextColor(this.getResources().getColor(AppResourceIds.ColorIds.doc_home_rate_regard_red));
                }
                this.mHotConsultTagViews.get(i).setBackgroundResource(AppResourceIds.DrawableIds.bkg_doc_home_rate_choose_tag);
            }
            else {
                if (this.mHotConsultTagViews.get(i) instanceof LinearLayout) {
                    ((TextView)this.mHotConsultTagViews.get(i).findViewById(AppResourceIds.IdRes2.doc_home_tv_rate_regard_text)).setTextColor(this.getResources().getColor(AppResourceIds.ColorIds.text_black_3));
                }
                else {
                    ((TextView)this.mHotConsultTagViews.get(i)).setTextColor(this.getResources().getColor(AppResourceIds.ColorIds.text_black_3));
                }
                this.mHotConsultTagViews.get(i).setBackgroundResource(AppResourceIds.DrawableIds.bkg_doc_home_rate_tag);
            }
        }
    }
    
    /**
     * Returns null only for an empty label. The labels built in setPatRateTags always contain "(",
     * so they never take that path.
     */
    private View getPatRateTag(@NonNull final String s) {
        TextView textView = null;
        if (!TextUtils.isEmpty(s)) {
            final View inflate = LayoutInflater.from(this.getAppContext()).inflate(AppResourceIds.LayoutRes2.view_doc_home_rate_tag, null);
            (textView = (TextView)inflate).setText(s);
        }
        return textView;
    }
    
    /**
     * A null list leaves the existing rows in place. Otherwise the rows are cleared and rebuilt,
     * and a "more" row is appended when the list is non-empty.
     */
    private void setPatRateList(final ArrayList<ClinicDoctorHomeDetail.ClinicDoctorAssessThankItem> list) {
        if (list != null) {
            this.mLlRateList.removeAllViews();
            for (final ClinicDoctorHomeDetail.ClinicDoctorAssessThankItem clinicDoctorAssessThankItem : list) {
                final View rowView = this.getActivity().getLayoutInflater().inflate(AppResourceIds.LayoutRes2.view_doc_home_rate_item, null);
                final TextView userView = (TextView)rowView.findViewById(AppResourceIds.IdRes2.doc_home_tv_rate_user);
                final TextView levelView = (TextView)rowView.findViewById(AppResourceIds.IdRes2.doc_home_tv_rate_regard_level);
                final ImageView regardIcon = (ImageView)rowView.findViewById(AppResourceIds.IdRes2.doc_home_iv_rate_regard_icon);
                final TextView regardValueView = (TextView)rowView.findViewById(AppResourceIds.IdRes2.doc_home_tv_rate_regard_value);
                final TextView timeView = (TextView)rowView.findViewById(AppResourceIds.IdRes2.doc_home_tv_rate_time);
                final TextView answerView = (TextView)rowView.findViewById(AppResourceIds.IdRes2.doc_home_tv_rate_answer);
                final TextView questionView = (TextView)rowView.findViewById(AppResourceIds.IdRes2.doc_home_tv_rate_question);
                // an item is either an assessment or a reward
                final boolean isAssess = clinicDoctorAssessThankItem.show_type.equals("assess");
                // The time, the answer text and the click target all come from different fields
                // depending on whether the item is an assessment.
                final int price = clinicDoctorAssessThankItem.price;
                String time;
                if (isAssess) {
                    time = clinicDoctorAssessThankItem.time;
                }
                else {
                    time = clinicDoctorAssessThankItem.created_time;
                }
                userView.setText(clinicDoctorAssessThankItem.username);
                if (clinicDoctorAssessThankItem.assess_info != null) {
                    levelView.setText(this.getRewardText(clinicDoctorAssessThankItem.assess_info.level));
                }
                // The amount is shown only for non-assessment items with a positive price; for
                // example 20 is shown as "20" followed by a currency suffix.
                if (price > 0 && !isAssess) {
                    regardIcon.setVisibility(View.VISIBLE);
                    regardValueView.setVisibility(View.VISIBLE);
                    regardValueView.setText(String.valueOf(String.valueOf(price) + "\u5143"));
                }
                else {
                    regardIcon.setVisibility(View.GONE);
                    regardValueView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(time)) {
                    timeView.setVisibility(View.VISIBLE);
                    timeView.setText(time);
                }
                else {
                    timeView.setVisibility(View.GONE);
                }
                if (isAssess) {
                    if (TextUtils.isEmpty(clinicDoctorAssessThankItem.assess_remark)) {
                        answerView.setVisibility(View.GONE);
                    }
                    else {
                        answerView.setVisibility(View.VISIBLE);
                        answerView.setText(clinicDoctorAssessThankItem.assess_remark);
                    }
                }
                else if (TextUtils.isEmpty(clinicDoctorAssessThankItem.reward_words)) {
                    answerView.setVisibility(View.GONE);
                }
                else {
                    answerView.setVisibility(View.VISIBLE);
                    answerView.setText(clinicDoctorAssessThankItem.reward_words);
                }
                // The question is prefixed with a fixed label and hidden when absent.
                if (!TextUtils.isEmpty(clinicDoctorAssessThankItem.ask)) {
                    questionView.setVisibility(View.VISIBLE);
                    questionView.setText(String.valueOf("\u95ee\u9898\u63cf\u8ff0: " + clinicDoctorAssessThankItem.ask));
                }
                else {
                    questionView.setVisibility(View.GONE);
                }
                // Assessment rows use the numeric id, and other rows the problem id. A row with no
                // target is marked not clickable and gets no listener.
                String targetId;
                if (isAssess) {
                    targetId = String.valueOf(clinicDoctorAssessThankItem.id);
                }
                else {
                    targetId = clinicDoctorAssessThankItem.problem_id;
                }
                if (!TextUtils.isEmpty(targetId)) {
                    rowView.setClickable(true);
                    rowView.setOnClickListener(new EvaluateClickListener(this, targetId));
                }
                else {
                    rowView.setClickable(false);
                }
                this.mLlRateList.addView(rowView);
            }
            if (list.size() > 0) {
                final View moreView = this.getActivity().getLayoutInflater().inflate(AppResourceIds.LayoutRes2.view_doc_home_more, null);
                ((TextView)moreView.findViewById(AppResourceIds.IdRes2.doc_home_query_all_advise)).setText(AppResourceIds.StringRes2.clinic_home_query_all);
                moreView.setOnClickListener(new AdviseClickListener(this));
                this.mLlRateList.addView(moreView);
            }
        }
    }
    
    @ClickResponder(idStr = "doc_home_rl_rate_main")
    protected void onRlRateMainClick(final View view) {
        this.gotoAdvise();
    }
    
    /**
     * Logs the click with the source map before checking anything. It proceeds only when
     * doctorDetail's H5 URL map exists, then reads the assess-reward URL from doctorHomeDetail's
     * map.
     */
    final void gotoAdvise() {
        EventLogger.getInstance(this.getActivity()).addEvent("DocHomePageEvaluateAllClick", this.getSourceCommonStatisticMap());
        if (this.mDoctor.doctorDetail != null && this.mDoctor.doctorDetail.mH5Urls != null) {
            final String string = this.mDoctor.doctorHomeDetail.mH5Urls.get("assess_reward_url");
            if (!TextUtils.isEmpty(string)) {
                NV.o(this, CommonWebViewActivity40.class, "z5", string, "ARG_AUTO_SET_TITLE", true);
            }
        }
    }
    
    /**
     * Lesson rows are appended without clearing old ones. Only rows after the first have their
     * split line set visible. A null list leaves the container untouched, and an empty one hides
     * it.
     */
    private void setLessonList(final ArrayList<ClinicDoctorHomeDetail.ClinicDoctorLessonItem> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); ++i) {
                final ClinicDoctorHomeDetail.ClinicDoctorLessonItem clinicDoctorLessonItem = list.get(i);
                final View inflate = this.getActivity().getLayoutInflater().inflate(AppResourceIds.LayoutRes2.cell_single_doc_news_list, null);
                final TextView titleView = (TextView)inflate.findViewById(AppResourceIds.IdRes2.cell_famous_doc_news_tv_title);
                final TextView favorView = (TextView)inflate.findViewById(AppResourceIds.IdRes2.cell_famous_doc_news_tv_favor);
                final TextView shareView = (TextView)inflate.findViewById(AppResourceIds.IdRes2.cell_famous_doc_news_tv_share);
                final TextView timeView = (TextView)inflate.findViewById(AppResourceIds.IdRes2.cell_famous_doc_news_tv_create_time);
                final View splitLine = inflate.findViewById(AppResourceIds.IdRes2.split_line);
                titleView.setText(clinicDoctorLessonItem.title);
                favorView.setText(String.valueOf(clinicDoctorLessonItem.favourNum));
                shareView.setText(String.valueOf(clinicDoctorLessonItem.shareNum));
                timeView.setText(clinicDoctorLessonItem.creatTime);
                if (i != 0) {
                    splitLine.setVisibility(View.VISIBLE);
                }
                final int newsId = clinicDoctorLessonItem.newsId;
                // Each row's listener gets the lesson's news id.
                inflate.setOnClickListener(new FamousDoctorClickListener(this, newsId));
                this.mLlLessonList.addView(inflate);
            }
            if (list.size() == 0) {
                this.mLlLessonContainer.setVisibility(View.GONE);
            }
            else {
                this.mLlLessonContainer.setVisibility(View.VISIBLE);
            }
        }
    }
    
    @ClickResponder(idStr = "doc_home_ll_lesson_main")
    protected void onLlLessonMainClick(final View view) {
        EventLogger.getInstance(this.getAppContext()).addEvent("DoctorHomeClassroomALLClick", this.getCommonStatisticMap());
        NV.o(this, FamousDocNewsListActivity.class, "f4", this.mDoctorId, "f5", this.mDoctorName);
    }
    
    /**
     * Shows at most five topics, followed by one "more" row; a null or empty list hides the topic
     * section.
     */
    final void setDocTopics() {
        if (this.mTopics != null && this.mTopics.size() > 0) {
            this.mTopicRoot.setVisibility(View.VISIBLE);
            for (int n = 0; n < this.mTopics.size() && n < 5; ++n) {
                this.mTopicContainer.addView(this.getTopicItemView(this.mTopics.get(n), n));
            }
            if (this.mTopics.size() > 0) {
                final View inflate = this.getActivity().getLayoutInflater().inflate(AppResourceIds.LayoutRes2.view_doc_home_more, null);
                ((TextView)inflate.findViewById(AppResourceIds.IdRes2.doc_home_query_all_advise)).setText(AppResourceIds.StringRes2.clinic_home_topic_all);
                inflate.setOnClickListener(new TopicClickListener(this));
                this.mTopicContainer.addView(inflate);
            }
        }
        else {
            this.mTopicRoot.setVisibility(View.GONE);
        }
    }
    
    /**
     * Returns null for a null topic. The first topic row hides its divider, and the three counts
     * are formatted by TextFormatUtils before being put into the string resources.
     */
    private View getTopicItemView(final TopicDetail topicDetail, final int n) {
        View inflate = null;
        if (topicDetail != null) {
            inflate = this.getActivity().getLayoutInflater().inflate(AppResourceIds.LayoutRes2.layout_clinic_home_topic_cell, null);
            final TextView supportNumView = (TextView)inflate.findViewById(AppResourceIds.IdRes2.clinic_topic_support_num);
            final TextView dateView = (TextView)inflate.findViewById(AppResourceIds.IdRes2.clinic_topic_tv_date);
            final TextView bodyView = (TextView)inflate.findViewById(AppResourceIds.IdRes2.clinic_topic_tv_body);
            final TextView readNumView = (TextView)inflate.findViewById(AppResourceIds.IdRes2.clinic_topic_read_num);
            final TextView commentNumView = (TextView)inflate.findViewById(AppResourceIds.IdRes2.clinic_topic_comment_num);
            final View divider = inflate.findViewById(AppResourceIds.IdRes2.doc_home_topic_v_line);
            if (n == 0) {
                divider.setVisibility(View.GONE);
            }
            inflate.setOnClickListener(new TopicRepliesClickListener(this, topicDetail));
            supportNumView.setText(this.getString(AppResourceIds.StringRes2.topic_support_num, new Object[] { TextFormatUtils.formatTopicNum(topicDetail.mSupportNum) }));
            readNumView.setText(this.getString(AppResourceIds.StringRes2.topic_read_num, new Object[] { TextFormatUtils.formatTopicNum(topicDetail.mReadNum) }));
            commentNumView.setText(this.getString(AppResourceIds.StringRes2.topic_comment_num, new Object[] { TextFormatUtils.formatTopicNum(topicDetail.mReplyNum) }));
            dateView.setText(topicDetail.getCreatedDate());
            bodyView.setText(topicDetail.mTitle);
        }
        return inflate;
    }
    
    /**
     * Only acts, and only logs, when a service listener has been set.
     */
    @ClickResponder(idStr = "doc_home_ll_service_dsc_container")
    protected void onServiceTipClick(final View view) {
        if (this.mChooseServiceTypeCallback != null) {
            this.mChooseServiceTypeCallback.onServiceClick();
            EventLogger.getInstance(this.getActivity()).addEvent("ServiceDescription");
        }
    }
    
    /**
     * Checks doctorDetail's H5 URL map but reads the topic list URL from doctorHomeDetail's map.
     * The click is logged only after the first check passes.
     */
    final void gotoTopic() {
        if (this.mDoctor.doctorDetail != null && this.mDoctor.doctorDetail.mH5Urls != null) {
            EventLogger.getInstance(this.getAppContext()).addEvent("DoctorHomeTopicALLClick", this.getCommonStatisticMap());
            final String string = this.mDoctor.doctorHomeDetail.mH5Urls.get("topic_list_url");
            if (!TextUtils.isEmpty(string)) {
                NV.o(this, CommonWebViewActivity40.class, "z5", string, "ARG_AUTO_SET_TITLE", true);
            }
        }
    }
    
    /**
     * The order is required: initServiceViews creates the slot views and lists, updateServiceTypes
     * fills and reorders them, and only then does the pager get its two pages. setDot receives the
     * page count, always 2 here.
     */
    private void setDocServices(@NonNull final ClinicDoctorDetail clinicDoctorDetail) {
        final ArrayList<View> serviceViews = this.initServiceViews(this.getAppContext());
        this.updateServiceTypes(clinicDoctorDetail);
        this.mVpServiceTypes.setAdapter(new OnlineDocServiceTimeActivity.TimeViewPagerAdapter(serviceViews));
        this.mVpServiceTypes.setOnPageChangeListener(new PageChangeListener(this));
        this.setDot(serviceViews.size());
    }
    
    /**
     * Inflates the two pager pages and collects the slot views in slot order. Slots 1 to 4 come
     * from page one and slots 5 and 6 from page two, and each list index is one less than the slot
     * number in the view id. Containers 7 and 8 on page two have no title, icon, price or choose
     * views, so the per-slot lists hold six entries and the container list holds eight.
     */
    private ArrayList<View> initServiceViews(final Context context) {
        final View page1 = LayoutInflater.from(context).inflate(AppResourceIds.LayoutRes2.layout_doc_home_service_page_1, null);
        final View page2 = LayoutInflater.from(context).inflate(AppResourceIds.LayoutRes2.layout_doc_home_service_page_2, null);
        final ArrayList<View> list = new ArrayList<View>();
        list.add(page1);
        list.add(page2);
        this.mLlServiceList1 = (LinearLayout)page1.findViewById(AppResourceIds.IdRes2.doc_home_ll_service_list_1);
        this.mLlServiceList2 = (LinearLayout)page2.findViewById(AppResourceIds.IdRes2.doc_home_ll_service_list_2);
        this.mLlServiceContainers = new ArrayList<LinearLayout>();
        this.mIvServiceChooses = new ArrayList<ImageView>();
        this.mTvServiceTitles = new ArrayList<TextView>();
        this.mTvServiceIcons = new ArrayList<TextView>();
        this.mTvServicePrices = new ArrayList<TextView>();
        final LinearLayout container1 = (LinearLayout)page1.findViewById(AppResourceIds.IdRes2.doc_home_ll_service_container_1);
        final ImageView choose1 = (ImageView)page1.findViewById(AppResourceIds.IdRes2.doc_home_iv_service_choose_1);
        final TextView title1 = (TextView)page1.findViewById(AppResourceIds.IdRes2.doc_home_tv_service_title_1);
        final TextView icon1 = (TextView)page1.findViewById(AppResourceIds.IdRes2.doc_home_tv_service_icon_1);
        final TextView price1 = (TextView)page1.findViewById(AppResourceIds.IdRes2.doc_home_tv_service_price_1);
        this.mLlServiceContainers.add(container1);
        this.mIvServiceChooses.add(choose1);
        this.mTvServiceTitles.add(title1);
        this.mTvServiceIcons.add(icon1);
        this.mTvServicePrices.add(price1);
        final LinearLayout container2 = (LinearLayout)page1.findViewById(AppResourceIds.IdRes2.doc_home_ll_service_container_2);
        final ImageView choose2 = (ImageView)page1.findViewById(AppResourceIds.IdRes2.doc_home_iv_service_choose_2);
        final TextView title2 = (TextView)page1.findViewById(AppResourceIds.IdRes2.doc_home_tv_service_title_2);
        final TextView icon2 = (TextView)page1.findViewById(AppResourceIds.IdRes2.doc_home_tv_service_icon_2);
        final TextView price2 = (TextView)page1.findViewById(AppResourceIds.IdRes2.doc_home_tv_service_price_2);
        this.mLlServiceContainers.add(container2);
        this.mIvServiceChooses.add(choose2);
        this.mTvServiceTitles.add(title2);
        this.mTvServiceIcons.add(icon2);
        this.mTvServicePrices.add(price2);
        final LinearLayout container3 = (LinearLayout)page1.findViewById(AppResourceIds.IdRes2.doc_home_ll_service_container_3);
        final ImageView choose3 = (ImageView)page1.findViewById(AppResourceIds.IdRes2.doc_home_iv_service_choose_3);
        final TextView title3 = (TextView)page1.findViewById(AppResourceIds.IdRes2.doc_home_tv_service_title_3);
        final TextView icon3 = (TextView)page1.findViewById(AppResourceIds.IdRes2.doc_home_tv_service_icon_3);
        final TextView price3 = (TextView)page1.findViewById(AppResourceIds.IdRes2.doc_home_tv_service_price_3);
        this.mLlServiceContainers.add(container3);
        this.mIvServiceChooses.add(choose3);
        this.mTvServiceTitles.add(title3);
        this.mTvServiceIcons.add(icon3);
        this.mTvServicePrices.add(price3);
        final LinearLayout container4 = (LinearLayout)page1.findViewById(AppResourceIds.IdRes2.doc_home_ll_service_container_4);
        final ImageView choose4 = (ImageView)page1.findViewById(AppResourceIds.IdRes2.doc_home_iv_service_choose_4);
        final TextView title4 = (TextView)page1.findViewById(AppResourceIds.IdRes2.doc_home_tv_service_title_4);
        final TextView icon4 = (TextView)page1.findViewById(AppResourceIds.IdRes2.doc_home_tv_service_icon_4);
        final TextView price4 = (TextView)page1.findViewById(AppResourceIds.IdRes2.doc_home_tv_service_price_4);
        this.mLlServiceContainers.add(container4);
        this.mIvServiceChooses.add(choose4);
        this.mTvServiceTitles.add(title4);
        this.mTvServiceIcons.add(icon4);
        this.mTvServicePrices.add(price4);
        final LinearLayout container5 = (LinearLayout)page2.findViewById(AppResourceIds.IdRes2.doc_home_ll_service_container_5);
        final ImageView choose5 = (ImageView)page2.findViewById(AppResourceIds.IdRes2.doc_home_iv_service_choose_5);
        final TextView title5 = (TextView)page2.findViewById(AppResourceIds.IdRes2.doc_home_tv_service_title_5);
        final TextView icon5 = (TextView)page2.findViewById(AppResourceIds.IdRes2.doc_home_tv_service_icon_5);
        final TextView price5 = (TextView)page2.findViewById(AppResourceIds.IdRes2.doc_home_tv_service_price_5);
        this.mLlServiceContainers.add(container5);
        this.mIvServiceChooses.add(choose5);
        this.mTvServiceTitles.add(title5);
        this.mTvServiceIcons.add(icon5);
        this.mTvServicePrices.add(price5);
        final LinearLayout container6 = (LinearLayout)page2.findViewById(AppResourceIds.IdRes2.doc_home_ll_service_container_6);
        final ImageView choose6 = (ImageView)page2.findViewById(AppResourceIds.IdRes2.doc_home_iv_service_choose_6);
        final TextView title6 = (TextView)page2.findViewById(AppResourceIds.IdRes2.doc_home_tv_service_title_6);
        final TextView icon6 = (TextView)page2.findViewById(AppResourceIds.IdRes2.doc_home_tv_service_icon_6);
        final TextView price6 = (TextView)page2.findViewById(AppResourceIds.IdRes2.doc_home_tv_service_price_6);
        this.mLlServiceContainers.add(container6);
        this.mIvServiceChooses.add(choose6);
        this.mTvServiceTitles.add(title6);
        this.mTvServiceIcons.add(icon6);
        this.mTvServicePrices.add(price6);
        final LinearLayout container7 = (LinearLayout)page2.findViewById(AppResourceIds.IdRes2.doc_home_ll_service_container_7);
        this.mLlServiceContainers.add(container7);
        final LinearLayout container8 = (LinearLayout)page2.findViewById(AppResourceIds.IdRes2.doc_home_ll_service_container_8);
        this.mLlServiceContainers.add(container8);
        return list;
    }
    
    /**
     * One page or fewer hides the dot indicator. Nothing happens when the fragment is not attached
     * to an activity.
     */
    private void setDot(final int n) {
        if (this.getActivity() != null) {
            if (n <= 1) {
                this.mGdvServiceDots.setVisibility(View.GONE);
            }
            else {
                final Resources resources = this.getAppContext().getResources();
                final int dotSize = resources.getDimensionPixelSize(AppResourceIds.DimenRes.margin8);
                final int dotMargin = resources.getDimensionPixelSize(AppResourceIds.DimenRes.margin3);
                new LinearLayout.LayoutParams(dotSize, dotSize, 1.0f).setMargins(dotMargin, 0, dotMargin, 0);
                this.mGdvServiceDots.setVisibility(View.VISIBLE);
                this.mGdvServiceDots.setDotNum(n);
                final ViewGroup.LayoutParams layoutParams = this.mGdvServiceDots.getLayoutParams();
                // The dot indicator is 15dp wide per dot. For example 2 pages give 30dp, converted
                // to pixels.
                layoutParams.width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, n * 15, this.getResources().getDisplayMetrics());
                this.mGdvServiceDots.setLayoutParams(layoutParams);
                this.mGdvServiceDots.invalidate();
            }
        }
    }
    
    /**
     * A service counts as open when its object exists and its price is at least 0; the phone
     * service checks its per-minute price. Add-register is also open when the offline clinic flag
     * is set. The boolean array follows slot order 0 to 5.
     */
    private void updateServiceTypes(@NonNull final ClinicDoctorDetail clinicDoctorDetail) {
        final boolean graphOpen = clinicDoctorDetail.mGraphService != null && clinicDoctorDetail.mGraphService.mPrice >= 0;
        final boolean phoneOpen = clinicDoctorDetail.mTelephoneService != null && clinicDoctorDetail.mTelephoneService.mPricePerMin >= 0;
        final boolean hospitalGuideOpen = clinicDoctorDetail.mHospitalService != null && clinicDoctorDetail.mHospitalService.mPrice >= 0;
        final boolean personalDocOpen = clinicDoctorDetail.personalDoctor != null && clinicDoctorDetail.personalDoctor.mPrice >= 0;
        final boolean addRegOpen = (clinicDoctorDetail.mAddRegService != null && clinicDoctorDetail.mAddRegService.mPrice >= 0) || this.mIsOfflineClinicOpen;
        final boolean videoOpen = clinicDoctorDetail.mVideoService != null && clinicDoctorDetail.mVideoService.mPrice >= 0;
        final boolean[] array = { graphOpen, phoneOpen, hospitalGuideOpen, personalDocOpen, addRegOpen, videoOpen };
        // the first open service becomes the default one
        for (int i = 0; i < 6; ++i) {
            if (array[i]) {
                this.mDefaultServiceIndex = i;
                break;
            }
        }
        // Only open services get their title, icon, price and click listener filled here, so
        // closed slots keep whatever their layout shows.
        final String notOpen = this.getString(AppResourceIds.StringRes2.clinic_home_service_not_open);
        // The graph price is the special price when mIsSpecialService is set; see getGraphPrice.
        final String graphPriceText = !graphOpen ? notOpen : PriceFormatter.formatPrice(this.getGraphPrice(clinicDoctorDetail), "\u6b21");
        if (graphOpen) {
            this.updateServiceItem(this.getString(AppResourceIds.StringRes2.clinic_home_service_problem), AppResourceIds.DrawableIds.doc_service_problem_big_bg, graphOpen, graphPriceText, "graph");
            this.mLlServiceContainers.get(0).setOnClickListener(new DiseaseClickListener(this, clinicDoctorDetail));
        }
        final String phonePriceText = !phoneOpen ? notOpen : PriceFormatter.formatPrice(clinicDoctorDetail.mTelephoneService.mPricePerMin, "\u5206\u949f");
        if (phoneOpen) {
            this.updateServiceItem(this.getString(AppResourceIds.StringRes2.clinic_home_service_phone), AppResourceIds.DrawableIds.doc_service_phone_big_bg, phoneOpen, phonePriceText, "inquiry");
            this.mLlServiceContainers.get(1).setOnClickListener(new LoginSubmitClickListener(this, clinicDoctorDetail));
        }
        final String hospitalGuidePriceText = !hospitalGuideOpen ? notOpen : PriceFormatter.formatPrice(clinicDoctorDetail.mHospitalService.mPrice, "\u5929");
        if (hospitalGuideOpen) {
            this.updateServiceItem(this.getString(AppResourceIds.StringRes2.clinic_home_service_hospital_guide), AppResourceIds.DrawableIds.doc_service_hospital_guide_big_bg, hospitalGuideOpen, hospitalGuidePriceText, "hospital_guide");
            this.mLlServiceContainers.get(2).setOnClickListener(new ErrorClickListener(this, clinicDoctorDetail));
        }
        final String personalDocPriceText = !personalDocOpen ? notOpen : PriceFormatter.formatPrice(clinicDoctorDetail.personalDoctor.priceStr);
        if (personalDocOpen) {
            this.updateServiceItem(this.getString(AppResourceIds.StringRes2.clinic_home_service_personal), AppResourceIds.DrawableIds.doc_service_personal_big_bg, personalDocOpen, personalDocPriceText, "personal_doc");
            this.mLlServiceContainers.get(3).setOnClickListener(new DailyLoginRunnable(this, clinicDoctorDetail));
        }
        // Takes the service's own price when it is 0 or more, otherwise the offline clinic price
        // when that flag is set. For example, no add-register object with offline price 50 gives
        // 50.
        int addRegPrice = 0;
        if (clinicDoctorDetail.mAddRegService != null && clinicDoctorDetail.mAddRegService.mPrice >= 0) {
            addRegPrice = clinicDoctorDetail.mAddRegService.mPrice;
        }
        else if (this.mIsOfflineClinicOpen) {
            addRegPrice = this.mOfflineClinicPrice;
        }
        final String addRegPriceText = !addRegOpen ? notOpen : PriceFormatter.formatPrice(addRegPrice, "\u6b21");
        if (addRegOpen) {
            this.updateServiceItem(this.getString(AppResourceIds.StringRes2.clinic_home_service_add_reg), AppResourceIds.DrawableIds.doc_service_add_reg_big_bg, addRegOpen, addRegPriceText, "register_apply");
            this.mLlServiceContainers.get(4).setOnClickListener(new InviteClickListener(this, clinicDoctorDetail));
        }
        final String videoPriceText = !videoOpen ? notOpen : PriceFormatter.formatPrice(clinicDoctorDetail.mVideoService.mPrice, "\u5206\u949f");
        if (videoOpen) {
            this.updateServiceItem(this.getString(AppResourceIds.StringRes2.clinic_home_service_video), AppResourceIds.DrawableIds.doc_service_video_big_bg, videoOpen, videoPriceText, "video");
            this.mLlServiceContainers.get(5).setOnClickListener(new CoinTaskInfoCallback(this, clinicDoctorDetail));
        }
        this.orderServiceList(array);
    }
    
    private int getGraphPrice(@NonNull final ClinicDoctorDetail clinicDoctorDetail) {
        if (this.mIsSpecialService) {
            return clinicDoctorDetail.mGraphService.spceial_price;
        }
        return clinicDoctorDetail.mGraphService.mPrice;
    }
    
    /**
     * Example: open flags {false,true,false,true,true,true} put slots 1, 3, 4 and 5 on page one
     * and slots 0 and 2 on page two, giving mSortedIndexes [1,3,4,5,0,2]. Containers 6 and 7 then
     * always go at the end of page two.
     */
    private void orderServiceList(final boolean[] array) {
        this.mSortedIndexes = new ArrayList<Integer>();
        this.mLlServiceList1.removeAllViews();
        this.mLlServiceList2.removeAllViews();
        // open services come first, the first four on page one and the rest on page two
        int n = 0;
        final int min = Math.min(array.length, this.mLlServiceContainers.size());
        for (int i = 0; i < min; ++i) {
            if (array[i]) {
                this.mSortedIndexes.add(i);
                if (n < 4) {
                    this.mLlServiceList1.addView(this.mLlServiceContainers.get(i));
                }
                else {
                    this.mLlServiceList2.addView(this.mLlServiceContainers.get(i));
                }
                ++n;
            }
        }
        for (int j = 0; j < min; ++j) {
            if (!array[j]) {
                this.mSortedIndexes.add(j);
                if (n < 4) {
                    this.mLlServiceList1.addView(this.mLlServiceContainers.get(j));
                }
                else {
                    this.mLlServiceList2.addView(this.mLlServiceContainers.get(j));
                }
                ++n;
            }
        }
        this.mLlServiceList2.addView(this.mLlServiceContainers.get(6));
        this.mLlServiceList2.addView(this.mLlServiceContainers.get(7));
        int k;
        for (k = 0; k < array.length && !array[k]; ++k) {}
        // When no service is open the requested type is cleared, so no "not open" toast is shown
        // and chooseDefaultService cannot pick it.
        if (k == array.length) {
            this.mServiceType = "";
        }
        // A requested type that maps to a closed service shows a toast. Coming from the coupon
        // list gives a coupon-specific message.
        final int convertType2index = TextUtils.isEmpty(this.mServiceType) ? -1 : this.convertType2index(this.mServiceType);
        if (convertType2index != -1 && !array[convertType2index]) {
            if (TextUtils.equals(this.mFromType, "DOCTOR_HOME_COUPONLIST")) {
                this.showToast(AppResourceIds.StringRes2.doctor_home_coupon_service_not_open);
            }
            else {
                this.showToast(AppResourceIds.StringRes2.doctor_home_common_service_not_open);
            }
        }
    }
    
    /**
     * Returns where service slot n sits in the display order, or -1 when it is absent. With the
     * order [1,3,4,5,0,2], slot 0 is at position 4, which is on page two.
     */
    private int getRealPos(final int n) {
        int position;
        for (position = 0; position < this.mSortedIndexes.size() && n != this.mSortedIndexes.get(position); ++position) {}
        if (position < this.mSortedIndexes.size()) {
            return position;
        }
        return -1;
    }
    
    /**
     * type must be a known type. An unknown one gives -1 and the list lookup throws.
     */
    private void updateServiceItem(@NonNull final String title, @DrawableRes final int backgroundResource, final boolean enabled, final String priceText, final String type) {
        // The same index selects the title, icon and price views of one slot.
        final int convertType2index = this.convertType2index(type);
        this.mTvServiceTitles.get(convertType2index).setText(title);
        this.mTvServiceIcons.get(convertType2index).setBackgroundResource(backgroundResource);
        this.mTvServiceIcons.get(convertType2index).setEnabled(enabled);
        this.mTvServicePrices.get(convertType2index).setText(priceText);
        // For add-register, the title set just above is replaced by the string resource with the
        // same id.
        if (type.endsWith("register_apply")) {
            this.mTvServiceTitles.get(convertType2index).setText(AppResourceIds.StringRes2.clinic_home_service_add_reg);
        }
    }
    
    /**
     * Selecting the type that is already current changes nothing and returns false. Otherwise it
     * stores the type, notifies the listener, highlights the chosen slot, greys the other five,
     * turns the pager to the page that holds the slot, and shows that service's description. The
     * flag b is passed on as the listener's last argument.
     */
    private boolean chooseServiceItem(@NonNull final String s, @NonNull final ClinicDoctorDetail clinicDoctorDetail, final boolean b) {
        boolean changed;
        if (TextUtils.equals(s, this.mCurrentServiceType)) {
            changed = false;
        }
        else {
            this.mCurrentServiceType = s;
            final int convertType2index = this.convertType2index(s);
            if (this.mChooseServiceTypeCallback != null) {
                this.mChooseServiceTypeCallback.onSuccess(s, clinicDoctorDetail, true, b);
            }
            for (int i = 0; i < 6; ++i) {
                if (i == convertType2index) {
                    this.mLlServiceContainers.get(i).setBackgroundResource(AppResourceIds.DrawableIds.bkg_doc_home_service_choose_item);
                    this.mIvServiceChooses.get(i).setVisibility(View.VISIBLE);
                    this.mTvServiceTitles.get(i).setEnabled(true);
                    this.mTvServicePrices.get(i).setEnabled(true);
                    // Positions 0 to 3 are on page one. A position of -1 also counts as page one
                    // here.
                    if (this.getRealPos(convertType2index) < 4) {
                        this.mVpServiceTypes.setCurrentItem(0);
                    }
                    else {
                        this.mVpServiceTypes.setCurrentItem(1);
                    }
                }
                else {
                    this.mLlServiceContainers.get(i).setBackgroundResource(android.R.color.transparent);
                    this.mIvServiceChooses.get(i).setVisibility(View.GONE);
                    this.mTvServiceTitles.get(i).setEnabled(false);
                    this.mTvServicePrices.get(i).setEnabled(false);
                }
            }
            // This switch numbers the types differently from convertType2index. It is used only to
            // pick the description branch, not a slot.
            int n;
            switch (s) {
                default: {
                    n = -1;
                    break;
                }
                case "graph": {
                    n = 0;
                    break;
                }
                case "inquiry": {
                    n = 1;
                    break;
                }
                case "personal_doc": {
                    n = 2;
                    break;
                }
                case "video": {
                    n = 3;
                    break;
                }
                case "hospital_guide": {
                    n = 4;
                    break;
                }
                case "register_apply": {
                    n = 5;
                    break;
                }
            }
            // Reads mIntroInfo from the chosen service's object, so that object must be non-null.
            // An unknown type falls through with the description left unchanged.
            switch (n) {
                case 0: {
                    this.chooseDscContent(AppResourceIds.DrawableIds.doc_service_problem_big_bg, clinicDoctorDetail.mGraphService.mIntroInfo);
                    break;
                }
                case 1: {
                    this.chooseDscContent(AppResourceIds.DrawableIds.doc_service_phone_big_bg, clinicDoctorDetail.mTelephoneService.mIntroInfo);
                    break;
                }
                case 2: {
                    this.chooseDscContent(AppResourceIds.DrawableIds.doc_service_personal_big_bg, clinicDoctorDetail.personalDoctor.mIntroInfo);
                    break;
                }
                case 3: {
                    this.chooseDscContent(AppResourceIds.DrawableIds.doc_service_video_big_bg, clinicDoctorDetail.mVideoService.mIntroInfo);
                    break;
                }
                case 4: {
                    this.chooseDscContent(AppResourceIds.DrawableIds.doc_service_hospital_guide_big_bg, clinicDoctorDetail.mHospitalService.mIntroInfo);
                    break;
                }
                case 5: {
                    this.chooseDscContent(AppResourceIds.DrawableIds.doc_service_add_reg_big_bg, clinicDoctorDetail.mAddRegService.mIntroInfo);
                    break;
                }
                default: {
                    break;
                }
            }
            changed = true;
        }
        return changed;
    }
    
    /**
     * Entry point for selections made elsewhere; it passes true as the flag, while the default
     * selection passes false.
     */
    final boolean chooseServiceItem(@NonNull final String s, @NonNull final ClinicDoctorDetail clinicDoctorDetail) {
        return this.chooseServiceItem(s, clinicDoctorDetail, true);
    }
    
    /**
     * The slot order used by every per-slot list, the open-flags array and hasServiceObject; an
     * unknown or empty type gives -1.
     */
    private int convertType2index(final String s) {
        int n = 0;
        switch (s) {
            case "graph": {
                n = 0;
                break;
            }
            case "inquiry": {
                n = 1;
                break;
            }
            case "hospital_guide": {
                n = 2;
                break;
            }
            case "personal_doc": {
                n = 3;
                break;
            }
            case "register_apply": {
                n = 4;
                break;
            }
            case "video": {
                n = 5;
                break;
            }
            default: {
                n = -1;
                break;
            }
        }
        return n;
    }
    
    /**
     * Inverse of convertType2index; an index outside 0 to 5 gives an empty string.
     */
    private String convertIndex2Type(final int n) {
        String s = "";
        switch (n) {
            case 0: {
                s = "graph";
                break;
            }
            case 1: {
                s = "inquiry";
                break;
            }
            case 2: {
                s = "hospital_guide";
                break;
            }
            case 3: {
                s = "personal_doc";
                break;
            }
            case 4: {
                s = "register_apply";
                break;
            }
            case 5: {
                s = "video";
                break;
            }
        }
        return s;
    }
    
    private void chooseDscContent(@DrawableRes final int backgroundResource, final String text) {
        this.mTvServiceDscIcon.setBackgroundResource(backgroundResource);
        this.mTvServiceDscText.setText(text);
    }
    
    /**
     * Must run after updateServiceTypes has set mDefaultServiceIndex and after orderServiceList
     * has built mSortedIndexes.
     */
    private void chooseDefaultService() {
        // A valid requested type overrides the first-open default, even if that service is closed,
        // as long as the doctor detail has its service object.
        if (!TextUtils.isEmpty(this.mServiceType) && this.convertType2index(this.mServiceType) >= 0 && this.hasServiceObject(this.mDoctor.doctorDetail, this.convertType2index(this.mServiceType))) {
            this.mDefaultServiceIndex = this.convertType2index(this.mServiceType);
        }
        // With no open service and no usable requested type, the description block is hidden. The
        // listener is then notified without a null check, so it must be set in this case.
        if (this.mDefaultServiceIndex >= 0) {
            this.chooseServiceItem(this.convertIndex2Type(this.mDefaultServiceIndex), this.mDoctor.doctorDetail, false);
        }
        else {
            this.mLlServiceDscContainer.setVisibility(View.GONE);
            this.mChooseServiceTypeCallback.onSuccess(this.mServiceType, this.mDoctor.doctorDetail, false, false);
        }
    }
    
    /**
     * Uses the convertType2index slot numbering; any other index gives false.
     */
    private boolean hasServiceObject(@NonNull final ClinicDoctorDetail clinicDoctorDetail, final int n) {
        switch (n) {
            case 0: return clinicDoctorDetail.mGraphService != null;
            case 1: return clinicDoctorDetail.mTelephoneService != null;
            case 2: return clinicDoctorDetail.mHospitalService != null;
            case 3: return clinicDoctorDetail.personalDoctor != null;
            case 4: return clinicDoctorDetail.mAddRegService != null;
            case 5: return clinicDoctorDetail.mVideoService != null;
            default: return false;
        }
    }
    
    /**
     * Read by the next loadDocDetail, so setting it after a load affects only later requests.
     */
    public void setQueryId(final String mQueryId) {
        this.mQueryId = mQueryId;
    }
    
    /**
     * loadDoctorInfo builds mDoctor from this id, so the id must be set before that call to take
     * effect.
     */
    public void setDoctorId(final String mDoctorId) {
        this.mDoctorId = mDoctorId;
    }
    
    public void setDoctorName(final String mDoctorName) {
        this.mDoctorName = mDoctorName;
    }
    
    public void setServiceType(final String mServiceType) {
        this.mServiceType = mServiceType;
    }
    
    /**
     * Returns a new map on each call, so the two builders below can add keys without affecting
     * other callers. from_type is a fixed value.
     */
    final Map<String, String> getCommonStatisticMap() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("doctor_name", this.mDoctorName);
        hashMap.put("doctor_id", this.mDoctorId);
        hashMap.put("from_type", "\u533b\u751f\u4e3b\u9875");
        return hashMap;
    }
    
    /**
     * Adds a fixed source_type to the common map; used when logging the click on all evaluations.
     */
    final Map<String, String> getSourceCommonStatisticMap() {
        final Map<String, String> commonStatisticMap = this.getCommonStatisticMap();
        commonStatisticMap.put("source_type", "example_app");
        return commonStatisticMap;
    }
    
    /**
     * Adds the given service type to the common map under service_type.
     */
    final Map<String, String> getServiceTypeStatistiMap(final String s) {
        final Map<String, String> commonStatisticMap = this.getCommonStatisticMap();
        commonStatisticMap.put("service_type", s);
        return commonStatisticMap;
    }
}
