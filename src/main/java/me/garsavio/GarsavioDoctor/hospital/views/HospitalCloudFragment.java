/*
 * Drives the online hospital home screen: a paged grid of entry modules, a lessons block, three
 * child fragments (hot topic, good rate, thanks mail) and a special-sale image area. It implements
 * HospitalMainView. initView creates a HospitalCloudPresenter and attaches this fragment, and the
 * resume, stop and destroy callbacks are forwarded to it. Entry pages live in two parallel lists,
 * views and holders indexed by page, which initEntriesPager rebuilds only when the page count
 * changes. setModulesDefault and setModulesInfo read these lists, so initEntriesPager has to run
 * before them.
 */
package me.garsavio.GarsavioDoctor.hospital.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctor.GarsavioDoctorApp;
import me.garsavio.GarsavioDoctor.hospital.models.infos.GoodRateInfo;
import me.garsavio.GarsavioDoctor.hospital.models.infos.HospitalMainInfo;
import me.garsavio.GarsavioDoctor.hospital.models.infos.SpecialSaleInfo;
import me.garsavio.GarsavioDoctor.hospital.models.infos.ThanksMailInfo;
import me.garsavio.GarsavioDoctor.hospital.presenters.HospitalCloudPresenter;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.DoctorList.DoctorQuickFindActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.base.fragment.MainPageActionBarFragment;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.model.data.protocol.JumpInfo;
import me.garsavio.model.utils.EventLogger;

/**
 * Same layout id as layoutResource in the generated processor; keep the two in step.
 */
@ContentView(id = R.layout.fragment_hospital_cloud_main)
public class HospitalCloudFragment extends CYDoctorFragment implements HospitalMainView {

    private static final String TAG = HospitalCloudFragment.class.getSimpleName();

    @ViewBinding(id = R.id.tab_air_hospital_actionbar_fragment)
    MainPageActionBarFragment mActionBarFragment;

    @ViewBinding(id = R.id.hospital_ll_lesson_bar)
    LinearLayout mLlLessonBar;

    @ViewBinding(id = R.id.hospital_ll_lesson_all_content)
    RelativeLayout mLlLessonContent;

    @ViewBinding(id = R.id.hospital_fl_lesson_container_1)
    RelativeLayout mFlLessonContainer1;

    @ViewBinding(id = R.id.hospital_iv_lesson_figure_1)
    ImageView mIvLessonFigure1;

    @ViewBinding(id = R.id.hospital_tv_lesson_title_1)
    TextView mTvLessonTitle1;

    @ViewBinding(id = R.id.hospital_tv_lesson_author_1)
    TextView mTvLessonAuthor1;

    @ViewBinding(id = R.id.hospital_ll_lesson_container_2)
    RelativeLayout mLlLessonContainer2;

    @ViewBinding(id = R.id.hospital_riv_lesson_icon_2)
    RoundedImageView mRivLessonIcon2;

    @ViewBinding(id = R.id.hospital_tv_lesson_title_2)
    TextView mTvLessonTitle2;

    @ViewBinding(id = R.id.hospital_tv_lesson_author_2)
    TextView mTvLessonAuthor2;

    @ViewBinding(id = R.id.hospital_tv_lesson_position_2)
    TextView mTvLessonPosition2;

    @ViewBinding(id = R.id.hospital_ll_lesson_container_3)
    RelativeLayout mLlLessonContainer3;

    @ViewBinding(id = R.id.hospital_riv_lesson_icon_3)
    RoundedImageView mRivLessonIcon3;

    @ViewBinding(id = R.id.hospital_tv_lesson_title_3)
    TextView mTvLessonTitle3;

    @ViewBinding(id = R.id.hospital_tv_lesson_author_3)
    TextView mTvLessonAuthor3;

    @ViewBinding(id = R.id.hospital_tv_lesson_position_3)
    TextView mTvLessonPosition3;

    @ViewBinding(id = R.id.hospital_f_hot_topic)
    HospitalDoctorTopicFragment mFHotTopic;

    @ViewBinding(id = R.id.hospital_ll_hot_topic_more)
    LinearLayout mLlHotTopicMore;

    @ViewBinding(id = R.id.hospital_f_good_rate)
    HospitalGoodRateFragment mFGoodRate;

    @ViewBinding(id = R.id.hospital_iv_good_rate_refresh)
    ImageView mIvGoodRateRefresh;

