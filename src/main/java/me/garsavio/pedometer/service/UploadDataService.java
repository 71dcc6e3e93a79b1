/*
 * Uploads step or sleep data when started by an alarm, and manages the alarms that start it. Each
 * alarm is a broadcast to PedometerReceiver, keyed by its request code. The receiver starts this
 * service with ACTION_FROM_ALARM and that code. After an upload attempt, the result handler or the
 * skip path calls resetAlarm, which cancels and re-registers the alarm for that code. Each code
 * has its own daily window, offset by getFactor.
 */
package me.garsavio.pedometer.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.math.BigInteger;

import me.garsavio.cyutil.garsavio.DateTimeUtils;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.pedometer.PedoUtil;
import me.garsavio.pedometer.PedometerResources;
import me.garsavio.pedometer.file.SleepDataManager;
import me.garsavio.pedometer.file.StepCounterManager;

public class UploadDataService extends Service {
	public static final String ACTION_FROM_ALARM = "me.garsavio.pedometer.service.UploadDataService.ACTION_FROM_ALARM";
	public static final String REQUEST_UPLOAD_KEY = "REQUEST_UPLOAD_KEY";
	public static final int UPLOAD_STEP_CODE_1 = PedometerResources.PedometerResourceIds.pedometer_upload_step_data_id_1;
	public static final int UPLOAD_STEP_CODE_2 = PedometerResources.PedometerResourceIds.pedometer_upload_step_data_id_2;
	public static final int UPLOAD_SLEEP_CODE = PedometerResources.PedometerResourceIds.pedometer_upload_sleep_data_id;

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Intents not sent by the alarm are ignored and do not stop the service.
		if (intent != null && ACTION_FROM_ALARM.equals(intent.getAction())) {
			int requestCode = intent.getIntExtra(REQUEST_UPLOAD_KEY, 0);
			if (requestCode == UPLOAD_STEP_CODE_1 || requestCode == UPLOAD_STEP_CODE_2) {
				uploadStepData(requestCode);
			} else if (requestCode == UPLOAD_SLEEP_CODE) {
				uploadSleepData();
			}
			// stopSelf runs right after the upload is requested. The result handlers reschedule
			// through the application context they are given, not through this service's context.
			stopSelf();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	private void uploadSleepData() {
		SharedPreferences prefs = getSharedPreferences("PEDO_METER_PREF_NAME", MODE_PRIVATE);
		long mills = prefs.getLong("KEY_UPLOAD_SLEEP_TIME", 0);
		// Uploads only if more than 3,600,000 ms (one hour) separates now from the last upload, in
		// either direction. Otherwise it skips, clears the retry flag and schedules the normal
		// next time.
		if (Math.abs(System.currentTimeMillis() - mills) > 1000 * 60 * 60) {
			SleepDataManager.sharedInstance().uploadSleepData(new SleepUploadResultHandler(this, prefs));
		} else {
			prefs.edit().putBoolean("KEY_RETRY_UPLOAD_SLEEP", false).apply();
			resetAlarm(GarsavioApp.getAppContext(), UPLOAD_SLEEP_CODE);
		}
	}

	private void uploadStepData(int requestCode) {
		SharedPreferences prefs = getSharedPreferences("PEDO_METER_PREF_NAME", MODE_PRIVATE);
		long mills = prefs.getLong("KEY_UPLOAD_STEP_TIME", 0);
		if (Math.abs(System.currentTimeMillis() - mills) > 1000 * 60 * 60) {
			StepCounterManager.sharedInstance().uploadStepData(new StepUploadResultHandler(this, requestCode, prefs));
		} else {
			prefs.edit().putBoolean("KEY_RETRY_UPLOAD_STEP", false).apply();
			resetAlarm(GarsavioApp.getAppContext(), requestCode);
		}
	}

	private static boolean alarmExists(Context ctx, int requestCode) {
		Intent i = new Intent(ctx, PedometerReceiver.class);
		// FLAG_NO_CREATE returns null when no matching PendingIntent exists. Matching uses the
		// request code and the intent's target, not its extras.
		PendingIntent pi = PendingIntent.getBroadcast(ctx, requestCode, i, PendingIntent.FLAG_NO_CREATE);
		return pi != null;
	}

	private static void cancelAlarm(Context ctx, int requestCode) {
		Intent i = new Intent(ctx, PedometerReceiver.class);
		PendingIntent pi = PendingIntent.getBroadcast(ctx, requestCode, i, PendingIntent.FLAG_NO_CREATE);
		if(pi != null) {
			// Both the PendingIntent and the alarm are cancelled, so that alarmExists reports
			// false afterwards and setAlarm can register again.
			pi.cancel();
			AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);	
			am.cancel(pi);
		}
	}
	
