package me.garsavio.assistant.frag;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.assistant.AppResources;
import me.garsavio.assistant.storage.ArchivesManager;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.garsavio.DateTimeUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.pedometer.data.StepListData;
import me.garsavio.pedometer.file.StepCounterManager;

/**
 * The step tab of the health statistics screen: a pager of 31 days, the 30 days before today
 * (HistoryStepFragment) and today (HealthDailyFragment) at position 30, with the date of the shown
 * page, a way back to today and a promotion banner.
 */
@ContentView(idStr = "fragment_pedometer_main")
public class PedometerMainFragment extends G7Fragment {

    /**
     * Index of today's page. It equals the length of mAllDates, so the pager has TODAY_POSITION +
     * 1 pages. Changing it changes how many past days are shown.
     */
    static final int TODAY_POSITION = 30;

    @ViewBinding(idStr = "pedometer_main_viewpager")
    protected ViewPager mContentViewPager;

    @ViewBinding(idStr = "pedometer_main_title")
    protected TextView mTitleView;

    @ViewBinding(idStr = "pedometer_main_current_date")
    protected TextView mCurrentTextView;

    @ViewBinding(idStr = "pedometer_main_help")
    protected View mHelp;

    @ViewBinding(idStr = "pedometer_main_back_to_day")
    protected View mGoBackToDay;

    @ViewBinding(idStr = "pedometer_main_banner")
    protected WebImageView mImage;

    Activity mActivity;

    /**
     * The 30 days before today as yyyy-MM-dd, oldest first: index 29 is yesterday.
     */
    String[] mAllDates = new String[TODAY_POSITION];

    /**
     * Step data of past days by yyyy-MM-dd; a day without an entry shows zero steps.
     */
    Map<String, StepListData.StepData> maps = new HashMap<String, StepListData.StepData>();

    int mGoal = ArchivesManager.DEFAULT_STEP_TARGET;

    private MainPagerAdapter mPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // Walks back from today, subtracting a day before each write. For example, if today is the
        // 10th, index 29 gets the 9th and index 0 gets 30 days before the 10th. The dates are
        // fixed here and are not recomputed while the fragment lives.
        Calendar calendar = Calendar.getInstance();
        for (int i = TODAY_POSITION - 1; i >= 0; i--) {
            calendar.add(Calendar.DATE, -1);
            mAllDates[i] = DateTimeUtils.convertDate2Str(calendar.getTimeInMillis());
        }
        ArchivesManager archives = ArchivesManager.getInstance();
        // The stored target is used only with local archives and when it is positive. A null, zero
        // or negative value keeps DEFAULT_STEP_TARGET. The null test must come first, because the
        // comparison unboxes the value.
        if (archives.isHasLocalArchives() && archives.getArchivesStepTarget() != null
                && archives.getArchivesStepTarget() > 0) {
            mGoal = archives.getArchivesStepTarget();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The pages are nested fragments, so they need the child fragment manager rather than the
        // activity's.
        mPagerAdapter = new MainPagerAdapter(this, getChildFragmentManager());
        mContentViewPager.setAdapter(mPagerAdapter);
        mContentViewPager.setOnPageChangeListener(new MainPageChangeListener(this));
        // The pager opens on today, so the back-to-today button starts hidden and the title starts
        // as today's.
        mContentViewPager.setCurrentItem(TODAY_POSITION);
        mCurrentTextView.setText(DateTimeUtils.getDate(""));
        mGoBackToDay.setVisibility(View.GONE);
        setTitle(TODAY_POSITION);
        // The banner stays hidden until the promotion reply is handled.
        mImage.setVisibility(View.GONE);

        // The local list is shown at once; the fetched one replaces it when it arrives.
        setStepData(StepCounterManager.sharedInstance().getDailyStepListFromLocal());
        StepCounterManager.sharedInstance().getDailyStepListFromNetIfNeed(new MainStepListListener(this));
        loadPromotion();
    }

    private void loadPromotion() {
        // The reply is parsed into PedometerPromotionInfo and handed to
        // PromotionOperationListener.
        new OperationRunner(getAppContext()).sendOperation(new GenericJsonOperation(
                "/api/gold/pedometer/promotion/", PedometerPromotionInfo.class,
                new PromotionOperationListener(this)));
    }

    /**
     * Keys the list by day and redraws the pages; today's entry is left to HealthDailyFragment,
     * which reads the live count.
     */
    final void setStepData(List<StepListData.StepData> list) {
        // A null list leaves the map and the pages unchanged.
        if (list == null) {
            return;
        }
        for (StepListData.StepData data : list) {
            // dateStr is preferred, and the numeric date is used only when dateStr is empty.
            // Entries with neither are skipped. A later entry for the same day replaces an earlier
            // one, while days missing from a new list keep their old entry.
            String date = TextUtils.isEmpty(data.dateStr) ? DateTimeUtils.convertDate2Str(data.date) : data.dateStr;
            if (!TextUtils.isEmpty(date)) {
                maps.put(date, data);
            }
        }
        // This can be reached from an async reply, after the fragment is detached or before the
        // adapter exists. In those cases only the map is updated.
        if (mPagerAdapter != null && isAdded()) {
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Today's page is titled as today's steps, the others as past steps.
     */
    final void setTitle(int position) {
        // This guards calls made before the views are bound.
        if (mTitleView != null) {
            mTitleView.setText(position == TODAY_POSITION
                    ? AppResources.string.pedometer_main_title_today
                    : AppResources.string.pedometer_main_title_history);
        }
    }

    @ClickResponder(idStr = "pedometer_main_back_to_day")
    protected void onBackToCurrentDay(View view) {
        // This goes to the same page as the initial position in initView.
        mContentViewPager.setCurrentItem(TODAY_POSITION);
    }

    @ClickResponder(idStr = "pedometer_main_help")
    protected void onHelpClicked(View view) {
        new android.app.AlertDialog.Builder(getActivity())
                .setTitle(AppResources.string.pedometer_main_help_title)
                .setMessage(AppResources.string.pedometer_main_help_content)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * The answer of the promotion request: one banner image and the page it opens.
     */
    public static class PedometerPromotionInfo extends JSONableObject {
        /**
         * bannerInfo starts non-null and its strings start empty, so readers test with isEmpty
         * rather than null.
         */
        @JSONDict(key = "banner_info")
        public BannerInfo bannerInfo = new BannerInfo();

        public static class BannerInfo extends JSONableObject {
            @JSONDict(key = "img_url", defValue = "")
            public String imgUrl = "";
            @JSONDict(key = "dst_url", defValue = "")
            public String dstUrl = "";
        }
    }
}
