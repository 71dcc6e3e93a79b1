/*
 * Long-running service that hosts the step-counting algorithm chosen by PedometerFactory. It
 * publishes itself through a static instance so that other components can call setActive or
 * setSleepy. Those calls resume or pause the algorithm. It also registers a ScreenStateReceiver,
 * which may replace mPedometer while the service runs. The factory can return null, so every use
 * of mPedometer is null-checked, and setActive retries creation.
 */
package me.garsavio.pedometer.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import me.garsavio.model.utils.AppConfig;
import me.garsavio.pedometer.PedoUtil;
import me.garsavio.pedometer.core.PedometerBase;
import me.garsavio.pedometer.algorithm.PedometerFactory;
import me.garsavio.pedometer.file.StepCounterManager;
import me.garsavio.pedometer.newservice.StepReceiverManager;
import me.garsavio.pedometer.remoteviews.BroadcastManager;

public class PedometerService extends Service {

	private static final String TAG = "PedometerService";

	static final boolean DEBUG = false & AppConfig.DEBUG;

	/**
	 * Set in onCreate, and again in onStartCommand if it is still null. getInstance returns null
	 * before the service has been created.
	 */
	private static PedometerService sInstance;
	public static PedometerService getInstance() {
		return sInstance;
	}

	private boolean mSleepy;
    //向外展示当前记步算法
	PedometerBase mPedometer;
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    /**
     * Starting and stopping are delegated to StepReceiverManager rather than done with an intent
     * to this class.
     */
    public static void startService(Context ctx) {
		StepReceiverManager.startService(ctx);
	}

	public static void startAutoService(Context ctx) {
		StepReceiverManager.startAutoService(ctx);
	}

	public static void stopAutoService(Context ctx) {
		StepReceiverManager.stopAutoService(ctx);
	}

    /**
     * Holds a reference to this service so that screen and sensor-stop events can replace
     * mPedometer.
     */
    BroadcastReceiver mNotificationReceiver = new ScreenStateReceiver(this);

	@Override
	public void onCreate() {
		sInstance = this;
		mPedometer = PedometerFactory.getPedometer(this);
		if (mPedometer != null) {
			mPedometer.onCreate();
		}
		registerNotificationReceiver();
	}

    private void registerNotificationReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction("me.garsavio.GarsavioIntent.ACTION_STEP_COUNTER_SENSOR_STOP");


        // Registered in onCreate and unregistered in onDestroy. unregisterReceiver throws if the
        // receiver was not registered, so these two calls must stay paired.
        registerReceiver(mNotificationReceiver, intentFilter);
    }

	private void unregisterNotificationReceiver() {
        unregisterReceiver(mNotificationReceiver);
    }

	@Override
	public void onDestroy() {
		if (mPedometer != null) {
			mPedometer.onDestroy();
		}
		unregisterNotificationReceiver();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// Nothing is activated until StepCounterManager exists, but the service still asks to be
		// restarted if killed.
		if (StepCounterManager.sharedInstance() != null) {
			if (sInstance == null) {
				sInstance = this;
			}
			setActive();
			startLocalPush();
		}
		return Service.START_STICKY;
	}

	public boolean isSleepy() {
		return mSleepy;
	}

	/**
	 * Clears the sleepy flag. If an algorithm already exists it is resumed; otherwise creation
	 * from the factory is retried, because an earlier attempt may have returned null.
	 */
	public void setActive() {
		mSleepy = false;
		if (mPedometer != null) {

			mPedometer.onResume();
		}else {
			mPedometer = PedometerFactory.getPedometer(this);
			if (mPedometer != null) {
				mPedometer.onCreate();
			}
		}
	}

	/**
	 * Marks the service sleepy and pauses the algorithm. Counting restarts only when setActive is
	 * called.
	 */
	public void setSleepy() {
		mSleepy = true;
		if (mPedometer != null) {
			mPedometer.onPause();
		}
	}

	private void startLocalPush() {
		if (PedoUtil.enableLocalPush(getApplicationContext())) {
			if (BroadcastManager.getInstance(this) != null) {
				BroadcastManager.getInstance(this).updateAudience(4);
			}
		}
	}
}
