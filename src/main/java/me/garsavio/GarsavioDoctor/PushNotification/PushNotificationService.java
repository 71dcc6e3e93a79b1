/*
 * Runs a sticky background service that reads a saved user name from the private "autologin"
 * preferences and, if one exists, posts a watchdog runnable to its handler after five seconds. The
 * started flag records that this scheduling happened, so later start commands do not post it
 * again. When the service is destroyed while started, it launches a fresh PushThread for the same
 * name with a five-second wait.
 */
package me.garsavio.GarsavioDoctor.PushNotification;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import java.util.List;

import me.garsavio.cyutil.os.LogUtils2;

@Deprecated
public class PushNotificationService extends Service {
	Thread thread = null;

	private boolean started = false;
	private String username;

	private PushThread.PushCallback callback = new PushReturnCallback(this);
	Handler handler = new Handler();
	Runnable runnable = new PushWatchdog(this);
	private static Object lock = new Object();

	private SharedPreferences pref;

	/**
	 * Opens the preferences once and caches them in pref for all later calls.
	 */
	private SharedPreferences getPreference() {
		if (pref == null)
			pref = getSharedPreferences("autologin", MODE_PRIVATE);
		return pref;
	}

	public static void startServiceInstance(Context context) {
		if (!isServiceRunning(context)) {
			Intent intent = new Intent(context, PushNotificationService.class);
			context.startService(intent);
		}
	}

	/**
	 * Checks at most 100 running services for one whose class name equals this class. The static
	 * lock makes concurrent checks run one at a time.
	 */
	public static boolean isServiceRunning(Context context) {
		synchronized (lock) {
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(100);

			if (serviceList.size() <= 0)
				return false;
			for (int i = 0; i < serviceList.size(); ++i) {
				if (serviceList.get(i).service.getClassName().equals(PushNotificationService.class.getName()))
					return true;
			}

			return false;
		}

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Replaces the process-wide default handler. The CrashHandler keeps the previous one and
		// still forwards to it.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		LogUtils2.debug("on create");
		username = getPreference().getString("name", "");
		if (!TextUtils.isEmpty(username)) {
			// The runnable runs 5000 ms later on the thread that owns the handler.
			handler.postDelayed(runnable, 5000);
			LogUtils2.debug("start push in onCreate");
			started = true;
		} else
			started = false;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtils2.debug("on start command");
		// The name is read again on every start command, so a name saved after onCreate is picked
		// up here.
		username = getPreference().getString("name", "");
		if (!started) {
			if (!TextUtils.isEmpty(username)) {
				started = true;
				LogUtils2.debug("start push in onStartCommand");
				handler.postDelayed(runnable, 5000);
			} else {
				LogUtils2.debug("stop self");
				started = false;
				// With no saved name the service ends itself. Because started is false, onDestroy
				// then does not launch a push.
				stopSelf();
			}
		}
		// START_STICKY asks the system to recreate the service if its process is killed.
		return Service.START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (started) {
			LogUtils2.debug("destroy and restart me.garsavio.me.garsavio.search.model.service");
			startNewPush();
		} else
			LogUtils2.debug("destroy and don't restart me.garsavio.me.garsavio.search.model.service");
	}

	final void startNewPush() {
		this.startNewPush(5000);
	}

	/**
	 * interval is how many milliseconds the new thread sleeps before its request. An empty name
	 * starts nothing, and thread keeps its old value.
	 */
	final void startNewPush(int interval) {
		if (!TextUtils.isEmpty(this.username)) {
			LogUtils2.debug("push start for " + this.username);
			this.thread = new PushThread(this.username, this.callback).start(interval);
		}
	}
}
