/*
 * Turns the device accelerometer on and off for step counting and picks its sampling period. start
 * gets the sensor manager and accelerometer, builds a StepDetector that reports back through
 * ProcessorCallback, and registers at 50000 µs. SensorForwarder passes each event to the detector.
 * When the detector reports still or moving, ProcessorCallback changes samplingDelay and calls
 * registerSensor again. registerSensor does nothing until start has set sensorManager and
 * stepSensor, so resume before start has no effect.
 */
package me.garsavio.pedometerservice.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import me.garsavio.pedometerservice.log.Logger;
import me.garsavio.pedometerservice.sensor.detect.StepDetector;
import me.garsavio.pedometerservice.tracker.DebugLogger;

/**
 * 计步的控制器
 */
public class AccelerateSensorController {

	private final Context context;
	private SensorManager sensorManager;
	private static AccelerateSensorController instance;

	/**
	 * 获取单例
	 */
	public static AccelerateSensorController getInstance(Context context){
		if(instance == null){
			instance = new AccelerateSensorController(context);
		}
		return instance;
	}
	private AccelerateSensorController(Context context) {
		this.context = context.getApplicationContext();
		
	}
	StepDetector processor;
	AccelerateSensorCallback listener;
	private Sensor stepSensor;
	/**
	 * 当前采样延时(微秒)
	 */
	int samplingDelay = 50000;
	/**
	 * 注册加速度传感器
	 */
	void registerSensor(int samplingPeriodUs) {
		if(sensorManager!=null && stepSensor!=null){
			DebugLogger.getInstance().trace(samplingPeriodUs+"");
			if(processor!=null){
				// Each re-registration rebuilds the detector's filter and ring buffer and zeroes
				// its base time.
				processor.initialize();
			}
			if(listener!=null){
				// The period is passed in milliseconds: 50000 µs gives 50 and 10000000 µs gives
				// 10000.
				listener.onInterval( samplingPeriodUs /1000);
			}
			try{
				// Unregistering first keeps the one listener from staying registered at the old
				// period alongside the new one.
				sensorManager.unregisterListener(eventListener);
			}catch(Throwable th){
				log("");
			}
			try{
				sensorManager.registerListener(eventListener, stepSensor, samplingPeriodUs);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	private static void log(String txt) {
		Logger.log(AccelerateSensorController.class.getSimpleName(), txt);
	}

	private final SensorEventListener eventListener = new SensorForwarder(
			this);

	public void stop() {
		if (sensorManager != null){
			sensorManager.unregisterListener(eventListener);
		}
		if(listener!=null){
			listener=null;
		}
		log("");
	}
	
	public void start(AccelerateSensorCallback listener) {
		log("启动加速度传感器");
		this.listener = listener;
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		processor = new StepDetector(context, new ProcessorCallback(this));
		registerSensor( 50000 );
	}

	public void resume() {
		// This reuses the last period ProcessorCallback chose, so a device that was reported still
		// comes back at the 10000000 µs period.
		registerSensor(samplingDelay);
	}
}