	public void resetAlarm(Context ctx, int requestCode, long time) {
		cancelAlarm(ctx, requestCode);
		setAlarm(ctx, requestCode, time);
	}
	
	public void resetAlarm(Context ctx, int requestCode){
		
		cancelAlarm(ctx, requestCode);
		setAlarm(ctx, requestCode);
	}

	public static void setAlarm(Context ctx, int requestCode) {
		
		setAlarm(ctx, requestCode, computeUploadTime(ctx, requestCode));
	}
	
	/**
	 * Does nothing if an alarm for this code already exists. Use resetAlarm to move an alarm to a
	 * new time.
	 */
	public static void setAlarm(Context ctx, int requestCode, long time) {
		
		if(alarmExists(ctx, requestCode)) {
			return;
		}
		
		Intent i = new Intent(ctx, PedometerReceiver.class);
		i.putExtra(REQUEST_UPLOAD_KEY, requestCode);
		i.putExtra(PedometerReceiver.KEY_NAME, UploadDataService.class.getName());
		PendingIntent pi = PendingIntent.getBroadcast(ctx, requestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		new StringBuilder()
			.append(requestCode == UPLOAD_SLEEP_CODE ? "sleep" : "step")
			.append("   ")
			.append(DateTimeUtils.convertTime2Str(time));
		am.set(AlarmManager.RTC_WAKEUP, time, pi);
		
	}
	
	/**
	 * Each window starts from the time getTodayEarlyMorning returns. Code 1 fires 16 to 18 hours
	 * after that, code 2 fires 20 to 24 hours after it, and any other code fires 12 to 24 hours
	 * after it. For example, a factor mod 2 h of 1,800,000 ms puts code 1 at 16.5 hours. A time
	 * today that has already passed is moved one day on.
	 */
	public static long computeUploadTime(Context ctx,int requestCode) {
		long time = 0;
		if(requestCode == UPLOAD_STEP_CODE_1) {
			time = DateTimeUtils.getTodayEarlyMorning() + 16 * 60 * 60 * 1000 + (getFactor() % (2 * 60 * 60 * 1000));
		} else if(requestCode == UPLOAD_STEP_CODE_2) {
			time = DateTimeUtils.getTodayEarlyMorning() + 20 * 60 * 60 * 1000 + (getFactor() % (4 * 60 * 60 * 1000));
		} else {
			time = DateTimeUtils.getTodayEarlyMorning() + 12 * 60 * 60 * 1000 + (getFactor() % (12 * 60 * 60 * 1000));
		}
		if(DateTimeUtils.isToday(time) && (time < System.currentTimeMillis())) {
			time += 24 * 60 * 60 * 1000L;
		}
		return time;
	}
	
	/**
	 * Reads the UUID string's bytes as a positive number and writes it in decimal. Fewer than 13
	 * digits are returned whole. Otherwise the 12 digits ending one before the last are kept, so a
	 * 20-digit string gives characters 7 to 18, below 10^12. The result depends only on the UUID,
	 * so the same UUID always gets the same offset.
	 */
	public static long getFactor() {
		BigInteger bi = new BigInteger(1, PedoUtil.getUUID().getBytes());
		String str = String.format("%d", bi);
		if(str.length() < 13) {
			return Long.valueOf(str);
		}
		return Long.valueOf(str.substring(str.length() - 13, str.length() - 1));	
	}
}