    @ViewBinding(id = R.id.hospital_f_thanks_mail)
    HospitalThanksMailFragment mFThanksMail;

    @ViewBinding(id = R.id.hospital_iv_thanks_mail_refresh)
    ImageView mIvThanksMailRefresh;

    @ViewBinding(id = R.id.hospital_sv_scroll)
    ScrollView mSvScroll;

    @ViewBinding(id = R.id.hospital_home_vp_entries)
    ViewPager mEntryPager;

    @ViewBinding(id = R.id.hospital_home_ll_pager_icon_view)
    View mPagerIconView;

    @ViewBinding(id = R.id.cell_hospital_main_iv_page_1)
    ImageView mPage1Icon;

    @ViewBinding(id = R.id.cell_hospital_main_iv_page_2)
    ImageView mPage2Icon;

    @ViewBinding(id = R.id.special_sale_container)
    LinearLayout mSpecialContainer;

    @ViewBinding(id = R.id.special_sale_image_list)
    LinearLayout mSpecialSaleImageList;

    @ViewBinding(id = R.id.special_sale_image_1)
    ImageView mSpecialImage1;

    @ViewBinding(id = R.id.special_sale_image_2)
    ImageView mSpecialImage2;

    @ViewBinding(id = R.id.hospital_ll_special_sale_bar)
    LinearLayout mSpecialSaleBar;

    @ViewBinding(id = R.id.hospital_special_sale_arrow)
    ImageView mSpecialScaleArrow;

    /**
     * Page root views, index = page number. This exact list is handed to the pager adapter, so
     * clearing it also empties the adapter's data.
     */
    private ArrayList<View> mEntriesViews = new ArrayList<View>();

    /**
     * Holders for the pages in mEntriesViews, at the same indexes; both lists always hold one or
     * two entries after initEntriesPager.
     */
    private ArrayList<MainEntriesPageHolder> mEntriesHolders = new ArrayList<MainEntriesPageHolder>();

    /**
     * Replaced with a new adapter each time initEntriesPager rebuilds the pages.
     */
    private SimpleEntryViewPagerAdapter mPagerAdapter;

    /**
     * One tag shared by showDialog and dismissDialog, so dismissDialog closes the dialog
     * showDialog opened.
     */
    private static final String DIALOG_LOADING_TAG = "dialog_loading_tag";

    private HospitalCloudPresenter mPresenter;

    /**
     * Application context set in initValue; it is null until initView runs, and Picasso and
     * EventLogger calls use it.
     */
    Context mContext;

    /**
     * Holds one grid page of six module slots, each with a container, icon and title.
     */
    public static class MainEntriesPageHolder {
        /**
         * Page capacity and array length; more entries than this switch the grid to two pages.
         */
        public static final int ITEMS_PER_PAGE = 6;

        @ViewBinding(id = R.id.hospital_ll_module_1)
        LinearLayout mLlModule1;

        @ViewBinding(id = R.id.hospital_iv_icon_1)
        ImageView mIvIcon1;

        @ViewBinding(id = R.id.hospital_tv_title_1)
        TextView mTvTitle1;

        @ViewBinding(id = R.id.hospital_ll_module_2)
        LinearLayout mLlModule2;

        @ViewBinding(id = R.id.hospital_iv_icon_2)
        ImageView mIvIcon2;

        @ViewBinding(id = R.id.hospital_tv_title_2)
        TextView mTvTitle2;

        @ViewBinding(id = R.id.hospital_ll_module_3)
        LinearLayout mLlModule3;

        @ViewBinding(id = R.id.hospital_iv_icon_3)
        ImageView mIvIcon3;

        @ViewBinding(id = R.id.hospital_tv_title_3)
        TextView mTvTitle3;

        @ViewBinding(id = R.id.hospital_ll_module_4)
        LinearLayout mLlModule4;

        @ViewBinding(id = R.id.hospital_iv_icon_4)
        ImageView mIvIcon4;

        @ViewBinding(id = R.id.hospital_tv_title_4)
        TextView mTvTitle4;

        @ViewBinding(id = R.id.hospital_ll_module_5)
        LinearLayout mLlModule5;

        @ViewBinding(id = R.id.hospital_iv_icon_5)
        ImageView mIvIcon5;

        @ViewBinding(id = R.id.hospital_tv_title_5)
        TextView mTvTitle5;

        @ViewBinding(id = R.id.hospital_ll_module_6)
        LinearLayout mLlModule6;

