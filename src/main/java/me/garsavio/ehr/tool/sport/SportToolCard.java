/*
 * Configures the sport card: icon, title, theme colour and type id 3. The card text puts a fixed
 * prefix before the record's truncated kcal value. It covers a 30-day window stepped one day at a
 * time.
 */
package me.garsavio.ehr.tool.sport;

import android.graphics.Color;

import me.garsavio.ehr.AppResources;
import me.garsavio.ehr.tool.EHRTool;

public final class SportToolCard extends EHRTool<SportRecord> {

	@Override
	protected int getIcon() {
		return AppResources.drawable.icon_health_card_sport;
	}

	@Override
	public final String getTitle() {
		return "运动";
	}

	@Override
	protected long getTimeInterval() {
		// 86,400,000 ms is one day, so this spans 30 days.
		return 86400000l * 30;
	}
	
	@Override
	protected long getTimeStep() {
		return 86400000l;
	}
	
	@Override
	public final Class<SportRecord> getType() {
		return SportRecord.class;
	}
	
	@Override
	protected String getRecordText(SportRecord record) {
        // A record worth 193 kcal reads as the prefix followed by "193kcal".
        return "消耗了" + record.getValueText() + record.getUnitText();
	}
	
	@Override
	protected int getThemeColor() {
		return Color.rgb(141, 201, 47);
	}

	@Override
	public final int getTypeID() {
		return 3;
	}

}
