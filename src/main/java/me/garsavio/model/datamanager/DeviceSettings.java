/*
 * Holds the push-notification switches and the first-install flag, kept both in fields and in the
 * autologin SharedPreferences file. The single instance loads every flag in its constructor. Each
 * setter updates its field and commits the preference at once, and each getter only returns its
 * field. getUserPushInfo and getAssistantPush send server requests. Their callbacks write the
 * returned values back through the setters, so the server's state replaces the local values.
 */
package me.garsavio.model.datamanager;

import android.content.Context;
import android.content.SharedPreferences;

import me.garsavio.model.AppResources;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.PushSettingOperation;
import me.garsavio.model.network.weboperations.SwitchStatusOperation;

public final class DeviceSettings {

	public static final String TIP_PUSH = "s";
	public static final String COMMUNITY_PUSH = "community_push";
	public static final String HEALTH_PUSH = "h";
	public static final String DOCTOR_PUSH = "d";
	public static final String NEWS_PUSH = "n";
	public static final String LOCAL_PUSH = "l";

	private static final String IS_REV_DOCTOR_PUSH = "isRevDocPush";

	/**
	 * This is the same string as the public COMMUNITY_PUSH constant.
	 */
	private static final String IS_COMMUNITY_PUSH = "community_push";

	private static final String IS_HEALTH_PLAN_PUSH = "health_push";

	private static final String IS_REV_NEWS_PUSH = "isRevNewsPush";
	private static final String FIRSTINSTALLED_KEY = "first_installed";
	private static final String IS_LOCAL_PEDOMETER_PUSH = "isLocalPedometerPush";
	private static final String IS_ASSISTANT_PUSH = "isAssistantPush";

	/**
	 * Name of the SharedPreferences file that every flag here is read from and written to.
	 */
	public static final String PREF_NAME = "autologin";
	/**
	 * Single instance, bound to the Context given on the first call to getDeviceSetting.
	 */
	private static DeviceSettings manager;
	/**
	 * Created on the first request and then used by both server calls.
	 */
	private static OperationRunner scheduler;
	/**
	 * Package-private so the callbacks can reach it; AssistantPushCallback uses it to get the
	 * LocalBroadcastManager.
	 */
	Context context;
	private SharedPreferences pref;
	/**
	 * These starting values are replaced by the constructor before any getter can run.
	 */
	private boolean isFirstInstalled = false;
	private boolean isRevDoctorPush = false;
	private boolean isRevNewsPush = false;
	private boolean isRevHealthPush = true;
	private boolean isRevCommunityPush = false;
	private boolean isAssistantPush = true;
	private boolean isLocalPedometerPush = true;

	private DeviceSettings(Context cxt) {
		context = cxt;
		pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

		// When a flag was never stored, the doctor, news, assistant, health-plan and community
		// flags take the enable_push resource value, while the first-install and pedometer flags
		// take true.
		isRevDoctorPush = pref
				.getBoolean(IS_REV_DOCTOR_PUSH, cxt.getResources()
						.getBoolean(AppResources.bool.enable_push));
		isRevNewsPush = pref.getBoolean(IS_REV_NEWS_PUSH, cxt.getResources()
				.getBoolean(AppResources.bool.enable_push));
		// Reads true until setIsFirstInstalled(false) has been committed.
		isFirstInstalled = pref.getBoolean(FIRSTINSTALLED_KEY, true);
		isLocalPedometerPush = pref.getBoolean(IS_LOCAL_PEDOMETER_PUSH, true);
		isAssistantPush = pref.getBoolean(IS_ASSISTANT_PUSH, cxt.getResources()
				.getBoolean(AppResources.bool.enable_push));

		isRevHealthPush = pref.getBoolean(IS_HEALTH_PLAN_PUSH, cxt
				.getResources().getBoolean(AppResources.bool.enable_push));
		isRevCommunityPush = pref
				.getBoolean(IS_COMMUNITY_PUSH, cxt.getResources().getBoolean(AppResources.bool.enable_push));
	}

	/**
	 * Later calls ignore their context argument and return the existing instance.
	 */
	public static DeviceSettings getDeviceSetting(Context context) {
		if (manager == null) {
			manager = new DeviceSettings(context);
		}
		return manager;
	}

