package me.garsavio.pedometerservice.sensor2;

/**
 * 步数回调接口
 */
public interface StepCounterSensorCallback {
    /**
     * 步数发生变化时的回调。
     */
    void onStepCountChanged(int stepCount);

    /**
     * 步数增加时的回调。
     */
    void onStepIncrement(int stepAdd);
}
