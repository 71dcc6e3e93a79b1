/*
 * Singleton front for the user's locally stored record. It reads and writes it through the
 * ProfileRecord returned by ProfileManager. Getters fall back to the DEFAULT_* constants when no
 * record exists, and setters do nothing in that case. The save methods also copy the EHR id, step
 * target and job into the given SharedPreferences and set the EHR id on the current UserAccount.
 * It also builds the settings screen intent and starts a server-side delete through
 * DeleteEhrModel.
 */
package me.garsavio.assistant.storage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import me.garsavio.assistant.AppResources;
import me.garsavio.assistant.activity.SportSettingActivity;
import me.garsavio.assistant.archives.model.ArchivesDetail;
import me.garsavio.assistant.archives.model.DeleteEhrModel;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.ehr.profile.ProfileRecord;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.NetworkUtils;

/**
 * 档案管理类，用于保存和读取用户档案。
 */
public final class ArchivesManager {

	/**
	 * 默认用户性别
	 */
	public static final int DEFAULT_GENDER = 1;
	/**
	 * 默认用户年龄
	 */
	public static final int DEFAULT_AGE = 25;
	/**
	 * 默认用户身高
	 */
	public static final int DEFAULT_HEIGHT = 165;
	/**
	 * 默认用户体重
	 */
	public static final int DEFAULT_WEIGHT = 60;
	/**
	 * 默认行走步数目标
	 */
	public static final int DEFAULT_STEP_TARGET = 5000;

	/**
	 * The constructor is private, so the only instance is the one made by InstanceHolder.
	 */
	private ArchivesManager() {
	}

	/**
	 * @return 返回用户档案管理类实例
	 */
	public static ArchivesManager getInstance() {
		// InstanceHolder is loaded on first call, so the instance is created lazily without
		// explicit locking.
		return InstanceHolder.INSTANCE;
	}

	// 使用内部类维护ArchivesManager实例
	private static final class InstanceHolder {
		static final ArchivesManager INSTANCE = new ArchivesManager();
	}

	/**
	 * 档案信息是否完善
	 *
	 * @param gender 性别
	 * @param age    年龄
	 * @return 是否完整
	 */
	public static boolean isArchivesCompleted(String gender, String age) {
		// A null or empty gender or age counts as incomplete.
		if (TextUtils.isEmpty(gender)) {
			return false;
		}
		if (TextUtils.isEmpty(age)) {
			return false;
		}
		// Age is parsed as a double and truncated. "25" passes, but "0.5" truncates to 0 and
		// fails. A non-numeric age makes Double.parseDouble throw NumberFormatException.
		if ((int) Double.parseDouble(age) <= 0) {
			return false;
		}
		return true;
	}

	/**
	 * 本地档案信息是否完善（性别、年龄和步数目标）
	 *
	 * @return 是否完善
	 */
	public boolean isLocalArchivesCompleted() {
		// Without a local record the archives are incomplete, so the getters' default values are
		// never checked here.
		if (!isHasLocalArchives()) {
			return false;
		}
		if (TextUtils.isEmpty(String.valueOf(getArchivesGender()))) {
			return false;
		}
		if (TextUtils.isEmpty(String.valueOf(getArchivesAge()))) {
			return false;
		}
		// getArchivesAge is turned into a string and back, so for an existing record this checks
		// that the whole-year age is above zero.
		if ((int) Double.parseDouble(String.valueOf(getArchivesAge())) <= 0) {
			return false;
		}
		// A step target of 0 also counts as incomplete, even when gender and age are set.
		if (getArchivesStepTarget() == 0) {
			return false;
		}
		return true;
	}

	/**
	 * @return 判断是否存在用户档案
	 */
	public boolean isHasLocalArchives() {
		return getLocalArchiveRecord() != null;
	}

	/**
	 * @return 判断档案是否已经提交
	 */
	public boolean isArchivesUpload() {
		// With no local record this returns true, so a missing record is never treated as pending
		// upload.
		return getLocalArchiveRecord() == null || getLocalArchiveRecord().uploaded;
	}

	/**
	 * 设置档案提交状态
	 *
	 * @param upload 档案提交状态
	 */
	public void setArchivesUpload(boolean upload) {
		// Only the in-memory flag is changed. Unlike the field setters below,
		// saveAssistantArchives is not called here.
		if (getLocalArchiveRecord() != null) {
			getLocalArchiveRecord().uploaded = upload;
		}
	}

