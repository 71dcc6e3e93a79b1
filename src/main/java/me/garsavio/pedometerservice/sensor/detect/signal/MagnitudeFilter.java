/*
 * Reduces three accelerometer axes to one zero-centred signal. update first estimates the sample
 * rate, then low-pass filters each axis, takes the scaled vector length, and subtracts a baseline
 * from MovingAverage. The filter coefficient follows the estimated rate.
 */
package me.garsavio.pedometerservice.sensor.detect.signal;

/**
 * 过滤原始的加速度数据来提取信号
 */
public final class MagnitudeFilter {

	/**
	 * Two running sums over rings of 50 and 500 values; the baseline is the larger of the two
	 * means.
	 */
	public static final class MovingAverage {
	
		private final static int SHORTWINDOW = 50;
		private final static int LONGWINDOW = SHORTWINDOW * 10;
	
		private final double[] shortWindow = new double[SHORTWINDOW];
	
		private int shortHead;
		private int shortCount;
		private double shortSum;
	
		private final double[] longWindow = new double[LONGWINDOW];
		private int longHead;
		private int longCount;
		private double longSum;
	
		/**
		 * 重置以及清除此对象的所有值。
		 */
		public final void reset() {
			shortHead = 0;
			shortCount = 0;
			shortSum = 0;
	
			longHead = 0;
			longCount = 0;
			longSum = 0;
		}
	
		/**
		 * 用新值更新averages.
		 * 
		 * @param value
		 */
		public final void add(double value) {
			// The head moves before writing, so once the ring is full the slot being overwritten
			// holds the oldest value, and that value is taken out of the sum.
			shortHead++;
			if (shortHead >= shortWindow.length)
				shortHead = 0;
	
			if (shortCount >= shortWindow.length) {
				shortSum -= shortWindow[shortHead];
			} else {
				shortCount++;
			}
			shortSum += value;
			shortWindow[shortHead] = value;
	
			longHead++;
			if (longHead >= longWindow.length)
				longHead = 0;
	
			if (longCount >= longWindow.length) {
				longSum -= longWindow[longHead];
			} else {
				longCount++;
			}
			longSum += value;
			longWindow[longHead] = value;
		}
	
		/**
		 * 基线取短窗口平均值与长窗口平均值中的较大者, 且不小于0。
		 * 
		 * @return The calculated baseline
		 */
		public final double getBaseline() {
			if (shortCount == 0)
				return 0;
	
			// Short mean 1.2 and long mean 1.0 give 1.2; two negative means give 0.
			return Math.max(Math.max(shortSum / shortCount, longSum / longCount), 0.0);
		}
	}
	
	/**
	 * In seconds.
	 */
	private static final float TimeConstant = 0.2F;
	
	private int sampleRate = 50;
	private long firstTimestamp = 0;
	private int sampleCount = 0;
	
	private final MovingAverage average = new MovingAverage();
	private float smoothX = 0;
	private float smoothY = 0;
	private float smoothZ = 0;
	
	private float sampleInterval;
	private float alpha;
	private float oneMinusAlpha;
	private double magnitude;
	
	public MagnitudeFilter() {
		updateCoefficients();
	}
	
	/**
	 * Estimated once: at the 31st sample the rate becomes 29000 / elapsed ms, so 600 ms elapsed
	 * gives 48. sampleCount then stays at 60 until a NaN resets it. An elapsed time of 0 keeps 50.
	 */
	private void estimateRate(long timestamp) {
		if (sampleCount == 0) {
			firstTimestamp = timestamp;
			sampleCount = 1;
		} else if (sampleCount == 30) {
			long interval = timestamp - firstTimestamp;
			if (interval == 0)
				sampleRate = 50;
			else
				sampleRate = (int) ((sampleCount - 1) * 1000L / interval);
	
			updateCoefficients();
	
			firstTimestamp = timestamp;
			sampleCount = 60;
		} else if (sampleCount != 60) {
			sampleCount++;
		}
	}
	
	private void updateCoefficients() {
		sampleInterval = 1f / sampleRate;
		// At 50 Hz, sampleInterval is 0.02 and alpha is 0.02 / 0.22 ≈ 0.091.
		alpha = sampleInterval / (sampleInterval + TimeConstant);
		oneMinusAlpha = 1f - alpha;
	}
	
	public final double getMagnitude() {
		return magnitude;
	}
	
	public final void update(long timestamp, float x, float y, float z) {
		estimateRate(timestamp);
	
		smoothX = alpha * x + oneMinusAlpha * smoothX;
		smoothY = alpha * y + oneMinusAlpha * smoothY;
		smoothZ = alpha * z + oneMinusAlpha * smoothZ;
		magnitude = Math.sqrt(smoothX * smoothX + smoothY * smoothY + smoothZ * smoothZ) * 0.10191243886947632;
	
		average.add(magnitude);
	
		// The baseline already includes this sample, and subtracting it makes the output swing
		// around zero.
		magnitude = magnitude - average.getBaseline();
	
		// Guard against invalid values
		if (Double.isNaN(magnitude)) {
			// NaN restarts averaging and rate estimation; the smoothed axis values are not reset.
			average.reset();
			sampleRate = 50;
			sampleCount = 0;
			updateCoefficients();
		}
	}
}
