/*
 * Shows and edits the lifestyle-habit part of a health profile: smoking, drinking, diet, sleep,
 * excretion and drug use. The record id comes from the host EHRMainActivity. The record is loaded
 * in onCreate and loaded again in onStart, and updateViewByRecord writes it into the views found
 * in onViewCreated. Each clickable row opens one of two shared choice dialogs, with a listener
 * that is given this fragment. If mChanged is true at onStop, the record is marked not uploaded
 * and its habits are saved. The smoking detail rows appear only for the smoking or stopped
 * statuses.
 */
package me.garsavio.ehr.profile;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.ehr.AppResources;
import me.garsavio.ehr.EHRArchivesValidator;
import me.garsavio.ehr.EHRMainActivity;
import me.garsavio.ehr.widget.EHRChoiceDialog;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;

@ContentView(idStr = "fragment_ehr_habit")
public class EHRHabitFragment extends CYDoctorNetworkFragment {
	private TextView mSmokeView;

	/**
	 * setSmokeStatus shows or hides these detail rows according to the record's smoking state.
	 */
	private ViewGroup mSmokeAgeLayout;
	private ViewGroup mSmokePerDayLayout;
	private ViewGroup mSmokeStopLayout;

	/**
	 * This can be null when ProfileManager has no record for the id; updateViewByRecord does
	 * nothing in that case.
	 */
	ProfileRecord mProfileRecord;
	TextView mSmokeAgeView;
	TextView mSmokePerDayView;
	TextView mSmokeStopView;
	TextView mDrinkView;
	TextView mDietView;
	TextView mSleepView;
	TextView mExcreteView;
	TextView mDrugView;

	/**
	 * One yes/no dialog is shared by the diet, sleep, excrete and drug rows. Its texts and values
	 * are set once in onCreate, and only its listener changes on each click.
	 */
	private EHRChoiceDialog mYesNoChoiceDialog = new EHRChoiceDialog();
	/**
	 * One choice dialog is shared by the smoke and drink rows. Each click sets its texts and
	 * listener, but only the smoke detail rows also set its values.
	 */
	private EHRChoiceDialog mChoiceDialog = new EHRChoiceDialog();

	/**
	 * onStop reads this to decide whether to save.
	 */
	boolean mChanged = false;
	/**
	 * Stays -2 until onCreate copies the id from EHRMainActivity.
	 */
	private int mEHRId = -2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The two labels are paired with the values 1 and 0, in the same order.
		this.mYesNoChoiceDialog.setTexts("是", "否");
		this.mYesNoChoiceDialog.setValues(1, 0);

		// The host must be an EHRMainActivity; any other host throws ClassCastException here.
		EHRMainActivity ehrMainActivity = (EHRMainActivity)getActivity();
		this.mEHRId = ehrMainActivity.mEhrId;
		this.mProfileRecord = ProfileManager.getInstance().getProfileRecordById(this.mEHRId);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		this.mSmokeView = (TextView)findViewById(AppResources.EHRProfileIds.ehr_profile_tv_smoke);

		this.mSmokeAgeLayout  = (ViewGroup)findViewById(AppResources.EHRProfileIds.ehr_profile_layout_smoke_age);
		this.mSmokeAgeView = (TextView)findViewById(AppResources.EHRProfileIds.ehr_profile_tv_smoke_age);

		this.mSmokeStopLayout  = (ViewGroup)findViewById(AppResources.EHRProfileIds.ehr_profile_layout_smoke_stop);
		this.mSmokeStopView = (TextView)findViewById(AppResources.EHRProfileIds.ehr_profile_tv_smoke_stop);

		this.mSmokePerDayLayout  = (ViewGroup)findViewById(AppResources.EHRProfileIds.ehr_profile_layout_smoke_per_day);
		this.mSmokePerDayView = (TextView)findViewById(AppResources.EHRProfileIds.ehr_profile_tv_smoke_per_day);

		this.mDrinkView = (TextView)findViewById(AppResources.EHRProfileIds.ehr_profile_tv_drink);
		this.mDietView = (TextView)findViewById(AppResources.EHRProfileIds.ehr_profile_tv_diet);
		this.mSleepView = (TextView)findViewById(AppResources.EHRProfileIds.ehr_profile_tv_sleep);
		this.mExcreteView = (TextView)findViewById(AppResources.EHRProfileIds.ehr_profile_tv_excrete);
		this.mDrugView = (TextView)findViewById(AppResources.EHRProfileIds.ehr_profile_tv_drug);

		// These rows start hidden; when a record exists, updateViewByRecord shows them again
		// through setSmokeStatus.
		this.mSmokeAgeLayout.setVisibility(View.GONE);
		this.mSmokePerDayLayout.setVisibility(View.GONE);
		this.mSmokeStopLayout.setVisibility(View.GONE);

