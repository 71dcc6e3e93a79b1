/*
 * Shows today's step count. When the profile is complete, it also shows the calories burned, the
 * percent of the step goal, a progress arc and a food equal to the calories; otherwise it shows a
 * login or profile prompt. invalidate reads the count from StepCounterManager and runs
 * showStepViews, which calls computeCaloriesAndKilometer before setting the arc. onResume,
 * visibility hints after the first resume and main-tab broadcasts call invalidate. A step-change
 * receiver is registered from onResume until onPause. setHot separately swaps a hot-topic line
 * with the food tip.
 */
package me.garsavio.GarsavioDoctor.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import me.garsavio.GarsavioDoctor.GarsavioDoctorApp;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.assistant.activity.HealthStatisticActivity;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.ehr.profile.ProfileRecord;
import me.garsavio.ehr.tool.EHRToolCalculator;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.pedometer.file.StepCounterManager;
import me.garsavio.pedometer.remoteviews.BroadcastManager;
import me.garsavio.widget.widget.PedometerArcView;

/**
 * 医助的运动
 */
@ContentView(idStr = "doc_home_step_layout")
public class HomeAssistantSportFragment extends CYDoctorFragment implements View.OnClickListener {
    @ViewBinding(idStr = "current_step")
    protected TextView mCurrentStep;
    @ViewBinding(idStr = "current_calorie")
    protected TextView mCurrentCalorie;
    @ViewBinding(idStr = "complete_rate_sign")
    protected TextView mRateSignTextView;
    @ViewBinding(idStr = "complete_rate")
    protected TextView mRateTextView;
    @ViewBinding(idStr = "pedometer_arcview_step")
    protected PedometerArcView mArcViewStep;
    @ViewBinding(idStr = "assistant_hot_container")
    protected View mHotContainer;
    @ViewBinding(idStr = "assistant_hot_tv")
    protected TextView mHotTv;

    @ViewBinding(idStr = "assistant_more_id")
    protected ImageView mMore;
    @ViewBinding(idStr = "food_one_pic")
    protected ImageView mFoodOnePic;
    @ViewBinding(idStr = "food_two_pic")
    protected ImageView mFoodTwoPic;
    @ViewBinding(idStr = "food_two_num")
    protected TextView mFoodTwoNum;
    @ViewBinding(idStr = "food_one_num")
    protected TextView mFoodOneNum;
    @ViewBinding(idStr = "calorie_tip")
    protected TextView mCalorieTip;
    @ViewBinding(idStr = "archive_setting_tip")
    protected TextView mArchiveSettingTip;
    @ViewBinding(idStr = "archive_setting")
    protected TextView mArchiveSetting;

    @ViewBinding(idStr = "archive_setting_container")
    protected LinearLayout mArchiveSettingContainer;
    @ViewBinding(idStr = "calorie_display")
    protected LinearLayout mCalorieDisplay;
    @ViewBinding(idStr = "food_tip_container")
    protected LinearLayout mFoodTipContainer;
    @ViewBinding(idStr = "food_tip")
    protected View mFoodTip;
    /**
     * Last value given to setHot; it is stored even when the views are not ready.
     */
    private MainPageInfo.PedometerInfo mPedometerInfo;

    @ViewBinding(idStr = "pedometer_step_person")
    protected ImageView mStepPerson;
    @ViewBinding(idStr = "calorie_zero_tip")
    protected TextView mZeroCalorieTip;

    @ViewBinding(idStr = "home_sport_container")
    protected LinearLayout mHomeSportContainer;

