/*
 * Shows a doctor's weekly consultation slots as seven swipeable pages, one per weekday index, with
 * each page a grid of half-hour times laid out three per row. onContinueCreate sets the hint from
 * the doctor name and calls setViews only when the slot list has entries. setViews builds each
 * page with getTimeTable, which assembles rows from getLine, getCell and getDivider, and then
 * sizes the pager to fit the busiest day. The arrow handlers move the pager one page at a time.
 * The lifecycle overrides report each event to the NBS monitoring classes before calling super.
 */
package me.garsavio.family.startup.doctors;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.family.R;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@NBSInstrumented
@ContentView(idStr = "activity_doc_service_time")
public class OnlineDocServiceTimeActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    @ViewBinding(idStr = "doc_time_vp_page")
    ViewPager mViewPager;

    @ViewBinding(idStr = "doc_time_tv_hint")
    TextView mHintView;
    @ViewBinding(idStr = "doc_time_tv_date")
    TextView mDateView;
    @ViewBinding(idStr = "doc_time_iv_left_arrow")
    ImageView mLeftImage;
    @ViewBinding(idStr = "doc_time_iv_right_arrow")
    ImageView mRightImage;

    /**
     * Holds one list of slot ids per weekday, indexed with 0 as Sunday to match getDateText.
     * setViews reads indices 0 to 6, so the list needs at least seven entries.
     */
    @IntentArgs(key = "h12")
    ArrayList<ArrayList<Integer>> mTimeList;

    @IntentArgs(key = "f5")
    String mDocName;

    private ArrayList<View> mViews;
    /**
     * Holds the largest slot count over all days; setViews fills it and uses it for the pager
     * height.
     */
    private int mMaxCount = 0;

    /**
     * Holds the weekday label for each page in page order; mDateView starts with entry 0.
     */
    String[] mTitleStrings = new String[7];

    /**
     * Created with the field and registered on the pager in setViews.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new TimePageChangeListener(this);

    @Override
    protected void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);

        this.setTitle(R.string.service_time);
        // The hint is set only when a name was passed; the name replaces the placeholder in the
        // service_time_hint string.
        if (mDocName != null) {
            mHintView.setText(String.format(getString(R.string.service_time_hint), mDocName));
        }

        // With no slot data the pager gets no adapter and only a toast is shown.
        if (mTimeList == null || mTimeList.size() == 0) {
            showToast("该医生尚未设置电话咨询时间！");
        } else {
            setViews();
        }
    }

    @ClickResponder(idStr = "doc_time_iv_left_arrow")
    protected void onClickLeftArrow(View view) {
        int currentItem = mViewPager.getCurrentItem();
        // Stops at page 0.
        if (currentItem > 0) {
            mViewPager.setCurrentItem(currentItem - 1);
        }
    }

    @ClickResponder(idStr = "doc_time_iv_right_arrow")
    protected void onClickRightArrow(View view) {
        if (mTimeList != null) {
            int currentItem = mViewPager.getCurrentItem();
            // The upper bound comes from the slot list size: with seven day lists it is 6, the
            // last page index.
            if (currentItem < mTimeList.size() - 1) {
                mViewPager.setCurrentItem(currentItem + 1);
            }
        }

    }

    private void setViews() {
        int j = 0;
        mViews = new ArrayList<View>();
        long time = Calendar.getInstance().getTime().getTime();
        // Runs i from 1 to 7, so j = i % 7 takes the values 1, 2, 3, 4, 5, 6 and then 0. Page 0
        // therefore shows weekDays[1] and the last page shows index 0.
        for (int i = 1; i < 8; i++) {
            j = i % 7;
            mTitleStrings[i - 1] = getDateText(new Date(time), j);
            // Adds one day in milliseconds per page, but getDateText builds its label from j
            // alone.
            time += 86400000;
            View pageView = getLayoutInflater().inflate(R.layout.layout_doc_service_page, null);
            LinearLayout layout = (LinearLayout) pageView.findViewById(R.id.doc_service_page_ll_root);
            // Clears the inflated root before the slot rows are added.
            layout.removeAllViews();

            if (mTimeList.get(j).size() > mMaxCount) {
                mMaxCount = mTimeList.get(j).size();
            }
            getTimeTable(layout, mTimeList.get(j));
            mViews.add(layout);
        }

        TimeViewPagerAdapter adapter = new TimeViewPagerAdapter(mViews);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        // The row count is ceil(mMaxCount / 3), computed as (mMaxCount + 2) / 3, plus two extra
        // rows, each one action-bar height tall. For example, mMaxCount 7 gives 3 + 2 = 5 rows.
        // The divider thickness is not counted.
        int cellHeight = ((mMaxCount + 2) / 3 + 2) * getResources().getDimensionPixelSize(R.dimen.actionbar_height);
        layoutParams.height = cellHeight;
        mViewPager.setLayoutParams(layoutParams);
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(mOnPageChangeListener);
        // Shows the first page's label right away, because the change listener only runs after a
        // page switch.
        mDateView.setText(mTitleStrings[0]);
    }

    /**
     * Returns only the weekday label for dayOfWeek, which must be between 0 and 6; index 0 is
     * Sunday.
     */
    private String getDateText(Date date, int dayOfWeek) {
        String[] weekDays = new String[7];
        weekDays[0] = "周日";
        weekDays[1] = "周一";
        weekDays[2] = "周二";
        weekDays[3] = "周三";
        weekDays[4] = "周四";
        weekDays[5] = "周五";
        weekDays[6] = "周六";
        new SimpleDateFormat("MM月dd日");
        return weekDays[dayOfWeek];
    }

    /**
     * Adds ceil(size / 3) rows of three cells each and pads the last row with blank cells. Each
     * row starts with a vertical divider, has a vertical divider after every cell, and is followed
     * by a horizontal divider. For example, four ids give two rows, and the second row is id 3
     * followed by two blank cells. An empty list adds nothing.
     */
    private void getTimeTable(ViewGroup group, ArrayList<Integer> timeIds) {
        if (timeIds.size() == 0) {
            return;
        }
        int i = 0;
        // (2 + size) / 3 is the ceiling of size / 3; for example, 4 ids give 2 rows.
        int j = (2 + timeIds.size()) / 3;
        while (i < j) {
            LinearLayout line = getLine();
            line.addView(getDivider(true));
            int k = i * 3;
            while (k < 3 + i * 3) {
                // Positions past the end of the list get an empty cell, so every row keeps three
                // equal-width cells.
                if (k < timeIds.size()) {
                    line.addView(getCell((timeIds.get(k)).intValue()));
                } else {
                    line.addView(getCell(""));
                }
                line.addView(getDivider(true));
                ++k;
            }
            group.addView(line);
            group.addView(getDivider(false));
            ++i;
        }
    }

    private LinearLayout getLine() {
        LinearLayout line = new LinearLayout(this);
        // Each row is one action-bar height tall, which matches the row unit used in the height
        // calculation in setViews.
        line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.actionbar_height)));
        line.setBackgroundColor(getResources().getColor(android.R.color.white));
        line.setOrientation(LinearLayout.HORIZONTAL);
        return line;
    }

    private View getCell(int timeId) {
        // The id counts half hours from midnight: id 17 gives "8:30" and id 14 gives "7:00". Hours
        // are not zero-padded.
        String hour = Integer.toString(timeId / 2);
        return getCell(timeId % 2 == 0 ? hour + ":00" : hour + ":30");
    }

    private View getCell(String text) {
        TextView textView = new TextView(this);
        // A width of 0 with weight 1 splits the row width equally among the three cells.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1.0F;
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(android.R.color.black));
        // Dividing the pixel size by density turns it back into the dimension's dp value, which is
        // then used as sp. For example, 36 px at density 2 gives 18.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimensionPixelSize(R.dimen.text_larger)/getResources().getDisplayMetrics().density);
        textView.setText(text);
        return textView;
    }

    /**
     * A vertical divider has the divider width and matches the parent's height (-1). A horizontal
     * divider spans the full width and has the divider width as its height.
     */
    private View getDivider(boolean vertical) {
        View divider = new View(this);
        if (!vertical)
            divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.service_time_divider_width)));
        else
            divider.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.service_time_divider_width), -1));
        divider.setBackgroundColor(getResources().getColor(R.color.divider_gray));
        return divider;
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override reports its event to the NBS monitoring classes before passing
        // control to super.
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

    /**
     * Serves a fixed list of prebuilt page views. instantiateItem adds the stored view to the
     * pager and returns that same view as the page key, which is why isViewFromObject compares by
     * identity. destroyItem removes the view again.
     */
    public static class TimeViewPagerAdapter extends PagerAdapter {
        private List<View> mViews;

        public TimeViewPagerAdapter(List<View> views) {
            this.mViews = views;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mViews.get(position), 0);
            return mViews.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mViews.get(position));
        }

    }

}
