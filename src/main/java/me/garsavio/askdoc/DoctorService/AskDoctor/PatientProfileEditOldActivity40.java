/*
 * Edit screen for one patient profile. On create it wires the submit, birthday and relation-arrow
 * clicks, fills the age scroller and loads the remote profile list behind a loading dialog.
 * mPatientProfileInfoList feeds the relation popup, and processDefaultPatientInfo pads it with
 * four preset relations. mCurrentProfileInfo decides how updateView fills the form and whether the
 * submit modifies an existing record or adds a new one. Saving needs a signed-in user; otherwise
 * login starts with request code 21, and the list is fetched again when it returns.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Navigator.URLRegister;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.dialog.ProgressDialogFragment;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.PatientDataManager;
import me.garsavio.widget.d.PopupHelper;
import me.garsavio.widget.dialog.date.DateScrollerDialog;
import me.garsavio.widget.widget.AgeHorizontalScrollView;

@URLRegister(url = "garsavio://patient/edit/")
@SuppressLint("SimpleDateFormat")
@NBSInstrumented
@ContentView(idStr = "activity_edit_patient_profile_old")
public class PatientProfileEditOldActivity40 extends CYSupportNetworkActivity implements TraceFieldInterface {
	/**
	 * Count of month entries at the head of the age list; every year position is offset by this
	 * count.
	 */
	private static final int DEFAUTL_AGE_MAX_MONTH = 11;
	private static final int DEFAUTL_AGE_MAX_YEAR = 119;

	@ViewBinding(idStr = "patient_profile_tv_arrow")
	protected TextView mArrowView;

	@IntentArgs(key = "z13")
	protected PatientProfileInfo mCurrentProfileInfo;

	@ViewBinding(idStr = "patient_profile_rb_female")
	protected RadioButton mFemaleButton;

	@ViewBinding(idStr = "patient_profile_layout_birthday")
	protected LinearLayout mBirthdayLayout;
	@ViewBinding(idStr = "patient_profile_tv_birthday")
	protected TextView mBirthdayTextView;

	@ViewBinding(idStr = "patient_profile_et_name")
	protected EditText mNameView;

	@ViewBinding(idStr = "patient_profile_rb_male")
	protected RadioButton mMaleButton;

	@ViewBinding(idStr = "patient_profile_tv_age")
	protected TextView mAgeView;

	@ViewBinding(idStr = "patient_profile_tv_age_tip")
	protected TextView mAgeTipView;

	@ViewBinding(idStr = "patient_profile_scrollview_age")
	protected AgeHorizontalScrollView mAgeScrollView;

	ArrayList<PatientProfileInfo> mPatientProfileInfoList;

	PopupWindow mNamePopWindow;
	DatePickerDialog mDatePickerDialog;

	/**
	 * Set once when the activity object is created, and used as the starting time of the birthday
	 * picker.
	 */
	long mLastTime = System.currentTimeMillis();

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);

		setTitle(AppResourceIds.StringIds.editpatientprofile_title);
		getCYSupportActionBar().setNaviBtnWithBackground(AppResourceIds.DrawableIds.button_bkg_action_bar_right_800,
		        getString(AppResourceIds.StringIds.submit), new SaveProfileClickListener(this));
		getCYSupportActionBar().showNaviBtn(true);
		mBirthdayLayout.setOnClickListener(new BirthdayPickerClickListener(this));
		mArrowView.setOnClickListener(new ShowNameWindowClickListener(this));
		initAgeScrollView();
		fetchPatientInfo();
	}

	final void showSelectBirthdayDialog() {
		BirthdaySetListener dateLis = new BirthdaySetListener(this);
		DateScrollerDialog.showDateDialog(getSupportFragmentManager(), mLastTime, dateLis);
	}


	private void fetchPatientInfo() {
		showDialog(AppResourceIds.StringIds.loading, "patient_profile_info_dlg");

		PatientDataManager.getInstance().getRemoteData(this, new PatientProfileLoadListener(this));
	}

	/**
	 * Inserts at index 0 in reverse order, so an empty list ends up as 自己, 爸爸, 妈妈, 宝宝 in that
	 * order, with any loaded entries after them. A relation already in the list is not added
	 * again.
	 */
	final void processDefaultPatientInfo() {
		if (null == mPatientProfileInfoList) {
			mPatientProfileInfoList = new ArrayList<PatientProfileInfo>();
		}
		if (!isHavePatientInfo("宝宝")) {
			// Preset entries get patient id -1. The 宝宝 entry is 6 months old ("m"), and the other
			// three use years ("y").
			mPatientProfileInfoList.add(0, getPrifileInfo("宝宝", "男", "m", 6));
		}
		if (!isHavePatientInfo("妈妈")) {
			mPatientProfileInfoList.add(0, getPrifileInfo("妈妈", "女", "y", 45));
		}
		if (!isHavePatientInfo("爸爸")) {
			mPatientProfileInfoList.add(0, getPrifileInfo("爸爸", "男", "y", 45));
		}
		if (!isHavePatientInfo("自己")) {
			mPatientProfileInfoList.add(0, getPrifileInfo("自己", "男", "y", 25));
		}
	}

	/**
	 * Does an exact, case-sensitive match on each entry's relation; a null list counts as not
	 * found.
	 */
	private boolean isHavePatientInfo(String relation) {
		if (null != mPatientProfileInfoList) {
			for (PatientProfileInfo info : mPatientProfileInfoList) {
				if (info.getRelation().equals(relation)) {
					return true;
				}
			}
		}
		return false;
	}

	private PatientProfileInfo getPrifileInfo(String relation, String gender, String ageType, int value) {
		PatientProfileInfo info = new PatientProfileInfo();
		info.setGender(gender);
		info.setPatientId(-1);
		info.setRelation(relation);

		PatientProfileInfo.NewAge age = new PatientProfileInfo.NewAge();
		age.mAgeType = ageType;
		age.mValue = value;
		info.setAge(age);
		return info;
	}

	private void initAgeScrollView() {
		// Positions 0..10 hold months 1..11 and positions 11..129 hold years 1..119. A label such
		// as "5" therefore appears twice, and only the position tells months from years.
		mAgeScrollView.setSelectedChagedListener(new AgeScrollListener(this));

		// months 1..11 first, then years 1..119
		ArrayList<String> ages = new ArrayList<String>();
		for (int i = 1; i <= 11; i++) {
			ages.add(Integer.toString(i));
		}
		for (int i = 1; i <= 119; i++) {
			ages.add(Integer.toString(i));
		}

		mAgeScrollView.setContents(ages);
	}

	/**
	 * The popup is built only on first use, so later changes to the list show up only after
	 * updateNamePopWindow runs again.
	 */
	final void showNameWindow() {
		// create name pop window first
		if (null == this.mNamePopWindow) {
			updateNamePopWindow();
		}
		// offX is the arrow width minus the 120dp row width; for example, a 150px arrow at density
		// 1.0 gives 30. offY is minus the arrow height.
		final int offX = mArrowView.getWidth() - AppUtils.dpToPx(this, 120);
		final int offY = -1 * mArrowView.getHeight();
		PopupHelper.showPopupWindow(mNamePopWindow, mArrowView, offX, offY);
	}

	/**
	 * Builds one 120x40dp row per profile, each followed by a 1dp divider, and then a final custom
	 * row. Only the first row shows its arrow, and a null or empty list gives a popup with just
	 * the custom row.
	 */
	final void updateNamePopWindow() {
		ScrollView scrollView = new ScrollView(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new ViewGroup.LayoutParams(
		        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.setBackgroundResource(AppResourceIds.DrawableIds.grouped_list_bkg_40);
		layout.setOrientation(LinearLayout.VERTICAL);

		int index = 0;
		if (null != mPatientProfileInfoList) {
			for (final PatientProfileInfo info : mPatientProfileInfoList) {
				layout.addView(getNameView(info, index == 0));
				layout.addView(getSplitLineView());
				++index;
			}
		}
		layout.addView(getCustomView());
		scrollView.addView(layout);
		mNamePopWindow = new PopupWindow(scrollView,
		        ViewGroup.LayoutParams.WRAP_CONTENT,
		        ViewGroup.LayoutParams.WRAP_CONTENT,
		        false);
		// A non-null background, here fully transparent, is what lets outside touches dismiss a
		// PopupWindow on older Android versions.
		mNamePopWindow.setBackgroundDrawable(new ColorDrawable(0));
		mNamePopWindow.setFocusable(true);
		mNamePopWindow.setOutsideTouchable(true);
		mNamePopWindow.update();
	}

	private View getCustomView() {
		final TextView view = new TextView(this);
		view.setLayoutParams(new ViewGroup.LayoutParams(
		        AppUtils.dpToPx(this, 120), AppUtils.dpToPx(this, 40)));
		view.setGravity(Gravity.CENTER);
		view.setText("自定义");
		view.setOnClickListener(new ClearProfileClickListener(this));
		return view;
	}

	private View getNameView(final PatientProfileInfo info, boolean isTop) {
		// The row is inflated with a null parent, so its size has to be set here by hand.
		final View view = getLayoutInflater().inflate(AppResourceIds.LayoutIds.cell_patient_profile_name, null);
		view.setLayoutParams(new ViewGroup.LayoutParams(
		        AppUtils.dpToPx(this, 120), AppUtils.dpToPx(this, 40)));
		TextView nameView = (TextView) view.findViewById(AppResourceIds.ViewIds.cell_patient_profile_tv_name);
		nameView.setText(info.getRelation());
		View arrowView = view.findViewById(AppResourceIds.ViewIds.cell_patient_profile_iv_arrow);
		arrowView.setVisibility(isTop ? View.VISIBLE : View.GONE);
		view.setOnClickListener(new SelectProfileClickListener(this, info));
		return view;
	}

	private View getSplitLineView() {
		final View view = new View(this);
		view.setLayoutParams(new ViewGroup.LayoutParams(
		        ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 1)));
		final int horiz = AppUtils.dpToPx(this, 10);
		view.setPadding(horiz, 0, horiz, 0);
		view.setBackgroundColor(getResources().getColor(AppResourceIds.ColorIds.divider_darker));
		return view;
	}

	/**
	 * With a current profile, the name field is hidden and the form shows that profile's relation,
	 * gender and age. Without one, the form is cleared for a new entry: male, 25 years, and the
	 * name field focused.
	 */
	final void updateView() {
		if (null != mCurrentProfileInfo) {
			mNameView.setVisibility(View.GONE);
			mArrowView.setText(mCurrentProfileInfo.getRelation());
			if (mCurrentProfileInfo.getGender().equalsIgnoreCase("女")) {
				mFemaleButton.setChecked(true);
			} else {
				mMaleButton.setChecked(true);
			}

			try {
				// The position is value - 1, plus 11 for years: 25 years gives 24 + 11 = 35, and 6
				// months gives 5. Any exception here, such as a missing age, falls back to 25
				// years at position 35.
				int pos = mCurrentProfileInfo.getAge().mValue - 1;
				pos += mCurrentProfileInfo.getAge().mAgeType.equals("y") ? 11 : 0;
				mAgeScrollView.setSelectedItem(pos);
			} catch (Exception e) {
				int defaultAge = 25;
				int offSet = DEFAUTL_AGE_MAX_MONTH;
				mAgeScrollView.setSelectedItem(defaultAge + offSet - 1);
			}
		} else {
			mArrowView.setText("");
			mNameView.setVisibility(View.VISIBLE);
			mNameView.requestFocus();
			mMaleButton.setChecked(true);

			int defaultAge = 25;
			int offSet = DEFAUTL_AGE_MAX_MONTH;
			mAgeScrollView.setSelectedItem(defaultAge + offSet - 1);
			delayShowSoftkeyboard();
		}
	}

	private void submitPatientProfileInfo() {
		// A relation chosen from the popup wins; the typed name is used only when the arrow text
		// is empty.
		String relation = mArrowView.getText().toString();
		if (TextUtils.isEmpty(relation)) {
			relation = mNameView.getText().toString().trim();
		}

		// Gender is read from the radio buttons' tags, not from their labels.
		String gender = mMaleButton.isChecked() ? (String) mMaleButton.getTag()
		        : (String) mFemaleButton.getTag();

		final String selectedBirthdayString = mBirthdayTextView.getText().toString();

		// If the birthday still shows its placeholder text, that text is shown as a toast and
		// nothing is sent. The wait dialog appears only after this check passes.
		if (getResources().getString(AppResourceIds.StringIds.patient_manage_add_birthday).equals(selectedBirthdayString)) {
			showToast(AppResourceIds.StringIds.patient_manage_add_birthday);
			return;
		}
		showDialog(
		        new ProgressDialogFragment().setTitle(getString(AppResourceIds.StringIds.please_wait)),
		        "s");

		SaveProfileCallback callback = new SaveProfileCallback(this);

		PatientProfileInfo.NewAge age = new PatientProfileInfo.NewAge();
		// The age type depends on whether the shown age contains the year unit 岁. The value comes
		// from the view's tag, which must hold a number string or valueOf throws.
		age.mAgeType = mAgeView.getText().toString().contains("岁") ? "y" : "m";
		age.mValue = Integer.valueOf((String) mAgeView.getTag());

		PatientDataManager manager = PatientDataManager.getInstance();
		// An existing profile is modified under its own patient id and info type; otherwise a new
		// record is added with info type 1. Both paths report to the same SaveProfileCallback.
		if (null != mCurrentProfileInfo) {
			manager.modifyPatientInfo(
			        getApplicationContext(), mCurrentProfileInfo.getPatientId(), relation,
			        "",
			        null,
			        selectedBirthdayString, gender, mCurrentProfileInfo.getInfoType(), callback);
		} else {
			manager.addPatientInfo(
			        getApplicationContext(), relation, "", null, selectedBirthdayString,
			        gender, 1, callback);
		}
	}

	final void saveProfile() {
		// Request code 21 ties the login result back to onActivityResult, which reloads the
		// profile list.
		if (!UserAccount.getUser(getApplicationContext()).isLoggedIn()) {
			NV.or(this, 21, "me.garsavio.GarsavioIntent.ACTION_LOGIN");
		} else {
			String relation = mArrowView.getText().toString();
			if (TextUtils.isEmpty(relation)) {
				relation = mNameView.getText().toString().trim();
			}

			// Uses the same relation rule as submitPatientProfileInfo, and stops with a toast when
			// both the arrow text and the trimmed name are empty.
			if (relation.length() == 0) {
				showToast("请输入昵称");
				return;
			}

			submitPatientProfileInfo();
		}
	}


	/**
	 * Appends the year unit when age is above 10 and the month unit otherwise. For example,
	 * processAge(11, "1") gives "1岁" and processAge(10, "11") gives "11个月". The cut matches
	 * positions 0..10 being months in initAgeScrollView.
	 */
	final String processAge(int age, String patientType) {
		String result = patientType;
		if (age > 10) {
			result += "岁";
		} else {
			result += "个月";
		}
		return result;
	}

	private void delayShowSoftkeyboard() {
		// The keyboard request is posted to run 200 ms later on the name field's queue, not at
		// once.
		mNameView.postDelayed(new ShowEditNameKeyboardRunnable(this), 200);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The list reloads for request 21 whatever the result code, so a cancelled login also
		// triggers a fetch.
		if (21 == requestCode) {
			fetchPatientInfo();
		}
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// These overrides report each lifecycle event to the NBS monitoring agent by class name,
		// then call the superclass.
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
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
		super.onStop();
	}

}