    private boolean mCurrentArchiveCompleted = true;
    private int KILOMETER_ACCURACY = 100;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The setup button and the whole sport area share onClick, which chooses the destination
        // from the login state.
        mArchiveSetting.setOnClickListener(this);
        mHomeSportContainer.setOnClickListener(this);
    }

    /**
     * Maps calories to up to two food icons with counts, using half-open ranges checked from the
     * lowest. Under 10 returns null, which shows the zero-calorie tip. 130 falls in [125,150) and
     * gives one egg plus two watermelons, and 500 or more gives two drumsticks. Only the ranges
     * from 100 to 149 set second.
     */
    public CaloriePair getCaloriePair(int calorie) {
        CaloriePair pair = new CaloriePair();
        if (calorie < 10) {
            pair = null;
            return pair;
        } else if (calorie < 25) {
            pair.first = new FoodItem(R.drawable.assistant_watermelon, 1);
            return pair;
        } else if (calorie < 50) {
            pair.first = new FoodItem(R.drawable.assistant_watermelon, 2);
            return pair;
        } else if (calorie < 75) {
            pair.first = new FoodItem(R.drawable.assistant_watermelon, 3);
            return pair;
        } else if (calorie < 100) {
            pair.first = new FoodItem(R.drawable.assistant_egg, 1);
            return pair;
        } else if (calorie < 125) {
            pair.first = new FoodItem(R.drawable.assistant_egg, 1);
            pair.second = new FoodItem(R.drawable.assistant_watermelon, 1);
            return pair;
        } else if (calorie < 150) {
            pair.first = new FoodItem(R.drawable.assistant_egg, 1);
            pair.second = new FoodItem(R.drawable.assistant_watermelon, 2);
            return pair;
        } else if (calorie < 200) {
            pair.first = new FoodItem(R.drawable.assistant_egg, 2);
            return pair;
        } else if (calorie < 300) {
            pair.first = new FoodItem(R.drawable.assistant_coffee, 1);
            return pair;
        } else if (calorie < 350) {
            pair.first = new FoodItem(R.drawable.assistant_icecream, 1);
            return pair;
        } else if (calorie < 400) {
            pair.first = new FoodItem(R.drawable.assistant_popcorn, 1);
            return pair;
        } else if (calorie < 500) {
            pair.first = new FoodItem(R.drawable.assistant_drumstick, 1);
            return pair;
        } else {
            pair.first = new FoodItem(R.drawable.assistant_drumstick, 2);
            return pair;
        }
    }

    static final class FoodItem {
        public int count;
        public int imageRes;

        FoodItem(int res, int count) {
            this.count = count;
            this.imageRes = res;
        }
    }

    static final class CaloriePair {
        FoodItem first;
        FoodItem second;
    }

    /**
     * Step target used for the arc and the rate. It starts at 5000 and is replaced by the
     * profile's stepTarget each time a complete profile is read.
     */
    private int mGoal = 5000;
    /**
     * Becomes true at the first onResume; until then, setUserVisibleHint does not refresh.
     */
    private boolean mResumed = false;
    private BroadcastReceiver mReceiver = new SportInvalidateReceiver(this);

    @Override
    public void onResume() {
        super.onResume();
        // updateAudience here and removeAudience in onPause take the same argument, so each resume
        // is matched by one pause.
        BroadcastManager.getInstance(GarsavioApp.getAppContext()).updateAudience(1);
        // Registering on resume and unregistering on pause must stay paired: unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered.
        registerReceiver();
        // Refreshes at once so the display is current before the next step broadcast.
        invalidate();
        mResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        BroadcastManager.getInstance(GarsavioApp.getAppContext()).removeAudience(1);
        unregisterReceiver();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("me.garsavio.pedometer.STEP_COUNTER_STEPS_CHANGED");
        getActivity().registerReceiver(mReceiver, filter);
    }

    private void unregisterReceiver() {
        getActivity().unregisterReceiver(mReceiver);
    }

    public void invalidate() {
        int step = StepCounterManager.sharedInstance().getCurrentStep();
        showStepViews(step);
    }

    /**
     * Converts steps to arc degrees with integer math: 2500 steps of a 5000 goal gives 180, and
     * steps past the goal give more than 360. A zero goal yields 5000.
     */
    private int getAngle(int count) {
        return mGoal == 0 ? 5000 : (360 * count) / mGoal;
    }

    private void showStepViews(int step) {
        Activity activity = getActivity();
        if (isShow() && activity != null && !activity.isFinishing()) {
            // Runs first because it may replace mGoal with the profile's step target, which
            // getAngle then reads.
            computeCaloriesAndKilometer(step);
            mCurrentStep.setText(String.valueOf(step));
            mArcViewStep.setProcessAngle(getAngle(step));
        }
    }

    public void setHot(MainPageInfo.PedometerInfo info) {
        mPedometerInfo = info;
        // Touches views only when attached with a view; otherwise the info is only stored.
        if (isAdded() && getView() != null) {
            // A non-empty description shows the hot line and the 'more' icon and hides the food
            // tip. Null or empty does the reverse, and leaves 'more' INVISIBLE so that it still
            // takes space.
            if (mPedometerInfo != null &&
                    !TextUtils.isEmpty(mPedometerInfo.description)) {
                mFoodTip.setVisibility(View.GONE);
                mHotContainer.setVisibility(View.VISIBLE);
                mHotTv.setText(mPedometerInfo.description);
                mMore.setVisibility(View.VISIBLE);
            } else {
                mMore.setVisibility(View.INVISIBLE);
                mFoodTip.setVisibility(View.VISIBLE);
                mHotContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A profile is complete only with nonzero weight and height, a positive age and a positive
     * step target; null counts as incomplete.
     */
    private boolean isArchivesCompleted(ProfileRecord record) {
        return record != null && record.weight != 0f && record.height != 0
                && record.getAgeInYear() > 0 && record.stepTarget > 0;
    }

    private void setVisible(boolean isCompleted) {
        if (isShow()) {
            // Skips the work when the profile is complete and the setup container is already
            // hidden. The incomplete state is reapplied on every call, so setSetting refreshes the
            // login-dependent texts.
            if (!isCompleted || mArchiveSettingContainer.getVisibility() != View.GONE) {
                if (isCompleted) {
                    mArchiveSettingTip.setVisibility(View.GONE);
                    mArchiveSettingContainer.setVisibility(View.GONE);
                    mStepPerson.setVisibility(View.GONE);
                    mCalorieDisplay.setVisibility(View.VISIBLE);
                    mFoodTipContainer.setVisibility(View.VISIBLE);
                    mArcViewStep.setVisibility(View.VISIBLE);
                } else {
                    mArchiveSettingTip.setVisibility(View.VISIBLE);
                    setSetting();
                    mArchiveSettingContainer.setVisibility(View.VISIBLE);
                    mStepPerson.setVisibility(View.VISIBLE);
                    mCalorieDisplay.setVisibility(View.GONE);
                    mFoodTipContainer.setVisibility(View.GONE);
                    mArcViewStep.setVisibility(View.GONE);
                    mZeroCalorieTip.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Picks the setting or the login wording for both the button and the tip, depending on whether
     * the user is logged in.
     */
    private void setSetting() {
        if (UserAccount.getUser(getAppContext()).isLoggedIn()) {
            mArchiveSetting.setText(getResources().getString(R.string.go_setting));
            mArchiveSettingTip.setText(getResources().getString(R.string.step_no_ehr_tip));
        } else {
            mArchiveSetting.setText(getResources().getString(R.string.go_login));
            mArchiveSettingTip.setText(getResources().getString(R.string.step_not_login_tip));
        }
    }

    /**
     * Copies an EHR id stored in the "assistant" preferences to the user account as the default.
     * An empty or missing value leaves the account unchanged, and a non-numeric value is caught
     * and ignored.
     */
    private void setAssistantDefaultEhrId() {
        try {
            String ehrId = GarsavioDoctorApp.getAppContext().getSharedPreferences("assistant", Context.MODE_PRIVATE)
                    .getString("EHR_ID", "");
            if (!TextUtils.isEmpty(ehrId)) {
                UserAccount.getUser(GarsavioApp.getInstance().getApplicationContext()).setDefaultEHRID(Integer.parseInt(ehrId));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    private void computeCaloriesAndKilometer(int currentStep) {
        // Runs before the profile record is read, on every refresh.
        setAssistantDefaultEhrId();
        ProfileRecord profile = ProfileManager.getInstance().getProfileRecord();
        if (isArchivesCompleted(profile)) {
            setVisible(true);
            // Weight is truncated to int before the calorie calculation, so 65.8 is passed as 65.
            int calories = EHRToolCalculator.getCalories(currentStep, profile.height, (int) profile.weight, profile.gender);
            mGoal = profile.stepTarget;

            mCurrentCalorie.setText(String.valueOf(calories));

            final CaloriePair pair = getCaloriePair(calories);
            if (pair == null) {
                mZeroCalorieTip.setVisibility(View.VISIBLE);
                // The zero-calorie tip and the food row are mutually exclusive. setVisible(true)
                // above shows the food row, so it is hidden here when the pair is null.
                mFoodTipContainer.setVisibility(View.GONE);
            } else {
                mZeroCalorieTip.setVisibility(View.GONE);
                mFoodTipContainer.setVisibility(View.VISIBLE);
                mFoodOnePic.setImageResource(pair.first.imageRes);
                String prefix = getString(R.string.assistant_step_food_one_num, Integer.valueOf(pair.first.count));
                mFoodOneNum.setText(prefix);
                // The second food slot is hidden when unused, so icons from an earlier count in
                // the 100 to 149 range do not remain.
                if (pair.second != null) {
                    mFoodTwoPic.setImageResource(pair.second.imageRes);
                    prefix = getString(R.string.assistant_step_food_two_num,
                            Integer.valueOf(pair.second.count));
                    mFoodTwoNum.setText(prefix);

                    mFoodTwoPic.setVisibility(View.VISIBLE);
                    mFoodTwoNum.setVisibility(View.VISIBLE);
                } else {
                    mFoodTwoPic.setVisibility(View.GONE);
                    mFoodTwoNum.setVisibility(View.GONE);
                }
            }
            mCalorieTip.setText(getResources().getString(R.string.assistant_home_calorie, calories));

            int rate = 0;
            if (mGoal != 0) {
                // Float division before scaling keeps the fraction until the cast: 1234 steps of
                // 5000 gives 24.68, shown as 24. Past the goal, the rate exceeds 100.
                rate = (int) ((float) currentStep / mGoal * 100);
            }
            mRateTextView.setText(String.valueOf(rate));
        } else {
            // An incomplete profile leaves mGoal at its previous value, which the arc then uses.
            setVisible(false);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Without login, this opens the login screen. With login, it always opens the health
        // statistics screen, complete profile or not, and only the logged event name differs.
        if (!UserAccount.getUser(getAppContext()).isLoggedIn()) {//未登录
            NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_LOGIN");
            EventLogger.getInstance(getActivity()).addEvent("HomePageStepLoginClick");
            // Each branch calls onClickEventExit to close the trace opened at entry.
            NBSEventTraceEngine.onClickEventExit();
        } else {//已登录
            ProfileRecord record = ProfileManager.getInstance().getProfileRecord();
            if (!isArchivesCompleted(record)) {//档案不全
                EventLogger.getInstance(getActivity()).addEvent("HomePageStepSetClick");
            } else {//档案全
                EventLogger.getInstance(getAppContext()).addEvent("HomePageStepClick");

            }
            NV.o(getActivity(), HealthStatisticActivity.class);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes on every visibility change once resumed; showStepViews still checks isShow
        // before drawing.
        if (mResumed) {
            invalidate();
        }
    }

    @BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_TAB_CHANGE")
    protected void tabChange(Context context, Intent intent) {
        try {
            if (intent != null) {
                // Only a tab type of "main" triggers a refresh; other types and a missing extra
                // are ignored.
                String type = intent.getStringExtra("arg_tab_type");
                //首页切换
                if (TextUtils.equals(type, "main")) {
                    invalidate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
