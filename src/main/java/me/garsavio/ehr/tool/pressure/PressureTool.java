/*
 * Configures the blood pressure tool and builds its chart: a week-long range sampled every six
 * hours, with systolic and diastolic as two series. updateLineChart walks the results and the time
 * slots together, so the results must be sorted by ascending time. It places each slot's latest
 * reading, pads both series through fillData, and sets the top label to the text of the reading
 * holding the highest value.
 */
package me.garsavio.ehr.tool.pressure;

import android.graphics.Color;
import android.graphics.PointF;

import java.util.ArrayList;

import me.garsavio.ehr.AppResources.EHRDrawables;
import me.garsavio.ehr.tool.EHRTool;

public final class PressureTool extends EHRTool<PressureRecord> {

	@Override
	public final int getTypeID() {
		return 5;
	}

	@Override
	public final String getTitle() {
		return "血压";
	}

	@Override
	public final Class<PressureRecord> getType() {
		return PressureRecord.class;
	}

	@Override
	protected final int getIcon() {
		return EHRDrawables.icon_health_card_blood_pressure;
	}

	@Override
	protected final long getTimeInterval() {
		// 604800000 ms is 7 days.
		return 604800000;
	}

	@Override
	protected final long getTimeStep() {
		// 21600000 ms is 6 hours, giving 28 steps in a week.
		return 21600000;
	}

	@Override
	protected final String getRecordText(PressureRecord data) {
		return String.format("收缩压%d  舒张压%d", data.systolic, data.diastolic);
	}

	@Override
	protected final int getThemeColor() {
		return Color.rgb(15, 154, 233);
	}

	@Override
	protected final void updateLineChart(ArrayList<PressureRecord> results, long timeInterval, long timeStep, long beginTime) {

		// With the default values this is 604800000 / 21600000 + 1 = 29 slots, so the first and
		// last slot edges are both included.
		int size = (int) (timeInterval / timeStep + 1);

		ArrayList<PointF> mainPoints = new ArrayList<PointF>();
		ArrayList<PointF> minorPoints = new ArrayList<PointF>();

		// Float.MIN_VALUE is the smallest positive float, so any positive reading exceeds it on
		// the first comparison.
		float maxValue = Float.MIN_VALUE;
		String yTop = "0";

		int index = 0 ;
		for (int i = 0; i < size; i++) {
			long time = beginTime + i * timeStep;
			float data1 = 0, data2 = 0;
			// index persists across slots, so each record is consumed once. If several records
			// fall at or before one slot's time, only the last one's values reach that slot.
			while (index < results.size() && time >= results.get(index).time) {
				PressureRecord data = results.get(index++);
				data1 = data.systolic;
				data2 = data.diastolic;
			}
			// A value of 0 means no new record reached this slot, or the reading itself was 0;
			// either way no point is added.
			if (data1 != 0) {
				mainPoints.add(new PointF(i, data1));

				if (data1 > maxValue) {
					maxValue = data1;
					// index - 1 is the record just consumed, so the label becomes its combined
					// text, for example "150/95", rather than the single maximum value.
					yTop = results.get(index - 1).getValueText();
				}
			}
			if (data2 != 0) {
				minorPoints.add(new PointF(i, data2));

				if (data2 > maxValue) {
					maxValue = data2;
					yTop = results.get(index - 1).getValueText();
				}
			}
		}

		fillData(mainPoints, size);
		fillData(minorPoints, size);

		// If no slot held a reading, the top label remains "0", matching the bottom.
		this.yTop = yTop;
		this.yBottom = "0";
		this.main = new PointF[mainPoints.size()];
		this.main = mainPoints.toArray(this.main);
		this.minor = new PointF[minorPoints.size()];
		this.minor = minorPoints.toArray(this.minor);
	}
}