        @ViewBinding(id = R.id.hospital_iv_icon_6)
        ImageView mIvIcon6;

        @ViewBinding(id = R.id.hospital_tv_title_6)
        TextView mTvTitle6;

        /**
         * Slot n (1 to 6) sits at index n-1, so setModulesInfo can address any slot by column
         * number.
         */
        ImageView[] icons = new ImageView[ITEMS_PER_PAGE];
        TextView[] titles = new TextView[ITEMS_PER_PAGE];
        LinearLayout[] models = new LinearLayout[ITEMS_PER_PAGE];

        /**
         * Binding must come before the copies below; otherwise the arrays would hold the fields'
         * unbound values.
         */
        public MainEntriesPageHolder(View root) {
            ((GeneralProcessor) ProcessorRegistry.adaptProcessor(getClass())).bindViews(this, root);

            icons[0] = mIvIcon1;
            icons[1] = mIvIcon2;
            icons[2] = mIvIcon3;
            icons[3] = mIvIcon4;
            icons[4] = mIvIcon5;
            icons[5] = mIvIcon6;
            titles[0] = mTvTitle1;
            titles[1] = mTvTitle2;
            titles[2] = mTvTitle3;
            titles[3] = mTvTitle4;
            titles[4] = mTvTitle5;
            titles[5] = mTvTitle6;
            models[0] = mLlModule1;
            models[1] = mLlModule2;
            models[2] = mLlModule3;
            models[3] = mLlModule4;
            models[4] = mLlModule5;
            models[5] = mLlModule6;
        }

    }

    /**
     * The action bar is bound by now, since its title is set right after super. initValue runs
     * before initPresenter, so mContext is already set when the presenter is attached.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);

        mActionBarFragment.setTitleBar(false, getResources().getString(R.string.tab_bar_doc_service));

        initValue();
        initPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();

        // mPresenter is created only in initView, so lifecycle calls that come before it simply
        // skip forwarding.
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    private void initValue() {
        // Uses the application context rather than the activity, so image loads and event logging
        // do not keep the activity itself.
        mContext = getActivity().getApplicationContext();
    }

    private void initPresenter() {
        mPresenter = new HospitalCloudPresenter();
        // The presenter's onCreate runs before this view is attached to it.
        mPresenter.onCreate();
        mPresenter.attachView(this);
    }


    @Override
    public void showDialog(String message) {

        showDialog(message, DIALOG_LOADING_TAG);
    }

    @Override
    public void dismissDialog() {
        dismissDialog(DIALOG_LOADING_TAG);
    }

    /**
     * Assumes page 0 exists. It sets click listeners on the first four modules only; their icons
     * and titles come from the layout, and modules 5 and 6 are left untouched.
     */
    @Override
    public void setModulesDefault() {
        mEntriesHolders.get(0).mLlModule1.setOnClickListener(new FindDoctorClickListener(this));
        mEntriesHolders.get(0).mLlModule2.setOnClickListener(new PersonalDoctorClickListener(this));
        mEntriesHolders.get(0).mLlModule3.setOnClickListener(new ClinicClickListener(this));
        mEntriesHolders.get(0).mLlModule4.setOnClickListener(new AppointmentClickListener(this));
    }