	private OperationRunner getScheduler() {
		if (scheduler == null) {
			scheduler = new OperationRunner(context);
		}
		return scheduler;
	}

	public final void getUserPushInfo() {
		// The enable_push resource value goes with the request. UserPushInfoCallback then stores
		// the four returned flags through the setters.
		PushSettingOperation operation = new PushSettingOperation(context
				.getResources().getBoolean(AppResources.bool.enable_push),
				new UserPushInfoCallback(this));
		getScheduler().sendOperation(operation);
	}

	public final void getAssistantPush() {
		// AssistantPushCallback stores the returned flag and broadcasts a view refresh.
		SwitchStatusOperation operation = new SwitchStatusOperation(
				new AssistantPushCallback(this));
		getScheduler().sendOperation(operation);
	}

	/**
	 * commit() writes to storage synchronously before returning, and every setter in this class
	 * does the same.
	 */
	public final void setIsRevDocPush(boolean isReceiveDoctorPush) {
		isRevDoctorPush = isReceiveDoctorPush;
		pref.edit().putBoolean(IS_REV_DOCTOR_PUSH, isReceiveDoctorPush)
				.commit();
	}

	public final void setIsHealthPlanPush(boolean isRevHealthPush) {
		this.isRevHealthPush = isRevHealthPush;
		pref.edit().putBoolean(IS_HEALTH_PLAN_PUSH, isRevHealthPush).commit();
	}

	public final void setIsCommunityPush(boolean isRevCommunityPush) {
		this.isRevCommunityPush = isRevCommunityPush;
		pref.edit().putBoolean(IS_COMMUNITY_PUSH, isRevCommunityPush).commit();
	}

	/**
	 * 
	 * @return True 开启了医生消息推送; False 关闭了医生消息推送
	 */
	public final boolean getIsRevDocPush() {
		return isRevDoctorPush;
	}

	/**
	 * 
	 * @return True 开启了健康方案消息推送; False 关闭了健康方案消息推送
	 */
	public final boolean getIsRevHealthPush() {
		return isRevHealthPush;
	}

	/**
	 * 获取社区推送状态
	 * 
	 * @return True 开启了社区消息推送; false 关闭了社区消息推送
	 */
	public final boolean getIsCommunityPush() {
		return isRevCommunityPush;
	}

	/**
	 * 
	 * @param isReceiveNewsPush
	 *            True 开启了新闻推送；False 关闭了新闻推送。
	 */
	public final void setIsRevNewsPush(boolean isReceiveNewsPush) {
		isRevNewsPush = isReceiveNewsPush;
		pref.edit().putBoolean(IS_REV_NEWS_PUSH, isReceiveNewsPush).commit();
	}

	/**
	 * 
	 * @return True 开启了新闻消息推送; False 关闭了新闻消息推送。
	 */
	public final boolean getIsRevNewsPush() {
		return isRevNewsPush;
	}

	/**
	 * 
	 * @return True 首次安装后首次打开； False
	 */
	public final boolean isFirstInstalled() {
		return isFirstInstalled;
	}

	/**
	 * setIsFirstInstalled 首次安装后首次打开
	 * 
	 * @param isFirstInstalled
	 */
	public final void setIsFirstInstalled(boolean isFirstInstalled) {
		this.isFirstInstalled = isFirstInstalled;
		pref.edit().putBoolean(FIRSTINSTALLED_KEY, isFirstInstalled).commit();
	}

	public final boolean isLocalPedometerPush() {
		return isLocalPedometerPush;
	}

	public final void setLocalPedometerPush(boolean isLocalPedometerPush) {
		this.isLocalPedometerPush = isLocalPedometerPush;
		pref.edit()
				.putBoolean(IS_LOCAL_PEDOMETER_PUSH, isLocalPedometerPush)
				.commit();
	}

	public final boolean isAssistantPush() {
		return isAssistantPush;
	}

	/**
	 * Also called by AssistantPushCallback with the server's value.
	 */
	public final void setAssistantPush(boolean isAssistantPush) {
		this.isAssistantPush = isAssistantPush;
		pref.edit().putBoolean(IS_ASSISTANT_PUSH, isAssistantPush).commit();
	}

}
