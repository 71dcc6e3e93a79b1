/*
 * Keeps the latest samples in a fixed ring and tells whether one position in it is a local peak or
 * valley. classify and getCenterSample look at the same slot and answer only once the ring has
 * filled.
 */
package me.garsavio.pedometerservice.sensor.detect.signal;

/**
 * 用一个集合表示取决于预检测窗口的samples
 */
public final class SampleWindow {

	public static final class Sample {
		public long timestamp;

		public float value;
	}

	private final Sample[] samples;

	private final int size;

	private int head;

	private int count;

	public SampleWindow(int size) {
		this.size = size;
		// For size 9 this is 4.
		this.half = size / 2;
		samples = new Sample[size];
		head = 0;
		for (int i = 0; i < size; i++)
			samples[i] = new Sample();
		count = 0;
	}

	private final int half;

	private boolean isFull() {
		return count == size;
	}

	public final void clear() {
		// Only the count is zeroed, so classify waits until size new samples have been added.
		count = 0;
	}

	public final void add(float value, long timeStamp) {
		Sample sample = samples[head];
		sample.value = value;
		sample.timestamp = timeStamp;

		if (count < size)
			count++;

		head++;
		if (head >= size)
			head = 0;
	}

	public final int classify() {
		if (!isFull())
			return StepPoint.PointType.NONE;

		// head is the next slot to write, so head - half is the fourth newest sample, with three
		// newer and five older.
		int index = head - half;
		if (index < 0)
			index += size;

		float value = samples[index].value;
		boolean peak = true;
		boolean valley = true;

		for (int i = 0; i < size; i++) {
			if (i == index)
				continue;

			Sample sample = samples[i];
			// Ties break neither flag, so a flat window counts as a peak, because peak is checked
			// first.
			if (sample.value > value) {
				peak = false;
			} else if (sample.value < value) {
				valley = false;
			}
		}

		if (peak)
			return StepPoint.PointType.PEAK;

		if (valley)
			return StepPoint.PointType.VALLEY;

		return StepPoint.PointType.NONE;
	}

	public final Sample getCenterSample() {
		if (!isFull())
			return null;

		int index = head - half;
		if (index < 0)
			index += size;

		return samples[index];
	}

}