    @Override
    public void setModulesInfo(List<HospitalMainInfo.DataEntity.UiConfigEntity.OnlineHospitalHomeEntity> configList) {
        // A null or empty list falls back to a single page with the four built-in entries and no
        // page indicator.
        if (configList == null || configList.size() == 0) {

            // set default
            initEntriesPager(true);
            setModulesDefault();
            // hide index
            mPagerIconView.setVisibility(View.GONE);
            return;
        }
        // More than six entries need a second page. For example, 8 entries give two pages with the
        // indicator shown, and 6 give one page with it hidden. Visibility is set after
        // initEntriesPager, which hides the indicator itself.
        if (configList.size() + 0 > MainEntriesPageHolder.ITEMS_PER_PAGE) {
            // more than one page
            initEntriesPager(false);
            mPagerIconView.setVisibility(View.VISIBLE);

        } else {
            // one page
            initEntriesPager(true);
            mPagerIconView.setVisibility(View.GONE);
        }

        // Each entry maps to a page (row) and a slot (column): i = 7 gives column 1 and row 1, the
        // second slot of page 2.
        int row = 0;
        int column = 0;
        for (int i = 0; i < configList.size(); ++i) {
            HospitalMainInfo.DataEntity.UiConfigEntity.OnlineHospitalHomeEntity config = configList.get(i);
            column = (i + 0) % MainEntriesPageHolder.ITEMS_PER_PAGE;
            row = (i + 0) / MainEntriesPageHolder.ITEMS_PER_PAGE;
            // Only two pages exist, so entries from the thirteenth on (i = 12, row 2) are dropped.
            if (row >= 2) {
                break;
            }
            Picasso.with(mContext).load(config.icon)
                    .into(mEntriesHolders.get(row).icons[column]);

            mEntriesHolders.get(row).titles[column].setText(config.text);

            mEntriesHolders.get(row).models[column].setOnClickListener(getModuleListener(config));

            // Visible is set explicitly because page 2 starts with all modules invisible, and
            // earlier calls may have hidden slots.
            mEntriesHolders.get(row).models[column].setVisibility(View.VISIBLE);
        }

        // hide the unused modules of the last page
        column++;
        while (row < mEntriesHolders.size() && column < MainEntriesPageHolder.ITEMS_PER_PAGE) {
            mEntriesHolders.get(row).models[column].setVisibility(View.INVISIBLE);
            column++;
        }
    }

    /**
     * Each module gets its own listener holding its config entry.
     */
    private View.OnClickListener getModuleListener(final HospitalMainInfo.DataEntity.UiConfigEntity.OnlineHospitalHomeEntity config) {

        return new UiConfigClickListener(this, config);
    }

    /**
     * Logs the grid event before starting the quick-find doctor screen; the three methods that
     * follow use the same pattern.
     */
    public void gotoFindDoctor() {
        EventLogger.getInstance(mContext).addEvent("OnlineHospitalSixCellSearchDoc");
        NV.o(getActivity(), DoctorQuickFindActivity.class);
    }

    final void gotoClinic() {
        EventLogger.getInstance(mContext).addEvent("OnlineHospitalSixCellCYClinic");
        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_OFFLINE_CLINIC");
    }

    final void gotoPersonalDoctor() {
        EventLogger.getInstance(mContext).addEvent("OnlineHospitalSixCellPrivateDoc");
        NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_PURCHASE_ENTRY", "IS_SHOW_CIRCLE_LOADING", true);
    }

    final void gotoAppointment() {
        EventLogger.getInstance(mContext).addEvent("OnlineHospitalSixCellRegisterApply");
        // Opens the web view activity on a relative API path, with arguments passed as key-value
        // pairs after the class.
        NV.o(this, CommonWebViewActivity40.class, "z5", "/api/search/hospital/list_h5/?can_register=1", "ARG_AUTO_SET_TITLE", true, "IS_SHOW_CIRCLE_LOADING", true);
    }

    private void gotoOthers() {
        GarsavioDoctorApp.getAppContext();
        showToast("请连接网络后重试");

    }


    /**
     * Returns early when the page count already matches, for example a second one-page call when
     * one page exists, so existing holders and their listeners and visibility are kept. Any other
     * call throws both pages away and inflates new ones.
     */
    private void initEntriesPager(boolean onePage) {
        if (mEntriesViews.size() == 1 && onePage ||
                mEntriesViews.size() == 2 && !onePage) {
            // already set, no need to change
            return;
        }

        mEntriesViews.clear();
        mEntriesHolders.clear();
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // first page
        View page1 = inflater.inflate(R.layout.cell_hospital_main_module, null);
        MainEntriesPageHolder holder1 = new MainEntriesPageHolder(page1);
        mEntriesViews.add(page1);
        mEntriesHolders.add(holder1);


        if (!onePage) {
            // second page
            View page2 = inflater.inflate(R.layout.cell_hospital_main_module, null);
            MainEntriesPageHolder holder2 = new MainEntriesPageHolder(page2);
            mEntriesViews.add(page2);
            mEntriesHolders.add(holder2);

            // the second page starts with all modules hidden
            for (LinearLayout item : mEntriesHolders.get(1).models) {
                item.setVisibility(View.INVISIBLE);
            }
        }

        // A new adapter on the rebuilt list, followed by a reset to the first page, so the pager
        // never shows views from the discarded pages.
        mPagerAdapter = new SimpleEntryViewPagerAdapter(mEntriesViews);
        mEntryPager.setAdapter(mPagerAdapter);
        // Hides the indicator here; setModulesInfo sets the final visibility after this call
        // returns.
        mPagerIconView.setVisibility(View.GONE);
        mEntryPager.setOnPageChangeListener(new PageChangeListener(this));
        mEntryPager.setCurrentItem(0);

    }

