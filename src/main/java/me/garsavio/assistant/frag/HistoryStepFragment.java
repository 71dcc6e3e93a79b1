/*
 * Shows one day's pedometer record as a page inside an outer ViewPager: distance, calories, sport
 * time, goal, completion rate, step count and a progress arc. newInstance puts the record and goal
 * into the arguments. setViewPagerParent gives the page its index and the outer pager, which
 * initView and the flip arrows use. onResume posts a RefreshDataTask 500 ms later when the
 * pedometer is supported, and sets mResumed otherwise. setUserVisibleHint starts or clears the
 * shared arc and number animation only when mResumed is set.
 */
package me.garsavio.assistant.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.assistant.AppResources;
import me.garsavio.assistant.storage.ArchivesManager;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.pedometer.PedoUtil;
import me.garsavio.pedometer.data.StepListData;
import me.garsavio.widget.widget.AnimatorManager;
import me.garsavio.widget.widget.CYNumberSwitcher;
import me.garsavio.widget.widget.PedometerEdgeArcView;

@ContentView(idStr = "fragment_health_daily")
public class HistoryStepFragment extends G7Fragment {

    public final static String KEY_DATA = "data_key";
    public final static String KEY_GOAL = "goal_key";

    @ViewBinding(idStr = "pedometer_kilometer")
    protected TextView mKilometerTextView;

    @ViewBinding(idStr = "pedometer_calories")
    protected TextView mCaloriesTextView;

    @ViewBinding(idStr = "pedometer_sleep_time")
    protected TextView mSportTimeTextView;

    @ViewBinding(idStr = "pedometer_textview_goal")
    protected TextView mGoalTextView;

    @ViewBinding(idStr = "pedometer_textview_rate")
    protected TextView mGoalRateTextView;

    @ViewBinding(idStr = "pedometer_textview_steps")
    protected CYNumberSwitcher mNumberSwitcher;

    @ViewBinding(idStr = "pedometer_arcview_step")
    protected PedometerEdgeArcView mArcViewStep;

    @ViewBinding(idStr = "fragment_health_daily_left")
    protected View mBtnFlipLeft;

    @ViewBinding(idStr = "fragment_health_daily_right")
    protected View mBtnFlipRight;

    @IntentArgs(key = KEY_DATA)
    StepListData.StepData mStepData;

    /**
     * Set only in onResume, and only when the pedometer is reported unsupported at that moment.
     */
    boolean mResumed = false;

    @IntentArgs(key = KEY_GOAL)
    /*默认目标步数*/ int mGoal = 5000;

    private AnimatorManager mAnimatorManager;

    private int mPedometerStartColor;
    private int mPedometerEndColor;

    private int mPedometerStartCompleteColor;
    private int mPedometerEndCompleteColor;

    private ViewPager mViewPager;
    /**
     * This page's index in mViewPager, given by setViewPagerParent.
     */
    private int mPosition;

    private ArchivesManager mArchivesManager;

