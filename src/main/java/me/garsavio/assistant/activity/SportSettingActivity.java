/*
 * Lets the user pick a daily step target from 5000 to 30000 with two linked seek bars of 26
 * positions, and shows a title for the chosen band. When opened for SET_ARCHIVES it also shows the
 * distance and calories for that target. The intent extras give the starting target, the body data
 * and mFrom, which changeTarget and the finish button's listener read. For creating or updating an
 * archive, setArchives sends the data through a DataModel whose listener calls
 * setArchivesSucceeded or setArchivesFailed; on success the archive is stored locally and the
 * activity finishes with RESULT_OK.
 */
package me.garsavio.assistant.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import me.garsavio.assistant.AppResources;
import me.garsavio.assistant.archives.model.CreateEhrModel;
import me.garsavio.assistant.archives.model.ArchivesDetail;
import me.garsavio.assistant.archives.model.ArchivesSyncModel;
import me.garsavio.assistant.storage.ArchivesManager;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.ehr.tool.EHRToolCalculator;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.DataModel;
import me.garsavio.model.network.NetworkUtils;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.pedometer.remoteviews.BroadcastManager;

@ContentView(idStr = "activity_sport_setting")
public class SportSettingActivity extends CYSupportNetworkActivity {

    /**
     * Possible values of mFrom, which comes from the k1 extra.
     */
    public static final String SET_ARCHIVES = "SET_ARCHIVES";
    public static final String CREATE_ARCHIVES = "CREATE_ARCHIVES";
    public static final String UPDATE_ARCHIVES = "UPDATE_ARCHIVES";
    /**
     * Job value that setArchivesSucceeded passes to saveLocalArchives.
     */
    public static final int JOB_DEFAULT_VALUE = -1;
    private static final double DEFAULT_PROGRESS = 0.0;
    /**
     * Step range covered by the seek bars: progress 0 maps to LENGHT_MIN and MAX_PROGRESS maps to
     * LENGHT_MAX, so each of the 25 steps adds 1000 steps to the target.
     */
    private static final double LENGHT_MIN = 5000.0;
    private static final double LENGHT_MAX = 30000.0;
    private static final int MAX_PROGRESS = 25;
    private static final double LENGHT_DEFAULT = LENGHT_MIN;

    @IntentArgs(key = "gender")
    protected int mGender;
    @IntentArgs(key = "age")
    protected int mAge;
    @IntentArgs(key = "height")
    protected int mHeight;
    @IntentArgs(key = "weight")
    protected int mWeight;
    /**
     * Boxed so that an absent step_target extra stays null, and onContinueCreate then starts at
     * 5000.
     */
    @IntentArgs(key = "step_target")
    protected Integer mStepTarget;
    //设定运动档案目标SET_ARCHIVES 创建档案CREATE_ARCHIVES 更新档案UPDATE_ARCHIVES
    @IntentArgs(key = "k1")
    protected String mFrom;

    /**
     * Preferences file "assistant", opened in onContinueCreate and written when a saved archive is
     * stored.
     */
    private SharedPreferences mPref;
    @ViewBinding(idStr = "sport_target")
    protected TextView mSportTarget;
    @ViewBinding(idStr = "sport_title")
    protected TextView mSportTitle;
    @ViewBinding(idStr = "km_and_cal_layout")
    protected LinearLayout mKmAndCal;
    @ViewBinding(idStr = "sport_setting_kilometers")
    protected TextView mKilometers;
    @ViewBinding(idStr = "sport_setting_calories")
    protected TextView mCalories;
    @ViewBinding(idStr = "sport_setting_seekbar_for_thumb")
    protected SeekBar mSeekBarForThumb;
    @ViewBinding(idStr = "sport_setting_seekbar")
    protected SeekBar mSeekBar;
    @ViewBinding(idStr = "sport_setting_finish")
    protected Button mFinishButton;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(getResources().getString(AppResources.StringResources.health_archives_step_target_title));
        mPref = getSharedPreferences("assistant", Context.MODE_PRIVATE);
        mSeekBarForThumb.setMax(MAX_PROGRESS);
        mSeekBar.setMax(MAX_PROGRESS);