		this.updateViewByRecord(mProfileRecord);
	}

	@Override
	public void onStart() {
		// The record is fetched again on every start, so the views show the manager's current copy
		// rather than the one from onCreate.
		this.mProfileRecord = ProfileManager.getInstance().getProfileRecordById(this.mEHRId);
		this.updateViewByRecord(this.mProfileRecord);
		super.onStart();
	}

	@ClickResponder(idStr="ehr_profile_layout_smoke")
	protected void onSmokeLayoutClick(View v) {
		this.mChoiceDialog.setTexts(ProfileRecord.SMOKE_STATUS_TEXT);
		this.mChoiceDialog.setListener(new SmokeChoiceListener(this));
		this.showDialog(this.mChoiceDialog, "smoke");
	}

	/**
	 * Shows the label for the given smoke code, then sets the detail rows. Smoking shows the age
	 * and per-day rows, stopped shows the age and stop rows, and any other state hides all three.
	 */
	protected void setSmokeStatus(final int smoke) {
		this.mSmokeView.setText(ProfileRecord.getSmokeStatusText(smoke));

		this.mSmokeAgeLayout.setVisibility(View.GONE);
		this.mSmokePerDayLayout.setVisibility(View.GONE);
		this.mSmokeStopLayout.setVisibility(View.GONE);

		// The label comes from the argument, but visibility comes from mProfileRecord's own state,
		// so the record's smoke value must already be updated for the two to match.
		if (this.mProfileRecord.isSmoking()) {
			this.mSmokeAgeLayout.setVisibility(View.VISIBLE);
			this.mSmokePerDayLayout.setVisibility(View.VISIBLE);
		} else if (this.mProfileRecord.isSmokeStopped()) {
			this.mSmokeAgeLayout.setVisibility(View.VISIBLE);
			this.mSmokeStopLayout.setVisibility(View.VISIBLE);
		}
	}

	@ClickResponder(idStr="ehr_profile_layout_smoke_age")
	protected void onSmokeAgeLayoutClick(View v) {
		this.mChoiceDialog.setTexts(ProfileRecord.SMOKE_AGES);
		this.mChoiceDialog.setValues(ProfileRecord.SMOKE_DAYS);

		this.mChoiceDialog.setListener(new SmokeAgeChoiceListener(this));
		// This dialog is shown directly, with a size of 250 dip converted to pixels, and not
		// through showDialog.
		this.mChoiceDialog.show(getFragmentManager(), DeviceInfo.dip2px(getActivity(), 250.0f));
	}

	@ClickResponder(idStr="ehr_profile_layout_smoke_per_day")
	protected void onSmokePerDayLayoutClick(View v) {
		this.mChoiceDialog.setTexts(ProfileRecord.SMOKE_PERDAY_TEXT);
		this.mChoiceDialog.setValues(ProfileRecord.SMOKE_PERDAY_VALUE);

		this.mChoiceDialog.setListener(new SmokePerDayChoiceListener(this));
		this.mChoiceDialog.show(getFragmentManager(), DeviceInfo.dip2px(getActivity(), 250.0f));
	}

	@ClickResponder(idStr="ehr_profile_layout_smoke_stop")
	protected void onSmokeStopLayoutClick(View v) {
		// The stop duration uses the same age labels and values as the smoking age.
		this.mChoiceDialog.setTexts(ProfileRecord.SMOKE_AGES);
		this.mChoiceDialog.setValues(ProfileRecord.SMOKE_DAYS);

		this.mChoiceDialog.setListener(new SmokeStopChoiceListener(this));
		this.mChoiceDialog.show(getFragmentManager(), DeviceInfo.dip2px(getActivity(), 250.0f));
	}

	@ClickResponder(idStr="ehr_profile_layout_drink")
	protected void onDrinkLayoutClick(View v) {
		this.mChoiceDialog.setTexts(ProfileRecord.DRINK_STATUS);
		this.mChoiceDialog.setListener(new DrinkChoiceListener(this));
		this.showDialog(this.mChoiceDialog, "drink");
	}

	@ClickResponder(idStr="ehr_profile_layout_diet")
	protected void onDietLayoutClick(View v) {
		this.mYesNoChoiceDialog.setListener(new DietChoiceListener(this));
		this.showDialog(this.mYesNoChoiceDialog, "diet");
	}

	@ClickResponder(idStr="ehr_profile_layout_sleep")
	protected void onSleepLayoutClick(View v) {
		this.mYesNoChoiceDialog.setListener(new SleepChoiceListener(this));
		this.showDialog(this.mYesNoChoiceDialog, "sleep");
	}

	@ClickResponder(idStr="ehr_profile_layout_excrete")
	protected void onDefecationLayoutClick(View v) {
		this.mYesNoChoiceDialog.setListener(new ExcreteChoiceListener(this));
		this.showDialog(this.mYesNoChoiceDialog, "excrete");
	}

	@ClickResponder(idStr="ehr_profile_layout_drug")
	protected void onDrugLayoutClick(View v) {
		this.mYesNoChoiceDialog.setListener(new DrugChoiceListener(this));
		this.showDialog(this.mYesNoChoiceDialog, "drug");
	}

	@Override
	public void onStop() {
		super.onStop();
		// Only a changed record is saved; uploaded is cleared first, so the saved copy shows that
		// these edits have not been uploaded.
		if (this.mChanged) {
			this.mProfileRecord.uploaded = false;
			this.mProfileRecord.saveHabit();
		}
	}

	private void updateViewByRecord(ProfileRecord record) {
		if (record != null) {
			this.setSmokeStatus(record.smoke);
			this.mSmokeAgeView.setText(record.getSmokeAge());
			this.mSmokeStopView.setText(record.getSmokeStopYears());
			// If the count is 0 or less, the per-day text keeps its current content; a count of
			// 10, for example, shows "10 根".
			if (record.smokePerDay > 0) {
				this.mSmokePerDayView.setText(record.smokePerDay + " 根");
			}
			this.mDrinkView.setText(record.getDrinkStatus());
			EHRArchivesValidator.setYesNoText(this.mDietView, record.diet);
			EHRArchivesValidator.setYesNoText(this.mSleepView, record.sleep);
			EHRArchivesValidator.setYesNoText(this.mExcreteView, record.excrete);
			EHRArchivesValidator.setYesNoText(this.mDrugView, record.useDrugs);
		}
	}
}
