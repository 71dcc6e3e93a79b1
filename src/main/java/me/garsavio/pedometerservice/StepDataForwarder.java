/*
 * Bridges accelerometer callbacks into the service's StepDataManager. A new sampling interval
 * updates its rate, and each onIdle call counts one accelerometer step.
 */
package me.garsavio.pedometerservice;

import me.garsavio.pedometerservice.sensor.AccelerateSensorCallback;

/**
 * 将传感器获取到的步数数据转发给StepDataManager.
 */
final class StepDataForwarder implements AccelerateSensorCallback {

    final PedometerCounterService counterService;

    StepDataForwarder(PedometerCounterService counterService) {
        this.counterService = counterService;
    }

    /**
     * 采样间隔变化，通知StepDataManager更新频率.
     */
    @Override
    public final void onInterval(long stepData) {
        // Callbacks that arrive while the service has no manager are dropped, not queued.
        if (counterService.mStepDataManager != null) {
            counterService.mStepDataManager.setAccelRate(stepData);
        }
    }

    /**
     * 检测到一步，通知StepDataManager计步.
     */
    @Override
    public final void onIdle() {
        if (counterService.mStepDataManager != null) {
            counterService.mStepDataManager.onAccelerateStep();
        }
    }

}
