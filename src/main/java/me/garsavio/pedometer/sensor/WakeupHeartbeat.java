/*
 * Checks briefly for motion in repeated cycles. Each run registers the accelerometer at 20 Hz and
 * examines up to five events. A big motion unregisters the listener and calls setActive on
 * PedometerService. Otherwise the sixth event unregisters, releases the shared wake lock, and, if
 * the service exists, posts another run 7 seconds later; stopRun cancels a pending run.
 */
package me.garsavio.pedometer.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import me.garsavio.G7Annotation.OS.SafeHandler;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.AppConfig;
import me.garsavio.pedometer.core.WakeLockManager;
import me.garsavio.pedometer.service.PedometerService;

public final class WakeupHeartbeat implements SensorEventListener, Runnable{

	private static final long TIME_INTERVAL = 7 * 1000;
	
	private SensorManager mSensorManager;
	private Sensor mSensor;
	private int mSensorCount = 0;
	private SafeHandler mSafeHandler;
	
	private static final boolean DEBUG = AppConfig.DEBUG & false;
	private static final String TAG = "FoolHeartBeat";
	private static WakeupHeartbeat sInstance = null;
	
	private WakeupHeartbeat(){
		Context context = GarsavioApp.getAppContext();
		mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}
	
	public static synchronized WakeupHeartbeat getInstance(){
		if (sInstance == null) {
			sInstance = new WakeupHeartbeat();
		}
		return sInstance;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		
		// Counting first means events 1 to 5 are checked and the 6th ends the cycle.
		mSensorCount++;
		
		if (mSensorCount <= 5) {
			if (MotionSensorManager.isBigMotion(event.values)) {
				// No next run is posted on this path, so cycles stop after motion is detected.
				mSensorManager.unregisterListener(this);
				mSensorCount = 0;
				PedometerService service = PedometerService.getInstance();
				if (service != null){
					service.setActive();
				}
			}
		}else {
			mSensorManager.unregisterListener(this);
			
			WakeLockManager.getInstance().releaseWakeLock();
			mSensorCount = 0;
			
			PedometerService service = PedometerService.getInstance();
			if (service != null){
				// The handler is made on first use, and any pending run is removed so only one is
				// queued.
				if (mSafeHandler == null){
					Context context = GarsavioApp.getAppContext();
					mSafeHandler = new SafeHandler(context);
				}else {
					mSafeHandler.removeCallbacks(this);
				}
				mSafeHandler.postDelayed(this, TIME_INTERVAL);
			}
		}
	}
	
	@Override
	public void run() {
		Context context = GarsavioApp.getAppContext();
		// 50000 microseconds per sample gives six events in about 0.3 seconds.
		mSensorManager.registerListener(this, mSensor, 50000);
	}

	/**
	 * Only pending runs are cancelled; a listener already registered stays registered until its
	 * own cycle ends, and the handler is rebuilt on the next post.
	 */
	public void stopRun() {
		if (mSafeHandler != null) {
			mSafeHandler.removeCallbacks(this);
			mSafeHandler = null;
		}
	}
	
}
