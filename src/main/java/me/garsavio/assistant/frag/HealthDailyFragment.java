/*
 * Shows one day's steps on a ViewPager page: a progress arc and number switcher toward a step
 * goal, plus distance, calories and goal rate computed from the stored profile. Steps come from
 * the shared StepCounterManager; a nonzero count is shown directly, otherwise it is fetched from
 * the network. While resumed on devices where PedoUtil reports support, a step-change broadcast
 * receiver and a BroadcastManager audience entry are held, and onPause releases both. The host
 * must call setViewPagerParent before the view is built.
 */
package me.garsavio.assistant.frag;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.assistant.AppResources;
import me.garsavio.assistant.storage.ArchivesManager;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.ehr.tool.EHRToolCalculator;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.pedometer.PedoUtil;
import me.garsavio.pedometer.file.SleepDataManager;
import me.garsavio.pedometer.file.StepCounterManager;
import me.garsavio.pedometer.remoteviews.BroadcastManager;
import me.garsavio.widget.widget.AnimatorManager;
import me.garsavio.widget.widget.CYLineChartView;
import me.garsavio.widget.widget.CYNumberSwitcher;
import me.garsavio.widget.widget.PedometerEdgeArcView;

@ContentView(idStr = "fragment_health_daily")
public class HealthDailyFragment extends G7Fragment {
    private final static int START_INDEX = 1;
    /**
     * Host activity, cast in onCreate; a host that is not a CYSupportNetworkActivity makes that
     * cast throw.
     */
    private CYSupportNetworkActivity mActivity;
    // 千米数保留两位小数
    private int KILOMETER_ACCURACY = 100;
    private boolean mIsToday;
    /**
     * Set to true only in onResume when pedometer support is absent; setUserVisibleHint checks it
     * before touching the animator.
     */
    boolean mResumed = false;
    @ViewBinding(idStr = "pedometer_textview_goal")
    protected TextView mGoalTextView;
    @ViewBinding(idStr = "pedometer_textview_rate")
    protected TextView mGoalRateTextView;
    @ViewBinding(idStr = "pedometer_textview_steps")
    protected CYNumberSwitcher mNumberSwitcher;
    @ViewBinding(idStr = "pedometer_arcview_step")
    protected PedometerEdgeArcView mArcViewStep;

    @ViewBinding(idStr = "shortcut_view")
    protected LinearLayout mShortcutView;
    @ViewBinding(idStr = "fragment_health_daily_left")
    protected View mBtnFlipLeft;
    @ViewBinding(idStr = "fragment_health_daily_right")
    protected View mBtnFlipRight;
    @ViewBinding(idStr = "pedometer_kilometer")
    protected TextView mKilometerTextView;
    @ViewBinding(idStr = "pedometer_calories")
    protected TextView mCaloriesTextView;
    @ViewBinding(idStr = "pedometer_sleep_time")
    protected TextView mSleepTimeTextView;
    @ViewBinding(idStr = "pedometer_time_layout")
    protected View mTimeLayout;
    @ViewBinding(idStr = "pedometer_time_tip")
    protected TextView mTimeTip;

    /**
     * Step goal, replaced from the stored profile each time distance and calories are computed;
     * 5000 stays in place when no profile exists.
     */
    private int mGoal = 5000;

    private int mPedometerStartColor;
    private int mPedometerEndColor;
    private int mPedometerStartCompleteColor;
    private int mPedometerEndCompleteColor;

    private ArchivesManager mArchivesManager;
    private AnimatorManager mAnimatorManager;
    private ViewPager mViewPager;
    private int mPosition;

