package me.garsavio.pedometerservice.sensor;

/**
 * 加速度传感器的监听接口
 */
public interface AccelerateSensorCallback{
	/**
	 * 当前时间间隔
	 * @param interval
	 */
	public void onInterval(long interval);
	/**
	 * 检测到一步时回调
	 */
	public void onIdle();
}
