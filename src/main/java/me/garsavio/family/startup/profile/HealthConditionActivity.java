/*
 * Shows and edits a user's health-condition record as ten rows, each opening a choice or
 * multi-select dialog, with a completion percentage recomputed after each edit. Creation starts
 * two independent loads: the disease and check lists through DiseaseLoadCallback, and the habit
 * profile, taken from ProfileManager's cached record or fetched, which setConditionViews writes
 * into the habit rows. Dialog results arrive through per-row listener classes and the three
 * implemented callbacks, update mHealthPersonalRecord and the row text, and call modifyCompletion,
 * which also marks the screen modified so Back asks for confirmation. Submitting warns below 80
 * percent, then sends the record, fetching the personal record detail first when no positive id
 * was passed.
 */
package me.garsavio.family.startup.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.ehr.EHRArchivesValidator;
import me.garsavio.ehr.EHRDataManager;
import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.ehr.profile.ProfileRecord;
import me.garsavio.family.AppResourceIds;
import me.garsavio.family.dialog.FamilyDoctorChoiceDialogFragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

import org.json.JSONObject;

/**
 * The annotated fields are package-private rather than private so the generated processor in this
 * package can assign them directly.
 */
@ContentView(idStr = "activity_health_condition")
@NBSInstrumented
public class HealthConditionActivity extends CYSupportNetworkActivity implements CompletionWarningDialog.OnCompletionWarningListener,
        SelectCheckDialog.OnCheckSelectedListener, SelectDiseaseDialog.OnDiseaseSelectedListener, TraceFieldInterface {

    @IntentArgs(key = "activity_from")
    boolean isFromStart = false;
    /**
     * Set only by modifyCompletion; once true, onBackPressed asks for confirmation instead of
     * leaving.
     */
    private boolean mRecordModified = false;
    /**
     * Zero or negative means no id was passed; commitHealthConditionInfo then takes the
     * detail-fetching path before submitting.
     */
    @IntentArgs(key = "ehr_id")
    int mEhr_ID = 0;
    @ViewBinding(idStr = "health_level")
    TextView mHealthLevelView;
    @ViewBinding(idStr = "disease_level")
    TextView mDiseaseView;
    @ViewBinding(idStr = "recent_check_level")
    TextView mRecentCheckView;
    @ViewBinding(idStr = "allergies_level")
    TextView mAllergiesView;
    @ViewBinding(idStr = "drink_level")
    TextView mDrinkView;
    @ViewBinding(idStr = "smoke_level")
    TextView mSmokeView;
    @ViewBinding(idStr = "meal_level")
    TextView mMealView;
    @ViewBinding(idStr = "sleep_level")
    TextView mSleepView;
    @ViewBinding(idStr = "toilet_level")
    TextView mToiletView;
    @ViewBinding(idStr = "drugs_level")
    TextView mDrugsView;
    @ViewBinding(idStr = "completion")
    TextView mCompletionView;
    @ViewBinding(idStr = "allergies_layout")
    LinearLayout mAllergiesLayout;
    @ViewBinding(idStr = "drink_layout")
    LinearLayout mDrinkLayout;
    @ViewBinding(idStr = "smoke_layout")
    LinearLayout mSmokeLayout;
    @ViewBinding(idStr = "sleep_layout")
    LinearLayout mSleepLayout;
    @ViewBinding(idStr = "meal_layout")
    LinearLayout mMealLayout;
    @ViewBinding(idStr = "toilet_layout")
    LinearLayout mToiletLayout;
    @ViewBinding(idStr = "drugs_layout")
    LinearLayout mDrugsLayout;
    @ViewBinding(idStr = "disease_condition_layout")
    LinearLayout mDiseaseConditionLayout;
    @ViewBinding(idStr = "recent_check_layout")
    LinearLayout mRecentCheckLayout;
    @ViewBinding(idStr = "normal_health_history_layout")
    LinearLayout mNormalHealthHistoryLayout;
    @ViewBinding(idStr = "completion_layout")
    LinearLayout mCompletionLayout;

    /**
     * Display names for the selected diseases; setSelectedDisease may replace this object with the
     * caller's list.
     */
    private List<String> mSelectedDiseaseList = new ArrayList<>();
    private List<String> mSelectedChecksList = new ArrayList<>();

    /**
     * Counts in steps of 10 between 0 and 100, recomputed from the row texts rather than from the
     * record's data.
     */
    private int mCompletion = 0;
    /**
     * Created in onContinueCreate before any dialog can report a selection; its disease and check
     * ids are what commitInfo sends.
     */
    HealthPersonalRecord mHealthPersonalRecord;
    /**
     * Null until the lists load; both list-row click handlers test for null and empty before
     * opening a dialog.
     */
    DiseaseAndCheckingItem mDiseaseAndCheckingItem;
    ProfileRecord mProfileRecord;

    /**
     * One tag is shared by every single-choice dialog opened from the rows below.
     */
    private final String DIALOG_CHOOSE = "HealthConditionActivity.Dialog_chosse";

    /**
     * Both loads are started without waiting on each other, so either may finish first.
     */
    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle("健康档案");
        getCYSupportActionBar().setNaviBtn(getString(AppResourceIds.StringRes2.submit), 0, new CommitClickListener(this));
        mHealthPersonalRecord = new HealthPersonalRecord();

        fetchDiseaseAndCheckingInfo();
        fetchHabitFromEhr();
    }

    /**
     * With a cached profile the rows are filled at once; otherwise a progress dialog is shown and
     * a freshly created EHRDataManager fetches profiles with ProfileLoadCallback.
     */
    private void fetchHabitFromEhr() {
        mProfileRecord = ProfileManager.getInstance().getProfileRecord();
        if (mProfileRecord == null) {
            showProgressDialog("正在查询个人信息，请稍后");
            ProfileLoadCallback callback = new ProfileLoadCallback(this, this);
            EHRDataManager manager = EHRDataManager.createInstance(new OperationRunner(this));
            manager.setActivity(this);
            manager.fetchEHRProfiles(callback);
        } else {
            setConditionViews();
        }
    }

    /**
     * Does nothing while the profile is null; an empty drink or smoke text falls back to the
     * placeholder, and the four yes/no fields use the validator with that same placeholder. It
     * does not call modifyCompletion, so no percentage is shown until the first edit.
     */
    final void setConditionViews() {
        if (mProfileRecord != null) {
            String drinkStr = mProfileRecord.getDrinkStatus();
            if (TextUtils.isEmpty(drinkStr)) {
                drinkStr = "待完善";
            }
            mDrinkView.setText(drinkStr);
            String smokeStr = ProfileRecord.getSmokeStatusText(mProfileRecord.smoke);
            if (TextUtils.isEmpty(smokeStr)) {
                smokeStr = "待完善";
            }
            mSmokeView.setText(smokeStr);
            mMealView.setText(EHRArchivesValidator.getYesOrNoString(mProfileRecord.diet, "待完善"));
            mSleepView.setText(EHRArchivesValidator.getYesOrNoString(mProfileRecord.sleep, "待完善"));
            mToiletView.setText(EHRArchivesValidator.getYesOrNoString(mProfileRecord.excrete, "待完善"));
            mDrugsView.setText(EHRArchivesValidator.getYesOrNoString(mProfileRecord.useDrugs, "待完善"));
        }
    }

    /**
     * A new manager is built on each call and its result is delivered to DiseaseLoadCallback.
     */
    private void fetchDiseaseAndCheckingInfo() {
        DiseaseAndCheckingManager manager = new DiseaseAndCheckingManager();
        manager.getRemoteData(this, new DiseaseLoadCallback(this));
    }

    /**
     * Server reply to a submit: success flag and message; when error_msg is empty the parser falls
     * back to the "msg" key, and optString yields an empty string if that key is missing too.
     */
    public static class SubmitRequestResult extends JSONableObject {

        @JSONDict(key = "success")
        protected boolean mSucc;

        @JSONDict(key = "error_msg")
        protected String mMsg;

        @Override
        public Object fromJSONObject(JSONObject o) {
            super.fromJSONObject(o);
            if (TextUtils.isEmpty(mMsg)) {
                mMsg = o.optString("msg");
            }
            return this;
        }
    }

    final void commitHealthConditionInfo(boolean ignoreAlert) {
        // Example: with ignoreAlert false and mCompletion 70 the warning dialog opens; at 80 the
        // test 80 < 80 is false and the record is submitted. continueSave passes true to skip this
        // check.
        boolean shouldShowAlert = !ignoreAlert && mCompletion < 80;
        if (shouldShowAlert) {
            showDialog(new CompletionWarningDialog(), "completionWarningDialog");
        } else {
            // The detail request supplies the id before the commit.
            if (mEhr_ID <= 0) {
                fetchPersonalDetailThenCommit();
            } else {
                commitInfo();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Without unsaved edits Back behaves normally; with them, OnBackConfirmListener handles
        // the dialog's answer.
        if (mRecordModified) {
            CYAlertDialogFragment alertDialog = new CYAlertDialogFragment();
            alertDialog.setTitle("确认").setMessage("您有未提交的修改，确认返回？").setButtons("确定", "取消");
            alertDialog.setOnButtonClickListener(new OnBackConfirmListener(this));
            showDialog(alertDialog, "");
        } else {
            super.onBackPressed();
        }
    }

    @ClickResponder(idStr = "disease_condition_layout")
    protected void onDiseaseLayoutClick(View v) {
        // Any dialog still registered under the tag is removed in the same transaction that shows
        // the new one, so repeated taps leave a single instance; an unloaded or empty list only
        // shows a toast.
        if (mDiseaseAndCheckingItem != null && mDiseaseAndCheckingItem.mDiseases != null
                && mDiseaseAndCheckingItem.mDiseases.size() > 0) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment prev = fm.findFragmentByTag("selectDiseaseFragmentTag");
            if (prev != null) {
                ft.remove(prev);
            }
            SelectDiseaseDialog dialog = SelectDiseaseDialog.newInstance(mDiseaseAndCheckingItem.mDiseases, SelectItemDialog.DialogType.DISEASE);
            dialog.show(ft, "selectDiseaseFragmentTag");
        } else {
            showToast(AppResourceIds.StringRes2.failed_fetch_disease_list);
        }
    }

    @ClickResponder(idStr = "recent_check_layout")
    protected void onRecentCheckLayoutClick(View v) {
        // Same flow as the disease row, for the list of checks under its own tag.
        if (mDiseaseAndCheckingItem != null && mDiseaseAndCheckingItem.mChecks != null
                && mDiseaseAndCheckingItem.mChecks.size() > 0) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment prev = fm.findFragmentByTag("selectChecksFragmentTag");
            if (prev != null) {
                ft.remove(prev);
            }
            SelectCheckDialog dialog = SelectCheckDialog.newInstance(mDiseaseAndCheckingItem.mChecks, SelectItemDialog.DialogType.CHECKS);
            dialog.show(ft, "selectChecksFragmentTag");
        } else {
            showToast(AppResourceIds.StringRes2.failed_fetch_check_list);
        }
    }

    @ClickResponder(idStr = "normal_health_history_layout")
    protected void onHealthHistoryLayoutClick(View v) {
        // Three choices, good, general and bad, added in that order; OnHealthHistoryChoiceListener
        // receives the pick.
        FamilyDoctorChoiceDialogFragment dialog = new FamilyDoctorChoiceDialogFragment();
        dialog.addButton(getString(AppResourceIds.StringRes2.good));
        dialog.addButton(getString(AppResourceIds.StringRes2.general));
        dialog.addButton(getString(AppResourceIds.StringRes2.bad));
        dialog.setTitle(getString(AppResourceIds.StringRes2.health_status_title));
        dialog.setOnButtonClickListener(new OnHealthHistoryChoiceListener(this));
        showDialog(dialog, DIALOG_CHOOSE);
    }

    @ClickResponder(idStr = "allergies_layout")
    protected void onAllergiesLayoutClick(View v) {
        FamilyDoctorChoiceDialogFragment dialog = new FamilyDoctorChoiceDialogFragment();
        dialog.addButton(getString(AppResourceIds.StringRes2.yes));
        dialog.addButton(getString(AppResourceIds.StringRes2.no));
        dialog.setTitle(getString(AppResourceIds.StringRes2.allergic_history));
        dialog.setOnButtonClickListener(new OnAllergiesChoiceListener(this));
        showDialog(dialog, DIALOG_CHOOSE);
    }

    @ClickResponder(idStr = "drink_layout")
    protected void onDrinkLayoutClick(View v) {
        FamilyDoctorChoiceDialogFragment dialog = new FamilyDoctorChoiceDialogFragment();
        // The drink row is the only one with four options: never, occasional, often and every day.
        dialog.addButton(getString(AppResourceIds.StringRes2.never));
        dialog.addButton(getString(AppResourceIds.StringRes2.occasional));
        dialog.addButton(getString(AppResourceIds.StringRes2.often));
        dialog.addButton(getString(AppResourceIds.StringRes2.everyday));
        dialog.setTitle(getString(AppResourceIds.StringRes2.drink));
        dialog.setOnButtonClickListener(new OnDrinkChoiceListener(this));
        showDialog(dialog, DIALOG_CHOOSE);
    }

    @ClickResponder(idStr = "smoke_layout")
    protected void onSmokeLayoutClick(View v) {
        FamilyDoctorChoiceDialogFragment dialog = new FamilyDoctorChoiceDialogFragment();
        // The smoke row adds a third option, "ever", after yes and no.
        dialog.addButton(getString(AppResourceIds.StringRes2.yes));
        dialog.addButton(getString(AppResourceIds.StringRes2.no));
        dialog.addButton(getString(AppResourceIds.StringRes2.ever));
        dialog.setTitle(getString(AppResourceIds.StringRes2.smoke));
        dialog.setOnButtonClickListener(new OnSmokeChoiceListener(this));
        showDialog(dialog, DIALOG_CHOOSE);
    }

    @ClickResponder(idStr = "meal_layout")
    protected void onMealLayoutClick(View v) {
        FamilyDoctorChoiceDialogFragment dialog = new FamilyDoctorChoiceDialogFragment();
        dialog.addButton(getString(AppResourceIds.StringRes2.yes));
        dialog.addButton(getString(AppResourceIds.StringRes2.no));
        dialog.setTitle(getString(AppResourceIds.StringRes2.meal));
        dialog.setOnButtonClickListener(new OnMealChoiceListener(this));
        showDialog(dialog, DIALOG_CHOOSE);
    }

    @ClickResponder(idStr = "sleep_layout")
    protected void onSleepLayoutClick(View v) {
        FamilyDoctorChoiceDialogFragment dialog = new FamilyDoctorChoiceDialogFragment();
        dialog.addButton(getString(AppResourceIds.StringRes2.yes));
        dialog.addButton(getString(AppResourceIds.StringRes2.no));
        dialog.setTitle(getString(AppResourceIds.StringRes2.sleep));
        dialog.setOnButtonClickListener(new SleepChoiceListener(this));
        showDialog(dialog, DIALOG_CHOOSE);
    }

    @ClickResponder(idStr = "toilet_layout")
    protected void onToiletLayoutClick(View v) {
        FamilyDoctorChoiceDialogFragment dialog = new FamilyDoctorChoiceDialogFragment();
        dialog.addButton(getString(AppResourceIds.StringRes2.yes));
        dialog.addButton(getString(AppResourceIds.StringRes2.no));
        dialog.setTitle(getString(AppResourceIds.StringRes2.toilet));
        dialog.setOnButtonClickListener(new ToiletChoiceListener(this));
        showDialog(dialog, DIALOG_CHOOSE);
    }

    @ClickResponder(idStr = "drugs_layout")
    protected void onDrugLayoutClick(View v) {
        FamilyDoctorChoiceDialogFragment dialog = new FamilyDoctorChoiceDialogFragment();
        dialog.addButton(getString(AppResourceIds.StringRes2.yes));
        dialog.addButton(getString(AppResourceIds.StringRes2.no));
        dialog.setTitle(getString(AppResourceIds.StringRes2.drugs));
        dialog.setOnButtonClickListener(new DrugChoiceListener(this));
        showDialog(dialog, DIALOG_CHOOSE);
    }

    /**
     * Each of the ten row texts that differs from the unfilled string adds 10; for example seven
     * filled rows give 70 and the label reads "已完成70%", where "%%" in the format prints a literal
     * percent sign. It also marks the record modified, even when the edit cleared a row.
     */
    final void modifyCompletion() {

        mRecordModified = true;
        mCompletion = 0;
        if (!mHealthLevelView.getText().toString().equals(getString(AppResourceIds.StringRes2.unfilled))) {
            mCompletion += 10;
        }
        if (!mDiseaseView.getText().toString().equals(getString(AppResourceIds.StringRes2.unfilled))) {
            mCompletion += 10;
        }
        if (!mRecentCheckView.getText().toString().equals(getString(AppResourceIds.StringRes2.unfilled))) {
            mCompletion += 10;
        }
        if (!mAllergiesView.getText().toString().equals(getString(AppResourceIds.StringRes2.unfilled))) {
            mCompletion += 10;
        }
        if (!mDrinkView.getText().toString().equals(getString(AppResourceIds.StringRes2.unfilled))) {
            mCompletion += 10;
        }
        if (!mSmokeView.getText().toString().equals(getString(AppResourceIds.StringRes2.unfilled))) {
            mCompletion += 10;
        }
        if (!mMealView.getText().toString().equals(getString(AppResourceIds.StringRes2.unfilled))) {
            mCompletion += 10;
        }
        if (!mSleepView.getText().toString().equals(getString(AppResourceIds.StringRes2.unfilled))) {
            mCompletion += 10;
        }
        if (!mToiletView.getText().toString().equals(getString(AppResourceIds.StringRes2.unfilled))) {
            mCompletion += 10;
        }
        if (!mDrugsView.getText().toString().equals(getString(AppResourceIds.StringRes2.unfilled))) {
            mCompletion += 10;
        }
        // Caps the value at 100.
        mCompletion = mCompletion < 100 ? mCompletion : 100;
        mCompletionView.setText(String.format("已完成%d%%", mCompletion));
        // The completion row is made visible on the first recomputation and is not hidden again
        // here.
        if (mCompletionLayout.getVisibility() == View.GONE) {
            mCompletionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSelectedDisease(List<String> mId, List<String> mItems) {
        // Both lists are cleared before the size check, so an empty selection wipes earlier
        // choices and resets the displayed text and the completion value.
        mHealthPersonalRecord.mDiseases.clear();
        mSelectedDiseaseList.clear();
        if (mId.size() != 0) {
            // a single "-1" id stands for "none of the above"
            if (mId.size() == 1 && mId.get(0).equals("-1")) {
                mHealthPersonalRecord.mDiseases.add("-1");
                mSelectedDiseaseList.add(getString(AppResourceIds.StringRes2.simple_no_above_items).toString());
            } else {
                // The record now holds the caller's list object itself, not a copy.
                mHealthPersonalRecord.mDiseases = mId;
                mSelectedDiseaseList = mItems;
            }

            // Joins the names with ";" and strips the trailing one: ["A","B"] becomes "A;B;" and
            // then "A;B".
            String allSelected = "";
            Iterator i = mSelectedDiseaseList.iterator();
            while (i.hasNext()) {
                allSelected += (((String) i.next()) + ";");
            }
            allSelected = allSelected.replaceAll(";$", "");
            mDiseaseView.setText(allSelected);
            modifyCompletion();
        } else {
            mDiseaseView.setText(getString(AppResourceIds.StringRes2.unfilled));
            modifyCompletion();
        }
    }

    @Override
    public void setSelectedChecks(List<String> mId, List<String> mItems) {
        // Mirrors setSelectedDisease for checks, including the single "-1" case and the
        // empty-selection reset.
        mHealthPersonalRecord.mChecks.clear();
        mSelectedChecksList.clear();
        if (mId.size() != 0) {
            if (mId.size() == 1 && mId.get(0).equals("-1")) {
                mHealthPersonalRecord.mChecks.add("-1");
                mSelectedChecksList.add(getString(AppResourceIds.StringRes2.simple_no_above_items).toString());
            } else {
                mHealthPersonalRecord.mChecks = mId;
                mSelectedChecksList = mItems;
            }

            String allSelected = "";
            Iterator i = mSelectedChecksList.iterator();
            while (i.hasNext()) {
                allSelected += (((String) i.next()) + ";");
            }
            allSelected = allSelected.replaceAll(";$", "");
            mRecentCheckView.setText(allSelected);
            modifyCompletion();
        } else {
            mRecentCheckView.setText(getString(AppResourceIds.StringRes2.unfilled));
            modifyCompletion();
        }
    }

    @Override
    public void continueSave() {
        // Reached from the completion warning dialog's confirm action, so the alert is bypassed.
        commitHealthConditionInfo(true);
    }

    protected void fetchPersonalDetailThenCommit() {
        // Sent as a blocking operation; EhrIdResultListener receives the parsed
        // HealthPersonalDetail.
        GenericJsonOperation op = new GenericJsonOperation("/ehr/personal_record/detail/my/",
                HealthPersonalDetail.class, new EhrIdResultListener(this));
        getScheduler().sendBlockOperation(this, op);
    }

    final void commitInfo() {
        // Sends the current id and record; SubmitResultListener handles the reply.
        getScheduler().sendOperation(new HealthProfileSubmitRequest(mEhr_ID, mHealthPersonalRecord, new SubmitResultListener(this)));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the event to the tracing agent before calling super.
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
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
