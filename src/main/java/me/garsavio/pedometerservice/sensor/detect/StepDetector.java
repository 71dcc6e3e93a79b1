/*
 * Turns accelerometer events into counted steps. onSensorEvent passes each event to
 * MagnitudeFilter, which gives a baseline-removed magnitude. addSample puts that value in a
 * 9-sample SampleWindow, keeps peaks and valleys that pass the thresholds, and stores them in a
 * 100-slot ring of StepPoints. Each new peak makes scanPoints pair slots and hand peaks to
 * countStep, which waits for a run of closely spaced peaks before it reports steps. checkStill
 * runs on the raw values alongside this and reports still or moving transitions.
 */
package me.garsavio.pedometerservice.sensor.detect;

import android.content.Context;
import android.hardware.SensorEvent;
import me.garsavio.pedometerservice.log.Logger;
import me.garsavio.pedometerservice.sensor.detect.signal.MagnitudeFilter;
import me.garsavio.pedometerservice.sensor.detect.signal.MotionUtil;
import me.garsavio.pedometerservice.sensor.detect.signal.SampleWindow;
import me.garsavio.pedometerservice.sensor.detect.signal.StepPoint;

public class StepDetector {
	private static final class Phase {
		public static final int WALKING = 1;
		public static final int IDLE = 2;
	}
	private static void log(String txt){
		Logger.log( StepDetector.class.getSimpleName(), txt);
	}
	public interface Callback {
		void onStill();
		void onMoving();
		void onStep(StepPoint point, int stepNumber);
	}
	private final Context context;
	private final Callback callback;
	/**
	 * Circular store: lastIndex is the newest slot and scanIndex the last slot scanned; reset sets
	 * both to -1.
	 */
	private final StepPoint[] ringBuffer = new StepPoint[100];
	private final SampleWindow window = new SampleWindow(9);
	private float lastValue = 0;
	private float lastPeak = 0;
	private MagnitudeFilter filter;
	private long lastTime;
	private long baseTime;
	private int lastIndex;
	private int scanIndex;
	private long pairWindow;

	private int phase;
	private long lastPointTime;

	private int candidateCount;
	private int stepCount;
	private long stillStart = 0;
	private int stillCount = 0;
	/**
	 * In milliseconds. Still is reported after more than 20000 ms or 400 samples in a row; at a 50
	 * ms period 400 samples take about 20 s.
	 */
	private final long stillTimeout = 20000;

	private boolean stillReported;
	private boolean pendingStep = false;
	private int pendingSteps = 0;

	public StepDetector(Context context, Callback callback) {
		this.context = context.getApplicationContext();
		this.callback = callback;
		this.initialize();
	}

	private void markPoint(StepPoint point) {
		pendingStep = true;
		countStep(point);
	}

	// 设备持续静止一段时间后通知静止, 恢复运动时通知运动
	private void checkStill(float[] values) {
		if (MotionUtil.isStill(values)) {
			long time = System.currentTimeMillis();
			if (stillCount == 0)
				stillStart = time;
			stillCount++;
			if ((time - stillStart) > stillTimeout || stillCount >= 400) {
				stillCount = 0;
				if (stillReported == false) {
					log("");
					callback.onStill();
					// Buffered points and the step count are dropped so movement after the still
					// spell starts counting afresh.
					this.reset();
					this.initialize();
					stillReported = true;
				}
			}
		} else {
			stillCount = 0;
			if (stillReported) {
				callback.onMoving();
				this.initialize();
				stillReported = false;
			}
		}
	}

	private void addPoint(float value, long time, int marker) {
		StepPoint lastPoint = null;

		if (lastIndex >= 0)
			lastPoint = ringBuffer[lastIndex];

		if (lastPoint != null) {
			// Peaks less than pairWindow ms apart share a slot that keeps the higher value. For
			// example, 0.3 at 1000 ms and then 0.4 at 1100 ms with a 200 ms window leave one slot
			// holding 0.4 at 1100 ms. Back-to-back valleys always collapse to the lowest.
			if (marker == StepPoint.PointType.PEAK) {
				if (lastPoint.type == StepPoint.PointType.PEAK
						&& (time - lastPoint.time) < pairWindow) {
					if (value > lastPoint.value)
						lastPoint.update(time, marker, value);
					return;
				}
			} else if ((lastPoint.type == StepPoint.PointType.VALLEY)) {
				if (value < lastPoint.value)
					lastPoint.update(time, marker, value);
				return;
			}
		}

		// 与220毫秒内的上一个峰值合并
		if (marker == StepPoint.PointType.PEAK && lastIndex >= 0) {
			// Walks back from the newest slot to the nearest peak. If that peak is under 220 ms
			// old, it is overwritten in place and becomes the newest slot, so any later valley is
			// dropped. The search stops at the first peak.
			for (int i = 0; i < 100; i++) {
				int j = lastIndex - i;
				if (j < 0)
					j += 100;
				StepPoint point = ringBuffer[j];
				if (point.type == StepPoint.PointType.PEAK) {
					if (time - point.time < 220) {
						lastIndex = j;
						point = ringBuffer[j];
						point.time = time;
						point.value = value;
						point.type = marker;
						point.consumed = false;
						return;
					}
					break;
				}
			}
		}

		lastIndex++;
		if (lastIndex >= 100)
			lastIndex -= 100;

		StepPoint point = ringBuffer[lastIndex];
		point.update(time, marker, value);
		point.consumed = false;

		// Only a new peak can finish a pair, so only peaks trigger a scan.
		if (marker == StepPoint.PointType.PEAK)
			scanPoints();
	}

