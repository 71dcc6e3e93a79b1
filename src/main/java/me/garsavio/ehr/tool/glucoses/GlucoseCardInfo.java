/*
 * Describes the glucose card for the EHRTool base: a fixed type id, the record class, a title, an
 * icon, a time window and step, a theme colour, and how one GlucoseRecord becomes card text.
 */
package me.garsavio.ehr.tool.glucoses;

import android.graphics.Color;

import me.garsavio.ehr.AppResources;
import me.garsavio.ehr.tool.EHRTool;

public final class GlucoseCardInfo extends EHRTool<GlucoseRecord> {
    @Override
    public int getTypeID() {
        return 6;
    }

    @Override
    public Class<GlucoseRecord> getType() {
        return GlucoseRecord.class;
    }

    @Override
    public String getTitle() {
        return "血糖";
    }

    @Override
    protected int getIcon() {
        return AppResources.DrawableRes2.icon_health_card_glucose;
    }

    @Override
    protected long getTimeInterval() {
        // 604800000 is exactly 28 times the step value 21600000, so one window spans 28 steps.
        return 604800000;
    }

    @Override
    protected long getTimeStep() {
        return 21600000;
    }

    @Override
    protected String getRecordText(GlucoseRecord glucoseRecord) {
        // Value and unit are joined with no space between them, so a reading of 5.64 shows as
        // "5.6mmol/L".
        return new StringBuilder().append(glucoseRecord.getValueText()).append(glucoseRecord.getUnitText()).toString();
    }

    @Override
    protected int getThemeColor() {

        return Color.rgb(146, 126, 229);
    }
}