	/**
	 * 获取本地存储的用户档案
	 *
	 * @return 用户档案类
	 */
	public ProfileRecord getLocalArchiveRecord() {
		// Each call asks ProfileManager again, so all getters and setters work on whatever record
		// it currently returns.
		return ProfileManager.getInstance().getProfileRecord();
	}

	/**
	 * @return 获取用户档案性别
	 */
	public Integer getArchivesGender() {
		// With no record the default gender 1 is returned.
		return isHasLocalArchives() ? getLocalArchiveRecord().gender : ArchivesManager.DEFAULT_GENDER;
	}

	/**
	 * 设置用户档案性别
	 *
	 * @param gender 性别
	 */
	public void setArchivesGender(int gender) {
		if (isHasLocalArchives()) {
			ProfileRecord profileRecord = getLocalArchiveRecord();
			profileRecord.gender = gender;
			profileRecord.saveAssistantArchives();
		}
	}

	/**
	 * @return 获取用户档案年龄
	 */
	public Integer getArchivesAge() {
		// The record's age is read through getAgeInYear, and setArchivesAge writes it back through
		// parseAgeFromYear, so age is always whole years here.
		return isHasLocalArchives() ? getLocalArchiveRecord().getAgeInYear() : ArchivesManager.DEFAULT_AGE;
	}

	/**
	 * 设置用户档案中的年龄
	 *
	 * @param age 年龄
	 */
	public void setArchivesAge(int age) {
		if (isHasLocalArchives()) {
			ProfileRecord profileRecord = getLocalArchiveRecord();
			// Each setter changes one field and saves at once, so a sequence of setters saves once
			// per call.
			profileRecord.parseAgeFromYear(age);
			profileRecord.saveAssistantArchives();
		}
	}

	/**
	 * @return 获取用户档案中的体重
	 */
	public Integer getArchivesWeight() {
		// Weight is stored as a number that is cast to int here, so 62.8 reads back as 62.
		return isHasLocalArchives() ? (int) getLocalArchiveRecord().weight : ArchivesManager.DEFAULT_WEIGHT;
	}

	/**
	 * 设置用户档案中的体重
	 *
	 * @param weight 体重
	 */
	public void setArchivesWeight(int weight) {
		if (isHasLocalArchives()) {
			ProfileRecord profileRecord = getLocalArchiveRecord();
			profileRecord.weight = weight;
			profileRecord.saveAssistantArchives();
		}
	}

	/**
	 * @return 获取用户档案中的身高
	 */
	public Integer getArchivesHeight() {
		return isHasLocalArchives() ? getLocalArchiveRecord().height : ArchivesManager.DEFAULT_HEIGHT;
	}

	/**
	 * 设置用户档案中的身高
	 *
	 * @param height 身高
	 */
	public void setArchivesHeight(int height) {
		if (isHasLocalArchives()) {
			ProfileRecord profileRecord = getLocalArchiveRecord();
			profileRecord.height = height;
			profileRecord.saveAssistantArchives();
		}
	}

	/**
	 * @return 获取用户档案中的运动步数
	 */
	public Integer getArchivesStepTarget() {
		return isHasLocalArchives() ? getLocalArchiveRecord().stepTarget : ArchivesManager.DEFAULT_STEP_TARGET;
	}

	/**
	 * 设置用户档案中的运动步数
	 *
	 * @param step 运动步数
	 */
	public void setArchivesStepTarget(int step) {
		if (isHasLocalArchives()) {
			ProfileRecord profileRecord = getLocalArchiveRecord();
			profileRecord.stepTarget = step;
			profileRecord.saveAssistantArchives();
		}
	}

	/**
	 * @return 获取本地档案信息
	 */
	public Object getLocalArchives() {
		return getLocalArchiveRecord();
	}

