/*
 * Shows one health record: a header with avatar, name and gender/age, and a three-tab pager for
 * profile, habit and history that stays in step with a RadioGroup of CheckBox tabs. On create it
 * requests all profiles over the network and reads the record for mEhrId from the ProfileManager
 * cache. If the record is cached, the view is built at once; otherwise the records are fetched
 * through EHRMainProfileCheckCallback. On destroy it uploads the profiles, plus records and tools
 * for the default record, then clears the cache. Avatar changes go from a photo chooser to an
 * uploader and then to listener callbacks.
 */
package me.garsavio.ehr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.UIUtils;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.dialog.ChoosePhotoDialogFragment;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.cyutil.garsavio.DateTimeUtils;
import me.garsavio.ehr.profile.EHRHabitFragment;
import me.garsavio.ehr.profile.EHRModifyProfileActivity;
import me.garsavio.ehr.profile.EHRProfileFragment;
import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.ehr.profile.ProfileRecord;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.network.weboperations.PatientProfileOperation2;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.common.util.ImageUploader;

@LoginRequired
@NBSInstrumented
@ContentView(idStr = "activity_ehr_main")
public class EHRMainActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
	/**
	 * onActivityResult refetches records only when this request returns RESULT_OK.
	 */
	public static final int REQ_MODIFY = 1001;

	public static final String FROM_USER_CENTER = "from_user_center";
	public static final String FROM_PERSONAL_DOCTOR = "from_personal_doctor";

	// 从哪个入口跳转到本页面 FROM_USER_CENTER / FROM_PERSONAL_DOCTOR
	@IntentArgs(key = "k1")
	protected String mFrom = FROM_USER_CENTER;

	// 档案id，对应me页面点击所带过来的档案id
	@IntentArgs(key = "more_ehr_id")
	public int mEhrId = ProfileManager.getInstance().getDefaultId();
	// 档案数量，大于等于2时为多档案
	@IntentArgs(key = "more_ehr_size")
	protected int mEHRSize = -1;

	/**
	 * Null when the cache has no entry for mEhrId; refreshHeader then leaves the header untouched.
	 */
	ProfileRecord mProfileRecord;
	@ViewBinding(idStr = "ehr_main_iv_avatar")
	protected RoundedImageView mAvatarView;
	@ViewBinding(idStr = "ehr_main_tv_name")
	protected TextView mNameView;
	@ViewBinding(idStr = "ehr_main_tv_sex_age")
	protected TextView mSexAge;
	@ViewBinding(idStr = "ehr_main_radio_group")
	protected RadioGroup mRadioGroup;
	@ViewBinding(idStr = "ehr_main_view_pager")
	protected ViewPager mViewPager;
	//------------- ViewPager 的 tabs
	public static final int TAB_PROFILE = 0;
	/**
	 * These indices follow the order in which initTabs adds tabs, and mDefaultTabIndex selects a
	 * RadioGroup child by this index.
	 */
	public static final int TAB_HABIT = 1;
	public static final int TAB_HISTORY = 2;
	@IntentArgs(key = "f0")
	protected int mDefaultTabIndex = TAB_PROFILE;

	/**
	 * Created in initView; onPageSelected also calls getItem on it.
	 */
	private TabPagerAdapter mAdapter;

	/**
	 * Sent to the modify-profile screen under the key ARG_PROFILE_HAS_SELF.
	 */
	boolean mHasProfileSelf;

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		setTitle("健康档案");

		// 当从“我”入口点击档案到这里，通过网络刷新所有的档案，判断是否已经存在和用户相关的档案，若存在，入口要有多档案的入口
		getAllProfile(FROM_USER_CENTER.equals(mFrom));
		// 从ProfileManager缓存中取得
		mProfileRecord = ProfileManager.getInstance().getProfileRecordById(
				mEhrId);

		// On a cache miss, initView is not called here, so tabs and pager stay empty until the
		// fetch path builds them.
		if (mProfileRecord == null) {
			fetchEHR();
		} else {
			initView();
		}

	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
		super.onStart();
		// 更新档案头
		mProfileRecord = ProfileManager.getInstance().getProfileRecordById(
				mEhrId);
		// Reading the cache again on each start shows edits made on the modify screen.
		refreshHeader(mProfileRecord);
	}

	/**
	 * Without a call to super, the framework saves no view or fragment state for this activity.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不保存页面状态
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// 发送EHR更新
		EHRDataManager.createInstance(getScheduler()).uploadEHRProfiles(mEhrId);

		// Records and tools are uploaded only for the default record; every record gets the
		// profile upload.
		if (mEhrId == ProfileManager.getInstance().getDefaultId()) {
			// 发送检验 体征和档案
			EHRDataManager.createInstance(getScheduler()).uploadEHRRecords();

			// 发送ar工具
			EHRDataManager.createInstance(getScheduler()).uploadEHRTools();
		}

		// The cache is cleared after the upload calls have been issued.
		ProfileManager.getInstance().clear();
		sendBroadcast(new Intent("me.garsavio.GarsavioIntent.ACTION_SHOW_NOTIFICATION"));
	}

	final void initNaviRight() {
		// The "more" button appears only with two or more records; the default of -1 keeps it
		// hidden.
		if (mEHRSize >= 2) {
			getCYSupportActionBar().getNaviButton().setText(
					getString(AppResources.EHRStrings.more_ehr));
			getCYSupportActionBar().getNaviButton().setVisibility(View.VISIBLE);
			getCYSupportActionBar().getNaviButton().setOnClickListener(
					new EHRMainMoreFilesClickListener(this));
		}
	}

	/**
	 * 通过网络加载所有的档案
	 * 
	 * @param fromUserCenter 是否从“我的”点击档案头进入
	 */
	private void getAllProfile(boolean fromUserCenter) {
		// The callback receives fromUserCenter and uses it to decide on the multi-record entry.
		getScheduler().sendOperation(
				new PatientProfileOperation2(new EHRMainProfileLoadCallback(
						this, fromUserCenter)));
	}

	/**
	 * 判断是否有自己
	 */
	final boolean hasProfileSelf(ArrayList<PatientProfileInfo> result) {
		// A null or empty list means no self profile.
		if (result == null || result.size() == 0) {
			return false;
		}
		for (PatientProfileInfo eProfileRecord : result) {
			// Returns true at the first profile whose relation text equals the self label exactly.
			if (eProfileRecord.getRelation().equals("自己")) {
				return true;
			}
		}
		return false;
	}

	private void fetchEHR() {
		EHRDataManager.getInstance(this).fetchEHRProfiles(
				new EHRMainProfileCheckCallback(this, this));
	}

	final void initView() {
		// Tabs must exist before the adapter, because getCount reads the RadioGroup child count.
		initTabs();
		refreshHeader(mProfileRecord);
		mAdapter = new TabPagerAdapter(getSupportFragmentManager());
		mViewPager.setOnPageChangeListener(new TabPageChangeListener(
				mRadioGroup));
		mViewPager.setAdapter(mAdapter);
		// mDefaultTabIndex must be 0 to 2; getChildAt returns null outside the child range.
		CheckBox checkBox = (CheckBox) mRadioGroup.getChildAt(mDefaultTabIndex);
		checkBox.setChecked(true);
		onChangeTab(checkBox);
	}

	private void refreshHeader(ProfileRecord profileRecord) {
		if (profileRecord != null) {
			mAvatarView.setImageURL(profileRecord.avatar, this);
			// A realname of "A" and a name of "B" display as "A（B）"; an empty realname shows the
			// name alone.
			mNameView.setText(TextUtils.isEmpty(profileRecord.realname) ? profileRecord.name
					: (profileRecord.realname + "（" + profileRecord.name + "）"));
			// Gender text, two spaces, then the age computed from the birth date.
			mSexAge.setText(profileRecord.getGenderText() + "  "
					+ DateTimeUtils.getAgeFromBirth(profileRecord.birth));
		}
	}

	private void initTabs() {
		// Clearing first keeps repeated calls from stacking duplicate tabs.
		mRadioGroup.removeAllViews();
		addTab(getString(AppResources.EHRStrings.ehr_tab_profile),
				EHRProfileFragment.class);
		addTab(getString(AppResources.EHRStrings.ehr_tab_habit), EHRHabitFragment.class);
		addTab(getString(AppResources.EHRStrings.ehr_tab_history),
				EHRHistoryFragment.class);
	}

	private Checkable addTab(String hint, Class<? extends Fragment> fragmentCls) {
		// A weight of 1 on each tab splits the row width equally.
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1);

		CheckBox tab = (CheckBox) getLayoutInflater().inflate(
				AppResources.Layouts.layout_ehr_tab_item, null);
		tab.setChecked(false);
		tab.setText(hint);
		tab.setOnClickListener(new EHRMainTabClickListener(this));
		// getItem reads this tag to know which fragment class to instantiate.
		tab.setTag(fragmentCls);
		mRadioGroup.addView(tab, params);
		return tab;
	}

	final void onChangeTab(View v) {
		// RadioGroup only enforces a single checked child among RadioButtons, so the CheckBox tabs
		// are unchecked by hand.
		for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
			((Checkable) mRadioGroup.getChildAt(i)).setChecked(false);
		}
		((Checkable) v).setChecked(true);
		// The page is the index of the checked child; tapping the third tab shows page 2.
		mViewPager.setCurrentItem(UIUtils.getCheckedChildIndex(mRadioGroup));
	}

	@BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_SWITCH_EHR")
	protected void onSwichEHR(Context context, Intent intent) {
		finish();
	}

	private final class TabPagerAdapter extends FragmentStatePagerAdapter {

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// The page count is tied to the number of tabs.
			return mRadioGroup.getChildCount();
		}

		@Override
		public Fragment getItem(int position) {
			Class<? extends Fragment> fragmentCls = (Class<? extends Fragment>) mRadioGroup
					.getChildAt(position).getTag();
			// A new fragment instance is created from the class name on every call.
			return Fragment.instantiate(EHRMainActivity.this,
					fragmentCls.getName());
		}
	}

	private final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
		private RadioGroup mRadioGroup;

		private TabPageChangeListener(RadioGroup radioGroup) {
			this.mRadioGroup = radioGroup;
		}

		@Override
		public final void onPageSelected(int position) {
			// Mirrors onChangeTab so that swiping also moves the tab check mark.
			for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
				((Checkable) mRadioGroup.getChildAt(i)).setChecked(false);
			}
			((Checkable) mRadioGroup.getChildAt(position)).setChecked(true);
			// Builds a fresh fragment only to test its type for event logging.
			Fragment item = mAdapter.getItem(position);
			if (item instanceof EHRHistoryFragment) {
				EventLogger.getInstance(EHRMainActivity.this).addEvent(
						"UserCenterEHRCaseTab");
			} else if (item instanceof EHRProfileFragment) {
				EventLogger.getInstance(EHRMainActivity.this).addEvent(
						"UserCenterEHRInfTab");
			} else if (item instanceof EHRHabitFragment) {
				EventLogger.getInstance(EHRMainActivity.this).addEvent(
						"UserCenterEHRHabitTab");
			}
		}

		@Override
		public final void onPageScrollStateChanged(int state) {
		}

		@Override
		public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQ_MODIFY) {
			if (resultCode == Activity.RESULT_OK) {
				fetchEHR();
			}
		}
		// super runs for every request code, including REQ_MODIFY.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@ClickResponder(idStr = "ehr_main_layout_header")
	protected void onHeaderLayoutClick(View view) {
		// Opens the modify screen with REQ_MODIFY, passing the record id and the self flag.
		NV.or(this, REQ_MODIFY, EHRModifyProfileActivity.class, "more_ehr_id",
				mEhrId, "ARG_PROFILE_HAS_SELF",
				mHasProfileSelf);
	}

	@ClickResponder(idStr = "ehr_main_iv_avatar")
	protected void onAvatarCellClicked(View view) {
		ChoosePhotoDialogFragment dialogFragment = ChoosePhotoDialogFragment
				.getNewInstance();
		dialogFragment
				.setPhotoCompletedCallback(new EHRMainPhotoChooseCallback(this));
		// Crops the chosen photo to a 1:1 square.
		dialogFragment.setNeedCrop(true, 1, 1);
		dialogFragment.setTitle("");
		showDialog(dialogFragment, "upload_icon");
	}

	final void uploadAndModifyPhoto(Uri uri) {
		// The progress dialog is shown before the upload starts; the listener keeps the uri for
		// its callbacks.
		showProgressDialog(getString(AppResources.EHRStrings.uploading_hint));
		EHRMainAvatarUploadListener listener = new EHRMainAvatarUploadListener(
				this, uri);
		ImageUploader.uploadOneSimple(this, uri.toString(), listener);
	}

	final void uploadImageFail() {
		// Posts the failure alert 300 ms later instead of showing it at once.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				showAlertDialog(getString(AppResources.EHRStrings.hint_toast), "头像上传失败", 0,
						getString(AppResources.EHRStrings.ok), null, null);
			}
		}, 300);

	}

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
	public void onStop() {
		// The monitor is told of the stop before super.onStop, matching the order used in onStart.
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
		super.onStop();
	}

}