        // A missing target or one below 5000 starts at the left end. Otherwise the bars get the
        // fraction scaled to 0..25 and truncated, while the text gets the exact fraction: 12345
        // gives (12345-5000)/25000 = 0.2938, bar position 7 and displayed target 12345. A target
        // above 30000 gives a fraction above 1, so the text keeps that value while the bar is
        // clamped to its maximum.
        if (mStepTarget ==null || mStepTarget < LENGHT_MIN){
            mSeekBar.setProgress(0);
            mSeekBarForThumb.setProgress(0);
            changeTarget(DEFAULT_PROGRESS);
        }else{
            mSeekBar.setProgress((int)(getProgressFromStepTarget(mStepTarget) * MAX_PROGRESS ));
            mSeekBarForThumb.setProgress((int)(getProgressFromStepTarget(mStepTarget)  * MAX_PROGRESS ));
            changeTarget(getProgressFromStepTarget(mStepTarget));
        }

        // The listeners are attached only after the initial progress is set, so those setProgress
        // calls trigger no callback that would round the exact starting target to a bar position.
        mSeekBar.setOnSeekBarChangeListener(new SeekArcProPlanListCallback());
        mSeekBarForThumb.setOnSeekBarChangeListener(new SeekArcProEhrProfilesCallback());
        // Opened from the archive settings (SET_ARCHIVES) the target goes back to that screen;
        // otherwise the archive is saved on the server.
        mFinishButton.setOnClickListener(new SportConfirmClickListener(this));
    }

    /**
     * Only CREATE_ARCHIVES and UPDATE_ARCHIVES build a model; for any other mFrom nothing is sent
     * and the button stays enabled (SET_ARCHIVES does not come here, see SportConfirmClickListener).
     */
    final void setArchives() {
        Context context = getApplicationContext();
        // Any gender value other than 1 is sent as "f".
        String sex = (mGender == 1) ? "m" : "f";
        int age = mAge;
        float height = mHeight;
        float weight = mWeight;
        // The target is read back from the displayed text, which changeTarget always sets from an
        // int.
        int stepTarget = Integer.parseInt(mSportTarget.getText().toString());
        DataModel<ArchivesDetail> model = null;

        if(CREATE_ARCHIVES.equals(mFrom)){
            EventLogger.getInstance(this).addEvent("RobotSportTagetFinishedClick");
            model = new CreateEhrModel(context, sex, age, height, weight, stepTarget);
        }else if(UPDATE_ARCHIVES.equals(mFrom)){
            model = new ArchivesSyncModel(context, sex, age, height, weight, -1, stepTarget);
        }

        // The model is built before the network check but is started only when online. Offline,
        // only a toast appears and the button stays enabled.
        if (!NetworkUtils.getNetworkState(this)) {
            showToast(getResources().getString(AppResources.StringResources.network_not_available));
        } else if (model != null){
            model.setOnModelStatusChangedListener(new DataModel.ModelStatusListener() {
                @Override
                public void onModelStatusChanged(DataModel dataModel, int status, Exception exception) {
                    if(status == DataModel.STATUS_LOADED){
                        setArchivesSucceeded((ArchivesDetail)dataModel.getData());
                    }else if(status == DataModel.STATUS_ERROR){
                        setArchivesFailed();
                    }
                }
            });

            showProgressDialog(getString(AppResources.StringResources.is_setting_archives));
            model.loadData();

            // The button stays disabled while the request runs. setArchivesFailed and the
            // unsuccessful branch of setArchivesSucceeded enable it again.
            mFinishButton.setEnabled(false);
        }
    }

    /**
     * Runs on STATUS_LOADED. A response whose success flag is false shows its errMsg and
     * re-enables the button; otherwise the archive is stored and the activity finishes.
     */
    final void setArchivesSucceeded(ArchivesDetail targetModel) {
        dismissProgressDialog();
        if (targetModel.success) {

            // ehrId, height and weight are parsed as doubles and truncated, so "123.0" gives 123,
            // and an empty height or weight is stored as 0.
            ArchivesManager.getInstance().saveLocalArchives(
            		mPref, 
            		true,
            		(int)(Double.parseDouble(targetModel.ehrId)), 
            		getResources().getString(AppResources.StringResources.archives_default_name), 
            		mGender, 
            		mAge,
            		(int)(Double.parseDouble(TextUtils.isEmpty(targetModel.height) ? "0" :targetModel.height )) , 
            		(int)(Double.parseDouble(TextUtils.isEmpty(targetModel.weight) ? "0" : targetModel.weight )) ,
            		Integer.parseInt(mSportTarget.getText().toString()), 
            		JOB_DEFAULT_VALUE);
            
            // Records the time of this save under LOAD_ARCHIVES_TIME.
            mPref.edit().putLong("LOAD_ARCHIVES_TIME", System.currentTimeMillis()).apply();
            BroadcastManager.getInstance(this).updateAudience(4);

            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showToast(targetModel.errMsg);
            mFinishButton.setEnabled(true);
        }
    }

    /**
     * Runs on STATUS_ERROR: it closes the dialog, shows the network error toast and lets the user
     * press the button again.
     */
    final void setArchivesFailed() {
        dismissProgressDialog();
        showToast(getResources().getString(AppResources.StringResources.network_error));
        mFinishButton.setEnabled(true);
    }

    /**
     * Main bar: it recomputes the target for each new position and moves the thumb bar to match.
     * Setting a bar to the value it already has fires no callback, so the two listeners stop after
     * one round.
     */
    private class SeekArcProPlanListCallback implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            changeTarget((double) progress / MAX_PROGRESS);
            mSeekBarForThumb.setProgress(progress );
        }
    }

    /**
     * Thumb bar: it only forwards its position to the main bar, whose listener then updates the
     * text.
     */
    private class SeekArcProEhrProfilesCallback implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            mSeekBar.setProgress(progress);
        }
    }

    /**
     * Shows the target for a fraction that is normally 0..1 and is above 1 only for large starting
     * targets. Requires mFrom to be non-null. With SET_ARCHIVES, distance and calories use height
     * 165 and weight 60 when the stored value is 0; for any other mFrom that row is hidden.
     */
    final void changeTarget(double progress) {
        int target = getStepTarget(progress);
        mSportTarget.setText(String.valueOf(target));
        mSportTitle.setText(getSportTitle(target));
        if (mFrom.equals(SET_ARCHIVES)) {
            mKmAndCal.setVisibility(View.VISIBLE);
            final int height = (mHeight == 0) ? 165 : mHeight;
            final float weight = (mWeight == 0) ? 60.0F : mWeight;
            double kilo = EHRToolCalculator.getKilometers(target, height, mGender)/1.0;
            mKilometers.setText(String.valueOf(EHRToolCalculator.changeToDouble1(kilo)));
            int cal = EHRToolCalculator.getCalories(target, height, weight, mGender);
            mCalories.setText(String.valueOf(cal));
        } else {
            mKmAndCal.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the target to one of five bands, [5000,8000), [8000,10000), [10000,12000),
     * [12000,15000) and 15000 up; for example, 9000 gives sport_title_8000. Below 5000 it returns
     * null, which the slider's fractions never produce.
     */
    private String getSportTitle(int target) {
        String title = null;
        if(target >= LENGHT_MIN && target < 8000)
            title = getResources().getString(AppResources.StringResources.sport_title_5000);
        else if(target >= 8000 && target < 10000)
            title = getResources().getString(AppResources.StringResources.sport_title_8000);
        else if(target >= 10000 && target < 12000)
            title = getResources().getString(AppResources.StringResources.sport_title_10000);
        else if(target >= 12000 && target < 15000)
            title = getResources().getString(AppResources.StringResources.sport_title_12000);
        else if(target >= 15000)
            title = getResources().getString(AppResources.StringResources.sport_title_15000);
        return title;
    }

    /**
     * Computes 25000 times the fraction plus 5000, rounded through float: bar position 5 gives
     * 5/25 = 0.2, which gives 10000 steps.
     */
    private int getStepTarget(double progress) {
        double result =  ((LENGHT_MAX - LENGHT_MIN) * progress + LENGHT_MIN) ;
        return Math.round((float)result);
    }


    /**
     * Gives 0 for 5000 and 1 for 30000; targets outside that range give fractions outside 0..1.
     */
    private double getProgressFromStepTarget(double stepTarget) {
        //stepTarget = 5000 + progress * 25000;
        double result =  (stepTarget - LENGHT_MIN) / (LENGHT_MAX - LENGHT_MIN);
        return result;
    }
}