    private View.OnClickListener mClickListener = new RequestStepDataClickListener(this);
    /**
     * Name of the private SharedPreferences file holding "last_date", the time the accuracy hint
     * was last shown.
     */
    private final String pedometerToastSP = "pedometer_hint";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (CYSupportNetworkActivity) getActivity();
        pedometerAccuracyHint();
    }

    /**
     * Shows the hint when no time has been stored (getLong falls back to 0) or when more than 30
     * days have passed since the stored time.
     */
    private void pedometerAccuracyHint() {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(pedometerToastSP, Context.MODE_PRIVATE);
        long lastTime = sharedPreferences.getLong("last_date", 0);
        if (lastTime == 0) {
            showPedometerToast();
        } else {
            long currentTime = System.currentTimeMillis();
            long offset = currentTime - lastTime;
            // The 30L forces long arithmetic: 86,400,000 ms per day times 30 is 2,592,000,000,
            // which would overflow int.
            if (offset > 1000 * 60 * 60 * 24 * 30L) {// 大于一个月
                showPedometerToast();
            }
        }
    }

    private void showPedometerToast() {
        // The timestamp is written only when the toast is shown, so on a device with a
        // step-counter sensor nothing is stored and the check runs again on every onCreate.
        if (!HealthDailyFragment.hasStepSensorPedometer()) {// 没有计步传感器的，才有提示
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences(pedometerToastSP, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("last_date", System.currentTimeMillis());
            editor.commit();
            ToastHelper.getInstance(getAppContext()).showToast(AppResources.StringResources.pedometer_accuracy_hint, Toast.LENGTH_LONG);
        }
    }

    @Override
    protected void initView(View v) {
        super.initView(v);

        mTimeLayout.setVisibility(View.GONE);
        mTimeTip.setVisibility(View.GONE);

        mArchivesManager = ArchivesManager.getInstance();
        StepCounterManager.sharedInstance().flush();
        initAnimatorManager();
        requestLocalStepData();

        mPedometerStartColor = getResources().getColor(AppResources.ColorResources.pedometer_start_color);
        mPedometerEndColor = getResources().getColor(AppResources.ColorResources.pedometer_end_color);
        mPedometerStartCompleteColor = getResources().getColor(AppResources.ColorResources.pedometer_start_complete_color);
        mPedometerEndCompleteColor = getResources().getColor(AppResources.ColorResources.pedometer_end_complete_color);

        // mPosition and mViewPager come from setViewPagerParent. Position 0 never touches the
        // pager, but any other position needs it set or getAdapter throws NullPointerException.
        // With a single-page adapter only the left button is hidden, because the checks are
        // exclusive.
        if (mPosition == 0) {
            mBtnFlipLeft.setVisibility(View.GONE);
        } else if (mPosition == mViewPager.getAdapter().getCount() - 1) {
            mBtnFlipRight.setVisibility(View.GONE);
        }
    }

    /**
     * A current step count of zero is treated as no local data and starts a network fetch with a
     * StepListGrabListener bound to this fragment; any other count is shown directly.
     */
    final void requestLocalStepData() {
        int curStep = StepCounterManager.sharedInstance().getCurrentStep();
        if (curStep == 0) {
            requestNetStepData();
        } else {
            showStepViews(curStep);
        }
    }

    private void requestSleepData() {
        SleepDataManager manager = SleepDataManager.sharedInstance();
        manager.getDailySleepListFromNetIfNeed(new SleepListGrabListener(this));
    }

    /**
     * Splits minutes into whole hours and the remainder, e.g. 425 minutes gives 7 and 5 for the
     * sleep_duration format.
     */
    final void updateSleepView(int totalMins) {
        int hours = totalMins / 60;
        int mins = totalMins % 60;
        mSleepTimeTextView.setText(getResources().getString(
                AppResources.StringResources.sleep_duration,
                hours, mins));
    }

    private void requestNetStepData() {
        StepCounterManager manager = StepCounterManager.sharedInstance();
        manager.getDailyStepListFromNetIfNeed(new StepListGrabListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // With pedometer support the fragment registers as audience 1, listens for step-change
        // broadcasts and posts ShowAnimationRunnable on the arc view after 500 ms. Without it, the
        // views are refreshed once from the stored count and mResumed is set.
        if (PedoUtil.supportPedo(getAppContext())) {
            BroadcastManager.getInstance(getAppContext()).updateAudience(1);
            registerReceiver();
            mArcViewStep.postDelayed(new ShowAnimationRunnable(this), 500);
        } else {
            invalidate();
            mResumed = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same support check as onResume, so the receiver is unregistered only if it was
        // registered; Context.unregisterReceiver throws IllegalArgumentException for a receiver
        // that is not registered.
        if (PedoUtil.supportPedo(getAppContext())) {
            BroadcastManager.getInstance(getAppContext()).removeAudience(1);
            unregisterReceiver();
        }
    }

    /**
     * Created once with the fragment, so the same instance is registered in onResume and
     * unregistered in onPause.
     */
    private BroadcastReceiver mReceiver = new InvalidateReceiver(this);

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("me.garsavio.pedometer.STEP_COUNTER_STEPS_CHANGED");
        getActivity().registerReceiver(mReceiver, filter);
    }

    private void unregisterReceiver() {
        getActivity().unregisterReceiver(mReceiver);
    }

    /**
     * 刷新数据
     */
    public void invalidate() {
        // Rereads the shared current step count and redraws every step view from it.
        int current = StepCounterManager.sharedInstance().getCurrentStep();
        showStepViews(current);
    }

    private void computeCaloriesAndKilometer(int stepsCount) {
        // Without local archives nothing is updated, and mGoal keeps its previous value.
        if (!mArchivesManager.isHasLocalArchives()) return;
        int height = this.mArchivesManager.getArchivesHeight();
        int weightInKg = this.mArchivesManager.getArchivesWeight();
        int sex = mArchivesManager.getArchivesGender();
        float km = EHRToolCalculator.getKilometers(stepsCount, height, sex);
        int cal = EHRToolCalculator.getCalories(stepsCount, height, weightInKg, sex);

        // Rounds to two decimals: 3.14159 km becomes 314.159, rounds to 314, and 314 / 100 gives
        // 3.14.
        float trueKilometer = Math.round(km * KILOMETER_ACCURACY);
        float fixedDistance = trueKilometer / KILOMETER_ACCURACY;
        mKilometerTextView.setText(String.valueOf(fixedDistance));
        mCaloriesTextView.setText(String.valueOf(cal));
        mGoal = mArchivesManager.getArchivesStepTarget();
        mGoalTextView.setText(getResources().getString(AppResources.StringResources.pedometer_finish_goal, mGoal));
        // Integer percentage, truncated and not capped: 3200 steps of an 8000 goal gives 40 and
        // 12000 gives 150; a zero goal reports 100.
        int rate = mGoal == 0 ? 100 : (int) ((float) stepsCount / mGoal * 100);
        mGoalRateTextView.setText(getString(AppResources.StringResources.pedometer_finish_rate, rate));

    }

    final void showStepViews(int curStep) {
        Activity activity = getActivity();
        // Stops when there is no activity or it is finishing, since getResources and getString
        // below need an attached fragment.
        if (activity == null || activity.isFinishing()) return;

        // Runs first because it refreshes mGoal, which the completion check and getAngle below
        // read.
        computeCaloriesAndKilometer(curStep);

        if (curStep >= mGoal) {// 达成率大于或者等于100%
            // Colors are swapped only when the arc's current start color differs from the target
            // pair, so repeated updates in the same state leave them alone.
            if (mArcViewStep.getStartForeGroundColor() != mPedometerStartCompleteColor) {
                mArcViewStep.setShadeColor(mPedometerStartCompleteColor, mPedometerEndCompleteColor);
                mNumberSwitcher.setTextColor(getResources().getColor(AppResources.ColorResources.pedometer_complete_color));
            }
        } else if (mArcViewStep.getStartForeGroundColor() != mPedometerStartColor) {
            mArcViewStep.setShadeColor(mPedometerStartColor, mPedometerEndColor);
            mNumberSwitcher.setTextColor(getResources().getColor(AppResources.ColorResources.text_green_5));
        }
        mNumberSwitcher.setNumber(curStep);
        mArcViewStep.setProcessAngle(getAngle(curStep));
    }

    /**
     * Integer degrees of a full circle: 2500 steps of a 5000 goal gives 180, and counts above the
     * goal exceed 360 (7500 gives 540). A zero goal is reset to 5000 to avoid division by zero,
     * which also changes mGoal for later calls.
     */
    private int getAngle(int curStep) {
        if (mGoal == 0) mGoal = 5000;
        return curStep * 360 / mGoal;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // After a resume without pedometer support, visibility changes have no effect.
        if (mResumed && !PedoUtil.supportPedo(GarsavioApp.getAppContext())) {
            return;
        }

        // The animation starts when the page becomes visible and is cleared when it is hidden,
        // both only once mResumed is set.
        if (isVisibleToUser) {
            if (mResumed) {
                showAnimation();
            }
        } else {
            if (mResumed) {
                clearAnimation();
            }
        }
    }

    /**
     * Builds the manager once; the arc view and number switcher are added as synchronized
     * animators sharing a 400 ms duration.
     */
    private void initAnimatorManager() {
        if (null == mAnimatorManager) {
            mAnimatorManager = new AnimatorManager();
            mAnimatorManager.setDuration(400);
            mAnimatorManager.addSyncAnimator(mArcViewStep);
            mAnimatorManager.addSyncAnimator(mNumberSwitcher);
        }
    }

    private void clearAnimation() {
        mAnimatorManager.clear();
    }

    final void showAnimation() {
        mAnimatorManager.start();
    }

    private List<CYLineChartView.DataPoint> getPedometerData() {
        int end = 24 * 2;
        List<Integer> stepsList = StepCounterManager.sharedInstance().getCurrentDayStepList();
        List<CYLineChartView.DataPoint> dataSource = new ArrayList<>();
        fillList(stepsList, end + 1);
        float scale = 1f / getMaxStep(stepsList);
        int curHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // 只取到当前这半小时的数据
        if (curHour * 2 + START_INDEX < end) {
            end = curHour * 2 + START_INDEX;
        }
        int previous = 0;
        for (int i = 1; i <= end; i += 2) {
            int step = stepsList.get(i);
            float value = step - previous;
            value *= scale;
            CYLineChartView.DataPoint point = new CYLineChartView.DataPoint((float) (i - 1) / 48, value);
            dataSource.add(point);
            previous = stepsList.get(i);
        }
        return dataSource;
    }

    private void fillList(List<Integer> list, int count) {
        int lastValue = list.size() == 0 ? 0 : list.get(list.size() - 1);
        while (list.size() < count) {
            list.add(lastValue);
        }
    }

    private int getMaxStep(List<Integer> list) {
        int max = 1;
        int previous = 0;
        for (int i = START_INDEX; i < list.size(); i += 2) {
            int steps = list.get(i);
            int gap = steps - previous;
            max = gap > max ? gap : max;
            previous = steps;
        }
        return max;
    }

    @ClickResponder(idStr = "fragment_health_daily_left")
    protected void onFlipLeftClick(View view) {
        // Moves one page back; the null check covers a fragment never given a pager through
        // setViewPagerParent.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
        }
    }

    @ClickResponder(idStr = "fragment_health_daily_right")
    protected void onFlipRightClick(View view) {
        // Moves one page forward, with the same null check.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        }
    }

    /**
     * 手机是否支持计步传感器类型
     */
    public static boolean hasStepSensorPedometer() {
        Context context = GarsavioApp.getAppContext();
        boolean isStepDetectorSupport = false;
        boolean isStepCounterSupport = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            isStepDetectorSupport = false;
            isStepCounterSupport = false;
        } else {
            isStepDetectorSupport = context.getPackageManager().hasSystemFeature
                    (PackageManager.FEATURE_SENSOR_STEP_COUNTER);

            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            if (isStepDetectorSupport && sensor != null) {
                isStepCounterSupport = true;
            }
        }
        if (isStepCounterSupport) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Must be called before initView runs, since initView reads both values to hide the edge flip
     * buttons.
     */
    public void setViewPagerParent(int position, ViewPager viewPager) {
        this.mViewPager = viewPager;
        this.mPosition = position;
    }

}
