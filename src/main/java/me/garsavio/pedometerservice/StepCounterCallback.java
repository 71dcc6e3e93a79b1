/*
 * Forwards step-counter controller events to the service's PedometerManager. Events are dropped
 * while the manager is null, which is before onCreate loads it or on a detected emulator.
 */
package me.garsavio.pedometerservice;

import me.garsavio.pedometerservice.sensor2.StepCounterSensorCallback;

final class StepCounterCallback implements StepCounterSensorCallback {

    final PedometerCounterService service;

    StepCounterCallback(PedometerCounterService service) {
        this.service = service;
    }

    @Override
    public final void onStepCountChanged(int mIntervalStep) {
        if (service.mStepDataManager != null) {
            service.mStepDataManager.setTrueStep(mIntervalStep);
        }
    }

    @Override
    public final void onStepIncrement(final int step) {
        if (service.mStepDataManager != null) {
            service.mStepDataManager.onStep(step);
        }
    }
}
