/*
 * Configures the body temperature card: title, icon, theme colour and type id 4, over a 30-day
 * window stepped by one day.
 */
package me.garsavio.ehr.tool.temperature;

import android.graphics.Color;

import me.garsavio.ehr.AppResources;
import me.garsavio.ehr.tool.EHRTool;

public final class TemperatureToolCard extends EHRTool<TemperatureRecord> {

	@Override
	protected long getTimeInterval() {
		// 86,400,000 ms is one day; times 30 gives 30 days.
		return 86400000l * 30;
	}
	
	@Override
	protected long getTimeStep() {
		return 86400000l;
	}
	
	@Override
	public final String getTitle() {
		return "体温";
	}
	
	@Override
	public final Class<TemperatureRecord> getType() {
		return TemperatureRecord.class;
	}
	
	@Override
	protected String getRecordText(TemperatureRecord record) {
		// Joins the one-decimal value and the unit, for example "37.0℃".
		return record.getValueText() + record.getUnitText();
	}

	@Override
	protected int getThemeColor() {
		return Color.rgb(246, 94, 115);
	}

	@Override
	protected int getIcon() {
		return AppResources.drawable.icon_health_card_body_temperature;
	}

	@Override
	public final int getTypeID() {
		return 4;
	}

}
