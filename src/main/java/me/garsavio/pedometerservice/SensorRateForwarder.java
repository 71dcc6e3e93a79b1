/*
 * Passes each measured screen-off rate from ScreenOffRateChecker on to the service's
 * StepDataManager, and drops the rate when no manager is set.
 */
package me.garsavio.pedometerservice;

/**
 * 将传感器频率检测的结果转发给StepDataManager.
 *
 */
final class SensorRateForwarder implements ScreenOffRateChecker.SensorRateCallback {

    final PedometerCounterService counterService;

    SensorRateForwarder(PedometerCounterService counterService) {
        this.counterService = counterService;
    }

    @Override
    public final void onRateMeasured(long rate) {
        if (counterService.mStepDataManager != null) {
            counterService.mStepDataManager.setScreenOffRate(rate);
        }
    }

}