	private void scanPoints() {
		int end = lastIndex;
		if (scanIndex > lastIndex)
			end += 100;

		// When the ring has wrapped, end is raised by 100 and indexes are taken modulo 100. For
		// example, scanIndex 98 and lastIndex 3 give end 103, and i runs 100 to 102, which are
		// slots 0 to 2.
		for (int i = scanIndex + 2; i < end; i++) {
			int currentIndex = (i >= 100) ? i - 100 : i;
			int previousIndex = (i - 1 >= 100) ? (i - 1) - 100 : i - 1;
			StepPoint current = ringBuffer[currentIndex];
			StepPoint previous = ringBuffer[previousIndex];

			// In a valley/peak pair the peak is counted and the next slot is skipped. In two slots
			// of one type, the earlier one is counted only if it is a peak.
			if (current.type != previous.type) {
				if (current.type == StepPoint.PointType.PEAK) {
					markPoint(current);
				} else {
					markPoint(previous);
				}
				scanIndex = currentIndex;
				i++;
			} else {
				if (previous.type == StepPoint.PointType.PEAK) {
					markPoint(previous);
				}
				scanIndex = previousIndex;
			}
		}
	}

	private void updateFilter(SensorEvent event) {
		float[] values = event.values;
		// Nanoseconds become milliseconds, measured from the first event after initialize.
		long time = event.timestamp / 1000000;

		if (baseTime == 0)
			baseTime = time;

		time -= baseTime;
		filter.update(time, values[0], values[1], values[2]);

		addSample(time, (float) filter.getMagnitude());
	}

	// 连续4个间隔不超过1200毫秒的峰值后才开始计步, 间隔超过1800毫秒则重新等待
	private void countStep(StepPoint point) {
		if (phase == Phase.WALKING) {
			// A gap over 1800 ms while walking drops back to waiting, and this peak becomes the
			// first candidate.
			if ((point.time - lastPointTime) > 1800) {
				candidateCount = 1;
				phase = Phase.IDLE;
				pendingSteps = 1;
			} else {
				stepCount++;
				pendingSteps++;
				if (callback != null)
					callback.onStep(point, stepCount);
			}
		} else if ((point.time - lastPointTime) <= 1200) {
			candidateCount += 1;

			// After the fourth peak in a row with gaps of at most 1200 ms, four steps are reported
			// at once with a null point, numbered stepCount+1 to stepCount+4.
			if (candidateCount >= 4) {
				phase = Phase.WALKING;
				for (int i = 0; i < candidateCount; i++) {
					stepCount++;
					if (callback != null)
						callback.onStep(null, stepCount);
				}
				pendingSteps = candidateCount;
				candidateCount = 0;
			}
		} else {
			candidateCount = 1;
			pendingSteps = 1;
		}
		lastPointTime = point.time;
	}

	private void reset() {
		lastIndex = -1;
		scanIndex = -1;
		pairWindow = 200;

		phase = Phase.IDLE;
		lastPointTime = 0;
		candidateCount = 0;
		stepCount = 0;
		window.clear();
	}

	public void initialize() {
		filter = new MagnitudeFilter();
		baseTime = 0;
		lastTime = 0;
		for (int i = 0; i < ringBuffer.length; i++)
			ringBuffer[i] = new StepPoint();
	}

	public void addSample(long time, float value) {
		long diffTime = Math.abs(time - lastTime);
		// A gap of more than 1000 ms between samples, or a NaN value, clears detection state
		// instead of classifying.
		if (diffTime > 1000 || Float.isNaN(value) ) {
			lastTime = time;
			this.reset();
			return;
		}
		lastTime = time;
		window.add(value, time);

		int marker = window.classify();
		if (marker == StepPoint.PointType.NONE)
			return;

		SampleWindow.Sample sample = window.getCenterSample();
		if (marker == StepPoint.PointType.VALLEY) {
			lastValue = sample.value;
			// Near-zero valleys (|v| < 0.005) still update lastValue but are not stored.
			if (sample.value < 0.005 && sample.value > -0.005) {
				return;
			}
		} else {
			// A peak counts if it reaches the minimum acceleration, or if it rises above the last
			// valley by more than the sensitivity. The sensitivity is getSensitivity while waiting
			// and getMaxAcceleration while walking.
			float sensitivity = (phase == Phase.IDLE) ? MotionUtil.getThresholds().getSensitivity() : MotionUtil.getThresholds().getMaxAcceleration();
			float diff = sample.value - lastValue;
			boolean accepted = ((sample.value >= MotionUtil.getThresholds().getMinAcceleration() || diff > sensitivity));
			if (!accepted)
				return;
			lastPeak = sample.value;
			// Zeroing lastValue makes the next peak's rise measured from 0 unless a new valley is
			// seen first.
			lastValue = 0;
		}
		addPoint(sample.value, sample.timestamp, marker);
	}
	public void onSensorEvent(SensorEvent event) {
		float[] values = event.values;
		// Malformed values are only logged; processing still goes ahead.
		if(values == null || values.length!=3){
			log("");
		}
		updateFilter(event);
		checkStill(values);
	}
}