    @Override
    public void setLessons(HospitalMainInfo.DataEntity.FamousDocNewsEntity famousDoctorInfo) {

        // Index 0 is the banner container and indexes 1 and 2 are the two gallery slots, matching
        // how listeners are attached below.
        List<ViewGroup> lessonGroupViews = new ArrayList<ViewGroup>();
        lessonGroupViews.add(mFlLessonContainer1);
        lessonGroupViews.add(mLlLessonContainer2);
        lessonGroupViews.add(mLlLessonContainer3);

        // Without a banner and a gallery nothing is shown, and mLlLessonContent keeps whatever
        // visibility the layout gives it.
        if (famousDoctorInfo == null || famousDoctorInfo.banner == null || famousDoctorInfo.gallery == null) {
            return;
        }

        mLlLessonContent.setVisibility(View.VISIBLE);
        Picasso.with(mContext).load(famousDoctorInfo.banner.image).into(mIvLessonFigure1);
        mTvLessonTitle1.setText(famousDoctorInfo.banner.title);
        // The banner doctor is checked for null, like the gallery entries
        // below.
        if (famousDoctorInfo.banner.doctor != null) {
            mTvLessonAuthor1.setText(famousDoctorInfo.banner.doctor.name + " " + famousDoctorInfo.banner.doctor.clinic_name + " " + famousDoctorInfo.banner.doctor.title);
        }
        // The banner's listener gets empty category and title; the gallery slots below pass their
        // own title.
        setLessonListener(lessonGroupViews.get(0), "", "", famousDoctorInfo.banner.news_id);

        // With fewer than two gallery entries, both gallery slots keep their layout content. A
        // slot whose entry has no doctor is skipped entirely, including its click listener.
        if (famousDoctorInfo.gallery.size() >= 2) {

            if (famousDoctorInfo.gallery.get(0).doctor != null) {
                mRivLessonIcon2.setImageURL(famousDoctorInfo.gallery.get(0).doctor.image, mContext);
                mTvLessonTitle2.setText(famousDoctorInfo.gallery.get(0).title);
                mTvLessonAuthor2.setText(famousDoctorInfo.gallery.get(0).doctor.name);
                mTvLessonPosition2.setText(famousDoctorInfo.gallery.get(0).doctor.title);
                setLessonListener(lessonGroupViews.get(1), "", famousDoctorInfo.gallery.get(0).title, famousDoctorInfo.gallery.get(0).news_id);
            }

            if (famousDoctorInfo.gallery.get(1).doctor != null) {
                mRivLessonIcon3.setImageURL(famousDoctorInfo.gallery.get(1).doctor.image, mContext);
                mTvLessonTitle3.setText(famousDoctorInfo.gallery.get(1).title);
                mTvLessonAuthor3.setText(famousDoctorInfo.gallery.get(1).doctor.name);
                mTvLessonPosition3.setText(famousDoctorInfo.gallery.get(1).doctor.title);
                setLessonListener(lessonGroupViews.get(2), "", famousDoctorInfo.gallery.get(1).title, famousDoctorInfo.gallery.get(1).news_id);
            }
        }

    }

    @Override
    public void moreLessons(View.OnClickListener listener) {

        mLlLessonBar.setOnClickListener(listener);
    }

    @Override
    public void showHotTopic(List<HospitalMainInfo.DataEntity.DoctorTopicEntity> doctorTopicEntityList) {
        // Each child fragment is shown before new data is passed to updateFragment; the next two
        // methods work the same way.
        mFHotTopic.show();
        mFHotTopic.updateFragment(doctorTopicEntityList);
    }

    @Override
    public void moreHotTopic(View.OnClickListener listener) {
        mLlHotTopicMore.setOnClickListener(listener);
    }

    @Override
    public void showGoodRate(List<GoodRateInfo.DataEntity> goodRateList) {
        mFGoodRate.show();
        mFGoodRate.updateFragment(goodRateList);
    }

    @Override
    public void refreshGoodRate(View.OnClickListener listener) {
        mIvGoodRateRefresh.setOnClickListener(listener);
    }

    @Override
    public void showThanksMail(List<ThanksMailInfo.DataEntity> thankMailList) {
        mFThanksMail.show();
        mFThanksMail.updateFragment(thankMailList);
    }

