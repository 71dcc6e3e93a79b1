package me.garsavio.pedometer.core;

/**
 * 计步算法的基类, PedometerService 按服务的生命周期调用这些方法.
 */
public abstract class PedometerBase {

    /**
     * 服务创建或算法切换后调用一次, 开始监听传感器.
     */
    public abstract void onCreate();

    /**
     * 进入休眠状态时调用.
     */
    public abstract void onPause();

    /**
     * 重新激活时调用.
     */
    public abstract void onResume();

    /**
     * 停止监听, 释放资源.
     */
    public abstract void onDestroy();
}