	/**
	 * 保存本地档案信息
	 *
	 * @param prefs    SharedPreferences信息
	 * @param uploaded 档案是否已经提交
	 * @param ehrId    用户EHR ID
	 * @param name     用户名称
	 * @param gender   用户性别
	 * @param age      用户年龄
	 * @param height   用户身高
	 * @param weight   用户体重
	 * @param step     用户步数目标
	 * @param job      用户工作类型
	 */
	public synchronized void saveLocalArchives(SharedPreferences prefs, boolean uploaded, int ehrId, String
			name, int gender, int age, int height, float weight, int step, int job) {
		ProfileRecord profileRecord;
		// Reuses the existing record when there is one, so fields not set below keep their values.
		// Otherwise a new ProfileRecord is filled and saved.
		if (isHasLocalArchives()) {
			profileRecord = getLocalArchiveRecord();
		} else {
			profileRecord = new ProfileRecord();
		}
		profileRecord.member = ehrId;
		profileRecord.uploaded = uploaded;
		profileRecord.name = name;
		profileRecord.gender = gender;
		profileRecord.parseAgeFromYear(age);
		profileRecord.height = height;
		profileRecord.weight = weight;
		profileRecord.stepTarget = step;
		profileRecord.job = job;
		profileRecord.saveAssistantArchives();
		// 在SharedPreference也写入搜所需字段信息
		prefs.edit().putString("EHR_ID", String.valueOf(ehrId)).putString("STEPS_TARGET", String.valueOf(step))
				.putString("JOB", String.valueOf(job)).apply();
		// 保存ehr id到用户账户
		UserAccount user = UserAccount.getUser(GarsavioApp.getInstance().getApplicationContext());
		// The EHR id is also set as the default on the current app user's account.
		user.setDefaultEHRID(ehrId);
	}

	/**
	 * 保存本地档案
	 */
	public synchronized void saveChangedLocalArchives(SharedPreferences prefs) {
		// A local record must already exist, because the result is used without a null check.
		ProfileRecord profileRecord = getLocalArchiveRecord();
		profileRecord.saveAssistantArchives();
		prefs.edit().putString("EHR_ID", String.valueOf(profileRecord.member))
				.putString("STEPS_TARGET", String.valueOf(getArchivesStepTarget())).putString("JOB",
				String.valueOf(profileRecord.job)).apply();

		// 保存ehr id到用户账户
		UserAccount user = UserAccount.getUser(GarsavioApp.getInstance().getApplicationContext());
		user.setDefaultEHRID(profileRecord.member);
	}

	/**
	 * 获取设置档案信息的intent
	 *
	 * @param context   上下文
	 * @param archivses 档案信息
	 * @return intent
	 */
	public Intent getArchivesSettingIntent(Context context,
										   ArchivesDetail archivses) {
		Intent intent = new Intent();
		intent.setClass(context, SportSettingActivity.class);
		// The "k1" extra marks the intent for SportSettingActivity as an update of existing
		// archives.
		intent.putExtra("k1", "UPDATE_ARCHIVES");
		if (archivses != null) {
			// Sex "m" maps to gender 1 and any other value, including null, maps to 0. The string
			// is then parsed back to an int.
			String gender = "m".equals(archivses.sex) ? "1" : "0";
			intent.putExtra("gender", (int) Double.parseDouble(gender));
			// Server strings are truncated to int, for example "25.0" becomes 25 and "170.6"
			// becomes 170. A null or non-numeric value throws. This branch adds no step_target
			// extra.
			intent.putExtra("age", (int) Double.parseDouble(archivses.age));
			intent.putExtra("height", (int) Double.parseDouble(archivses.height));
			intent.putExtra("weight", (int) Double.parseDouble(archivses.weight));
		} else if (getInstance().isHasLocalArchives()) {
			intent.putExtra("gender", getInstance().getArchivesGender());
			intent.putExtra("age", getInstance().getArchivesAge());
			intent.putExtra("height", getInstance().getArchivesHeight());
			intent.putExtra("weight", getInstance().getArchivesWeight());
			intent.putExtra("step_target", getInstance().getArchivesStepTarget());
		} else {
			// With neither server data nor a local record, the defaults are sent: gender 1, age
			// 25, height 165, weight 60 and step target 5000.
			intent.putExtra("gender", ArchivesManager.DEFAULT_GENDER);
			intent.putExtra("age", ArchivesManager.DEFAULT_AGE);
			intent.putExtra("height", ArchivesManager.DEFAULT_HEIGHT);
			intent.putExtra("weight", ArchivesManager.DEFAULT_WEIGHT);
			intent.putExtra("step_target", ArchivesManager.DEFAULT_STEP_TARGET);
		}
		return intent;
	}

	public static void deleteEhr(Context context) {
		// The model is given the application context for the request queue. The status listener
		// keeps the caller's context to show toasts.
		DeleteEhrModel model = new DeleteEhrModel(context.getApplicationContext());
		// The listener is attached before loadData, so the outcome of the request is shown as a
		// toast.
		model.setOnModelStatusChangedListener(new DeleteEhrStatusListener(context));
		// When offline, no request is sent and the model's listener is never called. Only the
		// "network not available" toast appears.
		if (!NetworkUtils.getNetworkState(context)) {
			ToastHelper.getInstance(context).showToast(AppResources.StringResources.network_not_available);
		} else {
			model.loadData();
		}
	}
}
