/*
 * Mutable peak or valley record. StepDetector keeps 100 of them in its ring and overwrites them in
 * place with update or direct field writes.
 */
package me.garsavio.pedometerservice.sensor.detect.signal;

/**
* 加速度信号中检测到的峰值或谷值点
*/
public final class StepPoint {
	public static final class PointType {
		public static final int VALLEY = 1;
		public static final int PEAK = 2;
		public static final int NONE = 3;

		private PointType(String string, int i) {
		}
	}

	public long time;
	public int type;
	public float value;

	/**
	 * StepDetector sets this to false each time it writes a slot.
	 */
	public boolean consumed = false;

	public final void update(long time, int type, float value) {
		this.time = time;
		this.type = type;
		this.value = value;
	}
}
