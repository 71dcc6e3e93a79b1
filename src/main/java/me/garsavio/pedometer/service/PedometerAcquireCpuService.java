/*
 * Periodic polling service that keeps step and sleep tracking alive. Each run is started by an
 * alarm that the service re-arms for itself, and it runs only while the pedometer switch is on. A
 * run first reschedules the next alarm, then performs four steps in order: wake the step sensor or
 * heartbeat, refetch step data after an account switch, refresh local push messages, and refetch
 * sleep data when it is stale. mLastCallTime is the only state kept between runs.
 */
package me.garsavio.pedometer.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Random;

import me.garsavio.base.service.GarsavioPollingService;
import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.utils.AppConfig;
import me.garsavio.pedometer.PedoUtil;
import me.garsavio.pedometer.PedometerResources;
import me.garsavio.pedometer.sensor.WakeupHeartbeat;
import me.garsavio.pedometer.file.PedometerFileManager;
import me.garsavio.pedometer.file.SleepDataManager;
import me.garsavio.pedometer.file.StepCounterManager;
import me.garsavio.pedometer.receiver.NotificationTipHelper;
import me.garsavio.pedometer.remoteviews.BroadcastManager;

public class PedometerAcquireCpuService extends GarsavioPollingService {
	
	/**
	 * Debug logging follows AppConfig.DEBUG.
	 */
	private static final boolean DEBUG = true & AppConfig.DEBUG;
	public static final String TAG = "PedometerAcquireCpu";
	
	private WakeupHeartbeat mHeartBeatSetting;
	
	
	/**
	 * Wall-clock milliseconds of the last run that passed the throttle in doMyJob.
	 */
	private long mLastCallTime = 0;
	
	
	public static void startService(Context ctx) {
		ctx.startService(new Intent(ctx, PedometerAcquireCpuService.class));
	}
	
	public static void stopService(Context ctx) {
		ctx.stopService(new Intent(ctx, PedometerAcquireCpuService.class));
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Until StepCounterManager has an instance, the command is accepted as sticky but no
		// polling job is run.
		if(StepCounterManager.sharedInstance() == null) {
			return Service.START_STICKY;
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	protected void doMyJob(Intent intent) {
		// The elapsed time is compared in milliseconds against 60. Math.abs lets a run through
		// even when the clock has moved backwards.
		if(PedoUtil.isPedoSwitch() && Math.abs(System.currentTimeMillis() - mLastCallTime) >= 60) {
			mLastCallTime = System.currentTimeMillis();
			// The next alarm, 300 seconds ahead, is set before the job runs, so the chain
			// continues whatever the job does.
			putAlarm(5 * 60);
			checkAliveAndDoMyJob();
			
		}
	}
	
	@Override
	protected int getRequestCode() {
		return PedometerResources.PedometerResourceIds.pedometer_acquire_cpu_service_id;
	}
	
	protected void checkAliveAndDoMyJob() {
		
		heartBeatSensor();		
		grabStepDataIfNeed();
		updateLocalPushMsgIfNeed();
		grabSleepDataIfNeed();
		
		
		if (DEBUG) {
			try {
				long t = System.currentTimeMillis();
				// In debug builds, appends a timestamp line to the "test" step file. This gives a
				// trace of when each run happened.
				StorageUtils.appendStringToFile(PedometerFileManager.getPedometerFileManager().getStepFileByName("test"), t + "\r\n");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Runs only once after an account switch. It deletes the daily data and, when the pedometer is
	 * supported and no steps are counted yet, refetches today's list. The flag is cleared
	 * afterwards so later runs skip all of this.
	 */
	private void grabStepDataIfNeed() {
		
		final UserAccount acc = UserAccount.getUser(getApplicationContext());
		if(acc.isUserSwitched()) {
			
			PedometerFileManager.getPedometerFileManager().deleteDailyData();
			
			if(PedoUtil.supportPedo(getApplicationContext())
					&& StepCounterManager.sharedInstance().getCurrentStep() == 0) {
				
				StepCounterManager.sharedInstance().getDailyStepListFromNetIfNeed(new CpuServiceStepListener(this));
			}
			acc.setUserSwitched(false);
		}
	}
	
	private void grabSleepDataIfNeed() {
		
		final SharedPreferences prefs = getSharedPreferences("PEDO_METER_PREF_NAME", MODE_PRIVATE);

		prefs.getLong("KEY_UPLOAD_SLEEP_TIME", 0);
		
		// Time of the last sleep fetch. The default of 0 makes the very first check stale.
		long updateTime = prefs.getLong("KEY_GRAB_SLEEP_TIME", 0);
		final long oneDayMills = 1000 * 60 * 60 * 24;
		
		final long timeMinus = System.currentTimeMillis() - updateTime;
		// A negative difference means the clock is earlier than the saved time. Either that, or
		// more than 86,400,000 ms (one day) since the last fetch, triggers a refetch.
		if(timeMinus < 0 || timeMinus > oneDayMills) {
			SleepDataManager.sharedInstance().getDailySleepListFromNetIfNeed(null);
		}
	}
	
	private void updateLocalPushMsgIfNeed() {
		NotificationTipHelper.updateMsgIfNeed(getApplicationContext());
		BroadcastManager.getInstance(this).sendUpdate(null);
	}
	
	
	/**
	 * Only for a logged-in user on a device that supports the pedometer. With a hardware step
	 * sensor, the running PedometerService, if any, is made active. Otherwise the WakeupHeartbeat
	 * is stopped and started again, which restarts it.
	 */
	private void heartBeatSensor() {
		final UserAccount acc = UserAccount.getUser(getApplicationContext());

		if (acc.isLoggedIn() && PedoUtil.supportPedo(getApplicationContext())) {
			if(PedoUtil.supportStepSensor(getApplicationContext())) {
				final PedometerService ps = PedometerService.getInstance();
				if (ps != null) {
					ps.setActive();
				}
			} else {
				if (mHeartBeatSetting == null) {
					mHeartBeatSetting = WakeupHeartbeat.getInstance();
				}

				mHeartBeatSetting.stopRun();
				mHeartBeatSetting.run();
			}
		}
	}
	
	
	
	@Override
	protected boolean alarmExists() {
		return false;
	}
	
	@Override
	protected void putAlarm(long delay) {
		// The extra carries this class name so that PedometerReceiver can resolve which service to
		// start.
		Intent intent = new Intent(this, PedometerAcquireCpuService.class);
		intent.putExtra(PedometerReceiver.KEY_NAME, getClass().getName());

		PendingIntent pi = PendingIntent.getService(this, getRequestCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		long now = System.currentTimeMillis();
		// The delay is in seconds, converted to milliseconds, plus up to 4,999 ms of jitter seeded
		// by the current time. For example, delay 300 fires between now+300,000 and now+304,999
		// ms. Setting the same PendingIntent again replaces the earlier alarm.
		am.set(AlarmManager.RTC_WAKEUP, now + (delay * 1000) + new Random(now).nextInt(5 * 1000), pi);
	}
}
