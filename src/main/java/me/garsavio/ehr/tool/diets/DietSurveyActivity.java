/*
 * Runs the health survey form that fills a SurveyRecord for the default profile. onContinueCreate
 * adds a save button to the action bar, creates a fresh record, registers a listener on the weight
 * question and checks each group's button from the record's values. save reads the checked
 * position of the seven groups into answer0–answer6, writes the record to the database, calls
 * EhrDatabase.addTodayDietRecord and broadcasts "ehrrecords". It returns false, storing nothing,
 * when the weight cannot be parsed.
 */
package me.garsavio.ehr.tool.diets;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.ehr.AppResources;
import me.garsavio.ehr.db.EhrDatabase;
import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * 健康问卷
 */
@NBSInstrumented
@ContentView(idStr = "fragment_ehr_health_survey")
public class DietSurveyActivity extends CYSupportActivity implements TraceFieldInterface {

	@ViewBinding(idStr = "health_survey_rg_q0")
	protected RadioGroup mRGQ0;
	@ViewBinding(idStr = "health_survey_rg_q1")
	protected RadioGroup mRGQ1;
	@ViewBinding(idStr = "health_survey_rg_q2")
	protected RadioGroup mRGQ2;
	@ViewBinding(idStr = "health_survey_rg_q3")
	protected RadioGroup mRGQ3;
	@ViewBinding(idStr = "health_survey_rg_q4")
	protected RadioGroup mRGQ4;
	@ViewBinding(idStr = "health_survey_rg_q5")
	protected RadioGroup mRGQ5;
	@ViewBinding(idStr = "health_survey_rg_q6")
	protected RadioGroup mRGQ6;
	@ViewBinding(idStr = "health_survey_ll_weight")
	protected LinearLayout mLLWeight;
	@ViewBinding(idStr = "health_survey_tv_weight")
	protected TextView mTVWeight;
	@ViewBinding(idStr = "health_survey_et_weight")
	protected EditText mETWeight;
	
	/**
	 * onContinueCreate always starts from a new record rather than a stored one, and save fills
	 * it.
	 */
	SurveyRecord mEditingRecord = null;
	
	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		setTitle("完善资料");
		getCYSupportActionBar().setNaviBtnWithBackground(AppResources.DrawableRes2.button_bkg_action_bar_right_800,
				"保存", new SurveyNextListener(this));
		getCYSupportActionBar().showNaviBtn(true);
		
		// The new record's default answers decide which options start checked, so each answer must
		// map to a valid child index of its group.
		mEditingRecord = new SurveyRecord();
		mEditingRecord.member = ProfileManager.getInstance().getDefaultId();
		// Registered before the initial checks below, so this listener also sees the first
		// selection made on question 6.
		mRGQ6.setOnCheckedChangeListener(new WeightChangeListener(this));
		updateViewByRecord(mEditingRecord);
	}

	public boolean save(View view) {
		// answer0 to answer5 are set before the weight is parsed, so a failed save still changes
		// them on the in-memory record.
		mEditingRecord.answer0 = getCheckChildIndex(mRGQ0);
		mEditingRecord.answer1 = getCheckChildIndex(mRGQ1);
		mEditingRecord.answer2 = getCheckChildIndex(mRGQ2);
		mEditingRecord.answer3 = getCheckChildIndex(mRGQ3);
		mEditingRecord.answer4 = getCheckChildIndex(mRGQ4);
		mEditingRecord.answer5 = getCheckChildIndex(mRGQ5);
		// Option 0 is stored as 0; option 1 stores the entered kilograms as a gain, any other
		// option as a loss. An empty or non-numeric weight leaves the survey unsaved and asks for it.
		try {
			mEditingRecord.answer6 = getCheckChildIndex(mRGQ6) == 0 ? 0 
					: (getCheckChildIndex(mRGQ6) == 1 ? 1 : -1) * Float.valueOf(mETWeight.getText().toString());
		} catch (NumberFormatException e) {
			showToast(AppResources.EHRStrings.ehr_incompletion);
			return false;
		}
				
		// Stored under the default profile id fetched now, which is the same source used for
		// member when the record was created.
		int userId = ProfileManager.getInstance().getDefaultId();
		EhrDatabase.updateOrInsert(mEditingRecord, userId);
		EhrDatabase.addTodayDietRecord();
		// A local broadcast: only receivers registered inside this app for the "ehrrecords" action
		// hear it.
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ehrrecords"));
		return true;
	}

	/**
	 * Returns the checked button's position among all children, so a checked third child gives 2.
	 * It returns 0 when nothing matches, so an unanswered question saves as the first option.
	 */
	private int getCheckChildIndex(RadioGroup radiogroup) {
		for (int i = 0; i < radiogroup.getChildCount(); i++) {
			if (radiogroup.getCheckedRadioButtonId() == radiogroup.getChildAt(i).getId()) {
				return i;
			}
		}
		return 0;
	}
	
	/**
	 * 根据Record的数据映射到View上
	 */
	private void updateViewByRecord(SurveyRecord record) {
		checkChildAt(record.answer0, mRGQ0);
		checkChildAt(record.answer1, mRGQ1);
		checkChildAt(record.answer2, mRGQ2);
		checkChildAt(record.answer3, mRGQ3);
		checkChildAt(record.answer4, mRGQ4);
		checkChildAt(record.answer5, mRGQ5);
		// Reverses save's weight encoding: 0 selects option 0, a positive amount selects option 1
		// and a negative one selects option 2, so -3.5 checks the third button.
		checkChildAt(record.answer6 == 0
				? 0 : (record.answer6 > 0 ? 1 : 2), mRGQ6);
	}

	private void checkChildAt(int index, RadioGroup radiogroup) {
		// The child at index must exist and be a RadioButton, or the cast or setChecked fails.
		RadioButton radioButton = (RadioButton) radiogroup.getChildAt(index);
		radioButton.setChecked(true);
	}

	/**
	 * Each lifecycle override reports the activity's simple class name to the tracing classes
	 * before handing off to the superclass.
	 */
	@Override
	public void onPostCreate(Bundle bundle) {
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
}
