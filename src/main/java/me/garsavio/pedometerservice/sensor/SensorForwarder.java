/*
 * Sends accelerometer events from the sensor framework to the controller's current StepDetector
 * and ignores accuracy changes.
 */
package me.garsavio.pedometerservice.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import me.garsavio.pedometerservice.tracker.DebugLogger;

/**
 * 把传感器回调重新定向到step processor.
 * 
 */
final class SensorForwarder implements SensorEventListener {
	final AccelerateSensorController owner;

	SensorForwarder(AccelerateSensorController accelerateSensorController) {
		this.owner = accelerateSensorController;
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		// processor is null until start runs, so such events are only traced.
		if (owner.processor != null){
			owner.processor.onSensorEvent(event);
		}else{
			DebugLogger.getInstance().trace("DataProcessor是空, 需要重新创建");
		}
	}

}
