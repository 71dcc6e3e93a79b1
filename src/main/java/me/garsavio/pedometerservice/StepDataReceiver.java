package me.garsavio.pedometerservice;

/**
 * 通知重新注册步数数据接收器.
 *
 */
public interface StepDataReceiver {

    /**
     * 注册步数数据接收器.
     */
    void registerStepDataReceiver();
}
