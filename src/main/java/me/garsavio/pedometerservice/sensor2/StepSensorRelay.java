/*
 * Adapts Android sensor callbacks for the step counter: each onSensorChanged logs values[0],
 * truncates that float to int and hands it to the owning controller's handleStepCount. Accuracy
 * changes are ignored.
 */
package me.garsavio.pedometerservice.sensor2;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import me.garsavio.pedometerservice.log.Logger;

final class StepSensorRelay implements SensorEventListener {
    final StepCounterSensorController owner;

    StepSensorRelay(StepCounterSensorController controller) {
        owner = controller;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        Logger.log(StepCounterSensorController.class.getSimpleName(), "计步传感器值: " + event.values[0]);
        int stepFromSensor = (int) event.values[0];
        owner.handleStepCount(stepFromSensor);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
