package me.garsavio.pedometerservice;

import me.garsavio.pedometerservice.sensor.stepcounter.StepCounterSensorCallback;

final class StepCounterCallback implements StepCounterSensorCallback {

    final PedometerCounterService service;

    StepCounterCallback(PedometerCounterService service) {
        this.service = service;
    }

    @Override
    public final void setTrueStep(int mIntervalStep) {
        if (service.mStepDataManager != null) {
            service.mStepDataManager.setTrueStep(mIntervalStep);
        }
    }

    @Override
    public final void onStep(final int step) {
        if (service.mStepDataManager != null) {
            service.mStepDataManager.onStep(step);
        }
    }
}