    @Override
    public void refreshThanksMail(View.OnClickListener listener) {
        mIvThanksMailRefresh.setOnClickListener(listener);
    }

    /**
     * Needs at least two images. Images 0 and 1 fill the two large fixed slots, and images 2 to 10
     * go into rows of three small images.
     */
    @Override
    public void showSpecialSale(SpecialSaleInfo.DataEntity dataEntity) {

        // Fewer than two images hides the whole special-sale area instead of showing it half
        // filled.
        if (dataEntity == null || dataEntity.imageList == null || dataEntity.imageList.size() < 2) {
            mSpecialContainer.setVisibility(View.GONE);
            return;
        }

        mSpecialContainer.setVisibility(View.VISIBLE);

        Picasso.with(getActivity()).load(dataEntity.imageList.get(0).largeImageUrl).into(mSpecialImage1);
        Picasso.with(getActivity()).load(dataEntity.imageList.get(1).largeImageUrl).into(mSpecialImage2);

        onSalePicClick(mSpecialImage1, dataEntity.imageList.get(0).jumpInfo, 0);
        onSalePicClick(mSpecialImage2, dataEntity.imageList.get(1).jumpInfo, 1);

        // Clears rows from any earlier call so repeated calls do not stack duplicate rows.
        mSpecialSaleImageList.removeAllViews();

        // Caps the list at 11 images: two large images plus nine small ones in three rows. With 7
        // images, size stays 7.
        int size = 11;
        size = dataEntity.imageList.size() < size ? dataEntity.imageList.size() : size;

        // isShowList decides whether the bar shows an arrow and opens more. The null listener
        // clears one set by an earlier call.
        if (dataEntity.isShowList) {
            mSpecialScaleArrow.setVisibility(View.VISIBLE);
            mSpecialSaleBar.setOnClickListener(new HotSaleClickListener(this));
        } else {
            mSpecialScaleArrow.setVisibility(View.GONE);
            mSpecialSaleBar.setOnClickListener(null);
        }

        // Reused for every row. Each row's three slots are refilled when j is 0, which is also the
        // first value of j, since i starts at 2.
        ImageView[] images = new ImageView[3];
        for (int i = 2; i < size; ++i) {

            // Slot within the current row: with 7 images, i = 2 to 6 gives j = 0, 1, 2, 0, 1, so
            // the second row's third image view gets no picture and no listener.
            int j = (i - 2) % 3;

            if (j == 0) {

                View page = getActivity().getLayoutInflater().inflate(R.layout.cell_special_sale_item, null);
                images[0] = (ImageView) page.findViewById(R.id.image1);
                images[1] = (ImageView) page.findViewById(R.id.image2);
                images[2] = (ImageView) page.findViewById(R.id.image3);
                mSpecialSaleImageList.addView(page);
            }
            Picasso.with(getActivity()).load(dataEntity.imageList.get(i).normalImageUrl).into(images[j]);
            onSalePicClick(images[j], dataEntity.imageList.get(i).jumpInfo, i);
        }
    }

    /**
     * The index passed on is the image's position in the full list, so 0 and 1 are the large
     * images and 2 upward the small ones.
     */
    private void onSalePicClick(View view, JumpInfo jumpInfo, int index) {

        view.setOnClickListener(new HotSaleRankClickListener(this, jumpInfo, index));
    }

    private void setLessonListener(ViewGroup view, String category, String title, int id) {

        view.setOnClickListener(new FamousDoctorClickListener(this, category, title, id));
    }

    /**
     * Serves a fixed list of ready-made views without inflating anything. The list is used by
     * reference, so later changes to it are seen by the adapter.
     */
    public static class SimpleEntryViewPagerAdapter extends PagerAdapter {

        private List<View> mViews;

        public SimpleEntryViewPagerAdapter(List<View> views) {
            mViews = views;
        }

        /**
         * A view that is no longer in the list reports POSITION_NONE so the pager removes it; any
         * other view reports its current index.
         */
        @Override
        public int getItemPosition(Object object) {
            int index = mViews.indexOf(object);
            if (index == -1) {
                return POSITION_NONE;

            } else {
                return index;
            }
        }

        @Override
        public int getCount() {
            return mViews.size();
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            container.addView(mViews.get(position));

            return mViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // The key is the view itself, so it can be removed from the container directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


}
