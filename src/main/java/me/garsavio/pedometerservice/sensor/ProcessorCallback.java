/*
 * Takes StepDetector results back to the controller: each step goes to the listener, and still or
 * moving switches the accelerometer period by re-registering the sensor.
 */
package me.garsavio.pedometerservice.sensor;

import me.garsavio.pedometerservice.sensor.detect.StepDetector;
import me.garsavio.pedometerservice.sensor.detect.signal.StepPoint;

/**
 * 步伐计算的回调 由step processor到sensor监听器
 * 
 */
final class ProcessorCallback implements StepDetector.Callback {
	final AccelerateSensorController owner;

	ProcessorCallback(AccelerateSensorController accelerateSensorController) {
		this.owner = accelerateSensorController;
	}

	@Override
	public final void onStep(StepPoint point, int totalSteps) {
		if(owner.listener!=null){
			// The listener learns only that a step happened; the point and running total are not
			// passed on.
			owner.listener.onIdle();
		}
	}

	@Override
	public final void onStill() {
		// A still device is sampled every 10 s instead of every 50 ms until onMoving.
		owner.samplingDelay = 10000000;
		owner.registerSensor( owner.samplingDelay);
	}

	@Override
	public final void onMoving() {
		owner.samplingDelay = 50000;
		owner.registerSensor( owner.samplingDelay);
	}

}
