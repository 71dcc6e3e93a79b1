package me.garsavio.pedometerservice;

import me.garsavio.pedometerservice.sensor.accelerate.AccelerateSensorCallback;

/**
 * 将传感器获取到的步数数据转发给StepDataManager.
 */
final class StepDataForwarder implements AccelerateSensorCallback {

    final PedometerCounterService counterService;

    StepDataForwarder(PedometerCounterService counterService) {
        this.counterService = counterService;
    }

    /**
     * 接收到数据，通知StepDataManager更新步数.
     */
    @Override
    public final void onStepData(long stepData) {
        if (counterService.mStepDataManager != null) {
            counterService.mStepDataManager.updateStepData(stepData);
        }
    }

    /**
     * 通知StepDataManager处理数据.
     */
    @Override
    public final void onDataFlush() {
        if (counterService.mStepDataManager != null) {
            counterService.mStepDataManager.flushStepData();
        }
    }

}