    public static HistoryStepFragment newInstance(StepListData.StepData data, int goal) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DATA, data);
        bundle.putInt(KEY_GOAL, goal);
        HistoryStepFragment fragment = new HistoryStepFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Replaces only the record. The views show it the next time setData runs.
     */
    public void resetData(StepListData.StepData data) {
        mStepData = data;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        mArchivesManager = ArchivesManager.getInstance();
        // Has to run after view binding because it registers the arc and number views.
        initAnimatorManager();
        mPedometerStartColor = getResources().getColor(
                AppResources.ColorResources.pedometer_start_color);
        mPedometerEndColor = getResources().getColor(
                AppResources.ColorResources.pedometer_end_color);
        mPedometerStartCompleteColor = getResources().getColor(
                AppResources.ColorResources.pedometer_start_complete_color);
        mPedometerEndCompleteColor = getResources().getColor(
                AppResources.ColorResources.pedometer_end_complete_color);
        // For any position other than 0, mViewPager must already be set or getAdapter fails. With
        // 3 pages, position 0 hides the left arrow and position 2 hides the right one. With a
        // single page, only the left arrow is hidden.
        if (mPosition == 0) {
            mBtnFlipLeft.setVisibility(View.GONE);
        } else if (mPosition == mViewPager.getAdapter().getCount() - 1) {
            mBtnFlipRight.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (PedoUtil.supportPedo(getAppContext())) {
            refreshData();
        } else {
            mResumed = true;
        }
    }

    private void refreshData() {
        mArcViewStep.postDelayed(new RefreshDataTask(this), 500);
    }

    final void setData() {
        Activity activity = getActivity();
        // Does nothing when the fragment is detached, its activity is finishing, or no record has
        // been set.
        if (activity == null || activity.isFinishing() || mStepData == null) return;
        // 重新读取目标
        mGoal = mArchivesManager.getArchivesStepTarget();
        mKilometerTextView.setText(String.valueOf(mStepData.distance));
        mCaloriesTextView.setText(String.valueOf(mStepData.calorie));
        mSportTimeTextView.setText(formatDate(mStepData.sportsTime));

        mGoalTextView.setText(getResources().getString(
                AppResources.StringResources.pedometer_finish_goal, mGoal));
        // A goal of 0 shows 100. Otherwise the percentage is truncated, so 3750 steps against 5000
        // gives 75, and the value goes above 100 once the goal is passed.
        int rate = mGoal == 0 ? 100 : (int) ((mStepData.step / (float) mGoal) * 100);
        mGoalRateTextView.setText(getString(
                AppResources.StringResources.pedometer_finish_rate, rate));

        // Reaching exactly the goal counts as complete. The colours are reapplied only when the
        // arc's current start colour differs, so repeated refreshes in the same state leave them
        // as they are.
        if (mStepData.step >= mGoal) {
            if (mArcViewStep.getStartForeGroundColor() != mPedometerStartCompleteColor) {
                mArcViewStep.setShadeColor(mPedometerStartCompleteColor,
                        mPedometerEndCompleteColor);
                mNumberSwitcher.setTextColor(getResources().getColor(
                        AppResources.ColorResources.pedometer_complete_color));
            }
        } else {
            if (mArcViewStep.getStartForeGroundColor() != mPedometerStartColor) {
                mArcViewStep.setShadeColor(mPedometerStartColor,
                        mPedometerEndColor);
                mNumberSwitcher.setTextColor(getResources().getColor(
                        AppResources.ColorResources.text_green_5));
            }
        }
        mNumberSwitcher.setNumber(mStepData.step);
        mArcViewStep.setProcessAngle(getAngle(mStepData.step));
    }

    /**
     * DAY holds the hour unit and MINUTE the minute unit. formatDate both appends them and
     * searches for them.
     */
    private static final String DAY = "小时";
    private static final String MINUTE = "分钟";

    /**
     * Takes a total in minutes as text. For example, "135" gives 2 hours and 15 minutes, "45"
     * gives only the minute part, and text that does not parse gives 0 minutes. The number parts
     * are then sized with text_size_1 and the units with unit_size_1.
     */
    private SpannableString formatDate(String time) {
        StringBuffer sb = new StringBuffer();
        try {
            int t = Integer.parseInt(time);
            int hour = t / 60;
            int minutes = t % 60;
            if (hour > 0) {
                sb.append(hour);
                sb.append(DAY);
            }
            sb.append(minutes);
            sb.append(MINUTE);
        } catch (Exception e) {
            sb.append(new StringBuilder("0").append(MINUTE).toString());
        }
        String string = sb.toString();
        SpannableString sp = new SpannableString(string);
        int dayStart = 0;
        // 小时
        if (string.contains(DAY)) {
            int dayEnd = string.indexOf(DAY);
            // A unit is styled only when digits come before it. dayStart then moves past the hour
            // unit, so the minute number's span starts right after it.
            if (dayEnd > 0) {
                sp.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(
                        AppResources.Dimen.assistant_list_data_text_size_1), false),
                        dayStart, dayEnd,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                sp.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(
                        AppResources.Dimen.assistant_list_data_unit_size_1), false),
                        dayEnd, dayEnd + DAY.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                dayStart = dayEnd + DAY.length();
            }
        }
        // 分钟
        if (string.contains(MINUTE)) {
            int minuteEnd = string.indexOf(MINUTE);
            // The minute number spans from dayStart to the unit, and the unit's span runs to the
            // end of the string.
            if (minuteEnd > 0) {
                sp.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(
                        AppResources.Dimen.assistant_list_data_text_size_1), false),
                        dayStart, minuteEnd,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                sp.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(
                        AppResources.Dimen.assistant_list_data_unit_size_1), false),
                        minuteEnd, string.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        return sp;
    }

    /**
     * A goal of 0 is reset to 5000 on the field itself. Integer maths then gives, for example,
     * 2500 steps out of 5000 as 180 degrees, and values above the goal give more than 360.
     */
    private int getAngle(int value) {
        if (mGoal == 0)
            mGoal = 5000;
        return value * 360 / mGoal;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Returns early while mResumed is set and the pedometer is still reported unsupported.
        // Otherwise the animation changes only when mResumed is set.
        if (mResumed && !PedoUtil.supportPedo(GarsavioApp.getAppContext())) return;
        if (isVisibleToUser) {
            if (mResumed) showAnimation();
        } else {
            if (mResumed) clearAnimation();
        }
    }

    private void initAnimatorManager() {
        // Built once, with a 400 ms duration, so the arc and the number switcher animate together.
        if (mAnimatorManager == null) {
            mAnimatorManager = new AnimatorManager();
            mAnimatorManager.setDuration(400);
            mAnimatorManager.addSyncAnimator(mArcViewStep);
            mAnimatorManager.addSyncAnimator(mNumberSwitcher);
        }
    }

    private void clearAnimation() {
        // Relies on the manager created in initView. setUserVisibleHint reaches this only after
        // onResume has set mResumed.
        mAnimatorManager.clear();
    }

    final void showAnimation() {
        mAnimatorManager.start();
    }

    @ClickResponder(idStr = "pedometer_textview_goal")
    protected void onTargetClick(View v) {
        // Sent through LocalBroadcastManager with no extras, so only receivers registered in this
        // app's process get it.
        Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_PEDOMETER_TARGET_SET");
        LocalBroadcastManager.getInstance(getAppContext()).sendBroadcast(intent);
    }

    @ClickResponder(idStr = "fragment_health_daily_left")
    protected void onFlipLeftClick(View v) {
        // Does nothing when no parent pager has been given. Otherwise it asks the outer pager for
        // the previous page.
        if (mViewPager != null)
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
    }

    @ClickResponder(idStr = "fragment_health_daily_right")
    protected void onFlipRightClick(View v) {
        if (mViewPager != null)
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
    }

    /**
     * Call before the view is built, because initView compares the position with this pager's
     * adapter count.
     */
    public void setViewPagerParent(int position, ViewPager parent) {
        mViewPager = parent;
        mPosition = position;
    }
}
