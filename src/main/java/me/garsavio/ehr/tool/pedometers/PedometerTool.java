/*
 * Configures the step-count tool with a one-day range in hourly steps, and totals the steps of the
 * last queried range. getDataWithTimeRange recomputes mTotalStep on every query, and getRecordText
 * reads it. The text therefore reflects the most recent query, not the record passed in, and is
 * only meaningful after a query has run.
 */
package me.garsavio.ehr.tool.pedometers;

import android.graphics.Color;

import java.util.ArrayList;

import me.garsavio.ehr.AppResources.EHRDrawables;
import me.garsavio.ehr.tool.EHRTool;

public final class PedometerTool extends EHRTool<PedometerRecord> {

	private int mTotalStep;

	@Override
	public final int getTypeID() {
		return 0;
	}

	@Override
	public final String getTitle() {
		return "计步";
	}

	@Override
	public final Class<PedometerRecord> getType() {
		return PedometerRecord.class;
	}

	@Override
	protected final int getIcon() {
		return EHRDrawables.icon_health_card_step;
	}

	@Override
	protected final long getTimeInterval() {
		// 86400000 ms is 24 hours.
		return 86400000;
	}

	@Override
	protected final long getTimeStep() {
		// 3600000 ms is one hour.
		return 3600000;
	}

	@Override
	protected final String getRecordText(PedometerRecord data) {
		// Uses the running total rather than data.step; only the unit is taken from the record.
		return "走了" + mTotalStep + data.getUnitText();
	}

	@Override
	protected final int getThemeColor() {
		return Color.rgb(252, 121, 99);
	}

	@Override
	protected final ArrayList<PedometerRecord> getDataWithTimeRange(int uid, long from, long to) {

		ArrayList<PedometerRecord> results = super.getDataWithTimeRange(uid, from, to);
		// Reset before summing so that repeated queries do not accumulate; an empty result gives a
		// total of 0.
		mTotalStep = 0;

		for (PedometerRecord result : results) {
			mTotalStep += result.step;
		}

		return results;
	}
}
